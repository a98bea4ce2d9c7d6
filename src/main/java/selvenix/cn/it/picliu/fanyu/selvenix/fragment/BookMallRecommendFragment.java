/*
 * Builds the recommend tab of the book mall: a pull-to-refresh list of books topped by three
 * header views (a banner with shortcut links, a featured book plus a book grid, and a single
 * "guess you like" card) and followed by one look-more footer. initHeadView and initFooterView add
 * and bind these views once. The network callbacks later fill them through the set...Data methods,
 * which skip their work while a binding is still null. requestUrl loads one response: its
 * list_jrbd and list_cnxh parts feed the headers, and its list_xblj part becomes the main list
 * through bindData. getData also loads banner items into topBannerList, which the banner, its
 * image loader and its click listener all read.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.fragment;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.crm.rhutils.router.Router;
import com.crm.rhutils.utils.EmptyUtils;
import com.crm.rhutils.utils.LogUtils;
import com.lzy.okgo.cache.CacheMode;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.zhouwei.mzbanner.MZBannerView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.BookDetailActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.CompositionActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.GuessLikeActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.RankingActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.RecommendActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.SixTraceTalkActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.WebViewAcitivy;
import selvenix.cn.it.picliu.fanyu.selvenix.adapter.BookMallRecommendAdapter;
import selvenix.cn.it.picliu.fanyu.selvenix.adapter.JrbdAdpater;
import selvenix.cn.it.picliu.fanyu.selvenix.adapter.JrbdSpaceItemDecoration;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseAReclyerviewPagerAdapter;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseLazyPullMoreFreshPagerFragment;
import selvenix.cn.it.picliu.fanyu.selvenix.base.ReclyerViewCallBack;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.BannerRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.BookMallRecommBean;
import selvenix.cn.it.picliu.fanyu.selvenix.databinding.FragmentBookMallListBinding;
import selvenix.cn.it.picliu.fanyu.selvenix.databinding.ViewBookMallRecommendHeadBinding;
import selvenix.cn.it.picliu.fanyu.selvenix.databinding.ViewFooterLookMoreBinding;
import selvenix.cn.it.picliu.fanyu.selvenix.databinding.ViewRecommendCnxhHeadBinding;
import selvenix.cn.it.picliu.fanyu.selvenix.databinding.ViewRecommendJrbdHeadBinding;
import selvenix.cn.it.picliu.fanyu.selvenix.http.HttpUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.http.IHttpCallBack;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.MyManager;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.ToastUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.Utils;

/**
 * 书城-获取推荐标签
 */
public class BookMallRecommendFragment extends BaseLazyPullMoreFreshPagerFragment<BookMallRecommBean.InfoBean.ListXbljBean> {
    /**
     * Tag passed to LogUtils for this fragment's debug output.
     */
    public static final String TAG = "BookMallRecommendFragment";

    /**
     * Set in createContentView; initComp reads its layoutFresh, so createContentView has to run
     * before initComp.
     */
    private FragmentBookMallListBinding bookMallRecommendBinding;

    //头布局
    private ViewBookMallRecommendHeadBinding mallRecommendHeadBinding;
    /**
     * Bound to header index 1 by initHeadJrbdView; setHeadJrbdViewData does nothing while it is
     * null.
     */
    private ViewRecommendJrbdHeadBinding jrbdHeadBinding;
    /**
     * Bound to header index 2 by initHeadCnxhView; setHeadCnxhViewData skips all work while it is
     * null.
     */
    private ViewRecommendCnxhHeadBinding cnxhHeadBinding;

    /**
     * Body of the last successful recommend response; each success copies its three lists into the
     * fields below.
     */
    private BookMallRecommBean.InfoBean info;
    private List<BookMallRecommBean.InfoBean.ListCnxhBean> cnxhBeanList;
    private List<BookMallRecommBean.InfoBean.ListJrbdBean> jrbdBeanlist;
    private List<BookMallRecommBean.InfoBean.ListXbljBean> xbljBeanList;

    /**
     * Header views in the order they were added: 0 is the banner head, 1 the recommended-books
     * head, 2 the guess-you-like head.
     */
    private List<View> headerViewList;

    //底部布局
    private ViewFooterLookMoreBinding lookMoreBinding;
    /**
     * Footer views; index 0 is the look-more footer.
     */
    private List<View> footerViewList;

    /**
     * Banner inside the first header; it stays null until initHeadBannerView runs, so the
     * lifecycle methods and the banner callback check it before use.
     */
    private Banner convenientBanner;
    private MZBannerView mMZBanner;

