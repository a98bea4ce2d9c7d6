/*
 * Builds the home screen: one request for the index data fills a scrolling list whose header and
 * footer views carry every other section. createView inflates the layout and calls lazyLoad, which
 * runs initdata only the first time the fragment is both prepared and visible. initdata reads the
 * tab resources and sets up the loading and error views, then starts the request through initData
 * and wires pull-to-refresh. Each successful response replaces the list fields and calls initlist,
 * which builds the adapter, headers and footers once and then refills the banner, icon grid,
 * marquee, book list and the three footer sections. BannerPaddingViewHolder turns a banner tap
 * into an in-app activity or web page, using the banner's linkUrl and param.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;
import cn.jiguang.analytics.android.api.CountEvent;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.crm.rhutils.utils.LogUtils;
import com.lzy.okgo.cache.CacheMode;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.BookDetailActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.CompositionActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.GoldMasterActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.GuessLikeActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.RankingActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.RecommendActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.SameBodyActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.SixTraceTalkActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.VoiceBooKMallActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.WebViewAcitivy;
import selvenix.cn.it.picliu.fanyu.selvenix.adapter.AuthorRecommentAdapter;
import selvenix.cn.it.picliu.fanyu.selvenix.adapter.MainTableAdapter;
import selvenix.cn.it.picliu.fanyu.selvenix.adapter.MainfragmentAdapter;
import selvenix.cn.it.picliu.fanyu.selvenix.adapter.SixTractNewWindAdapter;
import selvenix.cn.it.picliu.fanyu.selvenix.adapter.TongrenAdapter;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseFragment;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseViewHolder;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.Basebean;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.MainInfoRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.TabEntity;
import selvenix.cn.it.picliu.fanyu.selvenix.constant.HttpConstant;
import selvenix.cn.it.picliu.fanyu.selvenix.http.IHttpCallBack;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.MainManager;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.ScreenUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.ToastUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.Utils;
import selvenix.cn.it.picliu.fanyu.selvenix.view.MYXRecyclerContentLayout;
import selvenix.cn.it.picliu.fanyu.selvenix.view.UPMarqueeView;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 首页
 */
public class MainFragment extends BaseFragment {
    public static final String TAG = "MainFragment";

    /**
     * Shared by every banner holder, because the field is static; each banner click overwrites it
     * before reading it within the same click.
     */
    private static Intent tent;
    private View view;
    private MYXRecyclerContentLayout contentLayout;
    private UPMarqueeView marquee;
    private SmartRefreshLayout smart_refresh;
    private XRecyclerView recyclerView;
    /**
     * These list fields hold the most recent successful response. initData replaces all of them
     * together, and the init* methods read them afterwards, so none of them is read before the
     * first success.
     */
    private List<MainInfoRes.InfoBean.ListABean> list_a;
    private List<MainInfoRes.InfoBean.ListAdvertBean> list_advert;
    private List<List<MainInfoRes.InfoBean.ListUBean>> list_u;
    private List<MainInfoRes.InfoBean.ListAuthorBean> list_author;
    private List<MainInfoRes.InfoBean.ListTongrenBean> list_tongren;
    private List<MainInfoRes.InfoBean.ListNewBean> list_new;
    private List<MainInfoRes.InfoBean.ListMsgBean> list_msg;
    private List<MainInfoRes.InfoBean.ListBannerBean> list_banner;
    private List<Integer> bannerList;
    private List<Basebean> images;
    private MainTableAdapter mainTableAdapter;
    private MainfragmentAdapter mainfragmentAdapter;
    private MZBannerView mMZBanner;
    /**
     * One entry per title in R.array.home_table_title, rebuilt by initTabRes. inittable later
     * turns these entries into grid items.
     */
    private List<TabEntity> mTabEntities;
    private String[] homeTabTitleIds;
    /**
     * Kept as a field because the table adapter receives it once, when it is first created.
     */
    private String[] homeTabNetPicIds;
    /**
     * Marquee rows, one per message in list_msg. inittable clears it and setviews refills it.
     */
    List<View> views = new ArrayList<>();
    /**
     * Captured from the recycler after the headers and footers are added. Index 0 is the banner
     * and index 1 is the icon table; in the footers, 0 is authors, 1 is tongren and 2 is the
     * six-new grid.
     */
    private List<View> headerViewList;
    private List<View> footerViewList;
    private Context mcontext;
    /**
     * False until the first successful response. Until then, initlayout shows the loading view,
     * and initData passes the inverted value as the first argument to getindexbooklist.
     */
    private Boolean iscache = false;
    /**
     * Set to true by a successful response and reset to false by pull-to-refresh. While it is
     * true, a request error leaves the current content on screen instead of switching to the error
     * view.
     */
    private Boolean isshowerror = false;
    /**
     * Makes the heavy setup in initdata run once per fragment instance, even though lazyLoad is
     * called on every visibility change.
     */
    private Boolean haveVisible=false;
    /**
     * Set by createView, so lazyLoad does nothing until the root view exists.
     */
    private boolean isPrepared;

