/*
 * Lists the user's books from MyManager.getmyreleasebooklist under a header row showing the draft
 * count, and reacts to taps and swipe deletes on them. A tapped book with chapters opens
 * BookDetailActivity, and a swipe delete calls MyManager.delnovel. initlayout builds the content
 * layout, the adapter and the drafts header. initget writes into tv_draft_count and the adapter,
 * so initlayout must run before the onResume fetch. The info field holds the last fetched list and
 * is shared by the fetch callback and the delete handler.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.lzy.okgo.cache.CacheMode;

import java.io.IOException;
import java.util.List;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.adapter.ManagemengAdapter;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseViewHolder;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.BaseRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.ManagementRes;
import selvenix.cn.it.picliu.fanyu.selvenix.http.IHttpCallBack;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.MyManager;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.ToastUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.view.MYXRecyclerContentLayout;
import selvenix.cn.it.picliu.fanyu.selvenix.view.ToastAdd;

public class ManagemengActivity extends BaseActivity {

    /**
     * Starts false, so the first fetch passes true as the first argument of getmyreleasebooklist;
     * after the first non-null response it becomes true, and later fetches pass false.
     */
    private boolean iscache = false;

    private MYXRecyclerContentLayout contentLayout_management;
    /**
     * Page number sent with each request; nothing in this class changes it, so every fetch asks
     * for page 1 with 20 items.
     */
    private int index = 1;//分页

    private ManagemengAdapter managemengAdapter;

    /**
     * Last list received; onDel indexes it by adapter position, so it has to stay in step with the
     * data handed to the adapter.
     */
    private List<ManagementRes.InfoBean> info;

    private int isnext;

    /**
     * 草稿
     */
    private TextView tv_draft_count;

    /**
     * Recycler header views; element 0 is the drafts header added in initlayout and read by
     * inittop.
     */
    private List<View> headerViewList;
    private int mydraftcount;

    private int bookid;
    private int brith;
    private int from;
    /**
     * 显示开始错误框
     */
    private Boolean isshowerror = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_management;
    }

    @Override
    public void iniData() {
        initlayout();
        initgetIntent();
    }

    private void initget() {
        try {
            // FIRST_CACHE_THEN_REQUEST asks OkGo to read the cached response first and then go to
            // the network.
            MyManager.getmyreleasebooklist(!iscache, CacheMode.FIRST_CACHE_THEN_REQUEST, index, 20, new IHttpCallBack<ManagementRes>() {
                @Override
                public void onSuccess(ManagementRes managementRes) {
                    if (managementRes == null) {
                        ToastUtils.showSingleToast("网络连接失败！错误代码：-1");
                    } else {
                        // From here on, onError only toasts and leaves the current list on screen
                        // instead of swapping to the error view.
                        iscache = true;
                        isshowerror = true;
                        mydraftcount = managementRes.getMydraftcount();//草稿数量
                        tv_draft_count.setText(mydraftcount + "");//设置草稿的条数
                        isnext = managementRes.getIsnext();

                        // A positive status means the server accepted the request; otherwise only
                        // the server's message is toasted and the view is left as it is.
                        if (managementRes.getStatus() > 0) {
                            info = managementRes.getInfo();
                            // Zero books swaps to the product_empty layout instead of the list.
                            if (info.size() == 0) {
                                contentLayout_management.showEmpty();
                            } else {
                                // Only page 1 replaces the adapter data; no branch appends, which
                                // fits index staying at 1.
                                if (index == 1) {
                                    //设置数据
                                    managemengAdapter.setData(info);
                                    contentLayout_management.showContent();
                                }
                            }

                        } else {
                            ToastUtils.showSingleToast(managementRes.getStatus_msg());
                        }

                    }

                }

                @Override
                public void onError(Throwable ex) {
                    // The error view is shown only before any response has succeeded; later
                    // failures keep the list and just toast.
                    if (!isshowerror) {
                        contentLayout_management.showError();
                    }
                    ToastUtils.showSingleToast("网络错误");
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void initlayout() {
        contentLayout_management = (MYXRecyclerContentLayout) findViewById(R.id.contentLayout_management);
        final XRecyclerView recyclerView = contentLayout_management.getRecyclerView();
        // errorView hands back the inflated view so the retry click can be bound inside it;
        // tapping reruns initget for the same page.
        View errorView = contentLayout_management.errorView(View.inflate(mContext, R.layout.view_error, null));
        LinearLayout lin_view_error = (LinearLayout) errorView.findViewById(R.id.lin_view_error);
        lin_view_error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击刷新
                initget();
            }
        });
        contentLayout_management.loadingView(View.inflate(mContext, R.layout.view_loading, null));
        // The loading view stays until the first callback shows content, the empty view or the
        // error view.
        contentLayout_management.showLoading();
        contentLayout_management.emptyView(View.inflate(mContext, R.layout.product_empty, null));
        recyclerView.verticalLayoutManager(this);
        recyclerView.setFocusable(false);

        // The guard keeps a single adapter instance if initlayout runs more than once.
        if (managemengAdapter == null) {
            managemengAdapter = new ManagemengAdapter(this);
        }
        recyclerView.setAdapter(managemengAdapter);
        managemengAdapter.setRecItemClick(new RecyclerItemCallback<ManagementRes.InfoBean, BaseViewHolder>() {
            @Override
            public void onItemClick(int position, ManagementRes.InfoBean model, int tag, BaseViewHolder holder) {
                int chapterCount = model.getChapterCount();
                // For example, a chapterCount of 3 opens BookDetailActivity with book_id set to
                // the model's id, while 0 only shows a toast.
                if (chapterCount > 0) {
                    //跳转
                    Intent intent = new Intent(mContext, BookDetailActivity.class);
                    intent.putExtra("book_id", model.getId());
                    startActivity(intent);
                } else {
                    ToastUtils.showSingleToast("这本书还没有内容哟~");
                }
            }
        });

        //添加草稿头部
        recyclerView.addHeaderView(0, View.inflate(mContext, R.layout.my_drafts, null));
        // Read after addHeaderView, so index 0 is the drafts header that inittop looks up.
        headerViewList = recyclerView.getHeaderViewList();

        managemengAdapter.setOnDelListener(new ManagemengAdapter.onSwipeListener() {
            @Override
            public void onDel(int pos) {
                //删除
                ManagementRes.InfoBean infoBean = info.get(pos);
                int id = infoBean.getId();
                MyManager.delnovel(id, new IHttpCallBack<BaseRes>() {
                    @Override
                    public void onSuccess(BaseRes baseRes) {

                        if (baseRes == null) {
                            ToastUtils.showSingleToast("网络连接失败！错误代码：-1");
                        } else {
                            if (baseRes.getStatus() == 0) {
                                ToastUtils.showSingleToast(baseRes.getStatus_msg());
                            } else {
                                ToastAdd.createToastConfig(0).ToastShow(mContext, null, "删除小说成功", 0);
                                // When info is empty after a successful delete, the view switches
                                // to the empty layout.
                                if (info.size() == 0) {
                                    contentLayout_management.showEmpty();
                                }
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable ex) {
                        ToastUtils.showSingleToast("网络错误");
                    }
                });
                // The entry is removed from info as soon as the request is sent, not inside
                // onSuccess.
                info.remove(pos);
            }

            @Override
            public void onTop(int pos) {
                //置顶
            }
        });
        // Must run after the header is added and headerViewList captured, because it reads element
        // 0.
        inittop();

    }

    /**
     * Missing extras default to 0.
     */
    private void initgetIntent() {
        Intent intent = getIntent();
        bookid = intent.getIntExtra("bookid", 0);
        brith = intent.getIntExtra("brith", 0);

    }

    /**
     * 我的草稿
     */
    private void inittop() {
        //拿到头部
        View view = headerViewList.get(0);
        RelativeLayout rl_management_draft = (RelativeLayout) view.findViewById(R.id.rl_management_draft);
        // Assigned here so initget can write the draft count into it.
        tv_draft_count = (TextView) view.findViewById(R.id.tv_draft_count);
        rl_management_draft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //打开草稿界面
                Intent intent = new Intent(ManagemengActivity.this, DraftsActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public String getActivityTitle() {
        return "作品管理";
    }

     /*
      * 头部显示
      * */
    @Override
    public void inithead() {
        // Hides the scan entry and image in the shared page header.
        LinearLayout lin_comment_head_scan = (LinearLayout) findViewById(R.id.lin_comment_head_scan);
        lin_comment_head_scan.setVisibility(View.GONE);
        ImageView head_image = (ImageView) findViewById(R.id.head_image);
        head_image.setVisibility(View.GONE);
    }


    @Override
    protected void onResume() {
        // Fetches on every resume, including the first, so the list and draft count refresh after
        // returning from DraftsActivity or BookDetailActivity.
        super.onResume();
        //绑定数据
        initget();

    }
}
