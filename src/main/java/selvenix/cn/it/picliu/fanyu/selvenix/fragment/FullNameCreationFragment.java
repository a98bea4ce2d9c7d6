/*
 * Shows a paged list of creation works, a horizontal strip of work types and a top banner image,
 * all fetched through CreatWorksManager callbacks. onResume marks the fragment prepared and calls
 * lazyLoad, which starts the three loads only while workInfos is still null and then binds the
 * pull-to-refresh and load-more listeners. Paging state (pageindex, isNext, lastPageSize) is
 * shared by refresh, load-more and the works callback, which fills workInfos and binds the list
 * adapter. Results from the detail screen patch rows in place, and a failed works request shows a
 * retry dialog that re-runs all three loads.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.CreatActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.DebrisDetialActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.LoginActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.WebViewAcitivy;
import selvenix.cn.it.picliu.fanyu.selvenix.adapter.MyFullnamCreationRecyclerAdapter;
import selvenix.cn.it.picliu.fanyu.selvenix.adapter.MyFullnameCreationAdapter;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseFragment;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.BannerRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.CreationRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.EraRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.RollItem;
import selvenix.cn.it.picliu.fanyu.selvenix.http.IHttpCallBack;
import selvenix.cn.it.picliu.fanyu.selvenix.inter.DialogLister;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.CreatWorksManager;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.SPUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.Utils;
import selvenix.cn.it.picliu.fanyu.selvenix.view.CopyOfMyRecyclerView;
import selvenix.cn.it.picliu.fanyu.selvenix.view.ErrorDailog;
import selvenix.cn.it.picliu.fanyu.selvenix.view.FloatDragView;
import selvenix.cn.it.picliu.fanyu.selvenix.view.MyListView;

/**
 * Implements OnLoadmoreListener so the refresh layout can call onLoadmore, which requests the page
 * held in pageindex.
 */
public class FullNameCreationFragment extends BaseFragment implements OnLoadmoreListener {

    private ImageView iv_full_name_creat_top;
    private View v;
    private ErrorDailog errordialog;
    /**
     * True while the server has reported further pages; initdata sends a request only when it is
     * true, and both lazyLoad and pull-to-refresh set it back to true.
     */
    private boolean isNext = true;
    private CopyOfMyRecyclerView fragment_recyclerview_full_name;

    private BannerRes.InfoBean infoBean;

    /**
     * Built once around the workInfos list, so the code edits that list and then calls
     * notifyDataSetChanged or upDateItem instead of passing new data to the adapter.
     */
    public MyFullnameCreationAdapter creatadapter;

    private boolean isPrepared;
    private Boolean isVisBle;
    /**
     * Stays null until the first works response arrives; lazyLoad treats null as "nothing loaded
     * yet".
     */
    public List<CreationRes.WorkInfo> workInfos;
    private MyListView my_listview_demo;
    private SmartRefreshLayout PullToRefresh_writer_MyListView;
    private MyFullnamCreationRecyclerAdapter myFullnamCreationRecyclerAdapter;
    /**
     * Next page to request, starting at 1; it advances only when a response has isnext == 1.
     */
    private int pageindex = 1;
    /**
     * Count of items added by the latest page while that page was the last one; a repeated request
     * for the same page removes this many trailing items before appending.
     */
    private int lastPageSize;
    /**
     * Stays null until a banner response with items arrives; initbanner skips the request once it
     * is set, and the banner click does nothing while it is null.
     */
    private List<BannerRes.InfoBean> banners;
    private List<RollItem> items;

