/*
 * Shows one topic page: it reads the topic bean passed in the intent, fills a header (title, cover
 * image, description), and loads the topic's book list page by page into the pull-to-refresh list
 * inherited from BasePullFreshAct. initComp hands the layout's refresh section to the base class,
 * and initHeadView adds and binds the header view. initData needs that header binding and the
 * intent bean, so it has to run after initHeadView. requestUrl builds each page query from the
 * bean id and the inherited mIndex, and tapping a book opens BookDetailActivity with its id.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.activity;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.View;

import com.crm.rhutils.router.Router;
import com.crm.rhutils.utils.EmptyUtils;
import com.lzy.okgo.cache.CacheMode;

import java.util.List;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.adapter.SpecailDetailAdapter;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseAReclyerviewPagerAdapter;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BasePullFreshAct;
import selvenix.cn.it.picliu.fanyu.selvenix.base.ReclyerViewCallBack;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.GuessLikeBean;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.SpecailDetailBean;
import selvenix.cn.it.picliu.fanyu.selvenix.databinding.ActivitySpecialBinding;
import selvenix.cn.it.picliu.fanyu.selvenix.databinding.ViewCnxhDetailHeadBinding;
import selvenix.cn.it.picliu.fanyu.selvenix.http.HttpUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.http.IHttpCallBack;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.Utils;

/**
 * SpecialActivity 专题详情页面
 *
 */
public class SpecialActivity extends BasePullFreshAct<SpecailDetailBean.InfoBean.BookListBean> {

    /**
     * specialBinding 专题详情页面绑定类对象引用
     * cnxhDetailHeadBinding 专题详情头部布局绑定类对象引用
     */
    private ActivitySpecialBinding specialBinding;
    private ViewCnxhDetailHeadBinding cnxhDetailHeadBinding;
    /**
     * paramBean首页推荐几项中点击查看传递来的实体类
     * promid 专题id
     */
    private GuessLikeBean.InfoBean paramBean;
    private int promid;

    @Override
    public int getLayoutId() {
        return R.layout.activity_special;
    }

    @Override
    public void initComp() {
        // binder holds the inflated activity_special layout. Its refresh section is stored in the
        // inherited basFreshBinding before super.initComp runs.
        specialBinding = (ActivitySpecialBinding) binder;
        basFreshBinding = specialBinding.layoutFresh;
        super.initComp();
    }


    @Override
    public void initHeadView() {
        super.initHeadView();
        /* 添加头布局*/
        baseRecyclerView.addHeaderView(View.inflate(mContext, R.layout.view_cnxh_detail_head, null));
        /* 获取头部绑定类对象*/
        View cnxhDetailHead = baseRecyclerView.getHeaderViewList().get(0);
        cnxhDetailHeadBinding = DataBindingUtil.bind(cnxhDetailHead);
    }

    @Override
    public void initData() {
        super.initData();
        if (getIntent() != null) {
            /* 获取传递的专题参数*/
            paramBean = (GuessLikeBean.InfoBean) getIntent().getSerializableExtra("activity_topic");
        }/* 展示标题信息*/
        // The title, cover and description all come from the bean stored under the key
        // activity_topic, so paramBean must be non-null by this point.
        specialBinding.layoutTitle.tvTitle.setText(paramBean.getTitle());

        /* 展示头部信息，加载头部图片，参数为控件，图片地址,占位图片*/
        Utils.loadNormalImage(cnxhDetailHeadBinding.ivCover, paramBean.getPhoto(), R.drawable.placeholder_banner);
        /* 设置文字描述*/
        cnxhDetailHeadBinding.tvDesc.setText(paramBean.getDesc());
    }

    /**
     * 监听初始化方法，这里有返回按钮点击监听和item点击监听
     */
    @Override
    public void initListener() {
        super.initListener();
        //返回图片点击监听，退出当前activity页面
        specialBinding.layoutTitle.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The item-click callback is attached only if the inherited adapter already exists when
        // initListener runs.
        if (adapter != null) {
            adapter.setReclyerViewCallBack(new ReclyerViewCallBack() {
                @Override
                public void onItemClick(View v, int pos) {

                    // pos indexes the adapter's data source directly, and its items are cast back
                    // to book list beans.
                    SpecailDetailBean.InfoBean.BookListBean bookListBean = (SpecailDetailBean.InfoBean.BookListBean) adapter.getDataSource().get(pos);
                    if (bookListBean != null) {
                        Router.newIntent()
                                .from(mContext)
                                .to(BookDetailActivity.class)
                                .putInt("book_id", bookListBean.getId())
                                .launch();
                    }

                }
            });
        }
    }

    @Override
    protected void getData() {
        super.getData();
    }

    @Override
    public void requestUrl() {

        // For example, promid 7 and mIndex 2 build
        // "action=getdatafortag&menuname=cnxhinfo&promid=7&pageindex=2&pagesize=15". The page size
        // is fixed at 15.
        StringBuilder paramsSB = new StringBuilder("action=getdatafortag");

        paramsSB
                .append("&menuname=").append("cnxhinfo")
                .append("&promid=").append(paramBean.getId())
                .append("&pageindex=").append("" + mIndex)
                .append("&pagesize=").append("15");
        // The OkGo cache mode reads the cached copy first and still sends the network request.
        HttpUtils.init().get(false, CacheMode.FIRST_CACHE_THEN_REQUEST, paramsSB.toString(), SpecailDetailBean.class, new IHttpCallBack<SpecailDetailBean>() {
            @Override
            public void onSuccess(SpecailDetailBean specailDetailBean) throws Exception {
                //状态大于0表示请求成功
                if (specailDetailBean.getStatus() > 0) {
                    List<SpecailDetailBean.InfoBean.BookListBean> beanList = specailDetailBean.getInfo().getBookList();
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
        return new SpecailDetailAdapter(c);
    }
}
