/*
 * Shows a promotion's detail screen: a list of submitted works, topped by three header views for
 * the promotion info, the prize list and an entry section. iniData builds the layout first, then
 * starts two requests: the promotion detail (initdata) and the paged submission list (initattend).
 * Pull-to-refresh resets paging to page 1 and repeats both requests. Load-more asks for the next
 * page only while the server reports more, and rolls the page back if that request fails. A
 * successful detail response fills the headers and the prize adapter. A draggable floating button
 * opens CreatActivity and is removed once the remaining days drop to zero or below.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.activity;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.lzy.okgo.cache.CacheMode;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.OnRefreshLoadmoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.adapter.ComDetailPrizeAdapter;
import selvenix.cn.it.picliu.fanyu.selvenix.adapter.CompositionDetailAdapter;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseViewHolder;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.AttendRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.PromoDetailRes;
import selvenix.cn.it.picliu.fanyu.selvenix.http.IHttpCallBack;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.MainManager;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.ToastUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.Utils;
import selvenix.cn.it.picliu.fanyu.selvenix.view.FloatDragView;
import selvenix.cn.it.picliu.fanyu.selvenix.view.MYXRecyclerContentLayout;

/*活动详情*/
public class CompositionDetailActivity extends BaseActivity {

    private MYXRecyclerContentLayout myrecycer_layout_comment;
    private XRecyclerView recyclerView;
    private CompositionDetailAdapter detailAdapter;
    private int promid;
    private List<View> headerViewList;
    private SmartRefreshLayout smart_refresh_comment;
    /**
     * Each flag is negated and passed as the first argument of its MainManager call, so it is true
     * until that request first succeeds and false afterwards.
     */
    private Boolean iscache = false;
    private Boolean iscacheattent = false;
    /**
     * Current page of the submission list, starting at 1; each page asks for 10 items.
     */
    private int index = 1;
    /**
     * Set from the server on each successful page; 1 lets load-more advance, any other value ends
     * paging.
     */
    private int isnext;
    private String title;
    private String promotionContent;
    private Uri imageUrl;
    private PromoDetailRes.InfoBean.BaseinfoBean baseinfo;
    private RelativeLayout rel_comment_layout;
    private int exerciseStatue = 1;//挑战状态 1:正在挑战；2：挑战结束，还没有活动结果；3：挑战结束，已经有活动结果
    private int surplusTime;//剩余天数
    /**
     * Read by initinfo to choose status 2 or 3, so initdata stores it before calling initinfo.
     */
    private int awardbooklistsize;
    private ComDetailPrizeAdapter comDetailPrizeAdapter;
    private List<PromoDetailRes.InfoBean.AwardbooklistBean> awardbooklist;

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment;
    }

    /**
     * initlayout must run first because it creates the adapters, the refresh layout and
     * headerViewList that the request callbacks use; initcreat assigns rel_comment_layout, which
     * initinfo and onDestroy use.
     */
    @Override
    public void iniData() throws Exception {

        initlayout();
        initdata();
        initattend();
        initfresh();
        initcreat();
    }

    private Boolean isshowerror = false;//详情请求成功过后，出错时只弹出吐司，不再显示错误界面

    private void initfresh() {
        smart_refresh_comment.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Only a server flag of 1 advances the page; otherwise the load-more animation is
                // stopped at once and a toast says there is no more data.
                if (isnext == 1) {
                    index++;
                    try {
                        initattend();//查询该活动的投稿作品列表
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    smart_refresh_comment.finishLoadmore();
                    ToastUtils.showSingleToast("没有更多数据了");
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Back on page 1, the list callback replaces the data with setData instead of
                // appending, and clearing isshowerror lets a failing detail request show the full
                // error view again.
                index = 1;
                isshowerror = false;
                try {
                    initattend();//查询该活动的投稿作品列表
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    initdata();//获取活动详情及所得奖励
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initattend() throws Exception {
        MainManager.getpromotionbooklist(!iscacheattent, CacheMode.FIRST_CACHE_THEN_REQUEST, index, 10, promid, new IHttpCallBack<AttendRes>() {
            @Override
            public void onSuccess(AttendRes attendRes) {
                iscacheattent = true;
                if (attendRes == null) {
                    ToastUtils.showSingleToast("网络连接失败！错误代码：" + "-1");
                } else {
                    if (attendRes.getStatus() > 0) {
                        isnext = attendRes.getIsnext();
                        List<AttendRes.InfoBean> attendinfo = attendRes.getInfo();
                        if (attendinfo != null) {
                            // Page 1 replaces the adapter contents and later pages append: a
                            // load-more from page 1 requests page 2 and calls addData, while a
                            // refresh requests page 1 and calls setData.
                            if (index > 1) {
                                detailAdapter.addData(attendinfo);
                            } else {
                                detailAdapter.setData(attendinfo);
                            }
                        }
                    }
                }
                // Both animations are stopped on every success path, including a null body or a
                // non-positive status, so whichever gesture started the request is ended.
                smart_refresh_comment.finishLoadmore();//结束刷新
                smart_refresh_comment.finishRefresh();
            }

            @Override
            public void onError(Throwable ex) {
                // Steps back so the next load-more retries the same page: a failed page 3 leaves
                // index at 2, and the next load-more asks for page 3 again; page 1 is never
                // lowered to 0.
                if (index > 1) {
                    index--;
                }
                smart_refresh_comment.finishLoadmore();//结束刷新
                smart_refresh_comment.finishRefresh();
            }
        });
    }

    private void initcreat() {
        rel_comment_layout = (RelativeLayout) findViewById(R.id.rel_comment_layout);
        // The floating view is added into rel_comment_layout; tapping it opens the submission
        // screen.
        FloatDragView.addFloatDragView(this, rel_comment_layout, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent =new Intent(mContext, CreatActivity.class);//投稿跳转
                startActivity(intent);
            }
        });
    }

    private void initlayout() {
        // Falls back to 0 when the intent carries no promid extra.
        promid = getIntent().getIntExtra("promid", 0);
        Log.d("promid", promid + "");
        myrecycer_layout_comment = (MYXRecyclerContentLayout) findViewById(R.id.myrecycer_layout_comment);
        myrecycer_layout_comment.loadingView(View.inflate(mContext, R.layout.view_loading, null));//loading布局
        myrecycer_layout_comment.showLoading();
        View view = View.inflate(mContext, R.layout.view_error, null);
        // Tapping the error view shows the loading view again and repeats both requests.
        LinearLayout lin_view_error = (LinearLayout) myrecycer_layout_comment.errorView(view).findViewById(R.id.lin_view_error);
        lin_view_error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myrecycer_layout_comment.showLoading();
                try {
                    initattend();
                    initdata();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        recyclerView = myrecycer_layout_comment.getRecyclerView();
        recyclerView.verticalLayoutManager(mContext);
        detailAdapter = new CompositionDetailAdapter(mContext);
        recyclerView.setAdapter(detailAdapter);
        detailAdapter.setRecItemClick(new RecyclerItemCallback<AttendRes.InfoBean, BaseViewHolder>() {
            @Override
            public void onItemClick(int position, AttendRes.InfoBean model, int tag, BaseViewHolder holder) {
                super.onItemClick(position, model, tag, holder);
                int book_id = model.getId();
                Intent intent = new Intent(mContext, BookDetailActivity.class);
                intent.putExtra("book_id", book_id);
                startActivity(intent);
            }
        });

        smart_refresh_comment = (SmartRefreshLayout) findViewById(R.id.smart_refresh_comment);
        // Header positions matter: initinfo reads header 0 and initprize reads header 1, so
        // initprize runs only after the second header is added and headerViewList is captured.
        recyclerView.addHeaderView(0, View.inflate(mContext, R.layout.composition_detail_top, null));
        recyclerView.addHeaderView(1, View.inflate(mContext, R.layout.composition_detail_prize, null));
        headerViewList = recyclerView.getHeaderViewList();
        initprize();
        recyclerView.addHeaderView(2, View.inflate(mContext, R.layout.composition_detail_enter_pk, null));

    }

    private void initprize() {
        // The prize list is a separate recycler nested inside header 1, with its own adapter and
        // item clicks that open the book detail screen.
        MYXRecyclerContentLayout recyclerviewcontent_prize = (MYXRecyclerContentLayout)headerViewList.get(1).findViewById(R.id.recyclerviewcontent_prize);
        XRecyclerView recyclerView_prize = recyclerviewcontent_prize.getRecyclerView();
        // Keeps the nested prize list from taking focus inside the outer list.
        recyclerView_prize.setFocusable(false);
        recyclerView_prize.verticalLayoutManager(mContext);
        comDetailPrizeAdapter = new ComDetailPrizeAdapter(mContext);
        recyclerView_prize.setAdapter(comDetailPrizeAdapter);
        comDetailPrizeAdapter.setRecItemClick(new RecyclerItemCallback<PromoDetailRes.InfoBean.AwardbooklistBean, BaseViewHolder>() {
            @Override
            public void onItemClick(int position, PromoDetailRes.InfoBean.AwardbooklistBean model, int tag, BaseViewHolder holder) {
                super.onItemClick(position, model, tag, holder);
                int book_id = model.getId();
                Intent intent = new Intent(mContext, BookDetailActivity.class);
                intent.putExtra("book_id", book_id);
                startActivity(intent);
            }
        });
    }

    private void initinfo() {
        View view = headerViewList.get(0);
        ImageView iv_compositon_pic = (ImageView) view.findViewById(R.id.iv_compositondetail_pic);
        TextView tv_compositondetail_surplusktime = (TextView) view.findViewById(R.id.tv_compositondetail_surplusktime);
        TextView tv_com_detail_title = (TextView) view.findViewById(R.id.tv_com_detail_title);
        TextView tv_composition_detail_content = (TextView) view.findViewById(R.id.tv_composition_detail_content);
        // Looked up from the activity's whole view tree instead of the header view, so it may be
        // null; each use below checks for that.
        RelativeLayout rel_com_detail_isread = (RelativeLayout) findViewById(R.id.rel_com_detail_isread);

        String photo = baseinfo.getPhoto();
        imageUrl = Utils.getImageUrl(photo);
        Log.i("imageUrl", imageUrl + "");
        Utils.bindImage(mContext, imageUrl, iv_compositon_pic, R.drawable.loading_w, R.drawable.loading_w);
        surplusTime = baseinfo.getSurplusTime();
        // A positive day count means the challenge is running; otherwise the floating button is
        // removed and the award count picks the status, so zero days with 2 award books gives
        // status 3.
        if (surplusTime > 0) {
            exerciseStatue = 1;//正在挑战
        } else {
            FloatDragView.removeFloatDragView(this,rel_comment_layout);
            if (awardbooklistsize == 0) {
                exerciseStatue = 2;//挑战结束，没获奖信息
            } else {
                exerciseStatue = 3;//挑战结束，有获奖信息
            }
        }
        Log.d("exerciseStatue", exerciseStatue + "   surplusTime=" + surplusTime);
        // Tests for non-zero rather than positive, so only a value of exactly 0 shows the ended
        // label.
        if(surplusTime!=0) {
            tv_compositondetail_surplusktime.setText("剩余" + surplusTime + "天");
        }else {
            tv_compositondetail_surplusktime.setText("已结束");
        }
        title= baseinfo.getTitle();
        tv_com_detail_title.setText(title);
        promotionContent=baseinfo.getPromotionContent();
        tv_composition_detail_content.setText(promotionContent);


        // Only status 2 (ended, no award list) shows the rel_com_detail_isread layout; statuses 1
        // and 3 hide it.
        if (exerciseStatue == 1) {
            //正在挑战，不显示获奖文章标题
            if (rel_com_detail_isread != null) {
                rel_com_detail_isread.setVisibility(View.GONE);
            }
        } else if (exerciseStatue == 3) {
            //挑战结束，有获奖信息
            if (rel_com_detail_isread != null) {
                rel_com_detail_isread.setVisibility(View.GONE);
            }
        } else {
            //挑战结束，无获奖信息
            if (rel_com_detail_isread != null) {
                rel_com_detail_isread.setVisibility(View.VISIBLE);
            }
        }

    }

    //请求该活动的详情，包括所得奖励
    private void initdata() throws Exception {

        // Returns the promotion's base info and its award book list; the success callback fills
        // header 0 and the prize adapter.
        MainManager.getpromotioninfo(!iscache, CacheMode.FIRST_CACHE_THEN_REQUEST, promid, new IHttpCallBack<PromoDetailRes>() {
            @Override
            public void onSuccess(PromoDetailRes promoDetailRes) {
                // Both flags are set on any success callback, even a null body, so later failures
                // only toast instead of replacing the screen with the error view.
                iscache = true;
                isshowerror = true;
                if (promoDetailRes == null) {
                    ToastUtils.showSingleToast("网络连接失败！错误代码：" + "-1");
                } else {
                    iscache = true;
                    isshowerror = true;
                    if (promoDetailRes.getStatus() > 0) {
                        PromoDetailRes.InfoBean info = promoDetailRes.getInfo();
                        if (info != null) {
                            baseinfo = info.getBaseinfo();
                            awardbooklist = info.getAwardbooklist();//获奖信息
                            // The size is stored before initinfo runs because initinfo uses it to
                            // tell status 2 from status 3.
                            awardbooklistsize = awardbooklist.size();
                            // Replaces the loading or error view with the list; this happens only
                            // on a detail response with a positive status and non-null info.
                            myrecycer_layout_comment.showContent();
                            initinfo();
                            comDetailPrizeAdapter.setData(awardbooklist);
                        }
                    } else {
                        ToastUtils.showSingleToast("网络错误");
                    }
                }
            }

            @Override
            public void onError(Throwable ex) {
                // The full error view appears only until the detail request has succeeded once (or
                // after a refresh clears the flag); the toast shows every time.
                if (!isshowerror) {
                    myrecycer_layout_comment.showError();
                }
                ToastUtils.showSingleToast("网络错误");
            }
        });
    }

    @Override
    public String getActivityTitle() {
        return "活动详情";
    }

    @Override
    public void inithead() {
        // The header image becomes a share button, and the scan area in the same header is hidden.
        ImageView head_image = (ImageView) findViewById(R.id.head_image);
        head_image.setImageResource(R.drawable.share_sc);
        LinearLayout lin_comment_head_scan = (LinearLayout) findViewById(R.id.lin_comment_head_scan);
        lin_comment_head_scan.setVisibility(View.GONE);
        head_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shares the title, content and image URL last stored by initinfo, together with
                // promid.
                Utils.showShare(mContext, null, true, title, "callworkinfo", promid, promotionContent, "活动详情", imageUrl + "", 3);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears rel_comment_layout's children, which include the floating view added by
        // initcreat.
        rel_comment_layout.removeAllViews();
    }
}
