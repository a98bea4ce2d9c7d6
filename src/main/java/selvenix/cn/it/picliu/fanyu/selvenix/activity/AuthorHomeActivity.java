/*
 * Shows a paged, pull-to-refresh list of author entries fetched with the "getdatafortag" action
 * and menu "zzfl", and opens a web page for a tapped entry. BasePullFreshAct drives the flow.
 * initComp binds the layout and hands the refresh binding to the base class, and getAdapter
 * supplies the list adapter. requestUrl fetches the page for the current index mIndex and returns
 * results to the base through bindData, or through nodataDeal when a page is empty or fails.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.crm.rhutils.utils.EmptyUtils;
import com.lzy.okgo.cache.CacheMode;

import java.util.List;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.adapter.AuthorHomeAdpter;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseAReclyerviewPagerAdapter;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BasePullFreshAct;
import selvenix.cn.it.picliu.fanyu.selvenix.base.ReclyerViewCallBack;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.AuthorHomeBean;
import selvenix.cn.it.picliu.fanyu.selvenix.databinding.ActivityAuthorHomeBinding;
import selvenix.cn.it.picliu.fanyu.selvenix.http.HttpUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.http.IHttpCallBack;

public class AuthorHomeActivity extends BasePullFreshAct<AuthorHomeBean.InfoBean> {

    private ActivityAuthorHomeBinding homeBinding;


    @Override
    public void initComp() {
        // basFreshBinding has to be set before super.initComp(), because the base class sets up
        // the list through that binding.
        homeBinding = (ActivityAuthorHomeBinding) binder;
        basFreshBinding = homeBinding.layoutFresh;
        super.initComp();
        homeBinding.layoutTitle.tvTitle.setText("作者之家");

        int transparentColor = mContext.getResources().getColor(R.color.grey_f5f5f5);
        basFreshBinding.baseMyxRecly.setBackgroundColor(transparentColor);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_author_home;
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initListener() {
        // Base listeners are registered first. The item callback below is attached only if the
        // base class has already created adapter; otherwise taps on items do nothing.
        super.initListener();

        homeBinding.layoutTitle.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        if (adapter != null) {
            adapter.setReclyerViewCallBack(new ReclyerViewCallBack() {
                @Override
                public void onItemClick(View view, int pos) {
                    // The entry is read back from the adapter's data by its position at tap time.
                    AuthorHomeBean.InfoBean infoBean = (AuthorHomeBean.InfoBean) adapter.getDataSource().get(pos);
                    if (infoBean != null) {
                        Intent tent = new Intent(mContext, WebViewAcitivy.class);
                        tent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // setFlags replaces the flags set just above, so the intent ends up with
                        // NEW_TASK together with CLEAR_TOP.
                        tent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // The page id is the row position plus one, so the first row opens id=1
                        // and the fifteenth opens id=15, whatever the entry's own fields hold.
                        tent.putExtra("url", "http://wap.reader.example/storytxt.html?id="+(pos+1));
                        tent.putExtra("webtitle", infoBean.getTitle());
                        startActivity(tent);
                    }
                }
            });
        }
    }


    @Override
    public void requestUrl() {

        StringBuilder paramsSB = new StringBuilder("action=getdatafortag");
        // For mIndex 2 this builds "action=getdatafortag&menuname=zzfl&pageindex=2&pagesize=15".
        paramsSB.append("&menuname=").append("zzfl").append("&pageindex=").append(mIndex + "").append("&pagesize=").append("15");

        // FIRST_CACHE_THEN_REQUEST is OkGo's mode for reading a cached copy before making the
        // network request.
        HttpUtils.init().get(false, CacheMode.FIRST_CACHE_THEN_REQUEST, paramsSB.toString(),
                AuthorHomeBean.class, new IHttpCallBack<AuthorHomeBean>() {
                    @Override
                    public void onSuccess(AuthorHomeBean authorHomeBean) throws Exception {
                        // A positive status with a non-empty list appends the page through
                        // bindData. An empty list calls nodataDeal(false), while a non-positive
                        // status or an error calls nodataDeal(true), so the base class receives
                        // false only for a successful but empty page.
                        if (authorHomeBean.getStatus() > 0) {
                            List<AuthorHomeBean.InfoBean> beanList = authorHomeBean.getInfo();
                            if (EmptyUtils.isNotEmpty(beanList)) {
                                bindData(beanList);
                            }
                            else {
                                nodataDeal(false);
                            }
                        } else {
                            nodataDeal(true);
                        }
                    }

                    @Override
                    public void onError(Throwable ex) {
                        nodataDeal(true);
                    }
                });
    }

    @Override
    protected BaseAReclyerviewPagerAdapter getAdapter(Context c) {
        return new AuthorHomeAdpter(c);
    }
}
