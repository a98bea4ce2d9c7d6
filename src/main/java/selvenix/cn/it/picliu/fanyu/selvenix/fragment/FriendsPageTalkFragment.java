/*
 * Lists the topics posted by one user, with pull-to-refresh and load-more. createView reads the
 * user id from the arguments and marks the view ready. lazyLoad then starts the request and builds
 * the list layout and the refresh listener, but only while no list has yet been received. initdata
 * passes index as the page number; its callback replaces the adapter data when index is 1 and
 * appends it otherwise, and on failure steps index back so the same page can be requested again.
 * Tapping a topic opens its detail screen with the topic id.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.fragment;

import android.content.Intent;
import android.graphics.Color;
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
import selvenix.cn.it.picliu.fanyu.selvenix.activity.SixTraceDetailActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.adapter.MyFriendsPageTalkAdapter;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseFragment;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseViewHolder;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.UserSendBookRes;
import selvenix.cn.it.picliu.fanyu.selvenix.http.IHttpCallBack;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.MyManager;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.ToastUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.view.MYXRecyclerContentLayout;

public class FriendsPageTalkFragment extends BaseFragment {
    private View view;
    private boolean isPrepared;
    private int userid;
    private XRecyclerView recyclerView;
    private List<UserSendBookRes.InfoBean> info;
    private MyFriendsPageTalkAdapter myFriendsPageTalkAdapter;
    private MYXRecyclerContentLayout myrecy_fragment_comment;
    private SmartRefreshLayout smart_refresh_friendspage;
    /**
     * Copied from each successful response; load-more requests another page only when this equals
     * 1.
     */
    private int isnext;
    /**
     * Both flags become true on the first non-null response. iscache switches the first request
     * argument from true to false and stops initlayout from showing the loading view, while
     * isshowerror stops later failures from replacing content with the error view.
     */
    private Boolean iscache = false;
    /**
     * The current page, starting at 1. Load-more raises it before requesting and failures lower it
     * again, so a failed page 3 load leaves it at 2 and the next load-more asks for page 3 again.
     */
    private int index = 1;
    private Boolean isshowerror=false;

    @Override
    protected void lazyLoad() {

        if (!isPrepared || !isVisible) {
            return;
        }

        //获取统计科技数据
        JAnalyticsInterface.onPageStart(getActivity(), this.getClass().getCanonicalName());

        // info stays null until a successful response carries a list, so this setup normally runs
        // once but runs again on each call while no list has arrived.
        if (info == null) {
            // initdata sends its request before initlayout and initfresh assign the views and
            // adapter that its callback uses.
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
                    index += 1;
                    initdata(0);
                } else {
                    ToastUtils.showSingleToast("没有更多数据");
                    // With no further pages, the loading indicator is closed here, because no
                    // request will close it.
                    smart_refresh_friendspage.finishLoadmore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts from page 1, which makes the callback replace the adapter data
                // instead of appending to it.
                index = 1;
                initdata(0);
            }
        });
    }

    private void initlayout() {
        myrecy_fragment_comment = (MYXRecyclerContentLayout) view.findViewById(R.id.myrecy_fragment_comment);
        recyclerView = myrecy_fragment_comment.getRecyclerView();
        recyclerView.verticalLayoutManager(mContext);
        recyclerView.setBackgroundColor(Color.parseColor("#e6eaf2"));

        myrecy_fragment_comment.loadingView(View.inflate(mContext, R.layout.view_loading, null));
        // The loading view appears only before any response has arrived.
        if (!iscache) {
            myrecy_fragment_comment.showLoading();
        }

        myrecy_fragment_comment.emptyView(View.inflate(mContext, R.layout.comment_empty, null));
        LinearLayout lin_view_error = (LinearLayout) myrecy_fragment_comment.errorView(View.inflate(mContext, R.layout.view_error, null)).findViewById(R.id.lin_view_error);
        lin_view_error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry reloads the current index without showing the loading view.
                initdata(0);
            }
        });

        myFriendsPageTalkAdapter = new MyFriendsPageTalkAdapter(mContext);
        recyclerView.setAdapter(myFriendsPageTalkAdapter);

        myFriendsPageTalkAdapter.setRecItemClick(new RecyclerItemCallback<UserSendBookRes.InfoBean, BaseViewHolder>() {
            @Override
            public void onItemClick(int position, UserSendBookRes.InfoBean model, int tag, BaseViewHolder holder) {
                super.onItemClick(position, model, tag, holder);
                Intent intent = new Intent(getActivity(), SixTraceDetailActivity.class);
                intent.putExtra("topicid", model.getId());
                startActivity(intent);
            }
        });

    }

    @Override
    public void initdata(int pageindex) {
        try {
            // The pageindex argument is not used; the page comes from index, the user id comes
            // from the arguments, and "topic" and 10 are fixed values.
            MyManager.getnovelandtopiclistbyuserid(!iscache?true:false, CacheMode.FIRST_CACHE_THEN_REQUEST,  userid, "topic", index, 10, new IHttpCallBack<UserSendBookRes>() {
                @Override
                public void onSuccess(UserSendBookRes userSendBookRes) {
                    if (userSendBookRes == null) {
                        ToastUtils.showSingleToast("网络连接失败，错误代码-1");
                    } else {
                        iscache=true;
                        isshowerror=true;
                        if (userSendBookRes.getStatus() > 0) {
                            isnext = userSendBookRes.getIsnext();
                            info = userSendBookRes.getInfo();
                            // A null list skips both the adapter update and the switch between
                            // content and empty views.
                            if (info != null) {
                                // Pages after the first are appended; page 1, whether from the
                                // first load or a refresh, replaces the data.
                                if (index > 1) {
                                    smart_refresh_friendspage.finishLoadmore();
                                    myFriendsPageTalkAdapter.addData(info);
                                } else {
                                    myFriendsPageTalkAdapter.setData(info);
                                    smart_refresh_friendspage.finishRefresh();
                                }
                                // Only the returned page is checked: zero items show the empty
                                // view, and any items show the content.
                                if (info.size() > 0) {
                                    myrecy_fragment_comment.showContent();
                                } else {
                                    myrecy_fragment_comment.showEmpty();
                                }
                            }
                        } else {
                            ToastUtils.showSingleToast(userSendBookRes.getStatus_msg());
                            // A rejected request for page 2 or later undoes the increment from
                            // onLoadmore; a rejected first page just ends the refresh.
                            if (index > 1) {
                                smart_refresh_friendspage.finishLoadmore();
                                index -= 1;
                            } else
                                smart_refresh_friendspage.finishRefresh();
                        }
                    }
                }

                @Override
                public void onError(Throwable ex) {

                    ToastUtils.showSingleToast("网络错误");
                    // The error view appears only before the first non-null response; after that,
                    // failures only show a toast and close the indicator.
                    if (!isshowerror)
                        myrecy_fragment_comment.showError();
                    if (index > 1) {
                        smart_refresh_friendspage.finishLoadmore();
                        index -= 1;
                    } else
                        smart_refresh_friendspage.finishRefresh();
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        // The view is inflated once and reused when createView runs again.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_comment, null);
        }

        // userid must be known before lazyLoad may issue the first request
        userid = getArguments().getInt("userid", 0);
        // Readiness is set here rather than in onResume, so loading is attempted each time the
        // view is created; lazyLoad still waits for isVisible.
        isPrepared = true;
        lazyLoad();
        return view;
    }
}
