/*
 * Builds a single page made of a header and a list of new books below it. The header holds an
 * image banner and a horizontal strip of authors. initHeadView inserts the header layout at index
 * 0, binds it, and connects the author adapter, which shares authorBeanList, and the banner, which
 * reads topBannerList. getData starts the base loading, which runs requestUrl, and also a separate
 * banner request. requestUrl fetches authors and books in one response: authors refill the shared
 * list and refresh the strip, and books are bound to the main list. Book and author taps both open
 * the book detail screen, and author taps are also recorded as an analytics event.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.fragment;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.jiguang.analytics.android.api.CountEvent;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.crm.rhutils.utils.EmptyUtils;
import com.crm.rhutils.utils.LogUtils;
import com.lzy.okgo.cache.CacheMode;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.BookDetailActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.adapter.BannerViewHolder;
import selvenix.cn.it.picliu.fanyu.selvenix.adapter.BookMallSelvenixAdapter;
import selvenix.cn.it.picliu.fanyu.selvenix.adapter.SelvenixHeadAdapter;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseAReclyerviewPagerAdapter;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseLazyPullMoreFreshPagerFragment;
import selvenix.cn.it.picliu.fanyu.selvenix.base.ReclyerViewCallBack;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.BannerRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.BookMallSelvenixBean;
import selvenix.cn.it.picliu.fanyu.selvenix.databinding.FragmentBookMallListBinding;
import selvenix.cn.it.picliu.fanyu.selvenix.databinding.ViewSelvenixHeadBinding;
import selvenix.cn.it.picliu.fanyu.selvenix.http.HttpUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.http.IHttpCallBack;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.MyManager;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.ToastUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.Utils;

/**
 * 书城六迹界面
 */
public class BookMallSelvenixFragment extends BaseLazyPullMoreFreshPagerFragment<BookMallSelvenixBean.InfoBean.ListNewBean> {
    private final static String TAG="BookMallSelvenixFragment";
    private MZBannerView mMZBanner;
    /**
     * Set from the header binding in initSelvenixAuthorHead; until then it is null, which is why
     * the banner callback checks it.
     */
    private Banner convenientBanner;
    private FragmentBookMallListBinding bookMallSelvenixBinding;
    /**
     * Cleared and refilled by the banner response, then passed to the banner. Banner clicks index
     * into it by position.
     */
    private List<BannerRes.InfoBean> topBannerList = new ArrayList<>();
    private SelvenixHeadAdapter selvenixHeadAdapter; // 六迹作者头部的adapter
    /**
     * This same list object is handed to SelvenixHeadAdapter. It is refilled in place, so the adapter
     * and this field stay in step.
     */
    private List<BookMallSelvenixBean.InfoBean.ListAuthorBean> authorBeanList=new ArrayList<>();
    /**
     * Read from the recycler view after the header is inserted; initSelvenixAuthorHead takes its
     * element 0.
     */
    private List<View> headerViewList;
    private ViewSelvenixHeadBinding selvenixAuthorHeadBinding;

    /**
     * 创建实例
     */
    public static BookMallSelvenixFragment newInstance() {
        // Needs no arguments, since the page request has no parameters.
        return new BookMallSelvenixFragment();
    }

    @Override
    public void initComp() {
        // Reuses the list fragment's layout and hands its refresh container over before
        // super.initComp() runs.
        basFreshBinding = bookMallSelvenixBinding.layoutFresh;
        super.initComp();

        // Load-more is switched off because requestUrl sends no page index, so a single request
        // returns the whole page.
        basFreshBinding.baseSmartRefresh.setEnableLoadMore(false);
    }

    /**
     * 加载头部数据
     */
    @Override
    public void initHeadView() {
        // The base header setup runs first; this fragment's header is then placed in front of any
        // headers it added.
        super.initHeadView();

        // Inserted at index 0 because initSelvenixAuthorHead reads the author header back from
        // position 0.
        baseRecyclerView.addHeaderView(0,
            View.inflate(mContext, R.layout.view_selvenix_head, null)
        );

        headerViewList = baseRecyclerView.getHeaderViewList();

        initSelvenixAuthorHead(); // 书城六迹头部作者
    }

