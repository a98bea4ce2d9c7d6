/*
 * Shows a paged list of the books one user has published, with pull-to-refresh and load-more. The
 * first time the fragment is both created and visible, lazyLoad sends the first request and wires
 * up the list and refresh views. Later pages are fetched by raising the shared index field. Every
 * response, success or failure, goes through the callback in initdata, which appends or replaces
 * the adapter's data, closes the refresh or load-more spinner, and switches the content layout
 * between its content, empty and error views.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.lzy.okgo.cache.CacheMode;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.OnRefreshLoadmoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.io.IOException;
import java.util.List;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.BookDetailActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.adapter.MyFriendsPageWorkAdapter;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseFragment;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseViewHolder;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.UserSendBookRes;
import selvenix.cn.it.picliu.fanyu.selvenix.http.IHttpCallBack;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.MyManager;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.ToastUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.view.MYXRecyclerContentLayout;

public class FriendsPageWorkFragment extends BaseFragment {
    private View view;
    /**
     * Passed negated as the request's first argument, so that argument is true until the first
     * non-null response arrives.
     */
    private Boolean iscache;
    private int userid;
    private boolean isPrepared;
    /**
     * One-based page number. It is reset to 1 on refresh, incremented before load-more, and
     * stepped back when that load fails.
     */
    private int index = 1;
    /**
     * Once any response has arrived, later network errors leave the shown list in place instead of
     * switching to the error view. A refresh clears it again.
     */
    private Boolean isshowerror;
    private XRecyclerView recyclerView;
    private MYXRecyclerContentLayout myrecy_fragment_comment;
    private MyFriendsPageWorkAdapter myFriendsPageWorkAdapter;
    /**
     * Copied from each successful response; load-more fetches another page only when this is 1.
     */
    private int isnext;
    /**
     * Stays null until a successful response carries a list, which is how lazyLoad tells whether
     * the first load has already happened.
     */
    private List<UserSendBookRes.InfoBean> info;
    private SmartRefreshLayout smart_refresh_friendspage;

    public FriendsPageWorkFragment() {
        super();
        iscache = false;
        isshowerror = false;
    }

    @Override
    protected void lazyLoad() {
        // isPrepared is set only in createView, so this returns early until the view exists and
        // the page is shown.
        if (!isPrepared || !isVisible) {
            return;
        }
        JAnalyticsInterface.onPageStart(getActivity(), getClass().getCanonicalName());
        // If the first request failed, info is still null, so showing the page again repeats the
        // request and binds the views again.
        if (info == null) {
            initdata(0);
            initlayout();
            initfresh();
        }
    }

    private void initfresh() {
        smart_refresh_friendspage = (SmartRefreshLayout) view.findViewById(R.id.smart_refresh_friendspage);
        smart_refresh_friendspage.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                if (isnext == 1) {
                    // Example: with page 2 shown and isnext equal to 1, index becomes 3 and
                    // initdata requests page 3; if that fails, the callback sets it back to 2.
                    index++;
                    initdata(0);
                } else {
                    ToastUtils.showSingleToast("没有更多数据");
                    smart_refresh_friendspage.finishLoadmore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clearing the flag lets a failed refresh show the error view again.
                isshowerror = false;
                index = 1;
                initdata(0);
            }
        });

    }

    private void initlayout() {
        myrecy_fragment_comment = (MYXRecyclerContentLayout) view.findViewById(R.id.myrecy_fragment_comment);
        recyclerView = myrecy_fragment_comment.getRecyclerView();
        recyclerView.verticalLayoutManager(mContext);
        myrecy_fragment_comment.loadingView(View.inflate(mContext, R.layout.view_loading, null));
        myrecy_fragment_comment.emptyView(View.inflate(mContext, R.layout.comment_empty, null));
        View view_error = myrecy_fragment_comment.errorView(View.inflate(mContext, R.layout.view_error, null));
        LinearLayout lin_view_error = (LinearLayout) view_error.findViewById(R.id.lin_view_error);
        lin_view_error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retries with the current index; the page is not reset to 1.
                initdata(0);
            }
        });
        myFriendsPageWorkAdapter = new MyFriendsPageWorkAdapter(mContext);
        recyclerView.setAdapter(myFriendsPageWorkAdapter);
        myFriendsPageWorkAdapter.setRecItemClick(new RecyclerItemCallback<UserSendBookRes.InfoBean, BaseViewHolder>() {
            @Override
            public void onItemClick(int position, UserSendBookRes.InfoBean model, int tag, BaseViewHolder holder) {
                super.onItemClick(position, model, tag, holder);
                Intent intent = new Intent(getActivity(), BookDetailActivity.class);
                // The detail screen receives the book's id in the book_id extra.
                intent.putExtra("book_id", model.getId());
                startActivity(intent);
            }
        });

    }

    @Override
    public void initdata(int pageindex) {
        try {
            MyManager.getnovelandtopiclistbyuserid(!iscache, CacheMode.FIRST_CACHE_THEN_REQUEST, userid, "book", index, 10, new IHttpCallBack<UserSendBookRes>() {
                @Override
                public void onSuccess(UserSendBookRes userSendBookRes) {
                    // A null response only shows a toast; neither spinner is finished here.
                    if (userSendBookRes == null) {
                        ToastUtils.showSingleToast("网络连接失败，错误代码-1");
                    } else {
                        iscache = true;
                        isshowerror = true;
                        if (userSendBookRes.getStatus() > 0) {
                            isnext = userSendBookRes.getIsnext();
                            info = userSendBookRes.getInfo();
                            if (info != null) {
                                // Pages after the first are appended, while page 1 replaces the
                                // adapter's data, so a refresh discards the earlier pages.
                                if (index > 1) {
                                    smart_refresh_friendspage.finishLoadmore();
                                    myFriendsPageWorkAdapter.addData(info);
                                } else {
                                    myFriendsPageWorkAdapter.setData(info);
                                    smart_refresh_friendspage.finishRefresh();

                                }
                                if (info.size() > 0) {
                                    myrecy_fragment_comment.showContent();
                                } else {
                                    myrecy_fragment_comment.showEmpty();
                                }
                            }
                        } else {
                            ToastUtils.showSingleToast(userSendBookRes.getStatus_msg());
                            if (index > 1) {
                                smart_refresh_friendspage.finishLoadmore();
                                // Rolling back keeps index on the last page actually loaded, so
                                // the next load-more asks for the same page again.
                                index--;
                            } else {
                                smart_refresh_friendspage.finishRefresh();

                            }
                        }
                    }
                }

                @Override
                public void onError(Throwable ex) {
                    ToastUtils.showSingleToast("网络错误");
                    if (index > 1) {
                        smart_refresh_friendspage.finishLoadmore();
                        index--;
                    } else {
                        smart_refresh_friendspage.finishRefresh();
                    }
                    // The error view appears only if no response has arrived since creation or the
                    // last refresh.
                    if (!isshowerror) {
                        myrecy_fragment_comment.showError();
                    }
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across calls, so a recreated view hierarchy reuses the same
        // layout and its bound listeners.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_comment, null);
        }
        // Defaults to 0 when the arguments carry no userid.
        userid = getArguments().getInt("userid", 0);
        isPrepared = true;
        lazyLoad();
        return view;
    }

}
