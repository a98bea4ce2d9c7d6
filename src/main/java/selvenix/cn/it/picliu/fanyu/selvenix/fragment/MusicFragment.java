/*
 * Shows a paged list of voice works in a ListView, reading the host activity's "fromActivity"
 * intent extra to choose between the favorites list and the user's own works. The view is inflated
 * once in createView. onResume marks the fragment prepared, and lazyLoad starts the first load
 * only when the fragment is visible, prepared and has no list yet. The first page arrives through
 * CreatWorksManager and fills worklist; each load-more from the SmartRefreshLayout raises index,
 * appends the next page and rebuilds the adapter without losing the scroll position. Tapping a row
 * opens MusicPlayActivity with that work's id, and a failed first load shows a retry dialog that
 * runs initdata again.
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
import selvenix.cn.it.picliu.fanyu.selvenix.activity.MusicPlayActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.adapter.MyFavoriteMusicAdapter;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseFragment;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.DiscoverRes;
import selvenix.cn.it.picliu.fanyu.selvenix.http.IHttpCallBack;
import selvenix.cn.it.picliu.fanyu.selvenix.inter.DialogLister;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.CreatWorksManager;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.Utils;
import selvenix.cn.it.picliu.fanyu.selvenix.view.ErrorDailog;

public class MusicFragment extends BaseFragment implements OnLoadmoreListener {
    /**
     * Rows gathered across all pages loaded so far. It stays null until a first-page response with
     * status > 0 arrives, even an empty one, and that null check gates both lazyLoad and
     * onLoadmore.
     */
    private List<DiscoverRes.InfoBean> worklist;
    /**
     * Page number of the most recent request, starting at 1. onLoadmore increments it before a
     * request, and the error callbacks decrement it so the failed page is asked for again.
     */
    private int index = 1;
    private List<DiscoverRes.InfoBean> _worklist;
    private int pagesize = 10;
    /**
     * Set to true by the first onLoadmore and never reset in this class. It is passed into the
     * load-more methods, which append the new page only when it is true.
     */
    private boolean ispullup = false;
    private boolean isPrepared;
    /**
     * Page count taken from the most recent load-more response. A requested index above it
     * produces a toast instead of new rows.
     */
    public int pagecount;
    private View v;
    private ListView music_list;
    /**
     * Read from the host activity's intent in createView. "myFavorite" selects favorites,
     * "myRelease" selects works with status "3", and any other value, including null, selects
     * status "2".
     */
    private String fromActivity;
    private SmartRefreshLayout pulltorefresh;
    private RelativeLayout rel_activity_null;

    @Override
    protected void lazyLoad() {
        // After any successful first page, even an empty one, resuming again does not refetch.
        // After an error worklist stays null, so a later visible resume tries the load again.
        if (!isVisible || !isPrepared || this.worklist != null) {
            return;
        }
        initdata();
    }

    private void LoadData() {
        // Every success and error path of the first-page callbacks closes this indicator.
        Utils.showloading(getActivity(), "正在加载中.....", R.drawable.frame);
        // Clears a retry dialog left over from an earlier failure before the new request starts.
        closeerrorloading();
        music_list = (ListView) v.findViewById(R.id.lv_favorites_fragment_music);
        pulltorefresh = (SmartRefreshLayout) v.findViewById(R.id.pullrefresh_music_fragment);
        // Only the bottom load-more gesture is active, and it is delivered to onLoadmore through
        // the listener set next.
        pulltorefresh.setEnableRefresh(false);
        pulltorefresh.setOnLoadmoreListener(this);
        rel_activity_null = (RelativeLayout) v.findViewById(R.id.rel_activity_null);
        // This three-way choice must match the one in onLoadmore, so later pages come from the
        // same source and status as the first page.
        if (fromActivity != null && fromActivity.equals("myFavorite")) {
            LoadDataMyFavoriteList(pagesize, "voice", music_list, rel_activity_null, fromActivity);
        } else if (fromActivity != null && fromActivity.equals("myRelease")) {
            LoadDataMyWorksList(pagesize, "voice", music_list, "3", rel_activity_null, fromActivity);
        } else {
            LoadDataMyWorksList(pagesize, "voice", music_list, "2", rel_activity_null, fromActivity);
        }
    }


    /**
     * Requests page 1 of the favorites. When status > 0, worklist is replaced with a fresh list,
     * and an empty page hides the ListView and shows the empty-state layout instead. When status ≤
     * 0, worklist is left unchanged and only the loading indicator is closed.
     */
    public void LoadDataMyFavoriteList(int pagesize, String wtype, final ListView myList, final RelativeLayout rel_activity_null, final String fromActivity) {
        CreatWorksManager.getMyFavoriteList(1, pagesize, wtype, new IHttpCallBack<DiscoverRes>() {
            @Override
            public void onSuccess(DiscoverRes res) {
                if (res.getStatus() > 0) {
                    worklist = new ArrayList<DiscoverRes.InfoBean>();
                    _worklist = res.getListinfo();
                    worklist.addAll(_worklist);
                    int size = worklist.size();
                    if (size == 0) {
                        myList.setVisibility(View.GONE);
                        rel_activity_null.setVisibility(View.VISIBLE);
                        Utils.closeloading();
                        return;
                    }
                    final MyFavoriteMusicAdapter MusicAdapter = new MyFavoriteMusicAdapter(getContext(), worklist, fromActivity);
                    myList.setAdapter(MusicAdapter);
                    myList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // The click position indexes worklist directly, so the adapter's rows
                            // must match worklist one to one and in the same order.
                            int workid = worklist.get(position).getId();
                            Intent intent = new Intent(getContext(), MusicPlayActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                            intent.putExtra("workid", workid);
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
                Utils.closeloading();
                showerrorDialog();
            }
        });
    }


    /**
     * Requests a later favorites page. For example, with pagecount 3 and index 4, a toast is shown
     * and nothing is appended. Because index is not rolled back on this path, the next pull asks
     * for page 5 and shows the same toast.
     */
    public void LoadMoreDataMyFavoriteList(int pagesize, final int index, String wtype, final ListView myList, final SmartRefreshLayout pulltorefresh, boolean ispullup, final String fromActivity) {
        CreatWorksManager.getMyFavoriteList(index, pagesize, wtype, new IHttpCallBack<DiscoverRes>() {
            @Override
            public void onSuccess(DiscoverRes res) {
                if (res.getStatus() > 0) {
                    pagecount = res.getPagecount();
                    if (index > pagecount) {
                        Toast.makeText(getContext(), "没有更多数据了", Toast.LENGTH_SHORT).show();
                    } else {
                        _worklist = res.getListinfo();
                        if (ispullup) {
                            worklist.addAll(_worklist);
                        }
                        // setAdapter below moves the list back to the top, so the first visible
                        // row and its pixel offset are saved first. For example, row 7 with a top
                        // of -40 is restored to row 7 at -40 by setSelectionFromTop.
                        int firstPosition = myList.getFirstVisiblePosition();
                        View topChild = myList.getChildAt(0);
                        int topOffset = topChild == null ? 0 : topChild.getTop();
                        MyFavoriteMusicAdapter MusicAdapter = new MyFavoriteMusicAdapter(getContext(), worklist, fromActivity);

                        myList.setAdapter(MusicAdapter);
                        myList.setSelectionFromTop(firstPosition, topOffset);
                        MusicAdapter.notifyDataSetChanged();

                        // The listener is attached again together with each new adapter. It reads
                        // worklist at click time, so it also sees rows appended later.
                        myList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                int workid = worklist.get(position).getId();
                                Intent intent = new Intent(getContext(), MusicPlayActivity.class);
                                intent.putExtra("workid", workid);
                                intent.putExtra("fromActivity", fromActivity);
                                getContext().startActivity(intent);
                            }
                        });
                    }
                }
                // Runs for every successful response, including status ≤ 0 and past-the-end pages,
                // so the footer's loading state always ends.
                pulltorefresh.finishLoadmore();

            }

            @Override
            public void onError(Exception ex) {
                // Rolls back the shared index, not the parameter, so the next onLoadmore asks for
                // the same page again.
                MusicFragment.this.index--;
                Toast.makeText(getContext(), "网络错误，请稍后重试", Toast.LENGTH_SHORT).show();
                pulltorefresh.finishLoadmore();
            }
        });
    }

    /**
     * Requests page 1 of the user's own works filtered by status: "3" when coming from myRelease,
     * otherwise "2". On success it fills worklist or shows the empty-state layout, the same way
     * the favorites loader does.
     */
    public void LoadDataMyWorksList(int pagesize, String wtype, final ListView myList, final String status, final RelativeLayout rel_activity_null, final String fromActivity) {
        CreatWorksManager.getMyWorksList(1, pagesize, wtype, status, new IHttpCallBack<DiscoverRes>() {
            @Override
            public void onSuccess(DiscoverRes res) {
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
                    final MyFavoriteMusicAdapter MusicAdapter = new MyFavoriteMusicAdapter(getContext(), worklist, fromActivity);
                    myList.setAdapter(MusicAdapter);
                    // Besides the work id and origin, the click passes "ispassed", which is 1 for
                    // status "3" and 0 otherwise.
                    myList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            int workid = worklist.get(position).getId();
                            Intent intent = new Intent(getContext(), MusicPlayActivity.class);
                            intent.putExtra("workid", workid);
                            if (status == "3") {
                                intent.putExtra("ispassed", 1);
                            } else {
                                intent.putExtra("ispassed", 0);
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
                Utils.closeloading();
                showerrorDialog();
            }
        });
    }

    /**
     * Load-more for the user's own works, with the same paging, append and scroll-keeping steps as
     * the favorites version. Here the ispassed flag is chosen with "3".equals(status).
     */
    public void LoadMoreDataMyWorksList(int pagesize, final int index, String wtype, final ListView myList, final String status, final SmartRefreshLayout pulltorefresh, boolean ispullup, final String fromActivity) {
        CreatWorksManager.getMyWorksList(index, pagesize, wtype, status, new IHttpCallBack<DiscoverRes>() {
            @Override
            public void onSuccess(DiscoverRes res) {
                if (res.getStatus() > 0) {
                    pagecount = res.getPagecount();
                    if (index > pagecount) {
                        Toast.makeText(getContext(), "没有更多数据了", Toast.LENGTH_SHORT).show();
                    } else {
                        _worklist = res.getListinfo();
                        if (ispullup) {
                            worklist.addAll(_worklist);
                        }
                        int firstPosition = myList.getFirstVisiblePosition();
                        View topChild = myList.getChildAt(0);
                        int topOffset = topChild == null ? 0 : topChild.getTop();
                        MyFavoriteMusicAdapter MusicAdapter = new MyFavoriteMusicAdapter(getContext(), worklist, fromActivity);

                        myList.setAdapter(MusicAdapter);
                        myList.setSelectionFromTop(firstPosition, topOffset);
                        MusicAdapter.notifyDataSetChanged();

                        myList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                int workid = worklist.get(position).getId();
                                Intent intent = new Intent(getContext(), MusicPlayActivity.class);
                                intent.putExtra("workid", workid);
                                if ("3".equals(status)) {
                                    intent.putExtra("ispassed", 1);
                                } else {
                                    intent.putExtra("ispassed", 0);
                                }
                                intent.putExtra("fromActivity", fromActivity);
                                getContext().startActivity(intent);
                            }
                        });
                    }
                }
                pulltorefresh.finishLoadmore();
            }

            @Override
            public void onError(Exception ex) {
                MusicFragment.this.index--;
                Toast.makeText(getContext(), "网络错误，请稍后重试", Toast.LENGTH_SHORT).show();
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
        // isVisible comes from BaseFragment. Setting isPrepared here before calling lazyLoad is
        // what lets the first load pass its gate.
        this.isPrepared = true;
        lazyLoad();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept and reused, so the findViewById lookups in LoadData always
        // work on the same view tree. fromActivity is still read again on every call.
        if (v == null) {
            v = inflater.inflate(R.layout.fragment_music, null);
        }
        fromActivity = getActivity().getIntent().getStringExtra("fromActivity");
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    private ErrorDailog errordialog;

    /**
     * Dismisses the dialog and drops the reference, so showerrorDialog builds a new dialog next
     * time.
     */
    private void closeerrorloading() {
        if (errordialog != null) {
            errordialog.dismiss();
            errordialog = null;
        }
    }

    private void showerrorDialog() {
        // When the fragment is detached there is no activity to host the dialog, so the error is
        // not shown.
        if (getActivity() == null) {
            return;
        }
        // Only save does anything: it marks the fragment prepared and reloads the first page. send
        // is an empty callback.
        DialogLister dialogLister = new DialogLister() {
            @Override
            public void send() {

            }

            @Override
            public void save() {
                isPrepared = true;
                initdata();
            }
        };
        // One dialog is created and reused until closeerrorloading clears it, so repeated errors
        // do not stack dialogs.
        if (errordialog == null) {
            errordialog = ErrorDailog.createDialog(getActivity(), dialogLister);
            errordialog.setOnRetryClickListner();
        }
        errordialog.show();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Before any first page has loaded there is nothing to append to, so the footer is stopped
        // and index stays at 1.
        if (worklist == null) {
            refreshlayout.finishLoadmore();
            return;
        }
        // Increments the page before the request. For example, after page 1, the first pull
        // requests page 2, and on an error the callback sets index back to 1.
        index++;
        ispullup = true;
        if (fromActivity != null && fromActivity.equals("myFavorite")) {
            LoadMoreDataMyFavoriteList(pagesize, index, "voice", music_list, pulltorefresh, ispullup, fromActivity);
        } else if (fromActivity != null && fromActivity.equals("myRelease")) {
            LoadMoreDataMyWorksList(pagesize, index, "voice", music_list, "3", pulltorefresh, ispullup, fromActivity);
        } else {
            LoadMoreDataMyWorksList(pagesize, index, "voice", music_list, "2", pulltorefresh, ispullup, fromActivity);
        }
    }
}
