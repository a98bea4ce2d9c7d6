package selvenix.cn.it.picliu.fanyu.selvenix.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * CoordinatorLayout with a title and a TabLayout for a ViewPager. Both go at the end of the
 * first AppBarLayout child (the collapsing header); without one an AppBarLayout is added on top.
 */
public class CoordinatorTabLayout extends CoordinatorLayout {

    private TextView mTitleView;
    private TabLayout mTabLayout;

    public CoordinatorTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void ensureViews() {
        if (mTabLayout != null) {
            return;
        }
        AppBarLayout appBar = null;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof AppBarLayout) {
                appBar = (AppBarLayout) getChildAt(i);
                break;
            }
        }
        if (appBar == null) {
            appBar = new AppBarLayout(getContext());
            addView(appBar, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        mTitleView = new TextView(getContext());
        mTitleView.setGravity(Gravity.CENTER);
        mTitleView.setTextSize(18);
        mTitleView.setVisibility(GONE);
        appBar.addView(mTitleView, new AppBarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mTabLayout = new TabLayout(getContext());
        mTabLayout.setBackgroundColor(Color.WHITE);
        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        mTabLayout.setSelectedTabIndicatorColor(Color.parseColor("#88b6f2"));
        mTabLayout.setTabTextColors(Color.parseColor("#606366"), Color.parseColor("#88b6f2"));
        appBar.addView(mTabLayout, new AppBarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Draws the activity under a translucent status bar.
     */
    public CoordinatorTabLayout setTranslucentStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        return this;
    }

    /**
     * Title above the tabs; an empty title hides it.
     */
    public CoordinatorTabLayout setTitle(String title) {
        ensureViews();
        mTitleView.setText(title);
        mTitleView.setVisibility(title == null || title.isEmpty() ? GONE : VISIBLE);
        return this;
    }

    /**
     * One tab per page, titled by the adapter's getPageTitle.
     */
    public void setupWithViewPager(ViewPager viewPager) {
        ensureViews();
        mTabLayout.setupWithViewPager(viewPager);
    }
}
