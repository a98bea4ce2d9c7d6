/*
 * Shows a paged three-column grid of store books for menu 10003 and opens a tapped book in
 * AudioActivity. BasePullFreshAct supplies the refresh layout, recycler view, adapter and paging
 * state. This class plugs in the layout, grid, adapter and request. requestUrl reads the shared
 * mIndex, writes mIndex and isNextPage back from each response, and then either hands the items to
 * bindData or calls nodataDeal.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.crm.rhutils.utils.EmptyUtils;
import com.crm.rhutils.utils.LogUtils;
import com.lzy.okgo.cache.CacheMode;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.adapter.BookMallListAdapter;
import selvenix.cn.it.picliu.fanyu.selvenix.adapter.SpaceItemDecoration;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseAReclyerviewPagerAdapter;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BasePullFreshAct;
import selvenix.cn.it.picliu.fanyu.selvenix.base.ReclyerViewCallBack;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.BookMallListBean;
import selvenix.cn.it.picliu.fanyu.selvenix.databinding.ActivityVoiceBookMallBinding;
import selvenix.cn.it.picliu.fanyu.selvenix.http.HttpUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.http.IHttpCallBack;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.ToastUtils;

/**
 * The type argument is the item bean held by the base adapter's data source, so getDataSource and
 * bindData both work with ItemsBean lists.
 */
public class VoiceBooKMallActivity extends BasePullFreshAct<BookMallListBean.InfoBean.ItemsBean> {
    private ActivityVoiceBookMallBinding voiceBookMallBinding;

    @Override
    public int getLayoutId() {
        return R.layout.activity_voice_book_mall;
    }

    @Override
    public void initComp() {
        // The fresh-layout binding is handed to the base class before super.initComp() runs, and
        // baseRecyclerView is only touched after that call.
        voiceBookMallBinding = (ActivityVoiceBookMallBinding) binder;
        basFreshBinding = voiceBookMallBinding.layoutFresh;
        super.initComp();
        voiceBookMallBinding.layoutHead.headContent.setText("有声书");
        voiceBookMallBinding.layoutHead.linCommentHeadScan.setVisibility(View.GONE);
        voiceBookMallBinding.layoutHead.headImage.setVisibility(View.GONE);
        // Spacing values are converted from dp to pixels so the gaps keep the same physical size
        // across screen densities.
        baseRecyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtil.dp2px(23), DensityUtil.dp2px(5), DensityUtil.dp2px(5)));
        basFreshBinding.baseMyxRecly.setBackground(mContext.getResources().getDrawable(R.drawable.shadow));
    }

    @Override
    protected void setRecyclerViewLayoutManager() {
        baseRecyclerView.gridLayoutManager(mContext, 3);
    }

    @Override
    public void initListener() {
        voiceBookMallBinding.layoutHead.headBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VoiceBooKMallActivity.this.finish();
            }
        });
        // The click callback is only attached if the adapter already exists when initListener
        // runs.
        if (adapter != null) {
            adapter.setReclyerViewCallBack(new ReclyerViewCallBack() {
                @Override
                public void onItemClick(View v, int position) {
                    // The position is used directly as an index into the adapter's current list,
                    // and items without an id are ignored.
                    List<BookMallListBean.InfoBean.ItemsBean> dataSource = adapter.getDataSource();
                    if (dataSource != null) {
                        BookMallListBean.InfoBean.ItemsBean model = dataSource.get(position);
                        if (EmptyUtils.isNotEmpty(model.getId())) {
                            Intent intent = new Intent();
                            // REORDER_TO_FRONT brings an existing AudioActivity instance forward
                            // in the task instead of stacking a second one.
                            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            if (model.getIsVoice() > 0) {
                                intent.setClass(mContext, AudioActivity.class);
                            } else {
                                intent.setClass(mContext, AudioActivity.class);
                            }
                            intent.putExtra("book_id", model.getId());
                            startActivity(intent);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    protected BaseAReclyerviewPagerAdapter getAdapter(Context context) {
        return new BookMallListAdapter(this);
    }


    @Override
    public void requestUrl() {
        LogUtils.d("VoiceBooKMallActivity", "requestUrl: ");
        // Builds the query string by hand. For example, with mIndex 2 it becomes
        // action=getbookstorelist&menuid=10003&pageindex=2&pagesize=30.
        StringBuilder paramsSB = new StringBuilder("action=getbookstorelist");
        paramsSB.append("&menuid=").append("10003")
                .append("&pageindex=").append(mIndex + "")
                .append("&pagesize=").append("30");
        // OkGo's FIRST_CACHE_THEN_REQUEST mode serves any cached response first and then asks the
        // network.
        HttpUtils.init().get(false, CacheMode.FIRST_CACHE_THEN_REQUEST, paramsSB.toString(), BookMallListBean.class, new IHttpCallBack<BookMallListBean>() {
            @Override
            public void onSuccess(BookMallListBean bookMallListBean) throws Exception {
                if (bookMallListBean.getStatus() > 0) {
                    BookMallListBean.InfoBean info = bookMallListBean.getInfo();
                    if (EmptyUtils.isNotEmpty(info)) {
                        LogUtils.d("VoiceBooKMallActivity", "requestUrl: --111");
                        // The page index from the server replaces the local one, so the next
                        // request follows what the server reported. isNextPage tells the base
                        // class whether more pages exist.
                        mIndex = info.getPageIndex();
                        isNextPage = info.isHasNextPage();
                        List<BookMallListBean.InfoBean.ItemsBean> bookItems = info.getItems();
                        if (EmptyUtils.isNotEmpty(bookItems)) {
                            bindData(bookItems);
                        } else {
                            LogUtils.d("VoiceBooKMallActivity", "requestUrl: -111---000");
                            // A valid response with no items passes false, while a failed status
                            // or a network error passes true. A response whose info block is empty
                            // changes nothing.
                            nodataDeal(false);
                        }
                    }
                } else {
                    LogUtils.d("VoiceBooKMallActivity", "requestUrl: --000");
                    nodataDeal(true);
                }
            }

            @Override
            public void onError(Throwable ex) {
                ToastUtils.showSingleToast("网络异常");
                LogUtils.d("VoiceBooKMallActivity", "requestUrl: --000---eee");
                nodataDeal(true);
            }
        });
    }
}
