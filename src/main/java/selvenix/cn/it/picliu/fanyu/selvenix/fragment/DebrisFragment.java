/*
 * Shows a paged list of "text" works whose source depends on the "fromActivity" extra of the host
 * activity's intent: "myFavorite" reads the favourites list, "myRelease" reads the works list with
 * status "3", and anything else, including a missing extra, reads it with status "2". createView
 * inflates the layout once and reads that extra, then onResume marks the fragment prepared and
 * calls lazyLoad, which fetches page 1 only while worklist is still null. Pulling up calls
 * onLoadmore, which advances index and fetches the next page into the same worklist, rebuilding
 * the adapter but keeping the scroll position. A failed first load shows a retry dialog that
 * reruns initdata, and a failed later page steps index back so the next pull asks for the same
 * page again.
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
import selvenix.cn.it.picliu.fanyu.selvenix.activity.DebrisDetialActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.adapter.DebrisAdapter;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseFragment;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.DiscoverRes;
import selvenix.cn.it.picliu.fanyu.selvenix.http.IHttpCallBack;
import selvenix.cn.it.picliu.fanyu.selvenix.inter.DialogLister;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.CreatWorksManager;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.Utils;
import selvenix.cn.it.picliu.fanyu.selvenix.view.ErrorDailog;

/**
 * 碎片
 */
public class DebrisFragment extends BaseFragment implements OnLoadmoreListener {

    /**
     * Root view, inflated once and kept, so a later createView returns the same view and the
     * ListView found in LoadData stays the one on screen.
     */
    private View v;
    /**
     * Set true in onResume and before a retry; lazyLoad loads nothing until it is true.
     */
    private boolean isPrepared;

    /**
     * Every page loaded so far, shared by the adapter and the click listeners, which index into it
     * by position. It stays null until a page-1 response with a positive status arrives, and
     * lazyLoad and onLoadmore both use that null to mean page 1 is not loaded yet.
     */
    private List<DiscoverRes.InfoBean> worklist;
    /**
     * Holds only the page from the latest response. Its items are copied into worklist, so appends
     * never change the response's own list.
     */
    private List<DiscoverRes.InfoBean> _worklist;
    private ErrorDailog errordialog;
    private ListView listdebris;
    private RelativeLayout rel_activity_null;//无数据布局
    private SmartRefreshLayout pulltorefresh;

    /**
     * Number of the last page asked for. Page 1 comes from the first load, so the first pull-up
     * asks for page 2.
     */
    private int index = 1;
    private int pagesize = 10;
    /**
     * Set from the server only when a later page arrives. An index above it means the list is
     * exhausted.
     */
    public  int pagecount;//列表的总页数
    /**
     * Set true in onLoadmore before each later-page request, so the append branch runs on that
     * path.
     */
    private boolean ispullup = false;//是否已上拉加载

    /**
     * Replaced in createView by the intent extra, which can be null. Every branch test checks for
     * null first and otherwise falls to the default "2" list.
     */
    private String fromActivity = "";//标示从哪个界面跳转而来


    @Override
    protected void lazyLoad() {
        // isVisible comes from BaseFragment, so a prepared but hidden fragment waits until it is
        // shown.
        if (isPrepared && isVisible) {
            // Prevents a second page-1 load when the fragment resumes again and drops the pages
            // already appended.
            if (worklist == null) {
                initdata();
            }
        }
    }

    @Override
    public void initdata() {
        LoadData();
    }

    private void LoadData() {
        // A retry comes through here, so an error dialog still open from the last failure is
        // dismissed first.
        closeerrorloading();
        Utils.showloading(getActivity(), "正在加载中.....", R.drawable.frame);

        // The views are looked up again on each load. The load-more methods rely on these fields,
        // so onLoadmore can only work after LoadData has run once.
        listdebris = (ListView) v.findViewById(R.id.lv_favorites_fragment_debris);//初始化列表
        pulltorefresh = (SmartRefreshLayout) v.findViewById(R.id.pullrefresh_debris_fragment);
        // Only the pull-up footer is in use. Page 1 is reloaded only through lazyLoad or the retry
        // dialog.
        pulltorefresh.setEnableRefresh(false);//关闭下拉刷新
        pulltorefresh.setOnLoadmoreListener(this);//上拉加载更多监听
        rel_activity_null = (RelativeLayout) v.findViewById(R.id.rel_activity_null);//无数据布局
        // The same three-way choice is repeated in LoadMoreData. Both must pick the same request
        // and status, or later pages would come from a different list than page 1.
        if(fromActivity!=null && fromActivity.equals("myFavorite")){
            LoadDataMyFavoriteList(pagesize, "text", listdebris, rel_activity_null, fromActivity);//碎片加载--我的收藏
        }else if(fromActivity!=null && fromActivity.equals("myRelease")){
            LoadDataMyWorksList(pagesize, "text", listdebris, "3", rel_activity_null, fromActivity);//碎片加载--我的发布
        }else{
            LoadDataMyWorksList(pagesize, "text", listdebris, "2", rel_activity_null, fromActivity);//碎片加载--我的作品
        }
    }

