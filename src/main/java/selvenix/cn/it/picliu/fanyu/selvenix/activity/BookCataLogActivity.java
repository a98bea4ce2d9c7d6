/*
 * Shows a book's chapter list and scrolls to the chapter after the saved reading position. A
 * tapped chapter opens the reader, and a chapter missing from the readable list must be bought
 * first. iniData runs getUpdata to read the book extras and progress, then initlayout to set up
 * the list with loading and error views, then initdata to request every chapter through
 * CreatManager.getchapterlist. A successful response fills chapterResinfo and canreadlist and
 * calls initchapter, which binds the adapter and the click handling. goReadBookAct then starts
 * ReadBookActivity with a shared-element transition and closes the catalog.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.activity;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.crm.rhutils.utils.EmptyUtils;
import com.crm.rhutils.utils.LogUtils;
import com.lzy.okgo.cache.CacheMode;
import com.mrzk.transitioncontroller.controller.animationUtils.TransitionController;

import java.io.IOException;
import java.util.List;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.adapter.BookCatalogAdapter;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseViewHolder;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.ChapterLIstRes;
import selvenix.cn.it.picliu.fanyu.selvenix.book.manager.SettingManager;
import selvenix.cn.it.picliu.fanyu.selvenix.http.IHttpCallBack;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.BuyChapterManager;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.CreatManager;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.SPUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.ToastUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.view.MYXRecyclerContentLayout;

/**
 * 1.功能的描述：此类是目录的展示，点击可以进入相应的文章进行阅读
 */
public class BookCataLogActivity extends BaseActivity {
    private static final String TAG = "BookCataLogActivity";
    private MYXRecyclerContentLayout lv_book_catalog;
    private List<ChapterLIstRes.InfoBean> chapterResinfo;
    private List<Integer> canreadlist;
    private int book_id;
    /**
     * Starts false, so the first request passes true as the first argument to getchapterlist. It
     * becomes true after any non-null response.
     */
    private Boolean iscache = false;
    /**
     * Once any response has arrived, later errors only show a toast and no longer swap the content
     * for the error view.
     */
    private Boolean isshowerror = false;
    private XRecyclerView recyclerView;
    private BookCatalogAdapter catalogAdapter;
    /**
     * A one-based chapter index taken from the saved progress and used as the adapter argument and
     * the scroll target. A tap then overwrites it with the tapped chapter's sort value.
     */
    private int sort_save;
    private int userType;
    private String bookName;

    private String bookphoto;
    private int isSupport;
    private int thumbsupNum;


    @Override
    public int getLayoutId() {
        return R.layout.activiti_catalog;

    }

    @Override
    public void iniData() {
        LogUtils.d(TAG, "iniData: ");
        // getUpdata runs first because initdata needs book_id. initlayout runs before initdata so
        // the content layout exists when the callbacks use it.
        getUpdata();
        initlayout();
        initdata();
    }

