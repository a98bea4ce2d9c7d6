/*
 * Lists the books of one menu category in a three-column grid inside a lazily loaded,
 * pull-to-refresh pager fragment. onCreate reads the menu id and a position from the arguments
 * that newInstance packed. createContentView binds the layout, and initComp hands its refresh
 * container to the base class. requestUrl then asks for that menu's page (cache first, then
 * network) and either binds the items or reports an empty or failed load. A tapped item opens the
 * audio screen or the book detail screen, chosen by its voice flag.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.fragment;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.crm.rhutils.router.Router;
import com.crm.rhutils.utils.EmptyUtils;
import com.crm.rhutils.utils.LogUtils;
import com.crm.rhutils.utils.SPUtils;
import com.lzy.okgo.cache.CacheMode;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.AudioActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.BookDetailActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.adapter.BookMallListAdapter;
import selvenix.cn.it.picliu.fanyu.selvenix.adapter.SpaceItemDecoration;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseAReclyerviewPagerAdapter;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseLazyPullMoreFreshPagerFragment;
import selvenix.cn.it.picliu.fanyu.selvenix.base.ReclyerViewCallBack;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.BookMallListBean;
import selvenix.cn.it.picliu.fanyu.selvenix.databinding.FragmentBookMallListBinding;
import selvenix.cn.it.picliu.fanyu.selvenix.http.HttpUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.http.IHttpCallBack;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.ToastUtils;

/**
 * 书城右边的列表部分
 */
public class BookMallListFragment extends BaseLazyPullMoreFreshPagerFragment<BookMallListBean.InfoBean.ItemsBean> {
    private FragmentBookMallListBinding bookMallListBinding;
    /**
     * Default used only when the fragment has no arguments bundle; otherwise onCreate overwrites
     * it with the ARG_PARAM value.
     */
    private String menuid="0";
    /**
     * In the code here this value is only written to the log in requestUrl.
     */
    private String typePosiiton; // 点击的分类的位置