    /**
     * Banner items, read by the banner through setImages and by the click listener through
     * get(position), and refilled in place by requestBannerUrl.
     */
    private List<BannerRes.InfoBean> topBannerList = new ArrayList<>();
    private Handler mHandler = new Handler();

    /**
     * Creates the fragment with no arguments; all of its content comes from the network requests.
     */
    public static BookMallRecommendFragment newInstance() {
        BookMallRecommendFragment fragment = new BookMallRecommendFragment();
        return fragment;
    }

    @Override
    public void initComp() {
        // Assigned before super.initComp() so that the refresh binding from this fragment's layout
        // is in place when the inherited setup runs.
        basFreshBinding = bookMallRecommendBinding.layoutFresh;
        super.initComp();
        // Load-more is off because requestUrl fetches the whole list in one request, with no page
        // parameter.
        basFreshBinding.baseSmartRefresh.setEnableLoadMore(false);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_book_mall_list, container, false);
        bookMallRecommendBinding = DataBindingUtil.bind(view);
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        topBannerList = new ArrayList<>();
    }

    @Override
    public void initHeadView() {
        super.initHeadView();
        // The header order matters: initHeadBannerView, initHeadJrbdView and initHeadCnxhView read
        // positions 0, 1 and 2 of headerViewList.
        baseRecyclerView.addHeaderView(0, View.inflate(mContext, R.layout.view_book_mall_recommend_head, null));
        baseRecyclerView.addHeaderView(1, View.inflate(mContext, R.layout.view_recommend_jrbd_head, null));
        baseRecyclerView.addHeaderView(2, View.inflate(mContext, R.layout.view_recommend_cnxh_head, null));

        // Read after all three headers are added, so the list holds them at the indices the init
        // methods expect.
        headerViewList = baseRecyclerView.getHeaderViewList();
        initHeadBannerView();
        initHeadJrbdView();
        initHeadCnxhView();
    }

    @Override
    public void initFooterView() {
        super.initFooterView();
        // Single footer at index 0, which initLookMoreFooterView reads back.
        baseRecyclerView.addFooterView(0, View.inflate(mContext, R.layout.view_footer_look_more, null));
        footerViewList = baseRecyclerView.getFooterViewList();
        initLookMoreFooterView();
    }

    @Override
    public void requestUrl() {
        // With OkGo's FIRST_CACHE_THEN_REQUEST, a cached response is delivered first when one
        // exists and the network response follows, so onSuccess can run twice and each step below
        // must tolerate being repeated.
        HttpUtils.init().get(false,
                CacheMode.FIRST_CACHE_THEN_REQUEST,
                "action=gettuijiantag",
                BookMallRecommBean.class, new IHttpCallBack<BookMallRecommBean>() {

                    @Override
                    public void onSuccess(BookMallRecommBean recommBeanBean) throws Exception {
                        try {
                            // A status above zero means success; a null body or a status of zero
                            // or less gets the failure state.
                            if (recommBeanBean != null && recommBeanBean.getStatus() > 0) {
                                info = recommBeanBean.getInfo();
                                // When info is null, nothing is shown and no empty state is set.
                                if (info != null) {
                                    isShowLoad = false;
                                    LogUtils.d(TAG,"requestUrl---onSuccess: ");
                                    cnxhBeanList = info.getList_cnxh();
                                    jrbdBeanlist = info.getList_jrbd();
                                    xbljBeanList = info.getList_xblj();
                                    // The headers are filled before the main list.
                                    setHeadJrbdViewData();
                                    setHeadCnxhViewData();
                                    // An empty book list gets the no-data state with false, while
                                    // failed requests and thrown exceptions pass true.
                                    if (EmptyUtils.isNotEmpty(xbljBeanList)) {
                                        bindData(xbljBeanList);
                                    } else {
                                        nodataDeal(false);
                                    }
                                }
                            } else {
                                nodataDeal(true);
                            }
                        } catch (Exception e) {
                            // An exception thrown while filling the views becomes the failure
                            // state instead of escaping the callback.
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
    protected void getData() {
        super.getData();
        // The banner is requested separately from the recommend data, after the superclass work
        // each time getData runs.
        requestBannerUrl();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (convenientBanner != null) {
            // Stops automatic paging while the fragment is paused; onResume restarts it.
            convenientBanner.stopAutoPlay();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (convenientBanner != null) {
            convenientBanner.startAutoPlay();
        }
    }


    /**
     * 底部布局查看更多
     */
    private void initLookMoreFooterView() {
        // Relies on initFooterView having added the look-more footer at index 0.
        View lookMoreFooterView = footerViewList.get(0);
        if (lookMoreFooterView != null) {
            lookMoreBinding = DataBindingUtil.bind(lookMoreFooterView);
            lookMoreBinding.tvLookMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // TYPE_TOPIC_XBLJ opens RecommendActivity in a different mode from the
                    // TYPE_TOPIC_JRBD used by the "more" link of the recommended-books header.
                    Router.newIntent().from(mContext).to(RecommendActivity.class).putInt("activity_topic", RecommendActivity.TYPE_TOPIC_XBLJ).launch();
                }
            });
        }

    }

    @Override
    protected BaseAReclyerviewPagerAdapter getAdapter(Context context) {
        // Adapter for the main list, which shows the list_xblj books passed to bindData.
        return new BookMallRecommendAdapter(context);
    }


    /**
     * 加载banner广告图
     */
    private void requestBannerUrl() {
        LogUtils.d(TAG,"requestBannerUrl: ");
        try {
            MyManager.getadvertbanner(false,
                    CacheMode.FIRST_CACHE_THEN_REQUEST,
                    10,
                    new IHttpCallBack<BannerRes>() {

                        @Override
                        public void onSuccess(BannerRes infoBean) {
                            if (infoBean != null) {
                                if (infoBean.getStatus() > 0) {
                                    LogUtils.d(TAG,"requestBannerUrl---onSuccess: ");
                                    List<BannerRes.InfoBean> topBannerInfo = infoBean.getInfo();
                                    if (topBannerInfo != null) {
                                        // The same list is cleared and refilled rather than
                                        // replaced, so the click listener's
                                        // topBannerList.get(position) indexes the items the banner
                                        // was given.
                                        topBannerList.clear();
                                        topBannerList.addAll(topBannerInfo);
                                        if (convenientBanner != null) {
                                            // If the header is not bound yet, the list is still
                                            // filled, and setHeadBannnerData passes it to the
                                            // banner when it runs.
                                            convenientBanner.update(topBannerList);
                                        }
                                    }
                                } else {
                                    // A status of zero or less shows the server message and leaves
                                    // the current banner items in place.
                                    ToastUtils.showSingleToast(infoBean.getStatus_msg());
                                }
                            }
                        }

                        // Failures are silent, and the banner keeps what it showed.
                        @Override
                        public void onError(Throwable ex) {
                        }
                    });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * 头布局轮播广告图
     */
    private void initHeadBannerView() {
        // Header index 0, the first one added in initHeadView.
        View headView = headerViewList.get(0);
        if (headView != null) {
            mallRecommendHeadBinding = DataBindingUtil.bind(headView);
            mallRecommendHeadBinding.tvRank.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The ranking screen gets its title text through the "fromactivity" extra.
                    Router.newIntent().from(mContext).to(RankingActivity.class).putString("fromactivity", "排行榜").launch();
                }
            });
            mallRecommendHeadBinding.tvCommunity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Router.newIntent().from(mContext).to(SixTraceTalkActivity.class).launch();
                }
            });
            mallRecommendHeadBinding.tvActivity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Router.newIntent().from(mContext).to(CompositionActivity.class).launch();
                }
            });
            mallRecommendHeadBinding.tvSpecial.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The same target that "more topics" opens with TYPE_ACTION_GUESS_LIKE, here
                    // with TYPE_ACTION_SPECIAL.
                    Router.newIntent().from(mContext).to(GuessLikeActivity.class).putInt("activity_topic", GuessLikeActivity.TYPE_ACTION_SPECIAL).launch();
                }
            });

            // Kept in a field so that onPause, onResume and requestBannerUrl can reach the banner
            // after the header is bound.
            convenientBanner = mallRecommendHeadBinding.layoutBanner.convenientBanner;
            setHeadBannnerData();
        }
    }


    /**
     * 设置头布局轮播广告图数据源
     */
    private void setHeadBannnerData() {
        if (convenientBanner != null) {
            // Placeholder shown in the banner's default image view before any images load.
            ImageView bannerDefaultImage = convenientBanner.findViewById(R.id.bannerDefaultImage);
            bannerDefaultImage.setImageResource(R.drawable.placeholder_banner);
            // GlideImageLoader casts each item back to BannerRes.InfoBean to read its image URL.
            convenientBanner.setImageLoader(new GlideImageLoader());
            //设置图片网址或地址的集合
            convenientBanner.setImages(topBannerList);
            //指示器靠右
            convenientBanner.setIndicatorGravity(7);
            //方法一定要最后执行
            convenientBanner.start();

            // The position indexes topBannerList, so it matches a clicked image only while the
            // banner shows that list's items in order.
            convenientBanner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    Utils.doClickBanner(mContext, "书城推荐轮播图", topBannerList.get(position));
                }
            });
        }
    }

    /**
     * The banner passes each element of topBannerList as path; an element that is not a
     * BannerRes.InfoBean would throw a ClassCastException on the cast.
     */
    public static class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Utils.loadNormalImage(imageView, ((BannerRes.InfoBean) path).getImgUrl(), R.drawable.placeholder_banner);
        }
    }


    /**
     * 头布局猜你喜欢
     */
    private void initHeadCnxhView() {
        // Header index 2, the third one added.
        View cnxhHeadView = headerViewList.get(2);
        if (cnxhHeadView != null) {
            cnxhHeadBinding = DataBindingUtil.bind(cnxhHeadView);
            cnxhHeadBinding.tvMoreTopic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Router.newIntent().from(mContext).to(GuessLikeActivity.class).putInt("activity_topic", GuessLikeActivity.TYPE_ACTION_GUESS_LIKE).launch();
                }
            });
        }
    }

    /**
     * 设置头布局猜你喜欢数据源
     */
    private void setHeadCnxhViewData() {
        LogUtils.d(TAG, "initHeadCnxhView: --cnxhBeanList--" + cnxhBeanList);
        // Stays null when the list is empty, and then the click handler below does nothing.
        BookMallRecommBean.InfoBean.ListCnxhBean listCnxhBean = null;
        if (cnxhHeadBinding != null) {
            if (EmptyUtils.isNotEmpty(cnxhBeanList)) {
                // Only the first guess-you-like entry is shown; the rest of the list is ignored.
                listCnxhBean = cnxhBeanList.get(0);
                if (EmptyUtils.isNotEmpty(listCnxhBean)) {
                    cnxhHeadBinding.setCnxhBean(listCnxhBean);
                }
                Utils.loadNormalImage(cnxhHeadBinding.ivCover, listCnxhBean.getPhoto(), R.drawable.placeholder_cover);
            }
            // Final copy for the anonymous listener; each call replaces the previous listener with
            // one bound to the newest entry.
            BookMallRecommBean.InfoBean.ListCnxhBean finalListCnxhBean = listCnxhBean;
            cnxhHeadBinding.llyCnxh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (finalListCnxhBean != null) {
                        // The cover address goes through Utils.getImageUrl and is passed as text;
                        // "" + imageUrl gives the string "null" when it is null.
                        Uri imageUrl = Utils.getImageUrl(finalListCnxhBean.getPhoto());
                        Intent intent = new Intent(mContext, WebViewAcitivy.class);
                        // The web screen gets the entry id twice, inside the page address and as
                        // the promid extra, plus a fixed typeid of "3".
                        intent.putExtra("url", "http://wap.novelsite.example/callworkinfo.html?promid=" + finalListCnxhBean.getId());
                        intent.putExtra("promid", "" + finalListCnxhBean.getId());
                        intent.putExtra("imgurl", "" + imageUrl);
                        intent.putExtra("typeid", "3");
                        startActivity(intent);
                    }

                }
            });
        }
    }


    /**
     * 头布局推荐书籍
     */
    JrbdAdpater jrbdAdpater = null;

    private void initHeadJrbdView() {
        // Header index 1, the second one added.
        View jrbdHeadView = headerViewList.get(1);
        if (jrbdHeadView != null) {
            jrbdHeadBinding = DataBindingUtil.bind(jrbdHeadView);
            jrbdHeadBinding.tvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Router.newIntent().from(mContext).to(RecommendActivity.class).putInt("activity_topic", RecommendActivity.TYPE_TOPIC_JRBD).launch();
                }
            });

            // The grid adapter is created once per fragment instance; a later call reuses it and
            // skips attaching it here.
            if(jrbdAdpater ==null){
                jrbdAdpater = new JrbdAdpater(mContext);
                // Four columns with 5dp spacing; setHeadJrbdViewData sets the layout manager again
                // on every success.
                jrbdHeadBinding.recyclerViewJrbd.setLayoutManager(new GridLayoutManager(mContext, 4));
                jrbdHeadBinding.recyclerViewJrbd.setAdapter(jrbdAdpater);
                jrbdHeadBinding.recyclerViewJrbd.addItemDecoration(new JrbdSpaceItemDecoration(DensityUtil.dp2px(5)));
            }

            JrbdAdpater finalJrbdAdpater = jrbdAdpater;
            jrbdAdpater.setReclyerViewCallBack(new ReclyerViewCallBack() {
                @Override
                public void onItemClick(View view, int pos) {
                    // pos indexes the adapter's own data, which is list_jrbd without its first
                    // entry, so position 0 is the second book.
                    BookMallRecommBean.InfoBean.ListJrbdBean listJrbdBean = finalJrbdAdpater.getDataSource().get(pos);
                    if (listJrbdBean != null) {
                        int book_id = listJrbdBean.getId();
                        Intent intent = new Intent(mContext, BookDetailActivity.class);
                        intent.putExtra("book_id", book_id);
                        startActivity(intent);
                    }
                }
            });
        }
    }


    /**
     * 设置头布局推荐书籍数据源
     */
    private void setHeadJrbdViewData() {
        LogUtils.d(TAG, "initHeadJrbdView: --jrbdBeanlist--" + jrbdBeanlist);
        // Needs both the header binding and a non-empty list; otherwise the header keeps its
        // earlier content.
        if (jrbdHeadBinding != null && EmptyUtils.isNotEmpty(jrbdBeanlist)) {
            // The first book fills the large featured area, and the rest go to the grid.
            BookMallRecommBean.InfoBean.ListJrbdBean listJrbdBeanFirst = jrbdBeanlist.get(0);
            if (EmptyUtils.isNotEmpty(listJrbdBeanFirst)) {
                jrbdHeadBinding.setJrbdBean(listJrbdBeanFirst);
                Utils.loadNormalImage(jrbdHeadBinding.ivCover, listJrbdBeanFirst.getBookPhoto(), R.drawable.placeholder_cover);
            }
            BookMallRecommBean.InfoBean.ListJrbdBean finalListJrbdBeanFirst = listJrbdBeanFirst;
            jrbdHeadBinding.llyJrbdTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (finalListJrbdBeanFirst != null) {
                        int book_id = finalListJrbdBeanFirst.getId();
                        Intent intent = new Intent(mContext, BookDetailActivity.class);
                        intent.putExtra("book_id", book_id);
                        startActivity(intent);
                    }

                }
            });

            // Example: 5 books give the featured one plus a sublist of 4, one full row of the
            // 4-column grid; 1 book gives an empty sublist. subList is a view backed by
            // jrbdBeanlist, not a copy.
            List<BookMallRecommBean.InfoBean.ListJrbdBean> subJrbdList = jrbdBeanlist.subList(1, jrbdBeanlist.size());
            jrbdAdpater.setData(subJrbdList);
            jrbdHeadBinding.recyclerViewJrbd.setLayoutManager(new GridLayoutManager(mContext, 4));
            // The adapter is attached here only when the grid has none, which happens when
            // initHeadJrbdView found jrbdAdpater already created and skipped attaching it.
            if (jrbdHeadBinding.recyclerViewJrbd.getAdapter() == null) {
                jrbdHeadBinding.recyclerViewJrbd.setAdapter(jrbdAdpater);
                jrbdHeadBinding.recyclerViewJrbd.addItemDecoration(new JrbdSpaceItemDecoration(4, DensityUtil.dp2px(15), false));
            }
        }
    }


    @Override
    public void initListener() {
        super.initListener();
        // Item clicks are handled only when the inherited adapter exists.
        if (adapter != null) {
            adapter.setReclyerViewCallBack(new ReclyerViewCallBack() {
                @Override
                public void onItemClick(View view, int pos) {
                    // Elements are cast to ListXbljBean, the type of the list passed to bindData
                    // in requestUrl.
                    BookMallRecommBean.InfoBean.ListXbljBean xbljBean = (BookMallRecommBean.InfoBean.ListXbljBean) adapter.getDataSource().get(pos);
                    if (xbljBean != null) {
                        int bookid = xbljBean.getId();
                        String bookName = xbljBean.getBookName();
                        Intent intent = new Intent(mContext, BookDetailActivity.class);
                        intent.putExtra("book_id", bookid);
                        // The book name and isliuji=true are sent only from the main list; the
                        // header clicks send book_id alone. A null name becomes the text "null".
                        intent.putExtra("bookname", "" + bookName);
                        intent.putExtra("isliuji", true);
                        startActivity(intent);
                    }
                }
            });
        }
    }
}