    /**
     * Records a page start on every visible call. Only the first call that passes both guards
     * builds the screen and starts loading.
     */
    @Override
    protected void lazyLoad() {
        LogUtils.d(TAG, "lazyLoad:---- ");
        if (!isPrepared || !isVisible) {
            LogUtils.d(TAG, "lazyLoad:----return ");
            return;
        }
        LogUtils.d(TAG, "lazyLoad:---111 ");
        JAnalyticsInterface.onPageStart(getActivity(), this.getClass().getCanonicalName());
        if(!haveVisible){
            haveVisible=true;
            initdata(0);
        }
    }

       /*
        * 初始化首页列表
        * */
    private void initlist() {
        LogUtils.d(TAG, "initlist:---- ");
        // The layout manager is set on every load, but the adapter below is attached only on the
        // first one.
        recyclerView = contentLayout.getRecyclerView();
        recyclerView.verticalLayoutManager(mcontext);
        LogUtils.d(TAG, "initlist:----111 ");
        // The adapter, headers and footers are built only once per fragment. Later successful loads
        // refill those views from the updated list fields.
        if (mainfragmentAdapter == null) {
            LogUtils.d(TAG, "initlist:--mainfragmentAdapter-- ");
            mainfragmentAdapter = new MainfragmentAdapter(mcontext, list_advert, list_u);
            // A tap on a book row opens its detail page and passes the id, the name and the
            // isliuji flag.
            mainfragmentAdapter.setRecItemClick(new RecyclerItemCallback<MainInfoRes.InfoBean.ListABean, BaseViewHolder>() {
                @Override
                public void onItemClick(int position, MainInfoRes.InfoBean.ListABean model, int tag, BaseViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    int bookid = model.getId();
                    String bookName = model.getBookName();
                    Intent intent = new Intent(mContext, BookDetailActivity.class);
                    intent.putExtra("book_id", bookid);
                    // Concatenating with an empty string turns a null name into the text "null"
                    // rather than passing a null extra.
                    intent.putExtra("bookname", "" + bookName);
                    intent.putExtra("isliuji", true);
                    startActivity(intent);
                }
            });
            LogUtils.d(TAG, "initlist:----222 ");
            recyclerView.setAdapter(mainfragmentAdapter);
            //headerview
            recyclerView.addHeaderView(0, View.inflate(mcontext, R.layout.top_bannar, null));
            recyclerView.addHeaderView(1, View.inflate(mcontext, R.layout.main_table, null));
            //footer
            recyclerView.addFooterView(0, View.inflate(mcontext, R.layout.author_recommend, null));
            recyclerView.addFooterView(1, View.inflate(mcontext, R.layout.main_tongren, null));
            recyclerView.addFooterView(2, View.inflate(mcontext, R.layout.main_six_new, null));
            headerViewList = recyclerView.getHeaderViewList();
            footerViewList = recyclerView.getFooterViewList();
        }
        // Each of these methods needs headerViewList or footerViewList, and inittable also needs
        // mTabEntities, which initTabRes sets before the first request.
        initbannar();
        inittable();
        initbook();
        initsixnew();
        initauthor();
        inittongren();

    }

