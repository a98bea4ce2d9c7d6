/*
 * Book-mall tab page that shows one pager page and one indicator title per server category.
 * initData builds a ViewPager over the fragments list and a title navigator over
 * bookMallSortBeanInfos, then requests the categories. On success the category list is replaced,
 * content is shown, titles are refreshed and pages are rebuilt. A null reply, a status of zero or
 * less, or a network error shows an error layout in place of the pager and indicator, and tapping
 * that layout retries the request. initListener and initData use the views found in initComp, so
 * initComp must run first.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import com.crm.rhutils.router.Router;
import com.crm.rhutils.utils.EmptyUtils;
import com.crm.rhutils.utils.LogUtils;
import com.crm.rhutils.view.mIndicator.MagicIndicator;
import com.crm.rhutils.view.mIndicator.ViewPagerHelper;
import com.crm.rhutils.view.mIndicator.buildins.commonnavigator.CommonNavigator;
import com.crm.rhutils.view.mIndicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.crm.rhutils.view.mIndicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.crm.rhutils.view.mIndicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.crm.rhutils.view.mIndicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.crm.rhutils.view.mIndicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import com.crm.rhutils.view.mIndicator.ext.titles.ScaleTransitionPagerTitleView;

import java.util.ArrayList;
import java.util.List;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.BookStoreSearchActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.adapter.BookMallVpAdapter;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseLazyPagerFragment;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseLazyPullMoreFreshPagerFragment;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.BookMallSortBean;
import selvenix.cn.it.picliu.fanyu.selvenix.http.IHttpCallBack;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.BookManager;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.ToastUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.UIUtil;

public class BookMallFragment extends BaseLazyPagerFragment {

    private static final String TAG = "BookMallFragment";
    /**
     * Cached so that later calls to createContentView return the same hierarchy instead of
     * inflating again.
     */
    private View rooView;
    private BookMallVpAdapter vpFragmentAdapter;
    /**
     * The single source for the titles (getCount, getTitleView) and for the category ids given to
     * the list pages.
     */
    private List<BookMallSortBean.InfoBean> bookMallSortBeanInfos=new ArrayList<>();
    /**
     * The list instance handed to BookMallVpAdapter. initFragments refills it and then notifies
     * the adapter.
     */
    private List<BaseLazyPullMoreFreshPagerFragment> fragments=new ArrayList<>();

    @Override
    protected View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rooView == null) {
            rooView = inflater.inflate(R.layout.fragment_book_mall, container, false);
        }
        LogUtils.d(TAG, "createContentView-----");
        return rooView;
    }

    ImageView ivSearch;
    MagicIndicator im_indicator;
    ViewPager vpContent;
    View layoutError;

    @Override
    public void initComp() {
        ivSearch = rooView.findViewById(R.id.iv_search);
        im_indicator = rooView.findViewById(R.id.im_indicator);
        vpContent = rooView.findViewById(R.id.vp_content);
        layoutError = rooView.findViewById(R.id.layout_error);
    }

    @Override
    public void initListener() {
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Router.newIntent().from(mContext).to(BookStoreSearchActivity.class).launch();
            }
        });

        // The retry click goes on lin_view_error inside the error layout, not on the whole layout.
        layoutError.findViewById(R.id.lin_view_error).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestBookSort();
            }
        });
    }

    @Override
    public void initData() {
        // initVp has to come before the request, because its success path calls
        // notifyDataSetChanged on vpFragmentAdapter.
        initVp();
        initIndicatior();
        requestBookSort();
    }

    private void initVp() {
        vpFragmentAdapter = new BookMallVpAdapter(getChildFragmentManager(), fragments);
        vpContent.setAdapter(vpFragmentAdapter);
        // Keeps up to five pages on each side of the current one alive instead of destroying them
        // while swiping.
        vpContent.setOffscreenPageLimit(5);
        vpContent.setCurrentItem(0);
    }

    private void requestBookSort() {
        BookManager.getBookMallSort(new IHttpCallBack<BookMallSortBean>() {
            @Override
            public void onSuccess(BookMallSortBean bookMallSortBean) throws Exception {
                // Status above 0 counts as success. If the status is positive but the info is
                // null, nothing changes: neither the content nor the error view is shown.
                if (bookMallSortBean != null) {
                    if (bookMallSortBean.getStatus() > 0) {
                        List<BookMallSortBean.InfoBean> sortInfo = bookMallSortBean.getInfo();
                        if (sortInfo != null) {
                            // Clearing before addAll replaces the old categories instead of
                            // appending to them on a retry.
                            bookMallSortBeanInfos.clear();
                            bookMallSortBeanInfos.addAll(sortInfo);
                            showContentView();
                            // Titles are refreshed from the new list first, then the pages are
                            // rebuilt in the same index order.
                            commonNavigatorAdapter.notifyDataSetChanged();
                            initFragments();
                        }
                    } else {
                        showErrorView();
                    }
                } else {
                    showErrorView();
                }
            }

            @Override
            public void onError(Throwable ex) {
                //网络异常
                showErrorView();
                // The message means "network error".
                ToastUtils.showSingleToast("网络异常");
            }
        });
    }

    /**
     * Pages are fixed by position. Index 0 is the recommend page, 1 the selvenix page, and each later
     * index a list page for that category. The server's category order therefore decides what each
     * title opens. An empty list keeps the current pages.
     */
    private void initFragments() {
        if (EmptyUtils.isNotEmpty(bookMallSortBeanInfos)) {
            fragments.clear();
            for (int i = 0; i < bookMallSortBeanInfos.size(); i++) {
                if (i == 0) {
                    BookMallRecommendFragment bookMallRecommendFragment = BookMallRecommendFragment.newInstance();
                    if (!fragments.contains(bookMallRecommendFragment)) {
                        fragments.add(BookMallRecommendFragment.newInstance());
                    }
                } else if (i == 1) {
                    BookMallSelvenixFragment bookMallSelvenixFragment = BookMallSelvenixFragment.newInstance();
                    if (!fragments.contains(bookMallSelvenixFragment)) {
                        fragments.add(bookMallSelvenixFragment);
                    }
                } else {
                    // Both arguments become strings by concatenation. For example, a category with
                    // id 42 at index 3 gives newInstance("42", "3").
                    BookMallListFragment mallListFragment = BookMallListFragment.newInstance(bookMallSortBeanInfos.get(i).getId() + "", i + "");
                    fragments.add(mallListFragment);
                }
            }
            // Called once after the whole list is rebuilt, so the pager sees one page per
            // category.
            vpFragmentAdapter.notifyDataSetChanged();
        }
    }

    private void initIndicatior() {
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        // getTitleWeight gives each title the same weight of 1.0.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(commonNavigatorAdapter);
        im_indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(im_indicator, vpContent);
    }

    CommonNavigatorAdapter commonNavigatorAdapter = new CommonNavigatorAdapter() {
        @Override
        public int getCount() {
            // Returns 0 titles until the first successful response fills the list.
            return bookMallSortBeanInfos == null ? 0 : bookMallSortBeanInfos.size();
        }

        @Override
        public IPagerTitleView getTitleView(Context context, final int index) {
            SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
            // index falls within getCount, so it always points at an existing category.
            simplePagerTitleView.setText(bookMallSortBeanInfos.get(index).getName());
            simplePagerTitleView.setNormalColor(Color.parseColor("#606366"));
            simplePagerTitleView.setSelectedColor(Color.parseColor("#88b6f2"));
            simplePagerTitleView.setTextSize(18);
            simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Works because initFragments creates pages in the same order as the
                    // categories, so a title's index is also its page index.
                    vpContent.setCurrentItem(index);
                }
            });
            return simplePagerTitleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
            indicator.setLineHeight(UIUtil.dip2px(context, 2));
            indicator.setLineWidth(UIUtil.dip2px(context, 16));
            indicator.setRoundRadius(UIUtil.dip2px(context, 1));
            indicator.setStartInterpolator(new AccelerateInterpolator());
            indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
            // The indicator uses the same color as the selected title text.
            indicator.setColors(Color.parseColor("#88b6f2"));
            return indicator;
        }

        @Override
        public float getTitleWeight(Context context, int index) {
            return 1.0f;
        }
    };


    public void showErrorView() {
        // Error and content views are switched as a pair. The pager and the indicator are hidden
        // together so no titles show without pages.
        layoutError.setVisibility(View.VISIBLE);
        vpContent.setVisibility(View.GONE);
        im_indicator.setVisibility(View.GONE);
    }

    public void showContentView() {
        // Called before the titles and pages are refreshed, so a retry that succeeds replaces the
        // error layout at once.
        layoutError.setVisibility(View.GONE);
        vpContent.setVisibility(View.VISIBLE);
        im_indicator.setVisibility(View.VISIBLE);
    }
}
