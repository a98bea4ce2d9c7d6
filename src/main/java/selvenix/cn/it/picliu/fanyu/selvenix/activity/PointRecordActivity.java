/*
 * Shows the user's point history as a paged list with pull-to-refresh and load-more. iniData wires
 * the views first and then fetches page index through MyManager.getuserpointlist at 15 items per
 * page. The refresh listener resets index to 1 and the load-more listener advances it before
 * calling initget again. The fields index, isnext, iscache and isshowerror carry paging and
 * first-response state between the listeners and the network callbacks. Each callback path closes
 * the refresh or load-more spinner that matches the current index.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.lzy.okgo.cache.CacheMode;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.OnRefreshLoadmoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.io.IOException;
import java.util.List;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.adapter.PointRecordAdapter;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.PointHisRes;
import selvenix.cn.it.picliu.fanyu.selvenix.http.IHttpCallBack;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.MyManager;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.ToastUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.view.MYXRecyclerContentLayout;

public class PointRecordActivity extends BaseActivity {
	private SmartRefreshLayout smart_refresh_comment;
	private MYXRecyclerContentLayout myrecycer_layout_comment;
	/**
	 * Page number sent with each request, starting at 1; page 1 replaces the list and higher pages
	 * append to it.
	 */
	private int index = 1;
	private List<PointHisRes.InfoBean> info;
	private PointRecordAdapter pointRecordAdapter;
	/**
	 * Next-page flag from the last good response; while it is 0, including before any response
	 * arrives, load-more only shows a no-more-data toast.
	 */
	private int isnext;
	/**
	 * Set once any non-null response arrives, after which request errors no longer switch the
	 * content layout to its error view.
	 */
	private boolean isshowerror = false;
	/**
	 * Starts false, so the first request passes true as its first argument; after any non-null
	 * response, later requests pass false.
	 */
	private boolean iscache = false;

	@Override
	public int getLayoutId() {
		return R.layout.activity_comment;
	}

	@Override
	public void iniData() {
		initlayout();
		initget();
	}

	private void initget() {
		try {
			MyManager.getuserpointlist(!iscache, CacheMode.FIRST_CACHE_THEN_REQUEST, index, 15, new IHttpCallBack<PointHisRes>() {
				@Override
				public void onSuccess(PointHisRes pointHisRes) {
					if (pointHisRes == null) {
						ToastUtils.showSingleToast("网络连接失败！错误代码：-1");
						finishRefreshOrLoad();
					} else {
						// Both flags flip for any non-null response, even one whose status reports
						// failure.
						iscache = true;
						isshowerror = true;
						if (pointHisRes.getStatus() > 0) {
							info = pointHisRes.getInfo();
							isnext = pointHisRes.getIsnext();
							if (info != null) {
								// An index above 1 means this answers a load-more, so the page is
								// appended and the load-more spinner closes; otherwise the list is
								// replaced and the refresh spinner closes.
								if (index > 1) {
									pointRecordAdapter.addData(info);
									smart_refresh_comment.finishLoadmore();
								} else {
									pointRecordAdapter.setData(info);
									smart_refresh_comment.finishRefresh();
								}
							} else {
								finishRefreshOrLoad();
							}
						} else {
							ToastUtils.showSingleToast(pointHisRes.getStatus_msg());
							finishRefreshOrLoad();
						}
					}
				}

				@Override
				public void onError(Throwable ex) {
					if (!isshowerror) {
						myrecycer_layout_comment.showError();
					}
					// Stepping index back lets the next load-more ask for the same page again; for
					// example, a failed request for page 3 leaves index at 2.
					if (index > 1) {
						index--;
						smart_refresh_comment.finishLoadmore();
					} else {
						smart_refresh_comment.finishRefresh();
					}
				}
			});
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Closes whichever spinner the current index implies: load-more for pages above 1, refresh for
	 * page 1.
	 */
	private void finishRefreshOrLoad() {
		if (index > 1) {
			smart_refresh_comment.finishLoadmore();
		} else {
			smart_refresh_comment.finishRefresh();
		}
	}

	private void initlayout() {
		myrecycer_layout_comment = (MYXRecyclerContentLayout) findViewById(R.id.myrecycer_layout_comment);
		myrecycer_layout_comment.loadingView(View.inflate(mContext, R.layout.view_loading, null));
		myrecycer_layout_comment.showLoading();
		myrecycer_layout_comment.errorView(View.inflate(mContext, R.layout.view_error, null));
		XRecyclerView recyclerView = myrecycer_layout_comment.getRecyclerView();
		recyclerView.verticalLayoutManager(PointRecordActivity.this);
		// Created only when absent, so a repeated layout setup keeps the existing adapter and its
		// data.
		if (pointRecordAdapter == null) {
			pointRecordAdapter = new PointRecordAdapter(PointRecordActivity.this);
		}
		recyclerView.setAdapter(pointRecordAdapter);
		smart_refresh_comment = (SmartRefreshLayout) findViewById(R.id.smart_refresh_comment);
		smart_refresh_comment.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
			@Override
			public void onLoadmore(RefreshLayout refreshLayout) {
				if (isnext == 0) {
					ToastUtils.showSingleToast("没有更多数据了");
					smart_refresh_comment.finishLoadmore();
					return;
				}
				index++;
				initget();
			}

			@Override
			public void onRefresh(RefreshLayout refreshLayout) {
				index = 1;
				initget();
			}
		});

	}

	@Override
	public String getActivityTitle() {
		return "积分记录";
	}

	@Override
	public void inithead() {
		// Hides the head image and both QR-code views in the shared header.
		ImageView head_image = (ImageView) findViewById(R.id.head_image);
		head_image.setVisibility(View.GONE);
		TextView tv_QR_Code_content = (TextView) findViewById(R.id.tv_QR_Code_content);
		tv_QR_Code_content.setVisibility(View.GONE);
		ImageView iv_qr_code = (ImageView) findViewById(R.id.iv_QR_Code);
		iv_qr_code.setVisibility(View.GONE);
	}
}
