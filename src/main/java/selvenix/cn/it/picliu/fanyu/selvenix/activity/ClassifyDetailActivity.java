/*
 * Shows the books of one channel, picked by the "typeid" intent extra, as a three-column grid
 * under a header card for that channel's first author book. iniData reads the type and sets the
 * title first, then starts the header request and the first page request. Only after that does it
 * build the list and the pull-to-refresh control. The callbacks read the adapter, the content
 * layout, the refresh layout and the header views, so those fields must be assigned before a
 * response arrives. Paging state is shared through index and isnext: refresh resets to page 1, and
 * load-more advances one page when the server reports more.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.activity;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.lzy.okgo.cache.CacheMode;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.OnRefreshLoadmoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.adapter.ClassifyDetailAdapter;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseViewHolder;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.AuthorBookRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.BookListRankingRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.UserBookRes;
import selvenix.cn.it.picliu.fanyu.selvenix.http.IHttpCallBack;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.MainManager;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.ToastUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.Utils;
import selvenix.cn.it.picliu.fanyu.selvenix.view.MYXRecyclerContentLayout;

public class ClassifyDetailActivity extends BaseActivity {

    /**
     * Header-card views, looked up by inittop from the inflated header and filled by setTopdata.
     */
    private ImageView iv_classify_bookpic;
    private TextView tv_classify_bookname;
    private TextView tv_classify_bookdecs;
    private List<View> headerViewList;
    private MYXRecyclerContentLayout myrecycer_layout_comment;
    private ClassifyDetailAdapter classifyDetailAdapter;
    /**
     * Page number of the next or last grid request, starting at 1; page 1 replaces the list and
     * later pages append to it.
     */
    private int index = 1;
    /**
     * Copied from the last successful response; only the value 1 lets load-more request another
     * page.
     */
    private int isnext;
    private SmartRefreshLayout smart_refresh_comment;
    /**
     * False until a non-null grid response arrives; while false, a failed request swaps in the
     * error view, and refresh clears it so a failure after refresh does so again.
     */
    private Boolean isshowerror = false;
    private boolean iscache = false;
    /**
     * The first grid request passes true (the negation of this flag); every request after the
     * first non-null response passes false.
     */
    private boolean useriscache = false;
    private int typeid;//频道接口类型
    private String booktype;//标签小说分类
    private List<BookListRankingRes.InfoBean> bookListRankingResInfo;
    private List<AuthorBookRes.InfoBean> authorBookResInfo;
    private List<UserBookRes.InfoBean> userBookResInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment;
    }

    @Override
    public void iniData() throws Exception {
        getUpdata();
        initdata();
        initUserData();
        initlayout();
        initfresh();
    }

    /**
     * Wires the swipe gestures to initUserData, moving index so that the request fetches the right
     * page.
     */
    private void initfresh() {
        smart_refresh_comment = (SmartRefreshLayout) findViewById(R.id.smart_refresh_comment);
        smart_refresh_comment.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // With no further page reported, the loading indicator is stopped here, because no
                // request will be made to stop it.
                if (isnext == 1) {
                    index++;
                    try {
                        initUserData();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtils.showSingleToast("没有更多数据");
                    smart_refresh_comment.finishLoadmore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                index = 1;
                isshowerror = false;
                try {
                    initUserData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Requests page index of this channel's books, 9 per page. On success it replaces or appends
     * adapter data and stops whichever indicator matches the page. On failure it rolls index back
     * so the page can be retried.
     */
    private void initUserData() throws Exception {
        MainManager.getuserreleasebooklist(!useriscache, CacheMode.FIRST_CACHE_THEN_REQUEST, typeid, index, 9, new IHttpCallBack<UserBookRes>() {
            @Override
            public void onSuccess(UserBookRes userBookRes) {
                if (userBookRes == null) {
                    ToastUtils.showSingleToast("网络连接失败！错误代码：-1");
                    smart_refresh_comment.finishRefresh();
                    smart_refresh_comment.finishLoadmore();
                } else {
                    useriscache = true;
                    isshowerror = true;
                    int status = userBookRes.getStatus();
                    if (status > 0) {
                        isnext = userBookRes.getIsnext();

                        userBookResInfo = userBookRes.getInfo();
                        if (userBookResInfo != null) {
                            if (index == 1) {
                                classifyDetailAdapter.setData(userBookResInfo);
                                smart_refresh_comment.finishRefresh();
                            } else {
                                classifyDetailAdapter.addData(userBookResInfo);
                                smart_refresh_comment.finishLoadmore();
                            }
                        }
                    } else {
                        ToastUtils.showSingleToast("网络错误");
                    }
                    // Covers a bad status or a missing list, which skip the branch above, so the
                    // spinner still stops. For example, a load-more of page 3 that returns status
                    // 0 stops the load-more indicator.
                    if (status <= 0 || userBookResInfo == null) {
                        if (index == 1) {
                            smart_refresh_comment.finishRefresh();
                        } else {
                            smart_refresh_comment.finishLoadmore();
                        }
                    }
                    // Shows the grid even when the status was bad, replacing the loading or error
                    // view.
                    myrecycer_layout_comment.showContent();
                }
            }

            @Override
            public void onError(Throwable ex) {
                // The error view replaces the grid only before any data has loaded; afterwards
                // existing rows stay visible.
                if (!isshowerror) {
                    myrecycer_layout_comment.showError();
                }
                if (index == 1) {
                    smart_refresh_comment.finishRefresh();
                } else {
                    smart_refresh_comment.finishLoadmore();
                    // Undoes the increment from onLoadmore, so the next load-more asks for the
                    // same page again. For example, a failed page 3 leaves index at 2.
                    index--;
                }
            }
        });

    }

    private void initlayout() {
        myrecycer_layout_comment = (MYXRecyclerContentLayout) findViewById(R.id.myrecycer_layout_comment);
        XRecyclerView recyclerView = myrecycer_layout_comment.getRecyclerView();
        // Three columns; the header view added below is part of the same list.
        recyclerView.gridLayoutManager(this, 3);


        //加载显示
        myrecycer_layout_comment.loadingView(View.inflate(mContext, R.layout.view_loading, null));
        myrecycer_layout_comment.showLoading();
        //网络异常
        View errorview = myrecycer_layout_comment.errorView(View.inflate(mContext, R.layout.view_error, null));
        LinearLayout lin_view_error = (LinearLayout) errorview.findViewById(R.id.lin_view_error);
        // Tapping the error view shows loading and repeats the grid request with the current
        // index.
        lin_view_error.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        myrecycer_layout_comment.showLoading();
                        try {
                            // Retries at the current index.
                            initUserData();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
        );

        if (classifyDetailAdapter == null) {
            classifyDetailAdapter = new ClassifyDetailAdapter(this);
        }
        recyclerView.setAdapter(classifyDetailAdapter);
        // The header is inserted at header position 0, and inittop reads it back from the same
        // slot, so inittop must run after this call.
        recyclerView.addHeaderView(0, View.inflate(this, R.layout.classifydetail_top, null));
        headerViewList = recyclerView.getHeaderViewList();
        inittop();
        // Opens the detail screen for a tapped grid book, passing its id under "book_id".
        classifyDetailAdapter.setRecItemClick(new RecyclerItemCallback<UserBookRes.InfoBean, BaseViewHolder>() {
            @Override
            public void onItemClick(int position, UserBookRes.InfoBean model, int tag, BaseViewHolder holder) {
                super.onItemClick(position, model, tag, holder);
                int book_id = model.getId();
                Intent intent = new Intent(mContext, BookDetailActivity.class);
                intent.putExtra("book_id", book_id);
                startActivity(intent);
            }
        });

    }

    /**
     * Fetches the author books for the channel and fills the header card from the first entry. Any
     * callback, including an error, ends the loading view by showing content.
     */
    private void initdata() throws Exception {
        MainManager.getauthorbooklist(!iscache, CacheMode.FIRST_CACHE_THEN_REQUEST, typeid, new IHttpCallBack<AuthorBookRes>() {
            @Override
            public void onSuccess(AuthorBookRes authorBookRes) {
                // Set on every success callback, even a null body, so later header requests pass
                // false.
                iscache = true;
                if (authorBookRes == null) {
                    ToastUtils.showSingleToast("网络连接失败！错误代码：-1");
                } else {
                    int status = authorBookRes.getStatus();
                    if (status > 0) {
                        authorBookResInfo = authorBookRes.getInfo();
                        setTopdata();
                    } else {
                        ToastUtils.showSingleToast("网络错误");
                    }
                    myrecycer_layout_comment.showContent();
                }
            }

            @Override
            public void onError(Throwable ex) {
                ToastUtils.showSingleToast("网络错误");
                myrecycer_layout_comment.showContent();
            }
        });
    }

    private void setTopdata() {
        // An empty list only shows a toast, and the header keeps its layout defaults.
        if (authorBookResInfo.size() == 0) {
            ToastUtils.showSingleToast("数据异常");
        } else {

            AuthorBookRes.InfoBean infoBean = authorBookResInfo.get(0);
            String bookPhoto = infoBean.getBookPhoto();
            Uri imageUrl = Utils.getImageUrl(bookPhoto);
            Utils.loadCircleImage(mContext, imageUrl, iv_classify_bookpic, R.drawable.loading_h, R.drawable.loading_h, 2);

            String bookName = infoBean.getBookName();
            tv_classify_bookname.setText(bookName);

            String bookDesc = infoBean.getBookDesc();
            tv_classify_bookdecs.setText(bookDesc);

            // The click handler captures this first entry and opens its detail screen with the
            // same "book_id" extra as grid items.
            iv_classify_bookpic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int book_id = infoBean.getId();
                    Intent intent = new Intent(mContext, BookDetailActivity.class);
                    intent.putExtra("book_id", book_id);
                    startActivity(intent);
                }
            });
        }
    }

    private void inittop() {
        View TopView = headerViewList.get(0);
        iv_classify_bookpic = (ImageView) TopView.findViewById(R.id.iv_classify_bookpic);
        tv_classify_bookname = (TextView) TopView.findViewById(R.id.tv_classify_bookname);
        tv_classify_bookdecs = (TextView) TopView.findViewById(R.id.tv_classify_bookdecs);
    }

    /**
     * Writes the channel label straight into head_content for typeid 1 to 6 and returns an empty
     * string. Any other value, including the default 0 when the extra is absent, leaves booktype
     * unassigned.
     */
    @Override
    public String getActivityTitle() {
        TextView head_content = (TextView) findViewById(R.id.head_content);
        switch (typeid) {
            case 1:
                booktype = "蛮荒";
                break;
            case 2:
                booktype = "仙侠";
                break;
            case 3:
                booktype = "都市";
                break;
            case 4:
                booktype = "星际";
                break;
            case 5:
                booktype = "修真";
                break;
            case 6:
                booktype = "末世";
                break;

        }
        head_content.setText(booktype);
        return "";
    }

    @Override
    public void inithead() {
        ImageView head_image = (ImageView) findViewById(R.id.head_image);
        head_image.setVisibility(View.GONE);
        TextView tv_QR_Code_content = (TextView) findViewById(R.id.tv_QR_Code_content);
        tv_QR_Code_content.setVisibility(View.GONE);
        ImageView iv_qr_code = (ImageView) findViewById(R.id.iv_QR_Code);
        iv_qr_code.setVisibility(View.GONE);
    }

    /**
     * Must run first in iniData, because typeid is passed to both requests and to the title
     * mapping.
     */
    public void getUpdata() {
        typeid=getIntent().getIntExtra("typeid",0);
        Log.i("getUpdata", typeid + "");
        getActivityTitle();
    }
}
