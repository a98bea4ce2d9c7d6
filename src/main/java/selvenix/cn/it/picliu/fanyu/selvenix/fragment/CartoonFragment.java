/*
 * Shows a paged list of cartoon works, choosing the source from the host activity's "fromActivity"
 * extra. "myFavorite" reads the favorite list, "myRelease" reads the user's own works with status
 * "3", and anything else, null included, reads own works with status "2". createView inflates the
 * layout once and reads that extra; onResume marks the fragment prepared, and lazyLoad then
 * fetches page 1 through LoadData only while worklist is null. Page 1 replaces worklist, and each
 * pull-up in onLoadmore advances index and appends the next page to that same list before
 * rebuilding the adapter. Row clicks open CartoonDetailActivity with the row's id and the extra,
 * and network failures show a retry dialog that reruns initdata.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.CartoonDetailActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.adapter.CartoonAdapter;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseFragment;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.DiscoverRes;
import selvenix.cn.it.picliu.fanyu.selvenix.http.IHttpCallBack;
import selvenix.cn.it.picliu.fanyu.selvenix.inter.DialogLister;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.CreatWorksManager;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.Utils;
import selvenix.cn.it.picliu.fanyu.selvenix.view.ErrorDailog;

public class CartoonFragment extends BaseFragment implements OnLoadmoreListener {
    /**
     * Set true in onResume and by the retry dialog; lazyLoad does nothing until this and the
     * inherited isVisible flag are both true.
     */
    private boolean isPrepared;
    private View v;
    /**
     * Rows behind the list and every click handler. It stays null until page 1 succeeds, which is
     * how lazyLoad and onLoadmore tell whether page 1 exists; an empty page 1 still leaves it
     * non-null.
     */
    private List<DiscoverRes.InfoBean> worklist;
    /**
     * Latest page as returned by the server, copied into or appended to worklist.
     */
    private List<DiscoverRes.InfoBean> _worklist;
    private SmartRefreshLayout pulltorefresh;
    private ErrorDailog errordialog;
    /**
     * Last page requested by load-more. Page 1 is always requested with the constant 1, so the
     * first pull asks for page 2.
     */
    private int index = 1;
    private int pagesize = 10;
    /**
     * Page total from the latest load-more reply; a requested page above it means the end was
     * reached.
     */
    public int pagecount;
    /**
     * Set true before every load-more call in onLoadmore, which makes the load-more callbacks
     * append to worklist instead of keeping it as is.
     */
    private boolean ispullup = false;
    private ListView cartoon_list;
    private RelativeLayout rel_activity_null;
    /**
     * Value of the host activity's "fromActivity" extra, reread on each createView and forwarded
     * to the detail screen.
     */
    private String fromActivity;

    @Override
    protected void lazyLoad() {
        if (!isPrepared || !isVisible) {//如果没有准备好或者没有显示到用户眼前
            return;
        }
        //填充控件
        if (worklist == null) {
            //判断列表是否被填充过,判断控件上的数据是否为空
            initdata();
        }

    }

    /**
     * Shows the loading animation, closes any open error dialog, looks the views up in the
     * inflated layout again and starts page 1 for the current source. Pull-down refresh is
     * disabled, so only the load-more footer can trigger further requests, with this fragment as
     * its listener.
     */
    private void LoadData() {
        Utils.showloading(getActivity(), "正在加载中.....", R.drawable.frame);
        closeerrorloading();
        cartoon_list = (ListView) v.findViewById(R.id.lv_favorites_fragment_cartoon);
        pulltorefresh = (SmartRefreshLayout) v.findViewById(R.id.pullrefresh_cartoon_fragment);
        pulltorefresh.setEnableRefresh(false);
        pulltorefresh.setOnLoadmoreListener(this);
        rel_activity_null = (RelativeLayout) v.findViewById(R.id.rel_activity_null);
        if (fromActivity != null && fromActivity.equals("myFavorite")) {
            LoadDataMyFavoriteList(pagesize, "cartoon", cartoon_list, rel_activity_null, fromActivity);
        } else if (fromActivity != null && fromActivity.equals("myRelease")) {
            LoadDataMyWorksList(pagesize, "cartoon", cartoon_list, "3", rel_activity_null, fromActivity);
        } else {
            LoadDataMyWorksList(pagesize, "cartoon", cartoon_list, "2", rel_activity_null, fromActivity);
        }
    }


    /**
     * Fetches page 1 of the favorites and replaces worklist with it. An empty page hides the list
     * and shows the empty-state layout instead, and a reply with status 0 or below leaves the
     * views unchanged and only closes the loading animation.
     */
    public void LoadDataMyFavoriteList(int pagesize, String wtype, final ListView myList, final RelativeLayout rel_activity_null, final String fromActivity) {
        CreatWorksManager.getMyFavoriteList(1, pagesize, wtype, new IHttpCallBack<DiscoverRes>() {

            @Override
            public void onSuccess(DiscoverRes res) {
                if (res.getStatus() > 0) {

                    worklist = new ArrayList<DiscoverRes.InfoBean>();
                    _worklist = res.getListinfo();
                    // worklist is a new list holding a copy of the page, so later appends go into
                    // this list and not into the reply's own list.
                    worklist.addAll(_worklist);
                    int size = worklist.size();
                    if (size == 0) {
                        myList.setVisibility(View.GONE);
                        rel_activity_null.setVisibility(View.VISIBLE);
                        Utils.closeloading();
                        return;
                    }
                    CartoonAdapter cartoonAdapter = new CartoonAdapter(getContext(), worklist);
                    myList.setAdapter(cartoonAdapter);
                    myList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View
                                view, int i, long l) {
                            // The clicked position indexes the worklist field, so the listener
                            // reads whatever rows that field currently holds.
                            int id = worklist.get(i).getId();
                            Intent intent = new Intent(getContext(), CartoonDetailActivity.class);
                            // These flags apply only to rows opened from page 1 of the favorites;
                            // click listeners set after later pages start the activity without
                            // them.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                            intent.putExtra("workid", id);
                            intent.putExtra("fromActivity", fromActivity);
                            getContext().startActivity(intent);

                        }
                    });


                    Utils.closeloading();
                }
                Utils.closeloading();
            }

            @Override
            public void onError(Exception ex) {
                Toast.makeText(getContext(), "网络错误，请稍后重试", Toast.LENGTH_SHORT).show();
                Utils.closeloading();
                showerrorDialog();
            }
        });
    }

    /**
     * Fetches the favorites page given by index and, while index does not pass the server's page
     * count, appends it to worklist and rebuilds the adapter. Example: with pagecount 3, the first
     * two pulls ask for pages 2 and 3; the next asks for page 4, which shows the "no more data"
     * toast and appends nothing. finishLoadmore runs after every successful reply so the footer
     * spinner stops.
     */
    public void LoadMoreDataMyFavoriteList(int pagesize, final int index, String wtype, final ListView myList, final SmartRefreshLayout pulltorefresh, final boolean ispullup, final String fromActivity) {

        CreatWorksManager.getMyFavoriteList(index, pagesize, wtype, new IHttpCallBack<DiscoverRes>() {


            @Override
            public void onSuccess(DiscoverRes res) {
                if (res.getStatus() > 0) {
                    pagecount = res.getPagecount();
                    if (index > pagecount) {
                        Toast.makeText(getContext(), "没有更多数据了", Toast.LENGTH_SHORT).show();
                    } else {
                        _worklist = res.getListinfo();
                        if (ispullup) {//是由上拉加载更多触发的就追加数据，否则就是下拉刷新
                            worklist.addAll(_worklist);
                        }
                        // setAdapter scrolls the list back to the top, so the first visible row
                        // and its pixel offset are captured first and restored afterwards.
                        // Example: row 7 showing with its top 40 px above the edge gives topOffset
                        // -40, and setSelectionFromTop(7, -40) puts it back in place.
                        int firstPosition = myList.getFirstVisiblePosition();
                        View topChild = myList.getChildAt(0);
                        int topOffset = topChild == null ? 0 : topChild.getTop();
                        CartoonAdapter cartoonAdapter = new CartoonAdapter(getContext(), worklist);
                        myList.setAdapter(cartoonAdapter);
                        myList.setSelectionFromTop(firstPosition, topOffset);
                        cartoonAdapter.notifyDataSetChanged();

                        // The new listener replaces the previous one and reads the worklist field,
                        // so rows from every loaded page resolve to their own id.
                        myList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View
                                    view, int i, long l) {
                                int id = worklist.get(i).getId();
                                Intent intent = new Intent(getContext(), CartoonDetailActivity.class);
                                intent.putExtra("workid", id);
                                intent.putExtra("fromActivity", fromActivity);
                                getContext().startActivity(intent);

                            }
                        });
                    }
                }
                pulltorefresh.finishLoadmore();//加载完成
            }

            @Override
            public void onError(Exception ex) {
                // Failure stops the footer spinner and lowers index again, so the next pull asks
                // for the same page.
                CartoonFragment.this.index = index - 1;
                pulltorefresh.finishLoadmore();
            }
        });
    }

    //刷新,加载数据
    public void LoadDataMyWorksList(int pagesize, String wtype, final ListView myList, String status, final RelativeLayout rel_activity_null, final String fromActivity) {
        CreatWorksManager.getMyWorksList(1, pagesize, wtype, status, new IHttpCallBack<DiscoverRes>() {
            @Override
            public void onSuccess(DiscoverRes res) {
                // The loading animation is closed before the status check, so it goes away for
                // every successful reply, including one with status 0 or below.
                Utils.closeloading();
                if (res.getStatus() > 0) {
                    worklist = new ArrayList<DiscoverRes.InfoBean>();
                    _worklist = res.getListinfo();
                    worklist.addAll(_worklist);
                    int size = worklist.size();
                    if (size == 0) {
                        Utils.closeloading();
                        myList.setVisibility(View.GONE);
                        rel_activity_null.setVisibility(View.VISIBLE);
                        return;
                    }
                    CartoonAdapter cartoonAdapter = new CartoonAdapter(getContext(), worklist);
                    myList.setAdapter(cartoonAdapter);
                    myList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View
                                view, int i, long l) {
                            int id = worklist.get(i).getId();
                            Intent intent = new Intent(getContext(), CartoonDetailActivity.class);
                            intent.putExtra("workid", id);
                            //传过去参数用来判断是被驳回后重新提交的,进入到详情页面后的显示内容
                            if (status == "3") {
                                intent.putExtra("ispassed", 1); //1表示进入详情页面修改作品,驳回但是后重新提交
                            } else {
                                intent.putExtra("ispassed", 0); // 表示进入详情页面只是查看
                            }
                            intent.putExtra("fromActivity", fromActivity);
                            getContext().startActivity(intent);
                        }
                    });


                    Utils.closeloading();
                }
                Utils.closeloading();
            }

            @Override
            public void onError(Exception ex) {
                Toast.makeText(getContext(), "网络错误，请稍后重试", Toast.LENGTH_SHORT).show();
                Utils.closeloading();
                showerrorDialog();
            }
        });
    }

    /**
     * Same paging rules as LoadMoreDataMyFavoriteList. Rows added here open with "ispassed" as on page 1.
     */
    public void LoadMoreDataMyWorksList(int pagesize, final int index, String wtype, final ListView myList, String status, final SmartRefreshLayout pulltorefresh, final boolean ispullup, final String fromActivity) {
        CreatWorksManager.getMyWorksList(index, pagesize, wtype, status, new IHttpCallBack<DiscoverRes>() {


            @Override
            public void onSuccess(DiscoverRes res) {
                if (res.getStatus() > 0) {
                    pagecount = res.getPagecount();
                    if (index > pagecount) {
                        Toast.makeText(getContext(), "没有更多数据了", Toast.LENGTH_SHORT).show();
                    } else {
                        _worklist = res.getListinfo();
                        if (ispullup) {//是由上拉加载更多触发的就追加数据，否则就是下拉刷新
                            worklist.addAll(_worklist);
                        }
                        int firstPosition = myList.getFirstVisiblePosition();
                        View topChild = myList.getChildAt(0);
                        int topOffset = topChild == null ? 0 : topChild.getTop();
                        CartoonAdapter cartoonAdapter = new CartoonAdapter(getContext(), worklist);
                        myList.setAdapter(cartoonAdapter);
                        myList.setSelectionFromTop(firstPosition, topOffset);
                        cartoonAdapter.notifyDataSetChanged();

                        myList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View
                                    view, int i, long l) {
                                int id = worklist.get(i).getId();
                                Intent intent = new Intent(getContext(), CartoonDetailActivity.class);
                                intent.putExtra("workid", id);
                                // Status "3" is what LoadData and onLoadmore pass for the
                                // "myRelease" source, so only those rows open in edit mode.
                                if ("3".equals(status)) {
                                    intent.putExtra("ispassed", 1); //1表示进入详情页面修改作品,驳回但是后重新提交
                                } else {
                                    intent.putExtra("ispassed", 0); // 表示进入详情页面只是查看
                                }
                                intent.putExtra("fromActivity", fromActivity);
                                getContext().startActivity(intent);

                            }
                        });
                    }
                }
                pulltorefresh.finishLoadmore();//加载完成
            }

            @Override
            public void onError(Exception ex) {
                CartoonFragment.this.index = index - 1;
                pulltorefresh.finishLoadmore();
            }
        });
    }

    @Override
    public void initdata() {
        LoadData();

    }

    @Override
    public void onResume() {
        super.onResume();
        // The fragment becomes prepared here, so page 1 loads on the first resume and, if a
        // failure left worklist null, is tried again on later resumes.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated once and kept, so views found in it survive view recreation; the
        // "fromActivity" extra is still reread on every call.
        if (v == null) {
            v = inflater.inflate(R.layout.fragment_cartoon, null);
        }
        fromActivity = getActivity().getIntent().getStringExtra("fromActivity");
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }


    /**
     * Dismisses and forgets the error dialog, so the next failure builds a fresh one.
     */
    private void closeerrorloading() {
        if (errordialog != null) {

            errordialog.dismiss();
            errordialog = null;
        }
    }

    /**
     * The activity check skips the dialog when a reply arrives after the fragment has left its
     * activity. The dialog is created once and reused; its retry action marks the fragment
     * prepared and calls initdata, whose LoadData closes the dialog before reloading.
     */
    private void showerrorDialog() {
        if (getActivity() == null) {
            return;
        }
        DialogLister dialogLister = new DialogLister() {
            @Override
            public void save() {
                isPrepared = true;
                initdata();
            }

            @Override
            public void send() {

            }

        };
        if (errordialog == null) {
            errordialog = ErrorDailog.createDialog(getActivity(), dialogLister);
            errordialog.setOnRetryClickListner();
        }
        errordialog.show();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Without page 1 there is nothing to append to; a later resume loads page 1 first.
        if (worklist == null) {
            refreshlayout.finishLoadmore();
            return;
        }
        // index advances before the request and is passed by value, so each callback knows which
        // page it asked for; the error callback moves the field back by one.
        index = index + 1;
        ispullup = true;
        if (fromActivity != null && fromActivity.equals("myFavorite")) {
            LoadMoreDataMyFavoriteList(pagesize, index, "cartoon", cartoon_list, pulltorefresh, ispullup, fromActivity);
        } else if (fromActivity != null && fromActivity.equals("myRelease")) {
            LoadMoreDataMyWorksList(pagesize, index, "cartoon", cartoon_list, "3", pulltorefresh, ispullup, fromActivity);
        } else {
            LoadMoreDataMyWorksList(pagesize, index, "cartoon", cartoon_list, "2", pulltorefresh, ispullup, fromActivity);
        }
    }
}