    @Override
    protected void lazyLoad() {
        // Resetting isNext here lets load-more request again after returning to the fragment, even
        // if the last page was already reached; pageindex is not advanced, so that page is fetched
        // again.
        isNext = true;    //懒加载关键
        // Returns early until onResume has set isPrepared and the fragment is attached; isVisible
        // is not assigned in this class.
        if (!isPrepared || !isVisible || !isAdded()) {
            return;
        }
        // Runs the three loads only on the first pass; later calls skip them and only re-bind the
        // listeners.
        if (workInfos == null) {
            initdata();
            initRecyclerview();
            initbanner();
        }

        // Both listeners are set on each lazyLoad call, replacing any set before.
        PullToRefresh_writer_MyListView = ((SmartRefreshLayout) v.findViewById(R.id.PullToRefresh_writer_MyListView));
        PullToRefresh_writer_MyListView.setOnLoadmoreListener(this);
        PullToRefresh_writer_MyListView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts paging and empties the list before page 1 is requested, so the
                // list stays empty until the response arrives.
                pageindex = 1;
                isNext = true;
                if (workInfos != null) {
                    workInfos.clear();
                }
                initdata();
            }
        });
    }

    private void initbanner() {
        if (banners == null) {
            // Only the first banner item is shown; infoBean is kept for the click handler in
            // createView. Errors are ignored, so banners stays null and a later initbanner call
            // tries again.
            CreatWorksManager.getBanner(1, new IHttpCallBack<BannerRes>() {
                @Override
                public void onSuccess(BannerRes bannerRes) {
                    if (bannerRes.getStatus() == 1 && bannerRes.getInfo().size() > 0) {
                        banners = bannerRes.getInfo();
                        infoBean = banners.get((0));
                        String imgUrl = infoBean.getImgUrl();
                        Uri imageUrl = Utils.getImageUrl(imgUrl);
                        Utils.bindImage(getActivity(),imageUrl,iv_full_name_creat_top);
                    }
                }

                @Override
                public void onError(Exception ex) {

                }
            });
        }
    }

    private void initcreat() {
        RelativeLayout rel_contain = v.findViewById(R.id.rel_contain);
        // Adds a draggable floating button inside rel_contain. Its click reads the "islogin" flag
        // from SPUtils, defaulting to false, and opens CreatActivity when logged in or
        // LoginActivity otherwise.
        FloatDragView.addFloatDragView(getActivity(), rel_contain, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean islogin = (boolean) SPUtils.get(getActivity(), "islogin", false);
                if (islogin) {
                    Intent intent = new Intent(getActivity(), CreatActivity.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(getActivity(), "当前没有登录，请登录后再操作", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    intent.putExtra("iwantlogin", 1);
                    intent.putExtra("gomymessage", 1);
                    startActivity(intent);
                }
            }
        });
    }

    private void initlistview() {
        my_listview_demo = (MyListView) v.findViewById(R.id.my_listview_demo);
        my_listview_demo.setFocusable(false);
        // The adapter is created only on the first call; later calls re-attach the same adapter
        // and replace the item click listener.
        if (creatadapter == null) {

            creatadapter = new MyFullnameCreationAdapter(getActivity(), workInfos, my_listview_demo);
        }
        my_listview_demo.setAdapter(creatadapter);
        my_listview_demo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), DebrisDetialActivity.class);
                // The clicked position goes out as "index" so onActivityResult can find the same
                // row; request code 1500 is the one matched there.
                intent.putExtra("index", position);
                intent.putExtra("workid", workInfos.get(position).getId());
                startActivityForResult(intent, 1500);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only request code 1500 with result code 2000 and a non-null Intent; any other
        // result leaves the list unchanged.
        if (data != null) {
            if (requestCode == 1500) {
                if (resultCode == 2000) {
                    //点赞 index
                    int index = data.getIntExtra("index", 0);
                    int isFocus = data.getIntExtra("isFocus", 0);
                    int isSupport = data.getIntExtra("isSupport", 0);
                    int isFavorite = data.getIntExtra("isFavorite", 0);
                    int commentCount = data.getIntExtra("commentCount", 0);
                    int favoriteCount = data.getIntExtra("favoriteCount", 0);
                    int thumbsupNum = data.getIntExtra("thumbsupNum", 0);
                    CreationRes.WorkInfo workInfo = workInfos.get(index);
                    workInfo.setIsSupport(isSupport);
                    workInfo.setIsFavorite(isFavorite);
                    workInfo.setCommentCount(commentCount);
                    workInfo.setFavoriteCount(favoriteCount);
                    workInfo.setThumbsupNum(thumbsupNum);
                    // Follow state belongs to the author, so when it changes every work whose user
                    // id matches is updated and redrawn, including the clicked one; otherwise only
                    // the clicked row is redrawn.
                    if (isFocus != workInfo.getIsFocus()) {    //关注状态改变 循环改变&刷新

                        for (int i = 0; i < workInfos.size(); i++) {
                            if (workInfo.getUser_Id() == workInfos.get(i).getUser_Id()) {
                                workInfos.get(i).setIsFocus(isFocus);
                                creatadapter.upDateItem(i);
                            }
                        }
                    } else {
                        creatadapter.upDateItem(index);
                    }
                }
            }
        }
    }

    private void initRecyclerview() {
        fragment_recyclerview_full_name = v.findViewById(R.id.fragment_recyclerview_full_name);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        fragment_recyclerview_full_name.setLayoutManager(linearLayoutManager);
        // The type strip scrolls horizontally.
        linearLayoutManager.setOrientation(linearLayoutManager.HORIZONTAL);
        //数据
        CreatWorksManager.getworkstype(new IHttpCallBack<EraRes>() {
            @Override
            public void onSuccess(EraRes res) {
                List<EraRes.InfoBean> info = res.getInfo();
                if (myFullnamCreationRecyclerAdapter == null) {
                    myFullnamCreationRecyclerAdapter = new MyFullnamCreationRecyclerAdapter(getActivity(), info);
                    fragment_recyclerview_full_name.setAdapter(myFullnamCreationRecyclerAdapter);
                }
            }

            @Override
            public void onError(Exception ex) {
                Log.i("dsadasdasd", "dasdasdsa");
            }
        });

    }

    @Override
    public void initdata() {
        closeerrorloading();
        // The loading spinner is shown only for a page-1 request, so load-more does not block the
        // screen.
        if (pageindex == 1 && isNext) {
            Utils.showloading(getActivity(), "正在加载中.....", R.drawable.frame);
        }
        if (isNext) {
            // Requests page pageindex with a page size of 10; the callback decides whether the
            // data replaces or extends the list.
            CreatWorksManager.getAllWorks(pageindex, 10, 3, new IHttpCallBack<CreationRes>() {
                @Override
                public void onSuccess(CreationRes res) {
                    Utils.closeloading();
                    // The list is created on the first response, even if that response holds no
                    // items.
                    if (workInfos == null) {
                        workInfos = new ArrayList<CreationRes.WorkInfo>();
                    }
                    if (res.getStatus() == 1) {
                        if (res.getInfo().size() > 0) {
                            // Page 1 replaces the list, and any later page is appended to it. A
                            // last page loaded again replaces its earlier copy.
                            if (pageindex == 1) {

                                workInfos.clear();
                            } else if (lastPageSize > 0 && lastPageSize <= workInfos.size()) {
                                workInfos.subList(workInfos.size() - lastPageSize, workInfos.size()).clear();
                            }
                            workInfos.addAll(res.getInfo());
                            lastPageSize = res.getInfo().size();
                            initlistview();
                            creatadapter.notifyDataSetChanged();
                        }
                    }
                    // The pageindex check comes before the increment below, so page 1 ends the
                    // refresh animation and later pages end the load-more animation.
                    if (PullToRefresh_writer_MyListView != null) {
                        if (pageindex > 1) {
                            PullToRefresh_writer_MyListView.finishLoadmore(1000);
                        } else {
                            PullToRefresh_writer_MyListView.finishRefresh(1350);
                        }
                    }
                    // With more pages, pageindex moves on and lastPageSize is zeroed so the next
                    // page is appended. Otherwise isNext turns false and pageindex stays put.
                    // Example: page 3 returns 4 items and isnext 0, so the list holds 24 and
                    // lastPageSize is 4; after a resume, load-more asks for page 3 again, drops
                    // those 4 trailing items and appends the new ones.
                    if (res.getIsnext() == 1) {
                        pageindex++;
                        lastPageSize = 0;
                    } else {
                        isNext = false;
                    }
                }

                @Override
                public void onError(Exception ex) {
                    // pageindex is left unchanged on error, so retrying requests the same page.
                    Toast.makeText(getActivity(), "网络错误，请稍后再试...", Toast.LENGTH_SHORT).show();
                    Utils.closeloading();
                    if (pageindex > 1) {
                        PullToRefresh_writer_MyListView.finishLoadmore(1000);
                    } else {
                        PullToRefresh_writer_MyListView.finishRefresh(1350);
                    }
                    showerrorDialog();
                }
            });
        } else {
            // No request is sent once isNext is false; this branch only shows a toast and closes
            // the load-more animation.
            Toast.makeText(mContext, "没有更多数据了！", Toast.LENGTH_SHORT).show();
            PullToRefresh_writer_MyListView.finishLoadmore(1000);

        }
    }


    /**
     * Clearing the field makes showerrorDialog build a new dialog next time.
     */
    private void closeerrorloading() {
        if (errordialog != null) {
            errordialog.dismiss();
            errordialog = null;
        }
    }

    private void showerrorDialog() {
        if (getActivity() == null) {
            return;
        }
        // Retry sets isPrepared and re-runs the works, type and banner loads; initdata first
        // dismisses this dialog through closeerrorloading.
        DialogLister dialogLister = new DialogLister() {
            @Override
            public void save() {
                //重置
                isPrepared = true;
                initdata();
                initRecyclerview();
                initbanner();
            }

            @Override
            public void send() {

            }
        };
        // The dialog is built once and then reused, until closeerrorloading clears it.
        if (errordialog == null) {
            errordialog = ErrorDailog.createDialog(getActivity(), dialogLister);
            errordialog.setOnRetryClickListner();
        }
        errordialog.show();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once and cached in v, so the banner click listener and floating
        // button are added only once and later createView calls return the same view.
        if (v == null) {
            v = inflater.inflate(R.layout.fragment_full_name_creat, null);
            iv_full_name_creat_top = v.findViewById(R.id.iv_full_name_creat_top);
            iv_full_name_creat_top.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击了广告
                    if (banners != null) {
                        if (banners.size() > 0) {
                            // A link containing "http" opens in WebViewAcitivy with the link
                            // passed as "url"; any other link is handled as an activity class name
                            // in the branch below.
                            if (infoBean.getLinkUrl().contains("http")) {
                                Intent tent = new Intent(getContext(), WebViewAcitivy.class);
                                tent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                // setFlags replaces the previous flags, so this line alone sets
                                // the result to NEW_TASK plus CLEAR_TOP.
                                tent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                tent.putExtra("url", infoBean.getLinkUrl());
                                startActivity(tent);
                            } else {
                                // If no class matches the link, the ClassNotFoundException is
                                // caught and the click does nothing.
                                try {
                                    // the link names an activity class relative to the app package
                                    Class intent_hehe = Class.forName(inflater.getContext().getPackageName() + infoBean.getLinkUrl());
                                    Intent tent = new Intent();
                                    tent.setClass(getContext(), intent_hehe);
                                    tent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    tent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    String param = infoBean.getParam();
                                    // Params are expected as "key=value" pairs joined by "&". An
                                    // int value is passed as an int, any other as its string.
                                    if (param != null && param.length() > 0) {
                                        // Example: "id=5&name=a" passes id as int 5 and name as
                                        // the string "a"; a pair without "=" is skipped.
                                        String[] params = param.split("&");
                                        for (String p : params) {
                                            String[] keyvalue = p.split("=");
                                            if (keyvalue.length > 1) {
                                                try {
                                                    tent.putExtra(keyvalue[0], Integer.parseInt(keyvalue[1]));
                                                } catch (NumberFormatException e) {
                                                    tent.putExtra(keyvalue[0], keyvalue[1]);
                                                }
                                            }
                                        }
                                    }
                                    startActivity(tent);
                                } catch (ClassNotFoundException e) {
                                }
                            }
                        }
                    }
                }
            });
            //初始化
            initcreat();
        }
        return v;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Each resume marks the fragment prepared and calls lazyLoad, which re-binds the refresh
        // listeners and resets isNext.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void onPause() {
        super.onPause();
        isVisBle = false;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the loading spinner, which may still be showing if a page-1 request has not
        // finished.
        Utils.closeloading();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Load-more only calls initdata, which requests pageindex as set by the last response, or
        // shows the no-more-data toast once isNext is false.
        initdata();
    }

}
