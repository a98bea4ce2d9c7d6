/*
 * Shows one of two editorial book topics as a paged, pull-to-refresh list built on
 * BasePullFreshAct. The Intent extra activity_topic picks the topic key and title in initData.
 * requestUrl fetches page mIndex for that key through HttpUtils and hands the rows to bindData or
 * nodataDeal. Tapping a row opens BookDetailActivity with that book's id.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.activity;

import android.content.Context;
import android.view.View;

import com.crm.rhutils.router.Router;
import com.crm.rhutils.utils.EmptyUtils;
import com.lzy.okgo.cache.CacheMode;

import java.util.List;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.adapter.RecommendAdapter;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseAReclyerviewPagerAdapter;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BasePullFreshAct;
import selvenix.cn.it.picliu.fanyu.selvenix.base.ReclyerViewCallBack;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.RecommendBean;
import selvenix.cn.it.picliu.fanyu.selvenix.databinding.ActivityRecommendBinding;
import selvenix.cn.it.picliu.fanyu.selvenix.http.HttpUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.http.IHttpCallBack;

public class RecommendActivity extends BasePullFreshAct<RecommendBean.InfoBean> {
	private ActivityRecommendBinding recommendBinding;
	/**
	 * Values accepted in the activity_topic extra; any other value, including the default -1,
	 * keeps the empty topic key and the default title.
	 */
	public static final int TYPE_TOPIC_XBLJ = 1;
	public static final int TYPE_TOPIC_JRBD = 2;
	private String activity_topic = "小编力荐";
	private int tpye_topic = -1;
	String paramTopic = "";
	@Override
	public void initComp() {
		recommendBinding = (ActivityRecommendBinding) binder;
		// Hands the refresh layout from this screen's binding to the base class field before
		// super.initComp runs.
		basFreshBinding = recommendBinding.layoutFresh;
		super.initComp();
	}

	@Override
	public void initData() {
		super.initData();
		if (getIntent() !=null)
		tpye_topic = getIntent().getIntExtra("activity_topic",-1);
		// For example, extra 2 gives topic key jrbd and its matching title, and extra 1 gives
		// xblj.
		switch (tpye_topic){
			case TYPE_TOPIC_XBLJ:
				paramTopic = "xblj";
				activity_topic = "小编力荐";
				break;
			case TYPE_TOPIC_JRBD:
				paramTopic = "jrbd";
				activity_topic = "今日必读";
				break;
		}
		recommendBinding.layoutTitle.tvTitle.setText(activity_topic);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_recommend;
	}

	@Override
	public void requestUrl() {
		// For topic 1 on page 2 the query is
		// action=getdatafortag&menuname=xblj&pageindex=2&pagesize=15.
		StringBuilder paramsSB = new StringBuilder("action=getdatafortag");
		paramsSB.append("&menuname=").append(paramTopic)
				.append("&pageindex=").append(""+mIndex)
				.append("&pagesize=").append("15");
		HttpUtils.init().get(false, CacheMode.FIRST_CACHE_THEN_REQUEST, paramsSB.toString(), RecommendBean.class, new IHttpCallBack<RecommendBean>() {
			@Override
			public void onSuccess(RecommendBean recommendBean) throws Exception {
				if (recommendBean.getStatus() > 0) {
					// More pages exist only while isnext is positive; an empty list calls
					// nodataDeal(false), while a failure status or request error calls
					// nodataDeal(true).
					isNextPage = recommendBean.getIsnext() > 0;
					List<RecommendBean.InfoBean> beanList = recommendBean.getInfo();
					if(EmptyUtils.isNotEmpty(beanList))
						bindData(beanList);
					else
						nodataDeal(false);
				} else {
					nodataDeal(true);
				}
			}

			@Override
			public void onError(Throwable ex) {
				nodataDeal(true);
			}
		});
	}

	@Override
	public void initListener() {
		super.initListener();
		recommendBinding.layoutTitle.ivBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});

		// Taps are wired only when the base class already has an adapter; the tapped row is read
		// by position from its data source and skipped if null.
		if (adapter != null){
			adapter.setReclyerViewCallBack(new ReclyerViewCallBack() {
				@Override
				public void onItemClick(View view, int pos) {
					RecommendBean.InfoBean infoBean = (RecommendBean.InfoBean) adapter.getDataSource().get(pos);
					if (infoBean != null)
						Router.newIntent().from(mContext).to(BookDetailActivity.class).putInt("book_id",infoBean.getId()).launch();
				}
			});
		}
	}

	@Override
	protected BaseAReclyerviewPagerAdapter getAdapter(Context c) {
		return new RecommendAdapter(c);
	}
}
