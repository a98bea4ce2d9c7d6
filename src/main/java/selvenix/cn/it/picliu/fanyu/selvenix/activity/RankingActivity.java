/*
 * Shows a paged list of books fetched through MainManager.getbooklist, filtered by typeid, isend
 * and issign taken from the launching Intent, and opens BookDetailActivity for a tapped book.
 * iniData reads the Intent and header view in getUpdata, issues the first request, builds the list
 * views and adapter, and then attaches the refresh and load-more listeners. The fields index,
 * isnext, iscache and isshowerror are shared between those listeners and the network callbacks to
 * track the page, whether more pages exist and whether any response has arrived. The fromactivity
 * label titles the screen, decides whether the header icon is visible and sets the flag passed to
 * RankingAdapter.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.activity;

import android.app.ActionBar;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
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

import java.io.IOException;
import java.util.List;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.adapter.RankingAdapter;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseViewHolder;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.BookListRankingRes;
import selvenix.cn.it.picliu.fanyu.selvenix.http.IHttpCallBack;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.MainManager;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.ToastUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.view.BasePopupWindow;
import selvenix.cn.it.picliu.fanyu.selvenix.view.MYXRecyclerContentLayout;

public class RankingActivity extends BaseActivity {
	/**
	 * Intent filters sent with every request; when the extras are missing, isend defaults to -1
	 * and issign and typeid default to 0.
	 */
	private int isend;
	private int issign;
	private int typeid;
	private String fromactivity;
	private SmartRefreshLayout smart_refresh_comment;
	private RankingAdapter rankingAdapter;
	/**
	 * Starts false, so the first request passes true as getbooklist's first argument; any non-null
	 * response switches later requests to false.
	 */
	private Boolean iscache = false;
	/**
	 * Becomes true on the first non-null response; after that, request errors only show a toast
	 * and no longer replace the list with the error view.
	 */
	private Boolean isshowerror = false;
	private int index = 1;
	private MYXRecyclerContentLayout myrecycer_layout_comment;
	private ImageView head_image;
	private RelativeLayout rel_comment_layout;
	/**
	 * Load-more fetches the next page only when the last good response set this to 1; the initial
	 * 0 refuses load-more until a response says otherwise.
	 */
	private int isnext;
	private List<BookListRankingRes.InfoBean> bookListRankingResInfo;
	private Boolean showranking = false;

	@Override
	public int getLayoutId() {
		return R.layout.activity_comment;
	}

	@Override
	public void iniData() {
		// getUpdata runs first because it fills the filters, fromactivity and head_image that the
		// request, initlayout and initpop read. The callbacks of initdata use the layout, adapter
		// and refresh view that only initlayout assigns, and initfresh comes last because it needs
		// smart_refresh_comment from initlayout.
		getUpdata();
		initdata();
		initlayout();
		initfresh();
	}

	private void initfresh() {
		smart_refresh_comment.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
			@Override
			public void onLoadmore(RefreshLayout refreshlayout) {
				if (isnext == 1) {
					index++;
					initdata();
				} else {
					ToastUtils.showSingleToast("没有更多数据了");
					smart_refresh_comment.finishLoadmore();
				}
			}

			@Override
			public void onRefresh(RefreshLayout refreshlayout) {
				index = 1;
				initdata();
			}
		});
	}

	private void initlayout() {
		myrecycer_layout_comment = (MYXRecyclerContentLayout) findViewById(R.id.myrecycer_layout_comment);
		XRecyclerView recyclerView = myrecycer_layout_comment.getRecyclerView();
		recyclerView.verticalLayoutManager(mContext);
		myrecycer_layout_comment.loadingView(View.inflate(mContext, R.layout.view_loading, null));
		myrecycer_layout_comment.showLoading();
		myrecycer_layout_comment.emptyView(View.inflate(mContext, R.layout.comment_empty, null));
		View view = View.inflate(mContext, R.layout.view_error, null);
		LinearLayout lin_view_error = (LinearLayout) myrecycer_layout_comment.errorView(view).findViewById(R.id.lin_view_error);
		lin_view_error.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping the error view retries with the current index rather than resetting to
				// page 1.
				initdata();
			}
		});
		// Only the ranking-list label turns the adapter flag on; any other label, including the
		// signed and finished lists, leaves it false.
		if (fromactivity.equals("排行榜")) {
			showranking = true;
		} else {
			showranking = false;
		}
		rankingAdapter = new RankingAdapter(mContext,showranking);
		recyclerView.setAdapter(rankingAdapter);
		smart_refresh_comment = (SmartRefreshLayout) findViewById(R.id.smart_refresh_comment);
		// Opens the detail screen for the tapped book, passing its id as the book_id extra.
		rankingAdapter.setRecItemClick(new RecyclerItemCallback<BookListRankingRes.InfoBean, BaseViewHolder>() {
			@Override
			public void onItemClick(int position, BookListRankingRes.InfoBean model, int tag, BaseViewHolder holder) {
				super.onItemClick(position, model, tag, holder);
				int book_id = model.getId();
				Intent intent = new Intent(mContext, BookDetailActivity.class);
				intent.putExtra("book_id", book_id);
				startActivity(intent);
			}
		});
	}

	private void initdata() {
		try {
			MainManager.getbooklist(!iscache, CacheMode.FIRST_CACHE_THEN_REQUEST, index, 10, typeid, isend, issign, new IHttpCallBack<BookListRankingRes>() {
				@Override
				public void onSuccess(BookListRankingRes bookListRankingRes) {
					if (bookListRankingRes == null) {
						ToastUtils.showSingleToast("网络连接失败！错误代码：-1");
					} else {
						iscache = true;
						isshowerror = true;
						if (bookListRankingRes.getStatus() > 0) {
							isnext = bookListRankingRes.getIsnext();
							bookListRankingResInfo = bookListRankingRes.getInfo();
							// A response with a positive status but no list shows the empty view
							// and leaves the adapter untouched.
							if (bookListRankingResInfo == null) {
								myrecycer_layout_comment.showEmpty();
							} else {
								// For a later page the rows are appended and the load-more spinner
								// closes; page 1 closes the refresh spinner and replaces the rows.
								if (index > 1) {
									rankingAdapter.addData(bookListRankingResInfo);
									smart_refresh_comment.finishLoadmore();
								} else {
									smart_refresh_comment.finishRefresh();
									rankingAdapter.setData(bookListRankingResInfo);
								}
							}
						} else {
							ToastUtils.showSingleToast(bookListRankingRes.getStatus_msg());
							// A failure status still switches the layout from loading to content,
							// then closes the spinner that matches the current page.
							myrecycer_layout_comment.showContent();
							if (index > 1) {
								smart_refresh_comment.finishLoadmore();
							} else {
								smart_refresh_comment.finishRefresh();
							}
						}
					}
				}

				@Override
				public void onError(Throwable ex) {
					if (!isshowerror) {
						myrecycer_layout_comment.showError();
					}
					ToastUtils.showSingleToast("网络错误");
					// On a failed load-more, index steps back so the next load-more requests the
					// same page; for example, page 2 failing returns index to 1.
					if (index > 1) {
						smart_refresh_comment.finishLoadmore();
						index--;
					} else {
						smart_refresh_comment.finishRefresh();
					}
				}
			});
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	@Override
	public String getActivityTitle() {
		// Writes fromactivity into the header text as well as returning it, which is why getUpdata
		// calls this method to set the title.
		TextView head_content = (TextView) findViewById(R.id.head_content);
		head_content.setText(fromactivity);
		return fromactivity;
	}

	@Override
	public void inithead() {
		// Hides the scan block in the header and attaches the explanation popup to head_image,
		// which getUpdata must already have looked up.
		LinearLayout lin_comment_head_scan = (LinearLayout) findViewById(R.id.lin_comment_head_scan);
		lin_comment_head_scan.setVisibility(View.GONE);
		initpop();

	}

	/**
	 * Each tap builds a new popup centered on the comment layout and fills in the author-ranking
	 * rules title and text. The popup closes from its cancel icon, and its background drawable
	 * together with outside touch lets a touch outside dismiss it.
	 */
	private void initpop() {
		head_image.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				rel_comment_layout = (RelativeLayout) findViewById(R.id.rel_comment_layout);
				final BasePopupWindow popw = new BasePopupWindow(mContext);
				View view = getLayoutInflater().inflate(R.layout.popupwindow_selvenix_explain, null);
				popw.setWidth(ActionBar.LayoutParams.WRAP_CONTENT);
				popw.setHeight(ActionBar.LayoutParams.WRAP_CONTENT);
				popw.setOutsideTouchable(true);
				popw.setBackgroundDrawable(new BitmapDrawable());
				popw.setFocusable(true);
				popw.setOutsideTouchable(true);
				popw.setContentView(view);
				popw.showAtLocation(rel_comment_layout, Gravity.CENTER, 0, 0);
				TextView explain_head = (TextView) view.findViewById(R.id.explain_head);
				explain_head.setText("作者榜单细则");
				TextView explain = (TextView) view.findViewById(R.id.explain);
				explain.setText(R.string.writerdetail);
				ImageView iv_liujipop_cancle = (ImageView) view.findViewById(R.id.iv_liujipop_cancle);
				iv_liujipop_cancle.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						popw.dismiss();
					}
				});

			}
		});
	}

	public void getUpdata() {

		Intent intent = getIntent();
		isend = intent.getIntExtra("isend", -1);
		issign = intent.getIntExtra("issign", 0);
		typeid = intent.getIntExtra("typeid", 0);
		fromactivity = intent.getStringExtra("fromactivity");
		head_image = (ImageView) findViewById(R.id.head_image);
		// The header icon is hidden for the signed and finished lists, so only the other lists
		// offer the rules popup.
		if (fromactivity.equals("签约") || fromactivity.equals("完结")) {
			head_image.setVisibility(View.GONE);
		}
		getActivityTitle();
	}
}
