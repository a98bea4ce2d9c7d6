/*
 * Shows a pull-to-refresh, paged list built on BasePullFreshAct. The int extra "activity_topic"
 * only picks the title, because requestUrl always sends the same menuname. requestUrl builds the
 * query from the base page index mIndex. The reply sets isNextPage and goes either to bindData or
 * to nodataDeal. Tapping an item opens SpecialActivity with the tapped bean as a Serializable
 * under the same key, "activity_topic".
 */
package selvenix.cn.it.picliu.fanyu.selvenix.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.crm.rhutils.router.Router;
import com.crm.rhutils.utils.EmptyUtils;
import com.lzy.okgo.cache.CacheMode;

import java.util.List;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.adapter.GuessLikeAdapter;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseAReclyerviewPagerAdapter;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BasePullFreshAct;
import selvenix.cn.it.picliu.fanyu.selvenix.base.ReclyerViewCallBack;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.GuessLikeBean;
import selvenix.cn.it.picliu.fanyu.selvenix.databinding.ActivityGuessLikeBinding;
import selvenix.cn.it.picliu.fanyu.selvenix.http.HttpUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.http.IHttpCallBack;

/**
 * 猜你喜欢
 * 专题
 */
public class GuessLikeActivity extends BasePullFreshAct<GuessLikeBean.InfoBean> {

    /**
     * Expected values of the "activity_topic" extra; any other value leaves the title empty.
     */
    public static final int TYPE_ACTION_GUESS_LIKE = 1;
    public static final int TYPE_ACTION_SPECIAL = 2;

    private ActivityGuessLikeBinding guessLikeBinding;
    private int activity_type = -1;
    @Override
    public void initComp() {
        // The layout's fresh-list binding is given to the base class before super.initComp runs,
        // so the base sees it.
        guessLikeBinding = (ActivityGuessLikeBinding) binder;
        basFreshBinding = guessLikeBinding.layoutFresh;
        super.initComp();
    }

    @Override
    public void initData() {
        super.initData();
        if (getIntent() != null) {
            // A missing extra gives -1, so the title is empty.
            activity_type = getIntent().getIntExtra("activity_topic", -1);
        }
        String titleText = "";
        if (activity_type == TYPE_ACTION_GUESS_LIKE) {
            titleText = "猜你喜欢";
        } else if (activity_type == TYPE_ACTION_SPECIAL) {
            titleText = "专题";
        }
        guessLikeBinding.layoutTitle.tvTitle.setText(titleText);
    }

    @Override
    public void initListener() {
        super.initListener();
        guessLikeBinding.layoutTitle.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The click callback is attached only if the base class already holds an adapter at this
        // point.
        if (adapter != null) {
            adapter.setReclyerViewCallBack(new ReclyerViewCallBack() {
                @Override
                public void onItemClick(View view, int pos) {
                    // pos indexes the adapter's own data source.
                    GuessLikeBean.InfoBean infoBean = (GuessLikeBean.InfoBean) adapter.getDataSource().get(pos);
                    if (infoBean != null) {
                        //跳转到专题页
                        Router.newIntent()
                                .from(mContext)
                                .to(SpecialActivity.class)
                                .putSerializable("activity_topic", infoBean)
                                .launch();
                    }
                }
            });
        }
    }

    /**
     * 添加尾部视图
     */
    @Override
    public void initFooterView() {
        // The base footer is set up first, then the "more topics" view is added at footer index 0.
        super.initFooterView();
        View viewFooterMoreTopic = LayoutInflater.from(mContext).inflate(R.layout.view_footer_more_topic, null);
        baseRecyclerView.addFooterView(0, viewFooterMoreTopic);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_guess_like;
    }

    @Override
    public void requestUrl() {
        // The page size is fixed at 15, and mIndex supplies the page number.
        StringBuilder paramsSB = new StringBuilder("action=getdatafortag");
        paramsSB.append("&menuname=").append("cnxh")
                .append("&pageindex=").append(mIndex + "")
                .append("&pagesize=").append("15")
        ;


        HttpUtils.init().get(false, CacheMode.FIRST_CACHE_THEN_REQUEST, paramsSB.toString(), GuessLikeBean.class, new IHttpCallBack<GuessLikeBean>() {
            @Override
            public void onSuccess(GuessLikeBean authorHomeBean) throws Exception {
                if (authorHomeBean.getStatus() > 0) {
                    // An isnext above zero lets the base load another page.
                    isNextPage = authorHomeBean.getIsnext() > 0 ? true : false;
                    List<GuessLikeBean.InfoBean> beanList = authorHomeBean.getInfo();
                    // An empty list calls nodataDeal(false). A status of zero or less, or a
                    // request error, calls nodataDeal(true).
                    if (EmptyUtils.isNotEmpty(beanList)) {
                        bindData(beanList);
                    } else {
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
        return new GuessLikeAdapter(c);
    }
}
