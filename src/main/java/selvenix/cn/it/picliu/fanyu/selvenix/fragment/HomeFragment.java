/*
 * The home page: a pull-to-refresh list of books, with a carousel header on top and more banners
 * inside the list. getData sends two independent requests, one for the top carousel and one for
 * the book list with its inline adverts. Each successful response fills its own part:
 * topBannerList feeds the header banner, the book list goes through the base class's bindData, and
 * the inline adverts are converted and handed to the HomeAdapter. Both carousels are paused and
 * restarted along with the fragment's lifecycle.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.fragment;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.crm.rhutils.utils.EmptyUtils;
import com.crm.rhutils.utils.LogUtils;
import com.lzy.okgo.cache.CacheMode;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.BookDetailActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.adapter.BannerViewHolder;
import selvenix.cn.it.picliu.fanyu.selvenix.adapter.HomeAdapter;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseAReclyerviewPagerAdapter;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseLazyPullMoreFreshPagerFragment;
import selvenix.cn.it.picliu.fanyu.selvenix.base.ReclyerViewCallBack;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.BannerRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.HomeBean;
import selvenix.cn.it.picliu.fanyu.selvenix.databinding.FragmentHomeBinding;
import selvenix.cn.it.picliu.fanyu.selvenix.http.HttpUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.http.IHttpCallBack;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.MyManager;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.ToastUtils;

/**
 * List items are the ListABean entries from the home response.
 */
public class HomeFragment extends BaseLazyPullMoreFreshPagerFragment<HomeBean.InfoBean.ListABean> {