    /**
     * 上拉加载更多数据
     */
    private void LoadMoreData(int index){
        if(fromActivity!=null && fromActivity.equals("myFavorite")){
            LoadMoreDataMyFavoriteList(pagesize, index,"text", listdebris, pulltorefresh, ispullup, fromActivity);
        }else if(fromActivity!=null && fromActivity.equals("myRelease")){
            LoadMoreDataMyWorksList(pagesize, index, "text", listdebris, "3", pulltorefresh, ispullup, fromActivity);
        }else{
            LoadMoreDataMyWorksList(pagesize, index, "text", listdebris, "2", pulltorefresh, ispullup, fromActivity);
        }
    }

    /**
     * 碎片加载--我的收藏
     * @param pagesize  每页的条数
     * @param wtype 作品类型
     * @param myList 列表控件
     */
    public void LoadDataMyFavoriteList(int pagesize, String wtype, final ListView myList, final RelativeLayout rel_activity_null, final String fromActivity) {
        // Always asks for page 1. Later pages go through LoadMoreDataMyFavoriteList.
        CreatWorksManager.getMyFavoriteList(1, pagesize, wtype, new IHttpCallBack<DiscoverRes>() {
            @Override
            public void onSuccess(DiscoverRes res) {
                // A non-positive status only closes the loading indicator. worklist is then still
                // null on a first load, so the next resume tries page 1 again.
                if (res.getStatus() > 0) {
                    // A fresh list replaces any earlier one, so a retry starts from page 1 rather
                    // than appending to it.
                    worklist = new ArrayList<DiscoverRes.InfoBean>();
                    _worklist = res.getListinfo();
                    worklist.addAll(_worklist);

                    int size = worklist.size();
                    // An empty result still leaves worklist non-null (empty). lazyLoad will not
                    // fetch it again, and only the empty-data layout is shown.
                    if(size == 0){
                        myList.setVisibility(View.GONE);
                        rel_activity_null.setVisibility(View.VISIBLE);
                        Utils.closeloading();
                        return;
                    }else{
                        DebrisAdapter DebrisAdapter = new DebrisAdapter(getContext(), worklist, fromActivity);//数据适配器
                        myList.setAdapter(DebrisAdapter);
                        // The listener reads worklist at click time. Positions therefore map to
                        // the list as it is after any appends.
                        myList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                                int id = worklist.get(position).getId();//作品Id
                                Intent intent = new Intent(getContext(), DebrisDetialActivity.class);
                                intent.putExtra("workid", id);
                                intent.putExtra("fromActivity", fromActivity);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                                getContext().startActivity(intent);
                            }
                        });
                        Utils.closeloading();
                    }
                }
                Utils.closeloading();
            }
            @Override
            public void onError(Exception ex) {
                // On failure worklist keeps its old value. The retry dialog's save() reloads page
                // 1 through initdata.
                Toast.makeText(getContext(), "网络错误，请检查网络后重试", Toast.LENGTH_SHORT).show();
                Utils.closeloading();
                showerrorDialog();
            }
        });
    }

    /**
     * 碎片加载更多--我的收藏
     * @param pagesize  每页的条数
     * @param index 当前要拉取列表的页数
     * @param wtype 作品类型
     * @param myList 列表控件
     */
    public void LoadMoreDataMyFavoriteList(int pagesize, final int index, String wtype, final ListView myList, final SmartRefreshLayout pulltorefresh, final boolean ispullup, final String fromActivity) {
        CreatWorksManager.getMyFavoriteList(index, pagesize, wtype, new IHttpCallBack<DiscoverRes>() {
            @Override
            public void onSuccess(DiscoverRes res) {
                if (res.getStatus() > 0) {
                    // For example, with pagecount 3 a pull that asks for page 4 gets only the "no
                    // more data" toast, and nothing is appended.
                    pagecount = res.getPagecount();
                    if (index > pagecount) {
                        Toast.makeText(getContext(), "没有更多数据了", Toast.LENGTH_SHORT).show();
                    } else {
                        _worklist = res.getListinfo();
                        // On this path the new page is added to the list the current adapter
                        // already shows.
                        if (ispullup) {
                            worklist.addAll(_worklist);
                        }

                        // setAdapter sends the ListView back to the top. The first visible
                        // position and its pixel offset are saved here and restored after it; for
                        // example, position 7 with top -40 is placed 40 px above the list's top
                        // edge again.
                        int firstPosition = myList.getFirstVisiblePosition();
                        View topChild = myList.getChildAt(0);
                        int topOffset = topChild == null ? 0 : topChild.getTop();
                        DebrisAdapter DebrisAdapter = new DebrisAdapter(getContext(), worklist, fromActivity);//数据适配器
                        myList.setAdapter(DebrisAdapter);
                        myList.setSelectionFromTop(firstPosition, topOffset);
                        DebrisAdapter.notifyDataSetChanged();
                        myList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                                int id = worklist.get(position).getId();//作品Id
                                Intent intent = new Intent(getContext(), DebrisDetialActivity.class);
                                intent.putExtra("workid", id);
                                intent.putExtra("fromActivity", fromActivity);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                                getContext().startActivity(intent);
                            }
                        });
                    }
                }
                // Ends the footer animation, whatever the answer.
                pulltorefresh.finishLoadmore();
            }
            @Override
            public void onError(Exception ex) {
                // The qualified name is needed because the parameter index hides the field. For
                // example, if page 3 fails, the field goes back to 2, so the next pull asks for
                // page 3 again.
                DebrisFragment.this.index -= 1;
                pulltorefresh.finishLoadmore();
            }
        });
    }

    /**
     * 碎片加载--我的发布
     * @param pagesize  每页的条数
     * @param wtype 作品类型
     * @param myList 列表控件
     * @param status 发布信息的状态
     */
    public void LoadDataMyWorksList(int pagesize, final String wtype, final ListView myList, final String status,  final RelativeLayout rel_activity_null, final String fromActivity) {
        // Same flow as the favourites load, but with a status argument that also decides the
        // detail screen's "ispassed" extra.
        CreatWorksManager.getMyWorksList(1, pagesize, wtype, status, new IHttpCallBack<DiscoverRes>() {
            @Override
            public void onSuccess(DiscoverRes res) {
                // The indicator is closed before the status is checked, so a response with a
                // non-positive status also clears it.
                Utils.closeloading();
                if (res.getStatus() > 0) {
                    worklist = new ArrayList<DiscoverRes.InfoBean>();
                    _worklist = res.getListinfo();
                    worklist.addAll(_worklist);

                    int size = worklist.size();
                    if(size == 0){
                        Utils.closeloading();
                        myList.setVisibility(View.GONE);
                        rel_activity_null.setVisibility(View.VISIBLE);
                        return;
                    }else{
                        DebrisAdapter DebrisAdapter = new DebrisAdapter(getContext(), worklist, fromActivity);//数据适配器
                        myList.setAdapter(DebrisAdapter);
                        myList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                                int id = worklist.get(position).getId();//作品Id
                                Intent intent = new Intent(getContext(), DebrisDetialActivity.class);
                                intent.putExtra("workid", id);
                                intent.putExtra("fromActivity", fromActivity);
                                // status is always "3" or "2" from LoadData, so "myRelease" opens
                                // details with ispassed 1 and the default list opens them with 0.
                                if(Integer.parseInt(status) >= 3){
                                    intent.putExtra("ispassed", 1);
                                }else{
                                    intent.putExtra("ispassed", 0);
                                }
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                                getContext().startActivity(intent);
                            }
                        });
                        Utils.closeloading();
                    }
                }
                Utils.closeloading();
            }
            @Override
            public void onError(Exception ex) {
                Toast.makeText(getContext(), "网络错误，请检查网络后重试", Toast.LENGTH_SHORT).show();
                Utils.closeloading();
                showerrorDialog();
            }
        });
    }

    /**
     * 碎片加载更多--我的发布
     * @param pagesize  每页的条数
     * @param index 当前要拉取列表的页数
     * @param wtype 作品类型
     * @param myList 列表控件
     * @param status 发布信息的状态
     */
    public void LoadMoreDataMyWorksList(int pagesize, final int index, String wtype, final ListView myList, String status, final SmartRefreshLayout pulltorefresh, final boolean ispullup, final String fromActivity) {
        CreatWorksManager.getMyWorksList(index, pagesize, wtype, status, new IHttpCallBack<DiscoverRes>() {
            @Override
            public void onSuccess(DiscoverRes res) {
                if (res.getStatus() > 0) {
                    pagecount = res.getPagecount();
                    // Same end-of-list test as the favourites path. Pages past pagecount only give
                    // the toast.
                    if (index > pagecount) {
                        Toast.makeText(getContext(), "没有更多数据了", Toast.LENGTH_SHORT).show();
                    } else {
                        _worklist = res.getListinfo();
                        if (ispullup) {
                            worklist.addAll(_worklist);
                        }

                        // Saves the scroll position before the adapter is replaced, for the same
                        // reason as in the favourites path.
                        int firstPosition = myList.getFirstVisiblePosition();
                        View topChild = myList.getChildAt(0);
                        int topOffset = topChild == null ? 0 : topChild.getTop();
                        DebrisAdapter DebrisAdapter = new DebrisAdapter(getContext(), worklist, fromActivity);//数据适配器
                        myList.setAdapter(DebrisAdapter);
                        myList.setSelectionFromTop(firstPosition, topOffset);
                        DebrisAdapter.notifyDataSetChanged();
                        myList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                                int id = worklist.get(position).getId();//作品Id
                                Intent intent = new Intent(getContext(), DebrisDetialActivity.class);
                                intent.putExtra("workid", id);
                                intent.putExtra("fromActivity", fromActivity);
                                if(Integer.parseInt(status) >= 3){
                                    intent.putExtra("ispassed", 1);
                                }else{
                                    intent.putExtra("ispassed", 0);
                                }
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                                getContext().startActivity(intent);
                            }
                        });
                    }
                }
                // Reached for every successful response, including a non-positive status and the
                // past-the-end page, so the footer's loading state is always ended.
                pulltorefresh.finishLoadmore();
            }
            @Override
            public void onError(Exception ex) {
                // Steps the shared page counter back so the failed page is asked for again on the
                // next pull.
                DebrisFragment.this.index -= 1;
                pulltorefresh.finishLoadmore();
            }
        });
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is kept across calls. The extra below is read on every call, so fromActivity
        // always follows the host activity's current intent.
        if (v == null) {
            v = inflater.inflate(R.layout.fragment_debris, null);
        }

        // getActivity() must be non-null here. getStringExtra gives null when the extra is absent.
        fromActivity = getActivity().getIntent().getStringExtra("fromActivity");//获取是否从“我的收藏”或者“我的发布”界面跳转过来的

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks the view ready only after onResume, so the first load starts once the fragment has
        // resumed.
        isPrepared = true;
        lazyLoad();
    }

    private void closeerrorloading() {
        // The field is cleared so that showerrorDialog builds a new dialog on the next failure.
        if (errordialog != null) {
            errordialog.dismiss();
            errordialog = null;
        }
    }

    private void showerrorDialog() {
        // A network callback can arrive after the fragment is detached. Without an activity there
        // is nothing to show the dialog on.
        if (getActivity() == null) {
            return;
        }
        DialogLister dialogLister = new DialogLister() {
            @Override
            public void send() {

            }

            @Override
            public void save() {
                // Retry sets the flag again and calls initdata directly, so it reloads even when
                // worklist is already non-null.
                isPrepared = true;
                initdata();
            }
        };

        // An existing dialog is reused, so repeated failures show one dialog rather than stacking
        // several.
        if (errordialog == null) {
            errordialog = ErrorDailog.createDialog(getActivity(), dialogLister);
            errordialog.setOnRetryClickListner();
        }

        errordialog.show();
    }

    /**
     * 上拉加载更多
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Without page 1 there is nothing to append to; a later resume loads page 1 first.
        if (worklist == null) {
            refreshlayout.finishLoadmore();
            return;
        }
        // The counter moves before the request. A failed request moves it back in the error
        // callback, and the past-the-end case leaves it as it is.
        index += 1;
        ispullup = true;
        LoadMoreData(index);
    }
}
