/*
 * Builds the author home page: a pull-to-refresh three-column grid of newly signed books, with two
 * header views above it. The first header holds a nested two-column grid of four fixed tiles,
 * built from the paired pic and text arrays, that open a web page in WebViewAcitivy. Books come
 * from MainManager.getnewsignbooklist, whose callbacks switch between the loading, content and
 * error views and end the refresh. The iscache and isshowerror flags carry state between loads,
 * and tapping a book opens BookDetailActivity with its numeric id.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.lzy.okgo.cache.CacheMode;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.adapter.FreshSignAdapter;
import selvenix.cn.it.picliu.fanyu.selvenix.adapter.WriterHomeAdapter;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseViewHolder;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.Basebean;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.SignBookRes;
import selvenix.cn.it.picliu.fanyu.selvenix.http.IHttpCallBack;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.MainManager;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.ToastUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.view.MYXRecyclerContentLayout;

public class WriterHomeActivity extends BaseActivity {
    private MYXRecyclerContentLayout myrecycer_layout_comment;
    private XRecyclerView recyclerView;
    private MYXRecyclerContentLayout myrecycer_layout_fresh_sign;
    private SmartRefreshLayout smart_refresh_comment;

    /**
     * Both arrays have four entries and are paired by index in initdata, so a tile added to one
     * must also be added to the other.
     */
    private int[] pic = new int[]{R.drawable.welfare_main, R.drawable.royalty, R.drawable.sign_main, R.drawable.plagiarize};
    private String[] text = new String[]{"作者福利体系", "稿费发放公告", "六迹签约规则", "六迹抄袭处理"};
    private List<Basebean> basebeens;
    private WriterHomeAdapter writerHomeAdapter;
    private String webtitle;
    private FreshSignAdapter freshSignAdapter;
    /**
     * Becomes true after the first non-null response, and the list call receives its negation as
     * its first argument.
     */
    private Boolean iscache = false;
    /**
     * Once data has loaded this stays true, so later failures keep the current content instead of
     * swapping in the error view. A pull-to-refresh clears it.
     */
    private Boolean isshowerror=false;
    private List<SignBookRes.InfoBean> info;

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment;
    }

    @Override
    public void iniData() {
        // The order matters. initdata fills the tile list that initlayout hands to the tile
        // adapter, and initlayout creates the views and adapter that the load callbacks use.
        initdata();
        initlayout();
        initfreshdata();
    }

    private void initfreshdata() {
        try {
            MainManager.getnewsignbooklist(!iscache,CacheMode.FIRST_CACHE_THEN_REQUEST, 3, new IHttpCallBack<SignBookRes>() {
                @Override
                public void onSuccess(SignBookRes signBookRes) {
                    // A null response is handled as a failure. The error view appears only if
                    // nothing has loaded since the last pull-to-refresh, and the refresh spinner
                    // is always stopped.
                    if (signBookRes == null) {
                        ToastUtils.showSingleToast("网络连接失败！错误代码：-1");
                        if (!isshowerror) {
                            myrecycer_layout_comment.showError();
                        }
                        smart_refresh_comment.finishRefresh();
                    } else {
                        iscache=true;
                        isshowerror=true;
                        // A non-positive status only shows a toast. The content view is still
                        // shown, and the previous items stay in the adapter.
                        if (signBookRes.getStatus() > 0) {
                            info = signBookRes.getInfo();
                            if (info != null) {
                                freshSignAdapter.setData(info);
                            }
                        } else {
                            ToastUtils.showSingleToast("网络错误");
                        }
                        myrecycer_layout_comment.showContent();
                        smart_refresh_comment.finishRefresh();
                    }
                }

                @Override
                public void onError(Throwable ex) {
                    if(!isshowerror) {
                        myrecycer_layout_comment.showError();
                    }
                    ToastUtils.showSingleToast("网络错误");
                    smart_refresh_comment.finishRefresh();
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void initdata() {
        basebeens = new ArrayList<>();
        // Builds one tile per entry; for example, index 2 pairs the sign_main drawable with the
        // third caption.
        for (int i = 0; i < pic.length; i++) {
            Basebean basebean = new Basebean();
            basebean.setImg(pic[i]);
            basebean.setText(text[i]);
            basebeens.add(basebean);
        }
    }

    private void initlayout() {
        myrecycer_layout_comment = (MYXRecyclerContentLayout) findViewById(R.id.myrecycer_layout_comment);
        recyclerView = myrecycer_layout_comment.getRecyclerView();
        recyclerView.gridLayoutManager(mContext, 3);

        myrecycer_layout_comment.loadingView(View.inflate(mContext, R.layout.view_loading, null));
        myrecycer_layout_comment.showLoading();

        // Tapping the error view shows the loading view again and repeats the request.
        View loadCommentError = myrecycer_layout_comment.errorView(View.inflate(mContext, R.layout.view_error, null));
        LinearLayout lin_view_error = (LinearLayout) loadCommentError.findViewById(R.id.lin_view_error);
        lin_view_error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myrecycer_layout_comment.showLoading();
                initfreshdata();
            }
        });


        freshSignAdapter = new FreshSignAdapter(mContext);
        recyclerView.setAdapter(freshSignAdapter);

        smart_refresh_comment = (SmartRefreshLayout) findViewById(R.id.smart_refresh_comment);
        // Only pull-down refresh is used, because this list loads no further pages.
        smart_refresh_comment.setEnableLoadMore(false);
        smart_refresh_comment.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clearing the flag lets a failing manual refresh show the error view.
                isshowerror=false;
                initfreshdata();
            }
        });
        // Header 0 holds the nested tile grid that initfoot looks up, so initfoot must run after
        // this line.
        recyclerView.addHeaderView(0, View.inflate(mContext, R.layout.fresh_sign, null));
        recyclerView.addHeaderView(1, View.inflate(mContext, R.layout.best_new, null));

        initfoot();

        freshSignAdapter.setRecItemClick(new RecyclerItemCallback<SignBookRes.InfoBean, BaseViewHolder>() {
            @Override
            public void onItemClick(int position, SignBookRes.InfoBean model, int tag, BaseViewHolder holder) {
                super.onItemClick(position, model, tag, holder);
                int book_id = model.getId();
                Intent intent = new Intent(mContext, BookDetailActivity.class);
                intent.putExtra("book_id", book_id);
                startActivity(intent);
            }
        });
    }

    private void initfoot() {
        List<?> headerViewList = recyclerView.getHeaderViewList();
        // Header 0 is the fresh_sign layout added in initlayout, and its inner recycler view gets
        // the tile adapter.
        View view = (View) headerViewList.get(0);
        myrecycer_layout_fresh_sign = (MYXRecyclerContentLayout) view.findViewById(R.id.myrecycer_layout_fresh_sign);
        XRecyclerView recyclerView_fresh = myrecycer_layout_fresh_sign.getRecyclerView();
        recyclerView_fresh.gridLayoutManager(mContext, 2);

        writerHomeAdapter = new WriterHomeAdapter(mContext);
        recyclerView_fresh.setAdapter(writerHomeAdapter);

        writerHomeAdapter.setData(basebeens);
        writerHomeAdapter.setRecItemClick(new RecyclerItemCallback<Basebean, BaseViewHolder>() {
            @Override
            public void onItemClick(int position, Basebean model, int tag, BaseViewHolder holder) {
                super.onItemClick(position, model, tag, holder);

                Intent tent = new Intent(mContext, WebViewAcitivy.class);
                tent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The second setFlags call overwrites the first, so the final flags are NEW_TASK
                // and CLEAR_TOP. CLEAR_TOP closes any activities above an existing WebViewAcitivy
                // in its task before reusing it.
                tent.setFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK |
                                Intent.FLAG_ACTIVITY_CLEAR_TOP

                );
                // The page id is the tile position plus one; for example, the third tile (position
                // 2) requests id 3.
                tent.putExtra("url", "http://wap.novelsite.example/liujitxt.html?id=" + (position + 1));
                // Titles match the tile captions by position. A position outside 0 to 3 would
                // reuse whichever title was last set.
                switch (position) {
                    case 0:
                        webtitle = "作者福利体系";
                        break;
                    case 1:
                        webtitle = "稿费发放公告";
                        break;
                    case 2:
                        webtitle = "六迹签约规则";
                        break;
                    case 3:
                        webtitle = "六迹抄袭处理";
                        break;
                }
                tent.putExtra("webtitle", webtitle);
                startActivity(tent);
            }
        });

    }

    @Override
    public String getActivityTitle() {
        return "作者之家";
    }

    @Override
    public void inithead() {
        // Hides the header image and the scan action, which this screen does not use.
        ImageView head_image = (ImageView) findViewById(R.id.head_image);
        head_image.setVisibility(View.GONE);
        LinearLayout lin_comment_head_scan = (LinearLayout) findViewById(R.id.lin_comment_head_scan);
        lin_comment_head_scan.setVisibility(View.GONE);

    }
}
