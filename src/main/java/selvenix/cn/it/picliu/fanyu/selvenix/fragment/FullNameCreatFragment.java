/*
 * A landing screen of fixed click targets that open the author, management, creation and web
 * pages. Once the view exists and the page is visible, lazyLoad attaches the listeners. Only the
 * creation button checks any state: it reads the stored user type before opening the creation
 * screen.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jiguang.analytics.android.api.CountEvent;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.alibaba.sdk.android.media.core.MediaContext;
import com.crm.rhutils.utils.LogUtils;
import com.crm.rhutils.utils.SPUtils;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.AuthorHomeActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.CreatActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.ManagemengActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.WebViewAcitivy;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseFragment;
import selvenix.cn.it.picliu.fanyu.selvenix.view.ToastAdd;

public class FullNameCreatFragment extends BaseFragment {
    private View view;
    private boolean isPrepared;
    private static final String TAG = "FullNameCreatFragment";

    @Override
    protected void lazyLoad() {
        // Both flags must hold. This can run each time the page becomes visible, and each run
        // replaces the listeners with new ones.
        if (isPrepared && isVisible) {
            JAnalyticsInterface.onPageStart(getActivity(), getClass().getCanonicalName());
            initcreat();
        }
    }

    private void initcreat() {
        ImageView iv_creat_management = (ImageView) view.findViewById(R.id.iv_creat_management);
        iv_creat_management.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The analytics event is sent with the context held by MediaContext rather than
                // the activity.
                CountEvent flEvent = new CountEvent("福利");
                flEvent.addKeyValue("全民创作", "全民创作");
                JAnalyticsInterface.onEvent(MediaContext.context, flEvent);
                Intent intentFl = new Intent(getActivity(), AuthorHomeActivity.class);
                startActivity(intentFl);
            }
        });
        LinearLayout lin_creat_bg = (LinearLayout) view.findViewById(R.id.lin_creat_bg);
        lin_creat_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ManagemengActivity.class);
                startActivity(intent);
            }
        });
        ImageView top_creat_management = (ImageView) view.findViewById(R.id.top_creat_management);
        top_creat_management.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Falls back to 1 when no type is stored, so a user with no saved type is treated
                // like a type 1 user and gets the tip instead of the creation screen.
                int userType = SPUtils.getInstance().getInt("param_user_type", 1);
                Log.d("创作", "onClick:--userType " + userType);
                // Example: a stored type of 2 logs the creation event and opens CreatActivity,
                // while a type of 1 shows the normal_create_work_tip string as a toast.
                if (userType > 1) {
                    CountEvent cEvent = new CountEvent("创作");
                    cEvent.addKeyValue("全民创作", "全民创作");
                    JAnalyticsInterface.onEvent(MediaContext.context, cEvent);
                    Intent intent = new Intent(getActivity(), CreatActivity.class);
                    startActivity(intent);
                } else {
                    ToastAdd.createToastConfig(0).ToastShow(mContext, null, getString(R.string.normal_create_work_tip), 0);
                }
            }
        });
        LinearLayout lin_seek_bg = (LinearLayout) view.findViewById(R.id.lin_seek_bg);
        lin_seek_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, WebViewAcitivy.class);
                // The web screen receives the page address in the url extra.
                intent.putExtra("url", "http://wap.site.example/page.html?id=1");
                startActivity(intent);
            }
        });
        TextView tv_creat_management = (TextView) view.findViewById(R.id.tv_creat_management);
        tv_creat_management.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the same management screen as the background panel above.
                Intent intent = new Intent(getActivity(), ManagemengActivity.class);
                startActivity(intent);

            }
        });
    }

    @Override
    public void initdata(int pageindex) {

    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated once and reused on later calls. isPrepared is set before lazyLoad so the
        // listeners can be bound right away if the page is already visible.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_creation, null);
        }
        isPrepared = true;
        lazyLoad();
        LogUtils.d(TAG, "createView: ");
        return view;
    }

}