    //初始化同人本
    private void inittongren() {
        // The tongren section lives in the second footer view, so this depends on the order in
        // which initlist adds the footers.
        View view = footerViewList.get(1);
        MYXRecyclerContentLayout mrecycler_contentlayout_tongren = (MYXRecyclerContentLayout) view.findViewById(R.id.mrecycler_contentlayout_tongren);
        XRecyclerView recyclerView = mrecycler_contentlayout_tongren.getRecyclerView();
        // Shown as a grid with three columns.
        recyclerView.gridLayoutManager(mcontext, 3);

        // Every load creates a new adapter and replaces the old one, so a reload rebinds the data
        // without reusing the old adapter.
        TongrenAdapter tongrenAdapter = new TongrenAdapter(mcontext);
        recyclerView.setAdapter(tongrenAdapter);
        tongrenAdapter.setData(list_tongren);
        tongrenAdapter.setRecItemClick(new RecyclerItemCallback<MainInfoRes.InfoBean.ListTongrenBean, BaseViewHolder>() {
            @Override
            public void onItemClick(int position, MainInfoRes.InfoBean.ListTongrenBean model, int tag, BaseViewHolder holder) {
                super.onItemClick(position, model, tag, holder);
                int book_id = model.getId();
                Intent intent = new Intent(mContext, BookDetailActivity.class);
                intent.putExtra("book_id", book_id);
                startActivity(intent);
            }
        });
        LinearLayout lin_main_getmore_tongren = view.findViewById(R.id.lin_main_getmore_tongren);
        lin_main_getmore_tongren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, SameBodyActivity.class);
                // The "more" link passes a fixed typeid to the list screen.
                intent.putExtra("typeid",75);
                startActivity(intent);
            }
        });
    }

    //初始化作者推荐
    private void initauthor() {
        // The author section lives in footer 0 and scrolls horizontally.
        View authorview = footerViewList.get(0);
        MYXRecyclerContentLayout myrecycer_layout_author = (MYXRecyclerContentLayout) authorview.findViewById(R.id.myrecycer_layout_author);
        XRecyclerView recyclerView = myrecycer_layout_author.getRecyclerView();
        recyclerView.horizontalLayoutManager(mcontext);
        AuthorRecommentAdapter authorRecommentAdapter = new AuthorRecommentAdapter(mcontext);
        recyclerView.setAdapter(authorRecommentAdapter);
        authorRecommentAdapter.setData(list_author);
        authorRecommentAdapter.setRecItemClick(new RecyclerItemCallback<MainInfoRes.InfoBean.ListAuthorBean, BaseViewHolder>() {
            @Override
            public void onItemClick(int position, MainInfoRes.InfoBean.ListAuthorBean model, int tag, BaseViewHolder holder) {
                super.onItemClick(position, model, tag, holder);
                // An analytics count event is logged before the book detail page opens.
                CountEvent cEvent = new CountEvent("作者推荐");
                JAnalyticsInterface.onEvent(getActivity(), cEvent);
                int book_id = model.getId();

                Intent intent = new Intent(mContext, BookDetailActivity.class);
                intent.putExtra("book_id", book_id);
                startActivity(intent);
            }
        });
    }

    //初始化六脉新风
    private void initsixnew() {
        // The six-new section lives in footer 2 and is laid out as a three-column grid.
        View sixview = footerViewList.get(2);
        MYXRecyclerContentLayout mrecycler_contentlayout = (MYXRecyclerContentLayout) sixview.findViewById(R.id.mrecycler_contentlayout);
        XRecyclerView recyclerView = mrecycler_contentlayout.getRecyclerView();
        recyclerView.gridLayoutManager(mcontext, 3);
        SixTractNewWindAdapter sixTractNewWindAdapter = new SixTractNewWindAdapter(mcontext);
        recyclerView.setAdapter(sixTractNewWindAdapter);
        sixTractNewWindAdapter.setData(list_new);
        sixTractNewWindAdapter.setRecItemClick(new RecyclerItemCallback<MainInfoRes.InfoBean.ListNewBean, BaseViewHolder>() {
            @Override
            public void onItemClick(int position, MainInfoRes.InfoBean.ListNewBean model, int tag, BaseViewHolder holder) {
                super.onItemClick(position, model, tag, holder);
                int book_id = model.getId();
                Intent intent = new Intent(mContext, BookDetailActivity.class);
                intent.putExtra("book_id", book_id);
                startActivity(intent);
            }
        });
    }


    /**
     * Builds the icon entries by index: title i, local icon i and net picture i. The loop runs
     * over the title array, so the net picture array must have at least as many entries as the
     * titles.
     */
    private void initTabRes() {
        mTabEntities = new ArrayList<>();
        TypedArray homeTabLocalPicIds = getResources().obtainTypedArray(R.array.home_table_img);
        homeTabTitleIds = getResources().getStringArray(R.array.home_table_title);
        homeTabNetPicIds = getResources().getStringArray(R.array.home_table_net_pic);
        for (int i = 0; i < homeTabTitleIds.length; i++) {
            // A slot with no resource falls back to the classify drawable.
            int localPicId = homeTabLocalPicIds.getResourceId(i, R.drawable.classify);
            mTabEntities.add(new TabEntity(homeTabTitleIds[i], localPicId, homeTabNetPicIds[i]));
        }
        // The TypedArray is recycled once all ids have been read.
        homeTabLocalPicIds.recycle();

    }

    /**
     * Only the main list data is replaced here; the adapter itself and its header and footer views
     * stay in place.
     */
    private void initbook() {
        mainfragmentAdapter.setData(list_a);

    }

    //初始化table
    private void inittable() {
        // The icon grid and the marquee both live in header 1.
        View table_view = headerViewList.get(1);
        MYXRecyclerContentLayout xrecycler_main_table = (MYXRecyclerContentLayout) table_view.findViewById(R.id.xrecycler_main_table);
        XRecyclerView recyclerView = xrecycler_main_table.getRecyclerView();
        // Shown as a four-column grid, so eight icons fill two rows.
        recyclerView.gridLayoutManager(mcontext, 4);
        images = new ArrayList<>();
        // This grid list is rebuilt on every load, but it reaches the adapter only when the
        // adapter is first created below.
        for (int i = 0; i < mTabEntities.size(); i++) {
            Basebean tableBean = new Basebean();
            tableBean.setImg(mTabEntities.get(i).getLocalIcon());
            tableBean.setText(mTabEntities.get(i).getTitle());
            images.add(tableBean);
        }

        // The table adapter is created once and receives the net picture array with the first grid
        // list; later loads keep the first set of items.
        if (mainTableAdapter == null) {
            mainTableAdapter = new MainTableAdapter(mcontext, Arrays.asList(homeTabNetPicIds));
            mainTableAdapter.addData(images);
            recyclerView.setAdapter(mainTableAdapter);
        }
        // The click listener is replaced on each load with one that behaves the same way.
        mainTableAdapter.setRecItemClick(new RecyclerItemCallback<Basebean, BaseViewHolder>() {
            @Override
            public void onItemClick(int position, Basebean model, int tag, BaseViewHolder holder) {
                super.onItemClick(position, model, tag, holder);
                Log.i("position", "" + position);
                CountEvent cEvent = new CountEvent("首页icon");
                // position also indexes homeTabTitleIds, so the grid order must match the title
                // array.
                cEvent.addKeyValue("首页图标", homeTabTitleIds[position]);
                JAnalyticsInterface.onEvent(getActivity(), cEvent);
                Intent intent = null;


                // Each grid position is mapped to a fixed screen; a position with no case opens
                // nothing but is still counted in analytics. For example, position 3 opens the web
                // view at WORLD_POINT_URL.
                switch (position){
                    case 7:
                        intent = new Intent(mcontext, VoiceBooKMallActivity.class);
                        startActivity(intent);
                        break;
                    case 4:
                        intent = new Intent(mContext, GoldMasterActivity.class);
                        startActivity(intent);
                        break;
                    case 5:
                        intent = new Intent(mContext, SixTraceTalkActivity.class);
                        startActivity(intent);
                        break;
                    case 2:
                        // Position 2 opens the recommend screen with the TYPE_TOPIC_XBLJ topic.
                        intent = new Intent(mContext, RecommendActivity.class)
                                .putExtra("activity_topic", RecommendActivity.TYPE_TOPIC_XBLJ);
                        startActivity(intent);
                        break;
                    case 0://猜你喜欢
                        intent = new Intent(mContext, GuessLikeActivity.class);
                        startActivity(intent);
                        break;
                    case 3://世界观
                        intent = new Intent(mContext, WebViewAcitivy.class)
                                .putExtra("url", HttpConstant.WORLD_POINT_URL);
                        startActivity(intent);
                        break;
                    case 6:// 作文
                        intent = new Intent(mContext, CompositionActivity.class);
                        startActivity(intent);
                        break;
                    case 1://排行榜
                        intent = new Intent(mContext, RankingActivity.class);
                        // The ranking screen is told which entry opened it.
                        intent.putExtra("fromactivity", "排行榜");
                        startActivity(intent);
                        break;

                }

            }
        });
        // setviews appends to views, so it is cleared first; a reload shows every message once in
        // the marquee.
        views.clear();
        setviews();
        // The marquee receives the freshly built row list on every load.
        marquee = (UPMarqueeView) table_view.findViewById(R.id.marquee);
        marquee.setViews(views);

    }

    //添加滚动消息
    private void setviews() {
        // One row view is inflated per message, showing its title; this relies on list_msg being
        // non-null.
        for (int i = 0; i < list_msg.size(); i++) {
            RelativeLayout moreView = (RelativeLayout) LayoutInflater.from(mcontext).inflate(R.layout.view_scroll_banner, null);
            TextView tv1 = (TextView) moreView.findViewById(R.id.tv_banner1);
            tv1.setText(list_msg.get(i).getTitle());
            views.add(moreView);
        }
    }

    //初始化banner
    private void initbannar() {
        // The library's own indicator is turned off and the custom one is turned on with the
        // accent and primary colours.
        mMZBanner = (MZBannerView) headerViewList.get(0).findViewById(R.id.banner_normal);
        mMZBanner.setIndicatorVisible(false);
        mMZBanner.setMyIndicatorVisible(true);
        mMZBanner.setIndicatorRes(R.color.colorAccent, R.color.colorPrimary);
        // Each banner entry is bound by a new BannerPaddingViewHolder from the creator.
        mMZBanner.setPages(list_banner, new MZHolderCreator<BannerPaddingViewHolder>() {
            @Override
            public BannerPaddingViewHolder createViewHolder() {
                return new BannerPaddingViewHolder();
            }
        });
        // Rotation starts here and is then paused and resumed by onPause and onResume.
        mMZBanner.start();

    }

    /**
     * The order matters: the tab resources and the content layout must exist before initData's
     * callback can run initlist, and smart_refresh is looked up in initfresh. The pageindex
     * argument is not read.
     */
    @Override
    public void initdata(int pageindex) {
        initTabRes();
        initlayout();
        initData();
        initfresh();
        initmusic();
    }

    private void initmusic() {

    }

    /**
     * Wires pull-to-refresh; loading more is disabled, so the list is only ever refreshed as a
     * whole.
     */
    private void initfresh() {
        smart_refresh = view.findViewById(R.id.smart_refresh);
        smart_refresh.setEnableLoadMore(false);
        smart_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clearing the flag first means a failed refresh switches to the error view
                // instead of keeping stale content.
                isshowerror = false;
                initData();
            }
        });

    }






    private void initData() {
        try {
            LogUtils.d(TAG, "initData:---- ");
            // Sends the cache mode FIRST_CACHE_THEN_REQUEST, so the callback below may run more
            // than once for a single request. The declared IOException is only printed.
            MainManager.getindexbooklist(!iscache,CacheMode.FIRST_CACHE_THEN_REQUEST, new IHttpCallBack<MainInfoRes>() {
                @Override
                public void onSuccess(MainInfoRes mainInfoRes) {
                    if (mainInfoRes != null) {
                        // Any non-null response counts as loaded, even one whose status is not
                        // positive.
                        isshowerror = true;
                        iscache=true;
                        LogUtils.d(TAG, "initData:--getindexbooklist--onSuccess---- "+String.valueOf(iscache));
                    if (mainInfoRes == null) {
                        ToastUtils.showSingleToast("网络连接不佳");
                        return;
                    }
                    // Only a positive status replaces the lists and redraws the sections; any
                    // other status shows the server's message.
                    if (mainInfoRes.getStatus() > 0) {
                        MainInfoRes.InfoBean info = mainInfoRes.getInfo();
                        // A response without info returns early, so the content view is not shown
                        // and the refresh indicator is not stopped.
                        if (info == null) {
                            return;
                        }
                        list_a = info.getList_a();
                        list_advert = info.getList_advert();
                        list_author = info.getList_author();
                        list_banner = info.getList_banner();
                        list_msg = info.getList_msg();
                        list_new = info.getList_new();
                        list_u = info.getList_u();
                        list_tongren = info.getList_tongren();
                        initlist();
                    } else {
                        ToastUtils.showSingleToast(mainInfoRes.getStatus_msg());
                    }
                    // Reached for both positive and non-positive statuses, so the content view
                    // replaces the loading view and the refresh spinner stops.
                    contentLayout.showContent();
                    smart_refresh.finishRefresh();
                    }else{
                        // A null response only shows a toast; the loading view and the refresh
                        // spinner are left as they are.
                        ToastUtils.showSingleToast("网络连接失败！错误代码：-1");
                    }
                }

                @Override
                public void onError(Throwable ex) {
                    // Once a response has succeeded, a later error keeps the content on screen;
                    // otherwise the error view replaces the loading view.
                    if (!isshowerror) {
                        contentLayout.showError();
                    }

                    // The refresh spinner is stopped and a toast is shown on every error.
                    smart_refresh.finishRefresh();
                    ToastUtils.showSingleToast("网络错误");
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }





    /**
     * Finds the content layout and gives it its loading and error views. This must run before
     * initData, whose callbacks switch between these views.
     */
    private void initlayout() {
        LogUtils.d(TAG, "initlayout:---- ");
        contentLayout = (MYXRecyclerContentLayout) view.findViewById(R.id.contentLayout);

        contentLayout.loadingView(View.inflate(mContext, R.layout.view_loading, null));
        // After a successful load, iscache is true and the loading view is skipped.
        if(!iscache){
            contentLayout.showLoading();
        }

        View errorView = View.inflate(mcontext, R.layout.view_error, null);
        // The error view is installed through errorView, and the listener is set on the view that
        // call returns.
        View inflate = contentLayout.errorView(errorView);
        LinearLayout lin_view_error = inflate.findViewById(R.id.lin_view_error);
        lin_view_error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the error view re-sends the request and shows the loading view again.
                initData();
                contentLayout.showLoading();

            }
        });
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtils.d(TAG, "createView:---- ");
        mcontext = getActivity();
        // The root view is inflated only once, so a recreated view hierarchy reuses the existing
        // view and the sections already built in it.
        if (view == null) {
            view = inflater.inflate(R.layout.main_fragment, null);
        }
        // isPrepared is set before lazyLoad so that the guard there can pass when the fragment is
        // already visible.
        isPrepared = true;
        lazyLoad();
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Both banners are paused only if they exist; before the first load, mMZBanner and the
        // adapter are null.
        if (mMZBanner != null) {
            mMZBanner.pause();
        }
        if (mainfragmentAdapter != null) {
            mainfragmentAdapter.pauseBannar();

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the top banner and the adapter's banner if they have been built.
        if (mMZBanner != null) {
            mMZBanner.start();
        }
        if (mainfragmentAdapter != null) {
            mainfragmentAdapter.startBannar();

        }
    }

    /**
     * 轮播图item
     */
    public static class BannerPaddingViewHolder implements MZViewHolder<MainInfoRes.InfoBean.ListBannerBean> {
        /**
         * Set in createView and reused by onBind, so createView must run before onBind.
         */
        private ImageView mImageView;

        @Override
        public View createView(Context context) {

            // 返回页面布局文件
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item_padding, null);
            mImageView = (ImageView) view.findViewById(R.id.banner_image);
            return view;
        }

        /**
         * Loads the banner image with corners rounded to 3 dp, converted to pixels, using
         * loading_w as both the placeholder and the error image. A tap then builds an intent from
         * linkUrl and param.
         */
        @Override
        public void onBind(Context context, int position, MainInfoRes.InfoBean.ListBannerBean data) {
            String imgUrl = data.getImgUrl();
            Uri imageUrl = Utils.getImageUrl(imgUrl);
            Utils.loadCircleImage(context, imageUrl, mImageView, R.drawable.loading_w, R.drawable.loading_w, ScreenUtils.dpToPxInt(3.0f));
            mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CountEvent cEvent = new CountEvent("轮播图");
                    cEvent.addKeyValue("首页顶部", "首页顶部");
                    JAnalyticsInterface.onEvent(context, cEvent);
                    String linkUrl = data.getLinkUrl();//跳转目标的路径
                    String param = data.getParam();
                    //                            step 1 拼接路径，这里跳转应用内任意页面能使用一个tent，跳转网络的只能关联到webview
                    try {
                        // A link containing http: or https: always opens in the web view, even if
                        // it also contains "activity".
                        if (linkUrl != null && !linkUrl.equals("") && (linkUrl.contains("http:") || linkUrl.contains("https:"))) {
                            tent = new Intent(context, WebViewAcitivy.class);
                        } else if (linkUrl != null && !linkUrl.equals("") && linkUrl.contains("activity")) {

                            // The class name is the package name followed by linkUrl exactly as
                            // given. With package a.b and linkUrl .activity.Foo, the result is
                            // a.b.activity.Foo.
                            Class class_activity = Class.forName((context.getPackageName() + linkUrl));//从本地找对应的Activity.class
                            tent = new Intent();
                            tent.setClass(context, class_activity);
                            tent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // This setFlags call replaces the previous one, so the final flags are
                            // NEW_TASK together with CLEAR_TOP.
                            tent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP); //将新的activity置为栈顶
                        } else {
                            // A link that is empty, null, or neither a web address nor an activity
                            // path makes the tap do nothing.
                            return;
                        }
                    } catch (ClassNotFoundException e) {
                        // If the class is missing, the tap is logged and ignored.
                        Log.d("ccccc", e.toString());
                        return;
                    }


                    //step2 保存参数
                    Log.i("paramgdfgdf", param + "linkUrl=" + linkUrl);
                    // For activity links, param is a JSON object. A value that parses to a nonzero
                    // integer is passed as an int extra. A value of zero, or one that is not an
                    // integer, is passed as its string.
                    // For example, {"book_id":"12","tab":"0"} gives int book_id 12 and String tab
                    // "0".
                    if (!param.equals("") && !linkUrl.equals("") && linkUrl.contains("activity")) {
                        // A param that is not valid JSON cancels the navigation, because the catch
                        // below returns before startActivity.
                        String key = "";
                        JSONObject jsonO = null;
                        try {
                            jsonO = new JSONObject(param);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            return;
                        }
                        Iterator<String> it = jsonO.keys();
                        while (it.hasNext()) {
                            key = it.next();
                            try {
                                String string = jsonO.getString(key);
                                int i;
                                try {
                                    i = Integer.parseInt(string);
                                } catch (NumberFormatException e) {
                                    i = 0;
                                }

                                if (i != 0) {
                                    tent.putExtra(key, i);
                                } else {
                                    tent.putExtra(key, jsonO.getString(key));

                                }

                                // Every key also adds the extra jpush=newsfragment, so the target
                                // screen receives it whenever param has at least one key.
                                tent.putExtra("jpush", "newsfragment");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                        // The activity opens after all keys are copied; a key whose value cannot
                        // be read is skipped and the others are still added.
                        context.startActivity(tent);
                    } else if (!param.equals("")) {
//                                根据逗号来分割需要的参数
                        try {
                            // For web links, param is split on commas into promid and typeid
                            // strings; for example, "5,75" gives promid "5" and typeid "75". With
                            // no comma, promid is set, and the missing second part throws an
                            // exception that is caught.
                            String[] split = param.split(",");
                            tent.putExtra("promid", split[0]);
                            tent.putExtra("typeid", split[1]);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

//                                step3 如果这里是链接，则没有上面的步骤， 跳转网络的只能关联到webview
                    if (linkUrl != null && !linkUrl.equals("") && (linkUrl.contains("http:") || linkUrl.contains("https:"))) {
                        tent.putExtra("url", linkUrl);
                        tent.putExtra("imgurl", "" + imageUrl);
                        tent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(tent);
                    } else if (param.equals("") && linkUrl.contains("activity")) {
                        context.startActivity(tent);
                    }

                }
            });
        }
    }

}