    private void initlayout() {
        lv_book_catalog = (MYXRecyclerContentLayout) findViewById(R.id.myc_content_layout_catalog);

        recyclerView = lv_book_catalog.getRecyclerView();
        recyclerView.verticalLayoutManager(mContext);

        // The loading view stays up until the first non-null response calls showContent.
        lv_book_catalog.loadingView(View.inflate(mContext, R.layout.view_loading, null));
        lv_book_catalog.showLoading();
        /**
         * 错误时点击刷新页面，重新调用initdata();
         */
        LinearLayout lin_view_error = (LinearLayout) lv_book_catalog.errorView(View.inflate(mContext, R.layout.view_error, null)).findViewById(R.id.lin_view_error);
        // Tapping the error view shows the loading view again and repeats the whole request.
        lin_view_error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lv_book_catalog.showLoading();
                initdata();
            }
        });


    }

    @Override
    public String getActivityTitle() {

        return "";
    }

    @Override
    public void inithead() {
        ImageView iv_bookcalalog_back = (ImageView) findViewById(R.id.iv_bookcalalog_back);
        iv_bookcalalog_back.setVisibility(View.VISIBLE);
        iv_bookcalalog_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    /**
     * 功能的描述：initdata来进行获取目录的信息，来进行展示
     */
    private void initdata() {

        try {
            // Page 1 with a page size of 100000 asks for the whole catalog in one request.
            CreatManager.getchapterlist(!iscache, CacheMode.FIRST_CACHE_THEN_REQUEST, book_id, 1, 100000, new IHttpCallBack<ChapterLIstRes>() {
                @Override
                public void onSuccess(ChapterLIstRes bookChapterRes) {

                    if (bookChapterRes == null) {
                        ToastUtils.showSingleToast("网络连接失败！错误代码：-1");
                    } else {
                        iscache = true;
                        isshowerror = true;
                        int status = bookChapterRes.getStatus();
                        if (status > 0) {
                            chapterResinfo = bookChapterRes.getInfo();
                            canreadlist = bookChapterRes.getCanreadlist();
                            initchapter();
                        } else {
                            ToastUtils.showSingleToast(bookChapterRes.getStatus_msg());
                        }
                        // Content is shown even when the status is not positive, so the list can
                        // stay empty with only a toast.
                        lv_book_catalog.showContent();
                    }
                }

                @Override
                public void onError(Throwable ex) {
                    if (!isshowerror) {
                        lv_book_catalog.showError();
                    }
                    ToastUtils.showSingleToast("网络错误");

                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 功能的描述：initchapter展示章节列表，点击可读章节进入阅读，不可读章节先弹出购买
     */
    private void initchapter() {

        // The adapter is built once, from the sort_save and canreadlist of the first successful
        // load; later loads only replace its data.
        if (catalogAdapter == null) {
            catalogAdapter = new BookCatalogAdapter(mContext, sort_save, canreadlist);
        }
        recyclerView.setAdapter(catalogAdapter);
        catalogAdapter.setData(chapterResinfo);
        LogUtils.i("chapterid", "" + sort_save);
        // sort_save is used as a list position. With saved progress 4, sort_save is 5, so the list
        // scrolls to the sixth row.
        recyclerView.smoothScrollToPosition(sort_save);
        catalogAdapter.setRecItemClick(new RecyclerItemCallback<ChapterLIstRes.InfoBean, BaseViewHolder>() {
            @Override
            public void onItemClick(final int position, ChapterLIstRes.InfoBean model, int tag, final BaseViewHolder holder) {
                super.onItemClick(position, model, tag, holder);
                // Records the tapped chapter's sort value even when the chapter then has to be
                // bought.
                sort_save = model.getSort();
                LogUtils.d(TAG, "onItemClick() called with: position = [" + position + "], model = [" + model + "], tag = [" + tag + "], holder = [" + holder + "]");

                // When canreadlist is null or empty, taps do nothing. Otherwise, chapter ids in
                // the list open directly and all other chapters go through the purchase dialog.
                if (EmptyUtils.isNotEmpty(canreadlist)) {

                    if (!canreadlist.contains(model.getId())) {
                        FragmentManager fm = getSupportFragmentManager();
                        // The price string is parsed with Double.valueOf, which throws
                        // NumberFormatException if the text is not a number.
                        BuyChapterManager.showPayChapter(BookCataLogActivity.this, fm, model.getId() + "", Double.valueOf(model.getPrice()), new BuyChapterManager.PayChapterCallback() {
                            @Override
                            public void success(String chapterId) {
                                LogUtils.d(TAG, "购章节成功--success: ");
                                // After a successful purchase the reader opens the same row; a
                                // failed purchase only writes a log line.
                                goReadBookAct(position, holder);

                            }

                            @Override
                            public void fail() {
                                LogUtils.d(TAG, "购章节成功--fail: ");

                            }
                        });
                    } else {
                        goReadBookAct(position, holder);
                    }
                }
            }
        });


    }

    /**
     * 跳转到阅读page加载页
     *
     * @param position 加载位置
     * @param holder 用于过渡动画的条目holder
     */
    private void goReadBookAct(int position, final BaseViewHolder holder) {
        Intent intent = new Intent(BookCataLogActivity.this, ReadBookActivity.class);
        // The list position is sent as "chapterid", not the chapter's id or its sort value.
        intent.putExtra("chapterid", position);
        intent.putExtra("book_id", book_id);
        intent.putExtra("bookName", bookName);
        intent.putExtra("image", bookphoto);
        intent.putExtra("userType", userType);
        intent.putExtra("IsSupport", isSupport);
        intent.putExtra("ThumbsupNum", thumbsupNum);
        intent.putExtra("fromactivity", "bookcatalog");
        // The tapped row's tv_bookcatalog view is animated into iv_test in the reader, and
        // finish() then takes the catalog off the back stack.
        TransitionController.getInstance().startActivity(BookCataLogActivity.this, intent, holder.getView(R.id.tv_bookcatalog), R.id.iv_test);
        finish();
    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 功能的描述：getUpdata读取传入的书籍信息，并根据阅读进度确定要定位的章节
     */
    public void getUpdata() {
        // userid defaults to 0 when none is stored, and it becomes part of the progress key.
        int userid = (int) SPUtils.get(mContext, "userid", 0);
        Intent intent = getIntent();
        book_id = intent.getIntExtra("book_id", 0);
        bookName = intent.getStringExtra("bookName");
        bookphoto = intent.getStringExtra("bookphoto");
        isSupport = intent.getIntExtra("IsSupport", 0);
        thumbsupNum = intent.getIntExtra("ThumbsupNum", 0);
        userType = intent.getIntExtra("userType", 0);
        // Progress is looked up by book id plus "userid=" plus the user id, for example
        // "12userid=7". Only element 0 is used, plus one, so a stored 4 gives sort_save 5.
        int[] readProgress = SettingManager.getInstance().getReadProgress(book_id + "userid=" + userid);
        sort_save = readProgress[0] + 1;
        Log.i("sort_save", "sort_save=" + sort_save);

    }
}
