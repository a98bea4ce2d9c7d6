/*
 * Shows one book's chapters as a paged list for management, with a header row holding the book
 * name. The book id and name come from the launching intent. iniData builds the list, header,
 * click, swipe and refresh listeners, and onResume then loads page 1. initget fetches pages of 10:
 * page 1 replaces the adapter data and later pages are appended, with the shared index and isnext
 * fields deciding whether load-more asks for another page. Tapping a chapter opens WriteActivity
 * with its id, and a swipe-delete callback removes the row from the local list only.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.activity;

import android.content.Intent;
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
import selvenix.cn.it.picliu.fanyu.selvenix.adapter.ChapterManagerAdapter;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseViewHolder;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.ChapterLIstRes;
import selvenix.cn.it.picliu.fanyu.selvenix.http.IHttpCallBack;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.CreatManager;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.ToastUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.view.MYXRecyclerContentLayout;

public class ChapterManagerActivity extends BaseActivity {

    /**
     * Switches between the loading view, the error view and the list content.
     */
    private MYXRecyclerContentLayout myrecycer_layout_comment;
    private ChapterManagerAdapter chapterManagerAdapter;
    private int bookid;
    /**
     * Chapters from the most recent successful page only, not the whole loaded list.
     */
    private List<ChapterLIstRes.InfoBean> info;
    private SmartRefreshLayout smart_refresh_comment;
    /**
     * Starts false and becomes true after the first non-null response; getchapterlist receives its
     * negation, so that argument is true only until a response has arrived.
     */
    private boolean iscache = false;
    /**
     * Current 1-based page number: incremented before a load-more request, reset to 1 on refresh
     * and resume, and rolled back by onError.
     */
    private int index = 1;
    private TextView tv_chaptermanager_bookname;
    /**
     * Header views of the recycler; entry 0 is the book-name row added in initlayout.
     */
    private List<View> headerViewList;
    private String bookName;
    /**
     * Copied from the latest response; load-more fetches another page only when it is 1, and its
     * default of 0 means "no more data" before any response.
     */
    private int isnext;
    /**
     * Set only in onDel, to the id of the row removed last.
     */
    private int chappterid;

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment;
    }

    @Override
    public void iniData() {

        initgetintent();
        initlayout();

    }

    //接收传递过来的数据
    private void initgetintent() {
        // bookid falls back to 0 when the extra is absent.
        Intent intent = getIntent();
        bookid = intent.getIntExtra("bookid", 0);
        bookName = intent.getStringExtra("bookName");
        Log.i("bookid", bookid + "");
    }

    //联网请求章节列表
    private void initget(final int index) throws Exception {

        // The page number is a parameter rather than the field so the callbacks see the page that
        // was actually requested; 10 is the page size.
        CreatManager.getchapterlist(!iscache, CacheMode.FIRST_CACHE_THEN_REQUEST, bookid, index, 10, new IHttpCallBack<ChapterLIstRes>() {

            @Override
            public void onSuccess(ChapterLIstRes chapterLIstRes) {

                // A null result only shows a toast; the list and the loading view are left
                // unchanged.
                if (chapterLIstRes == null) {
                    ToastUtils.showSingleToast("网络连接失败！错误代码：-1");
                } else {

                    iscache = true;
                    // isnext is stored before the status check, so a response with a failing
                    // status still updates it.
                    isnext = chapterLIstRes.getIsnext();

                    int status = chapterLIstRes.getStatus();
                    if (status > 0) {
                        info = chapterLIstRes.getInfo();

                        if (info != null) {
                            // Example: the first load-more moves index from 1 to 2, so its rows
                            // are appended; a refresh sends 1 and replaces the list.
                            if (index > 1) {
                                chapterManagerAdapter.addData(info);
                                smart_refresh_comment.finishLoadmore();
                            } else {
                                chapterManagerAdapter.setData(info);
                                smart_refresh_comment.finishRefresh();
                            }
                        }
                    } else {
                        ToastUtils.showSingleToast(chapterLIstRes.getStatus_msg());
                    }

                    // Replaces the loading view shown in initlayout once any non-null response
                    // arrives.
                    myrecycer_layout_comment.showContent();

                }
                // Runs for every outcome, including null and status ≤ 0 responses, so the refresh
                // or load-more indicator always stops.
                if (index > 1) {
                    smart_refresh_comment.finishLoadmore();
                } else {
                    smart_refresh_comment.finishRefresh();
                }
            }

            @Override
            public void onError(Throwable ex) {
                myrecycer_layout_comment.showContent();
                if (index > 1) {
                    // Undoes the increment made in onLoadmore; example: page 3 fails, index
                    // returns to 2, and the next load-more requests page 3 again.
                    ChapterManagerActivity.this.index = index - 1;
                    smart_refresh_comment.finishLoadmore();
                } else {
                    smart_refresh_comment.finishRefresh();
                }
                ToastUtils.showSingleToast("网络错误");
            }
        });

    }

    private void initlayout() {

        myrecycer_layout_comment = (MYXRecyclerContentLayout) findViewById(R.id.myrecycer_layout_comment);

        XRecyclerView recyclerView = myrecycer_layout_comment.getRecyclerView();

        // The loading view stays visible until the first response calls showContent.
        myrecycer_layout_comment.loadingView(View.inflate(mContext, R.layout.view_loading, null));

        myrecycer_layout_comment.showLoading();

        View errorView = myrecycer_layout_comment.errorView(View.inflate(mContext, R.layout.view_error, null));
        LinearLayout lin_view_error = (LinearLayout) errorView.findViewById(R.id.lin_view_error);

        // Tapping the error view requests the page currently held in index.
        lin_view_error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    initget(index);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        recyclerView.verticalLayoutManager(mContext);

        chapterManagerAdapter = new ChapterManagerAdapter(mContext);

        recyclerView.setAdapter(chapterManagerAdapter);

        chapterManagerAdapter.setRecItemClick(new RecyclerItemCallback<ChapterLIstRes.InfoBean, BaseViewHolder>() {

            @Override
            public void onItemClick(int position, ChapterLIstRes.InfoBean model, int tag, BaseViewHolder holder) {
                super.onItemClick(position, model, tag, holder);

                int id = model.getId();
                //点击进入到章节编辑页
                Intent intent = new Intent(mContext, WriteActivity.class);
                intent.putExtra("chapterID", id);
                intent.putExtra("from", 500);
                startActivity(intent);
            }
        });

        View bookname = View.inflate(mContext, R.layout.chapterman_bookname, null);

        // Inserted at position 0 so that initbookname finds it as the first entry of
        // headerViewList.
        recyclerView.addHeaderView(0, bookname);

        //得到View
        headerViewList = recyclerView.getHeaderViewList();
        //标题
        initbookname();

        //设置滑动监听事件
        chapterManagerAdapter.setOnDelListener(new ChapterManagerAdapter.onSwipeListener() {

            @Override
            public void onDel(int pos) {

                // The row is removed from the adapter's list, which holds every loaded page, and
                // the adapter is redrawn. The chapter id is kept in chappterid.
                ChapterLIstRes.InfoBean infoBean = chapterManagerAdapter.getDataSource().get(pos);
                chappterid = infoBean.getId();
                chapterManagerAdapter.getDataSource().remove(pos);
                chapterManagerAdapter.notifyDataSetChanged();

                Log.i("pos", "pos=" + pos);
            }

            @Override
            public void onTop(int pos) {

            }

        });

        smart_refresh_comment = (SmartRefreshLayout) findViewById(R.id.smart_refresh_comment);
        smart_refresh_comment.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {

                // With no next page the indicator is stopped at once, because no request will
                // finish it.
                if (isnext == 1) {
                    index++;
                    try {
                        initget(index);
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
                // A refresh always goes back to page 1, whose result replaces everything loaded so
                // far.
                index = 1;
                try {
                    initget(index);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }

    //标题
    private void initbookname() {

        // Must run after addHeaderView, since it reads the first header view.
        tv_chaptermanager_bookname = (TextView) headerViewList.get(0).findViewById(R.id.tv_chaptermanager_bookname);
        tv_chaptermanager_bookname.setText(bookName);
    }

    @Override
    public String getActivityTitle() {

        return "管理章节";
    }

    @Override
    public void inithead() {

        LinearLayout lin_comment_head_scan = (LinearLayout) findViewById(R.id.lin_comment_head_scan);
        lin_comment_head_scan.setVisibility(View.GONE);

        ImageView head_image = (ImageView) findViewById(R.id.head_image);
        head_image.setVisibility(View.GONE);

    }

    @Override
    protected void onResume() {
        super.onResume();

        try {
            // iniData never requests data, so this is also the first load. It runs again on every
            // resume, including each return from WriteActivity, and reloads page 1.
            index = 1;
            initget(index);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