    /**
     * param becomes menuid and parma2 becomes typePosiiton; onCreate reads them back under the
     * same two keys.
     */
    public static BookMallListFragment newInstance(String param, String parma2) {
        BookMallListFragment fragment = new BookMallListFragment();
        Bundle args = new Bundle();
        args.putString("ARG_PARAM", param);
        args.putString("ARG_PARAM2", parma2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is built with the constructor instead of
        // newInstance, leaving menuid at "0" and typePosiiton null.
        if (getArguments() != null) {
            menuid = getArguments().getString("ARG_PARAM");
            typePosiiton = getArguments().getString("ARG_PARAM2");
        }
    }

    @Override
    protected View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_book_mall_list, container, false);
        // The binding is kept so initComp can reach the layoutFresh container of this layout.
        bookMallListBinding = DataBindingUtil.bind(view);
        return view;
    }

    @Override
    public void initComp() {
        // Assigned before super.initComp() so the base setup works on this layout's refresh
        // container; the styling call comes afterwards so it acts on the list the base has
        // prepared.
        basFreshBinding = bookMallListBinding.layoutFresh;
        super.initComp();

        setMyxReclyMarginAndBg();
    }

    /**
     * 设置列表透明背景和条目间距
     */
    private void setMyxReclyMarginAndBg(){
        // Both the wrapper and its inner RecyclerView are made transparent, so whatever is behind
        // the list shows through.
        int color = mContext.getResources().getColor(R.color.transparent);
        basFreshBinding.baseMyxRecly.setBackgroundColor(color);
        basFreshBinding.baseMyxRecly.getRecyclerView().setBackgroundColor(color);
        // The three spacing values are given in dp and converted to pixels for
        // SpaceItemDecoration.
        baseRecyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtil.dp2px(23),DensityUtil.dp2px(5),DensityUtil.dp2px(5)));
    }

    @Override
    protected void setRecyclerViewLayoutManager() {
       // Three columns, so for example seven books fill two full rows and one cell of a third.
       baseRecyclerView.gridLayoutManager(mContext,3);
    }

    @Override
    public void initListener() {
        // The click callback is only registered if the base has already created the adapter by
        // this point.
        if (adapter!=null){
            adapter.setReclyerViewCallBack(new ReclyerViewCallBack() {
                @Override
                public void onItemClick(View v, int posotion) {
                    // posotion is used as a direct index into the adapter's data; this list has no
                    // header rows to offset.
                    List<BookMallListBean.InfoBean.ItemsBean> dataSource = adapter.getDataSource();
                    if (dataSource!=null){
                        BookMallListBean.InfoBean.ItemsBean model = dataSource.get(posotion);
                        // Items whose id EmptyUtils reports as empty are ignored.
                        if (EmptyUtils.isNotEmpty(model.getId())){
                            // A positive voice flag sends the book id to AudioActivity, for
                            // example isVoice 1; a value of 0 or below opens BookDetailActivity
                            // with the same "book_id" extra.
                            if (model.getIsVoice()>0){
                                // 跳转到音频
                                Router.newIntent()
                                        .from(mContext)
                                        .to(AudioActivity.class)
                                        .putInt("book_id", model.getId())
                                        .launch();
                            }else {
                                Router.newIntent()
                                        .from(mContext)
                                        .to(BookDetailActivity.class)
                                        .putInt("book_id", model.getId())
                                        .launch();
                            }
                        }
                    }
                }
            });
        }
    }

    @Override
    public void initData() {
        // Only delegates to the base class.
        super.initData();
    }

    @Override
    public void requestUrl() {
        LogUtils.d("BasePullMoreFreshPagerFragment", "requestUrl: -menuid--"+menuid+"---typePosiiton--"+typePosiiton+"--mIndex--"+mIndex);
        StringBuilder paramsSB = new StringBuilder("action=getbookstorelist");
        // With menuid "5" and mIndex 1 this builds
        // "action=getbookstorelist&menuid=5&pageindex=1&pagesize=100".
        paramsSB.append("&menuid=").append(menuid).append("&pageindex=").append(mIndex + "").append("&pagesize=").append("100");
        /**
         * 中部加载数据
         */
        HttpUtils.init().get(false, CacheMode.FIRST_CACHE_THEN_REQUEST, paramsSB.toString(), BookMallListBean.class, new IHttpCallBack<BookMallListBean>(){

            /**
             * 请求成功
             */
            @Override
            public void onSuccess(BookMallListBean bookMallListBean) throws Exception {
                // A status of 0 or below counts as a failed response. A positive status with an
                // empty info block leaves the screen state untouched.
                if (bookMallListBean.getStatus()>0){
                    BookMallListBean.InfoBean infoBean = bookMallListBean.getInfo();
                    if (EmptyUtils.isNotEmpty(infoBean)){
                        // The page index and the has-next flag are taken from the server's reply
                        // rather than counted up locally.
                        mIndex = infoBean.getPageIndex();
                        isNextPage = infoBean.isHasNextPage();
                        isShowLoad = false;  // 隐藏加载的进度条

                        List<BookMallListBean.InfoBean.ItemsBean> bookItems = infoBean.getItems();
                        if (bookItems!=null){
                            LogUtils.d("BasePullMoreFreshPagerFragment", "onSuccess:bookItems--SIZE--" + bookItems.size());
                        }
                        if (EmptyUtils.isNotEmpty(bookItems)) {
                            // Only the first item's user type is stored, under the
                            // shared-preferences key "param_user_type".
                            SPUtils.getInstance().put("param_user_type",bookItems.get(0).getUserType());
                            bindData(bookItems);
                        } else {
                            // false marks a valid but empty result, as opposed to the true passed
                            // for a bad status or a network error.
                            nodataDeal(false);
                        }
                    }
                }else {
                    nodataDeal(true);
                }
            }

            /**
             * 请求失败
             */
            @Override
            public void onError(Throwable ex) {
                // A network failure shows a toast and then takes the same no-data path as a bad
                // status.
                ToastUtils.showSingleToast("网络异常");
                nodataDeal(true);
            }
        });
    }

    @Override
    protected BaseAReclyerviewPagerAdapter getAdapter(Context context) {
        // The base class uses this adapter for the grid; initListener attaches its click callback.
        return new BookMallListAdapter(context);
    }
}