    /**
     * 创建view
     */
    @Override
    protected View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_book_mall_list, container, false);
        // The binding is kept so initComp can take its layoutFresh container.
        bookMallSelvenixBinding = DataBindingUtil.bind(view);
        return view;
    }

    @Override
    public void requestUrl() {
        // A fixed query without paging parameters. The request takes the cache first and then the
        // network.
        HttpUtils.init().get(false,CacheMode.FIRST_CACHE_THEN_REQUEST, "action=getliujipage", BookMallSelvenixBean.class, new IHttpCallBack<BookMallSelvenixBean>() {
            @Override
            public void onSuccess(BookMallSelvenixBean bookMallSelvenixBean) throws Exception {
                try {
                    // A null response or a status of 0 or below takes the failure path.
                    if (bookMallSelvenixBean!=null &&  bookMallSelvenixBean.getStatus()>0){
                        BookMallSelvenixBean.InfoBean infoBean = bookMallSelvenixBean.getInfo();

                        if (infoBean!=null){
                            isShowLoad=false;
                            LogUtils.d(TAG, "requestUrl---onSuccess: ");
                            // 加载作者
                            List<BookMallSelvenixBean.InfoBean.ListAuthorBean> listAuthor = infoBean.getList_author();
                            // The author list is only replaced when the reply contains authors, so
                            // an empty author list keeps the authors already shown.
                            if (EmptyUtils.isNotEmpty(listAuthor)){
                                authorBeanList.clear();
                                authorBeanList.addAll(listAuthor);
                                setHeadAuthorData(); // 更新作者头部的数据
                            }

                            // 加载书籍
                            List<BookMallSelvenixBean.InfoBean.ListNewBean> newBeanList = infoBean.getList_new();
                            if (EmptyUtils.isNotEmpty(newBeanList)){
                                bindData(newBeanList);
                            }else {
                                // A valid reply without books takes the empty path, marked by
                                // false.
                                nodataDeal(false);
                            }
                        }
                    }else {
                        nodataDeal(true);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    nodataDeal(true);

                }

            }

            @Override
            public void onError(Throwable ex) {
                // A network error resets the view through the failure path without showing a
                // message.
                nodataDeal(true);
            }
        });
    }

    /**
     * 初始化 初始化头部六迹作者 banner
     */
    private void initSelvenixAuthorHead() {
        // Index 0 holds the view_selvenix_head layout inserted in initHeadView, which is then
        // bound to reach its banner and author strip.
        View selvenixAuthorHeadView = headerViewList.get(0);

        if (selvenixAuthorHeadView!=null){
            selvenixAuthorHeadBinding = DataBindingUtil.bind(selvenixAuthorHeadView);

            convenientBanner = selvenixAuthorHeadBinding.layoutBanner.convenientBanner;

            // Created only once, on the shared authorBeanList, so a repeated header setup keeps
            // the same adapter and data.
            if (selvenixHeadAdapter == null){
                selvenixHeadAdapter = new SelvenixHeadAdapter(mContext,authorBeanList);
            }
            // The authors scroll horizontally in a single row.
            selvenixAuthorHeadBinding.rvSelvenixHead.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false));
            selvenixAuthorHeadBinding.rvSelvenixHead.setAdapter(selvenixHeadAdapter);

            // 注册item点击事件
            if (selvenixHeadAdapter!=null){
                selvenixHeadAdapter.setReclyerViewCallBack(new ReclyerViewCallBack() {
                    @Override
                    public void onItemClick(View v, int posotion) {
                        // posotion indexes the adapter's data directly, the list filled in
                        // setHeadAuthorData.
                        BookMallSelvenixBean.InfoBean.ListAuthorBean listAuthorBean = selvenixHeadAdapter.getDataSource().get(posotion);
                        if (listAuthorBean!=null){
                            //添加统计分析
                            CountEvent cEvent = new CountEvent("作者推荐");
                            // The event is sent before the detail screen opens.
                            JAnalyticsInterface.onEvent(getActivity(), cEvent);

                            // The author entry's id is passed as the "book_id" extra to
                            // BookDetailActivity.
                            int bookId = listAuthorBean.getId();
                            Intent loadIntent=new Intent(mContext, BookDetailActivity.class);
                            loadIntent.putExtra("book_id",bookId);
                            startActivity(loadIntent);
                        }
                    }
                });
            }
                // The banner is configured with whatever topBannerList holds at this point; the
                // banner response later pushes fresh items through convenientBanner.update.
                setHeadBannnerData();

        }

    }

    /**
     * 初始化头部的banner 使用convenientBanner 展示banner数据
     */
    private void setHeadBannnerData() {

        if (convenientBanner!=null) {
            // Images are loaded with the GlideImageLoader defined in BookMallRecommendFragment.
            convenientBanner.setImageLoader(new BookMallRecommendFragment.GlideImageLoader());
            convenientBanner.setImages(topBannerList);

            // The banner's own default image view, looked up by the id bannerDefaultImage, is
            // given the placeholder_banner drawable.
            ImageView placeholderIv = (ImageView) convenientBanner.findViewById(R.id.bannerDefaultImage);
            placeholderIv.setImageResource(R.drawable.placeholder_banner);

            convenientBanner.setIndicatorGravity(7);
            convenientBanner.start();

            convenientBanner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // The click position is used as an index into topBannerList, and the entry is
                    // handed to Utils.doClickBanner under a fixed label.
                    Utils.doClickBanner(mContext,"书城六迹轮播图",topBannerList.get(position));
                }
            });
        }
    }

    /**
     * 设置头部的作者的数据
     *
     */
    private void setHeadAuthorData() {
        if (selvenixHeadAdapter!=null){
            // The adapter gets the same list it was built with, now refilled, and
            // notifyDataSetChanged redraws the strip.
            selvenixHeadAdapter.setData(authorBeanList);
            selvenixHeadAdapter.notifyDataSetChanged();
        }
    }

    private void setHeadBannerData(){
        if (mMZBanner!=null){
            // 设置是否显示数字指示器
            mMZBanner.setIndicatorVisible(false);
            mMZBanner.setMyIndicatorVisible(true);
            mMZBanner.setIndicatorRes(R.color.colorAccent, R.color.colorPrimary);
            mMZBanner.setPages(topBannerList, new MZHolderCreator<BannerViewHolder>() {
                @Override
                public BannerViewHolder createViewHolder() {
                    return new BannerViewHolder(true);
                }
            });

            mMZBanner.start();
        }
    }
    @Override
    public void initData() {
        super.initData();
        // The banner list starts out empty here, before any banner response arrives.
        topBannerList = new ArrayList<>();
    }

    @Override
    protected void getData() {
        super.getData();
        // The banner request runs alongside the base loading and does not depend on the page
        // request.
        requestBannerUrl(); // 请求banner数据
    }

    @Override
    public void initListener() {
        // The base listeners are set first; this call then installs this fragment's own item
        // callback on the adapter.
        super.initListener();

        if (adapter!=null){
            adapter.setReclyerViewCallBack(new ReclyerViewCallBack() {
                @Override
                public void onItemClick(View v, int posotion) {
                    // The cast is needed because the base adapter's data source is not typed.
                    // posotion indexes that data directly.
                    BookMallSelvenixBean.InfoBean.ListNewBean listNewBean = (BookMallSelvenixBean.InfoBean.ListNewBean) adapter.getDataSource().get(posotion);
                    if (listNewBean!=null){
                        int bookId = listNewBean.getId();
                        Intent loadIntent=new Intent(mContext,BookDetailActivity.class);
                        loadIntent.putExtra("book_id",bookId);
                        startActivity(loadIntent);
                    }
                }
            });
        }
    }

    @Override
    protected BaseAReclyerviewPagerAdapter getAdapter(Context context) {
        // The base class uses this adapter for the book list below the header.
        return new BookMallSelvenixAdapter(context);
    }


    /**
     * 加载 Banner 图数据
     */
    private void requestBannerUrl() {
        try {
        // Requests the banner items with the number 11, reading the cache first and then the
        // network.
        MyManager.getadvertbanner(false, CacheMode.FIRST_CACHE_THEN_REQUEST, 11, new IHttpCallBack<BannerRes>() {
            @Override
            public void onSuccess(BannerRes infoBean) {

                if (infoBean!=null){
                    if (infoBean.getStatus()>0){
                        List<BannerRes.InfoBean> infoBeanList = infoBean.getInfo();
                        LogUtils.d(TAG, "requestBannerUrl----onSuccess: ");
                        if (infoBeanList!=null){
                            // The list is refilled in place and then pushed to the banner with
                            // update, which only happens once the header has been set up.
                            topBannerList.clear();
                            topBannerList.addAll(infoBeanList);

                            // do data binding
                            if (convenientBanner != null) {
                                convenientBanner.update(topBannerList);
                            }
                        }
                    }else {
                        // When the status is 0 or below, the server's status message is shown as a
                        // toast.
                        ToastUtils.showSingleToast(infoBean.getStatus_msg());
                    }
                }
            }

            @Override
            public void onError(Throwable ex) {

            }
        });
        } catch (IOException e) {
            // An IOException thrown while starting the banner request is only printed to the log.
            e.printStackTrace();
        }
    }
}