    private List<HomeBean.InfoBean.ListAdvertBean> bannerList;
    private View headView;
    /**
     * Data binding for fragment_home; initComp takes its refresh layout from here.
     */
    private FragmentHomeBinding homeBinding;
    private MZBannerView mMZBanner;
    private View viewTopBg;
    /**
     * Each flag is negated into its request's first argument, so that argument is true until the
     * request first succeeds.
     */
    private boolean isRequestedUrl;
    private boolean isRequestedBanner;

    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        return fragment;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // The binding must exist before initComp, which reads its layoutFresh.
        homeBinding = DataBindingUtil.bind(view);
        LogUtils.d("BasePullMoreFreshPagerFragment", "createContentView-----");
        return view;
    }

    @Override
    public void initComp() {
        // Points the base class's refresh binding at this layout's refresh binding before the base
        // setup runs; the settings that follow are applied after that setup.
        basFreshBinding = homeBinding.layoutFresh;
        super.initComp();
        // Load-more is turned off because requestUrl fetches the whole list in one call with no
        // page parameter; only pull-to-refresh is offered.
        basFreshBinding.baseSmartRefresh.setEnableLoadMore(false);
        basFreshBinding.baseSmartRefresh.setNestedScrollingEnabled(true);
        basFreshBinding.baseSmartRefresh.setPrimaryColorsId(R.color.tv_text_blue, android.R.color.white);
        basFreshBinding.baseSmartRefresh.setEnableHeaderTranslationContent(false);//是否下拉Header的时候向下平移列表或者内容
        basFreshBinding.baseSmartRefresh.setRefreshHeader(new MaterialHeader(mContext));
        isCache = true;


    }

    @Override
    public void initHeadView() {
        super.initHeadView();
        initBannerView();
    }

    private void initBannerView() {
        LogUtils.d("BasePullMoreFreshPagerFragment", "initBannerView---headerViewList--" + headerViewList);
        // Inserted at header index 0, which is why the lookup below reads get(0).
        baseRecyclerView.addHeaderView(0, View.inflate(mContext, R.layout.top_bannar, null));
        // Read again after the insert. Before this line the field is null on the first call, which
        // is what the log above prints.
        headerViewList = baseRecyclerView.getHeaderViewList();
        mMZBanner = (MZBannerView) headerViewList.get(0).findViewById(R.id.banner_normal);
    }

    private List<View> headerViewList;

    private void setHeadBannerData() {
        LogUtils.d("BasePullMoreFreshPagerFragment", "setHeadBannerData: ");
        if (mMZBanner != null) {
            // Hides the library's own indicator and shows the custom one instead, using the two
            // colours given below.
            mMZBanner.setIndicatorVisible(false);
            mMZBanner.setMyIndicatorVisible(true);
            mMZBanner.setIndicatorRes(R.color.colorAccent, R.color.colorPrimary);
            LogUtils.d("BasePullMoreFreshPagerFragment", "setHeadBannerData: --topBannerList-" + topBannerList);
            // Pages come from topBannerList, which requestBannerUrl refills before each call.
            mMZBanner.setPages(topBannerList, new MZHolderCreator<BannerViewHolder>() {
                @Override
                public BannerViewHolder createViewHolder() {
                    return new BannerViewHolder();
                }
            });
            mMZBanner.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops both the top carousel and the adapter's inline banner while the fragment is
        // paused; onResume starts them again.
        if (mMZBanner != null) {
            mMZBanner.pause();
        }
        if (adapter != null && adapter instanceof HomeAdapter) {
            HomeAdapter homeAdapter = (HomeAdapter) adapter;
            homeAdapter.bannerPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mMZBanner != null) {
            mMZBanner.start();
        }
        if (adapter != null && adapter instanceof HomeAdapter) {
            HomeAdapter homeAdapter = (HomeAdapter) adapter;
            homeAdapter.bannerStart();
        }

    }

    private List<BannerRes.InfoBean> topBannerList;

    @Override
    public void initData() {
        super.initData();
        bannerList = new ArrayList<>();
        // Allocated before getData so the banner callback can clear and fill it.
        topBannerList = new ArrayList<>();
        getData();
    }


    private void requestBannerUrl() {
        try {
            MyManager.getadvertbanner(!isRequestedBanner, CacheMode.FIRST_CACHE_THEN_REQUEST, 4, new IHttpCallBack<BannerRes>() {


                @Override
                public void onSuccess(BannerRes infoBean) {
                    if (infoBean != null) {
                        if (infoBean.getStatus() > 0) {
                            isRequestedBanner = true;
                            isShowLoad = false;
                            List<BannerRes.InfoBean> topBannerInfo = infoBean.getInfo();
                            if (topBannerInfo != null) {
                                // Cleared before adding so a refresh replaces the pages instead of
                                // appending to them. For example, 3 old and 4 new banners leave 4.
                                topBannerList.clear();
                                topBannerList.addAll(topBannerInfo);
                                setHeadBannerData();
                                LogUtils.d("BasePullMoreFreshPagerFragment", "requestBannerUrl--after add head");

                            }

                        } else {
                            ToastUtils.showSingleToast(infoBean.getStatus_msg());
                        }
                    }

                }

                @Override
                public void onError(Throwable ex) {

                }
            });

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        if (adapter != null) {
            adapter.setReclyerViewCallBack(new ReclyerViewCallBack() {
                @Override
                public void onItemClick(View view, int pos) {

                    // pos indexes the adapter's data source directly.
                    HomeBean.InfoBean.ListABean aBean = (HomeBean.InfoBean.ListABean) adapter.getDataSource().get(pos);
                    if (aBean != null) {
                        int bookid = aBean.getId();
                        String bookName = aBean.getBookName();
                        Intent intent = new Intent(mContext, BookDetailActivity.class);
                        intent.putExtra("book_id", bookid);
                        // The string concatenation turns a null name into the text "null" rather
                        // than leaving the extra null.
                        intent.putExtra("bookname", "" + bookName);
                        intent.putExtra("isliuji", true);
                        startActivity(intent);
                    }
                }
            });
        }
    }

    @Override
    protected void getData() {
        super.getData();
        requestBannerUrl();
    }


    @Override
    public void requestUrl() {
        // With REQUEST_FAILED_READ_CACHE the list comes from the network and falls back to cached
        // data only when the request fails.
        HttpUtils.init().get(!isRequestedUrl, CacheMode.REQUEST_FAILED_READ_CACHE, "action=getindexbooklist3", HomeBean.class, new IHttpCallBack<HomeBean>() {


            @Override
            public void onSuccess(HomeBean homeBean) throws Exception {
                try {
                    if (homeBean != null && homeBean.getStatus() > 0) {
                        isRequestedUrl = true;
                        List<HomeBean.InfoBean.ListABean> listABeanList = homeBean.getInfo().getList_a();
                        // Inline adverts are applied only when the book list itself is not empty.
                        if (EmptyUtils.isNotEmpty(listABeanList)) {
                            bindData(listABeanList);
                            List<HomeBean.InfoBean.ListAdvertBean> listAdverts = homeBean.getInfo().getList_advert();
                            if (EmptyUtils.isNotEmpty(listAdverts)) {
                                setListInnerBanner(listAdverts);
                            }
                        } else {
                            // A valid response with no books passes false, while a null response,
                            // a bad status or an exception during handling passes true.
                            nodataDeal(false);
                        }

                    } else {
                        nodataDeal(true);
                    }

                } catch (Exception e) {
                    // Any exception while reading the response, such as a missing info object, is
                    // handled like a failed request.
                    e.printStackTrace();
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
        // The instanceof checks elsewhere in this fragment look for this adapter type.
        return new HomeAdapter(c);
    }

    private boolean isInit;

    /**
     * Copies each advert's id, aId, imgUrl, linkUrl and param into a new BannerRes.InfoBean, so
     * the inline banner uses the same bean type as the top carousel. For example, three adverts
     * give three beans in the same order.
     */
    public void setListInnerBanner(List<HomeBean.InfoBean.ListAdvertBean> listAdverts) {
        // Does nothing unless the adapter is a HomeAdapter.
        if (adapter != null && adapter instanceof HomeAdapter) {
            HomeAdapter homeAdapter = (HomeAdapter) adapter;

            if (listAdverts != null) {
                List<BannerRes.InfoBean> advertListBeans = new ArrayList<>();
                for (HomeBean.InfoBean.ListAdvertBean listAdvert : listAdverts) {
                    BannerRes.InfoBean bannerBean = new BannerRes.InfoBean();
                    bannerBean.setId(listAdvert.getId());
                    bannerBean.setAId(listAdvert.getAId());
                    bannerBean.setImgUrl(listAdvert.getImgUrl());
                    bannerBean.setLinkUrl(listAdvert.getLinkUrl());
                    bannerBean.setParam(listAdvert.getParam());
                    advertListBeans.add(bannerBean);
                }
                homeAdapter.setBannerData(advertListBeans);
            }
        }
    }

}
