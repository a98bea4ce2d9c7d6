/*
 * Shows the user's bookshelf as a two-column grid with a reading-time counter above it, and lets
 * the user open or remove books. Each time the fragment resumes while visible, lazyLoad fetches
 * the shelf list, turns off the pull gestures, requests the weekly read-time figure and wires up
 * the grid. The shelf callback fills the adapter that initlist created, with one empty entry
 * appended as the last cell. Tapping that last cell moves the host activity's ViewPager to page 1.
 * Tapping a book opens the audio or reading screen depending on its voice flag, and a long press
 * asks for confirmation before removing the book on the server and from the list.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.crm.rhutils.utils.LogUtils;
import com.lzy.okgo.cache.CacheMode;
import com.mrzk.transitioncontroller.controller.animationUtils.TransitionController;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.AudioActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.ReadBookActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.adapter.BookShelvesAdapter;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseFragment;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseViewHolder;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.BaseRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.BookShelvesRes;
import selvenix.cn.it.picliu.fanyu.selvenix.http.IHttpCallBack;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.BookManager;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.BookShelvesManager;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.ToastUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.view.MYXRecyclerContentLayout;
import selvenix.cn.it.picliu.fanyu.selvenix.view.ToastAdd;

public class BookShelvesFragment extends BaseFragment  {
    private View view;
    /**
     * Set to true on every onResume; lazyLoad does nothing until this is true and the fragment is
     * visible.
     */
    private boolean isPrepared;
    private XRecyclerView recyclerView;
    /**
     * 收到周阅读时间
     */
    private Object weekreadtime;
    /**
     * 显示times 的 容器
     */
    private TextView tv_bookshelves_timenum;
    /**
     * Holds the entries from the last successful response with the empty placeholder appended, so
     * the click handler treats its last index as the placeholder cell rather than a book.
     */
    private List<BookShelvesRes.InfoBean> bookShelves;
    private BookShelvesAdapter bookShelvesAdapter;
    private int book_id;
    private static final String TAG = "BookShelvesFragment";
    /**
     * Both flags become true on the first non-null shelf response. iscache switches the first
     * argument of getshelflist from true to false, and isshowerror stops later network errors from
     * replacing shown content with the error view.
     */
    private Boolean iscache = false;
    private Boolean isshowerror=false;
    private Timestamp starttime;
    private Timestamp endtime;
    private static SmartRefreshLayout smart_refresh;
    private MYXRecyclerContentLayout contentLayout_bookshelves;
    /**
     * Holds only the single empty InfoBean that initdata appends after the server's entries.
     */
    private List<BookShelvesRes.InfoBean> bookShelvess;

    @Override
    protected void lazyLoad() {
        LogUtils.d(TAG, "lazyLoad: ");
        // This runs on every resume, so the four setup steps below repeat each time the fragment
        // comes back into view.
        if (!isPrepared || !isVisible) {
            LogUtils.d(TAG, "lazyLoad: --return");
            return;
        }
        LogUtils.d(TAG, "lazyLoad:---111 ");
        //获取统计科技数据
        JAnalyticsInterface.onPageStart(getActivity(), this.getClass().getCanonicalName());

        // initdata sends its request before initlist assigns the adapter and the content layout
        // that its callback uses.
        initdata(1);
        initfresh();
        intweekreadtime();
        initlist();


    }

    private void initfresh() {
        smart_refresh = (SmartRefreshLayout) view.findViewById(R.id.smart_refresh);
        // Pull-to-refresh and load-more are both switched off, so new data arrives only through
        // lazyLoad and the error view's retry.
        smart_refresh.setEnableLoadMore(false);
        smart_refresh.setEnableRefresh(false);
    }

    @Override
    public void initdata(int pageindex) {

        LogUtils.d(TAG, "initdata: ");

        // A new list is built on every call, so each load appends exactly one placeholder.
        bookShelvess = new ArrayList<>();
        BookShelvesRes.InfoBean infoBean = new BookShelvesRes.InfoBean();

        bookShelvess.add(infoBean);
        try {
            // Passes true on the first load and false once any non-null response has arrived,
            // together with the caller's page index and a fixed 100000 as the next argument.
            BookManager.getshelflist(iscache?false:true, CacheMode.FIRST_CACHE_THEN_REQUEST,  pageindex, 100000,  new IHttpCallBack<BookShelvesRes>() {
                @Override
                public void onSuccess(BookShelvesRes bookShelvesRes) {
                    LogUtils.d(TAG, "initdata: --onSuccess--");
                    // A null body is treated as a connection failure and leaves the list and both
                    // state flags unchanged.
                    if (bookShelvesRes == null) {
                        ToastUtils.showSingleToast("网络连接失败，错误代码-1");
                    } else {
                        iscache=true;
                        isshowerror=true;
                        if (bookShelvesRes.getStatus() > 0) {
                            LogUtils.d(TAG, "initdata: --onSuccess--set--");

                            // The placeholder goes after the server's entries; for example, three
                            // books give a list of size four whose index 3 is the empty cell.
                            bookShelves = bookShelvesRes.getInfo();
                            bookShelves.addAll(bookShelvess);

                            bookShelvesAdapter.setData(bookShelves);
                        } else {
                            String status_msg = bookShelvesRes.getStatus_msg();
                            ToastUtils.showSingleToast(status_msg);
                        }

                        // This runs for both success and failure statuses, so a server-side error
                        // still reveals the grid.
                        contentLayout_bookshelves.showContent();
                    }
                }

                @Override
                public void onError(Throwable ex) {

                    ToastUtils.showSingleToast("网络异常");

                    // The error view appears only before the first non-null response; later
                    // failures just show a toast and keep what is on screen.
                    if (!isshowerror)
                        contentLayout_bookshelves.showError();
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }


    }

    private void initlist() {
        contentLayout_bookshelves = (MYXRecyclerContentLayout) view.findViewById(R.id.contentLayout_bookshelves);

        // The recycler view and adapter are created once and reused, since initlist runs again on
        // every resume.
        if (recyclerView == null) {
            recyclerView = contentLayout_bookshelves.getRecyclerView();
            recyclerView.gridLayoutManager(mContext, 2);
        }

        if (bookShelvesAdapter == null) {
            bookShelvesAdapter = new BookShelvesAdapter(mContext);
            recyclerView.setAdapter(bookShelvesAdapter);
        }

        // The error view is inflated again and its retry listener attached again on each call;
        // retry shows the loading state and reloads with page index 0.
        LinearLayout lin_view_error = (LinearLayout) contentLayout_bookshelves.errorView(View.inflate(mContext, R.layout.view_error, null)).findViewById(R.id.lin_view_error);
        lin_view_error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                contentLayout_bookshelves.showLoading();
                initdata(0);
            }
        });

        bookShelvesAdapter.notifyDataSetChanged();

        bookShelvesAdapter.setRecItemClick(new RecyclerItemCallback<BookShelvesRes.InfoBean, BaseViewHolder>() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onItemClick(int position, BookShelvesRes.InfoBean model, int tag, BaseViewHolder holder) {
                super.onItemClick(position, model, tag, holder);

                // The last position is the appended empty entry, so tapping it switches the host's
                // main ViewPager to page 1 instead of opening a book.
                if ((position + 1) == bookShelves.size()) {
                    ViewPager main_viewpage = (ViewPager) getActivity().findViewById(R.id.main_viewpage);
                    main_viewpage.setCurrentItem(1);
                } else {
                    book_id = model.getBook_id();
                    Intent intent = new Intent();
                    String image = model.getBookPhoto();
                    int commentCount = model.getCommentCount();
                    int isSupport = model.getIsSupport();
                    int thumbsupNum = model.getThumbsupNum();
                    // Both target screens get the same extras; only the target class and the
                    // launch style differ below.
                    intent.putExtra("commentCount", commentCount);
                    intent.putExtra("image", image);
                    intent.putExtra("IsSupport", isSupport);
                    intent.putExtra("ThumbsupNum", thumbsupNum);
                    intent.putExtra("book_id", book_id);
                    intent.putExtra("bookName", model.getBookName());
                    intent.putExtra("userType", model.getUserType());
                    intent.putExtra("isfromshelves", true);

                    // Books with a positive voice flag open AudioActivity with a plain launch;
                    // other books open ReadBookActivity through TransitionController, which is
                    // passed the tapped cell's itemView and R.id.iv_test.
                    if (model.getIsVoice() > 0) {
                        intent.setClass(mContext, AudioActivity.class);
                        startActivity(intent);
                    } else {
                        intent.setClass(mContext, ReadBookActivity.class);
                        TransitionController.getInstance().startActivity(getActivity(), intent, holder.itemView, R.id.iv_test);
                    }
                }
            }

            @Override
            public void onItemLongClick(int position, BookShelvesRes.InfoBean model, int tag, BaseViewHolder holder) {
                super.onItemLongClick(position, model, tag, holder);
                // Copied into a final local so the dialog and network callbacks can use it; it
                // shadows the book_id field.
                final int book_id = model.getBook_id();
                //从书架移除
                new AlertDialog.Builder(mContext)
                        .setTitle("提示").setMessage("确定从书架移除？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {


                                // Runs only after the user confirms; the long-pressed position is
                                // reused when the server replies, and a null reply leaves the list
                                // untouched.
                                BookManager.delshelf(book_id, new IHttpCallBack<BaseRes>() {
                                    @Override
                                    public void onSuccess(BaseRes baseRes) {
                                        if (baseRes == null) {
                                            ToastUtils.showSingleToast("网络连接失败，错误代码-1");
                                        } else {
                                            // Removes the entry at the long-pressed position from
                                            // bookShelves, then has the adapter drop that same
                                            // position.
                                            bookShelves.remove(position);
                                            ToastAdd.createToastConfig(0).ToastShow(mContext, null, "已经移除", 0);
                                            bookShelvesAdapter.delshelf(position);
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable ex) {
                                        ToastAdd.createToastConfig(0).ToastShow(mContext, null, "移除失败", 0);
                                    }
                                });


                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
            }
        });

    }


    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        LogUtils.d(TAG, "createView: ");
        // The view is inflated once without a parent and returned unchanged on later createView
        // calls.
        if (view == null) {
            view = inflater.inflate(R.layout.bookshelves_fragment, null);
        }
        LogUtils.d(TAG, "createView:---11 ");
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks the view as ready and triggers loading on every resume; lazyLoad still returns
        // early while the fragment is not visible.
        isPrepared = true;
        lazyLoad();
    }


   /**
     * 获取收到周阅读时间
     */
    public void intweekreadtime() {

        // The counter view is looked up only once, but the request below is sent every time this
        // method runs.
        if (tv_bookshelves_timenum == null)
            tv_bookshelves_timenum = (TextView) view.findViewById(R.id.tv_bookshelves_timenum);

        try {
            // Sent with caching off, so each call goes to the network.
            BookShelvesManager.getweekreadtime(false,  CacheMode.NO_CACHE, new IHttpCallBack<BaseRes>() {
                @Override
                public void onSuccess(BaseRes baseRes) {

                    if (baseRes == null) {
                        ToastUtils.showSingleToast("网络连接失败，错误代码-1");
                    } else {
                        // The counter shows the response's status number, turned into text by
                        // string concatenation.
                        tv_bookshelves_timenum.setText("" + baseRes.getStatus());
                    }
                }

                @Override
                public void onError(Throwable ex) {

                    ToastUtils.showSingleToast("网络错误");
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onPause() {
        super.onPause();
    }


}
