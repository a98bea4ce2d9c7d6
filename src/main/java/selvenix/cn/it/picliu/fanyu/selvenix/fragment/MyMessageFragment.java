/*
 * Shows the signed-in user's profile page: name, signature, fan and follow counts, avatar,
 * verification state and a level arc, plus entry rows that open other screens. Loading is lazy.
 * createView inflates the layout once and marks it prepared, and lazyLoad proceeds only when the
 * fragment is both prepared and visible. lazyLoad then reads the login flag and user id from
 * preferences, binds views and click handlers, and requests the user info; the callback fills the
 * views through setUserInfo. The login check runs again on every resume, and any activity result
 * reruns lazyLoad to refresh the data.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.crm.rhutils.utils.LogUtils;
import com.crm.rhutils.utils.SPUtils;
import com.lzy.okgo.cache.CacheMode;

import java.io.IOException;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.AttentionActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.EarningActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.InformationActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.IntegralMallActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.InviteFriendActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.LevelActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.SelvenixCoinActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.LoginActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.ManagemengActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.MyFansActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.MyNoticeActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.OneStepAuthenticActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.SettingActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.SignActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.UserInfoActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseFragment;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.UserInfoRes;
import selvenix.cn.it.picliu.fanyu.selvenix.http.IHttpCallBack;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.MyManager;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.ToastUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.Utils;
import selvenix.cn.it.picliu.fanyu.selvenix.view.ColorArcProgressBar;

public class MyMessageFragment extends BaseFragment implements View.OnClickListener {
    private static final int RESULT_CODE_MYMESSAGE = 2500;
    /**
     * Request code used when the avatar row opens the information screen; onActivityResult does
     * not compare it, so any result triggers a reload.
     */
    private static final int REQUEST_CODE_MESSAGE = 2000;
    private static final String TAG = "MyMessageFragment";
    private TextView tv_my_messaage_name_fragment;
    private TextView tv_mymessage_fragment_underwrite;
    private TextView tv_mymessage_fragment_thumbsupnum;
    private TextView tv_mymessage_fragment_fansnums;
    private ImageView iv_personal_center;
    private ImageView iv_mymessage_havesign;
    private TextView tv_gotoauthentic;
    private RelativeLayout rl_integralmall;
    private RelativeLayout rl_myearnings;
    private RelativeLayout rl_person_information;
    private RelativeLayout rl_feefback;
    private RelativeLayout rl_setting;
    private ImageView tv_my_message_register;
    private LinearLayout ll_my_message_selvenix_coin;
    private LinearLayout ll_my_message_management;
    private LinearLayout ll_my_message_authentic;
    private RelativeLayout rl_mynews;
    /**
     * Root view, inflated once in createView and kept afterwards; every findViewById lookup in
     * this class goes through it.
     */
    private View view;
    private ImageView image_mymessage;
    private LinearLayout ll_attention;
    private LinearLayout ll_fans;
    private RelativeLayout rl_mymessage_headimage;
    /**
     * False until the first non-null user info response; initdata passes its negation to the
     * request, so only requests made before that response get true.
     */
    private Boolean iscache = false;
    private int userType;
    /**
     * Arc value shown for the level. It starts at 75 and keeps its last value when the level
     * string matches none of V1 to V6.
     */
    private int level = 75;
    private ColorArcProgressBar colorArcProgressBar;
    private boolean islogin;
    /**
     * Read from preferences by checkislogin, defaulting to 0, and sent with the info request and
     * to the information and profile screens.
     */
    private int userid;
    /**
     * Set once the view exists; lazyLoad does nothing until this is true.
     */
    private boolean isPrepared;
    /**
     * Set in onDestroy and handed to the loading dialog helper, which receives whatever value it
     * holds at the time of each call.
     */
    private Boolean isdestroy = false;

    @Override
    protected void lazyLoad() {
        // Both conditions are needed: the view must be inflated and the page visible. A call made
        // before the fragment is shown, such as the one from createView, just returns.
        if (!isPrepared || !isVisible) {
            return;
        }
        JAnalyticsInterface.onPageStart(getActivity(), getClass().getCanonicalName());
        // Runs before initdata so userid is loaded from preferences before the request that sends
        // it. The views are bound next so setUserInfo has targets when the response arrives.
        checkislogin();
        initcreat();
        initlayout();
        initdata(0);
    }

    private void initlayout() {
        image_mymessage = (ImageView) view.findViewById(R.id.image_mymessage);
        tv_my_messaage_name_fragment = (TextView) view.findViewById(R.id.tv_my_messaage_name_fragment);
        tv_mymessage_fragment_underwrite = (TextView) view.findViewById(R.id.tv_mymessage_fragment_underwrite);
        tv_mymessage_fragment_thumbsupnum = (TextView) view.findViewById(R.id.tv_mymessage_fragment_thumbsupnum);
        tv_mymessage_fragment_fansnums = (TextView) view.findViewById(R.id.tv_mymessage_fragment_fansnums);
        iv_personal_center = (ImageView) view.findViewById(R.id.iv_personal_center);
        iv_mymessage_havesign = (ImageView) view.findViewById(R.id.iv_mymessage_havesign);
        tv_gotoauthentic = (TextView) view.findViewById(R.id.tv_gotoauthentic);
        colorArcProgressBar = (ColorArcProgressBar) view.findViewById(R.id.ColorArcProgressBar);
        rl_mynews = (RelativeLayout) view.findViewById(R.id.rl_mynews);
        // Only the news row gets its listener here; the other clickable rows are wired in
        // initcreat.
        rl_mynews.setOnClickListener(this);
    }

    @Override
    public void initdata(final int pageindex) {
        // The spinner is closed on error and on every response.
        Utils.showloading(mContext, "加载中", R.drawable.frame2, isdestroy);
        try {
            // The first argument is true until a non-null response arrives, then false.
            // FIRST_CACHE_THEN_REQUEST is the OkGo mode that serves cached data first and then
            // requests the network.
            MyManager.getuserinfo((!iscache), CacheMode.FIRST_CACHE_THEN_REQUEST, userid, new IHttpCallBack<UserInfoRes>() {
                @Override
                public void onSuccess(UserInfoRes userInfoRes) {
                    if (userInfoRes == null) {
                        Utils.closeloading();
                        ToastUtils.showSingleToast("网络连接失败，错误代码-1");
                    } else {
                        // Records that a response has arrived, so later loads pass false as the
                        // first argument to getuserinfo.
                        iscache = true;
                        // Only a positive status stores the balance under "app_user_money" and
                        // updates the views. A status of 0 or below just closes the dialog and
                        // leaves the views as they were.
                        if (userInfoRes.getStatus() > 0 && userInfoRes != null) {
                            SPUtils.getInstance().put("app_user_money", userInfoRes.getInfo().getLiuJMoney());
                            setUserInfo(userInfoRes);
                        }
                        Utils.closeloading();
                    }
                }

                @Override
                public void onError(Throwable ex) {
                    Utils.closeloading();
                    ToastUtils.showSingleToast("网络错误");
                }
            });
        } catch (IOException e) {
            // An IOException from starting the request is only printed; no toast is shown for it.
            e.printStackTrace();
        }
    }

    private void setUserInfo(UserInfoRes userInfoRes) {
        // The fan count goes to the fans view, and the follow count goes to the view named for
        // thumbs-up.
        int fansnum = userInfoRes.getFansnum();
        tv_mymessage_fragment_fansnums.setText(fansnum + "");
        int focusnum = userInfoRes.getFocusnum();
        tv_mymessage_fragment_thumbsupnum.setText(focusnum + "");
        UserInfoRes.InfoBean info = userInfoRes.getInfo();
        String nickName = info.getNickName();
        tv_my_messaage_name_fragment.setText(nickName);
        String underWrite = info.getUnderWrite();
        // A null or empty signature is replaced by a prompt inviting the user to add an
        // introduction.
        if (underWrite == null || underWrite.equals("")) {
            tv_mymessage_fragment_underwrite.setText("填写更多介绍~让更多人认识你");
        } else {
            tv_mymessage_fragment_underwrite.setText(underWrite);
        }
        // The type is saved under "param_user_type" and also kept in the field, where onClick uses
        // it to decide whether the verification row opens anything.
        userType = info.getUserType();
        SPUtils.getInstance().put("param_user_type", userType);
        Log.i("userType", "" + userType);
        // Type 1 shows the go-verify label with the badge hidden. Types 2 and 3 show verified and
        // signed with the badge visible. Types 4 and 5 both show an in-progress label with the
        // badge hidden. Any other value leaves the label and badge as they were.
        switch (userType) {
            case 1:
                tv_gotoauthentic.setText("去认证");
                iv_mymessage_havesign.setVisibility(View.GONE);
                break;
            case 2:
                iv_mymessage_havesign.setVisibility(View.VISIBLE);
                tv_gotoauthentic.setText("已认证");
                break;
            case 3:
                iv_mymessage_havesign.setVisibility(View.VISIBLE);
                tv_gotoauthentic.setText("已签约");
                break;
            case 4:
                tv_gotoauthentic.setText("认证中");
                iv_mymessage_havesign.setVisibility(View.GONE);
                break;
            case 5:
                tv_gotoauthentic.setText("认证中");
                iv_mymessage_havesign.setVisibility(View.GONE);
                break;
        }
        String userLevel = info.getUserLevel();
        // The photo path is turned into a full image URI by Utils and drawn as a round avatar.
        Uri imageUrl = Utils.getImageUrl(info.getUserPhoto());
        Utils.setRoundImage(image_mymessage, imageUrl);
        // Maps the level string to an arc value: V1 15, V2 30, V3 50, V4 75, V5 85, V6 100. For
        // example, "V3" sets 50, while an unmatched string keeps the previous value, which is 75
        // on the first load. The comparisons are exact and case-sensitive, so "v3" matches
        // nothing.
        if (userLevel.equals("V2")) {
            level = 30;
            Log.i("levelsadasd", "" + level);
        } else if (userLevel.equals("V3")) {
            level = 50;
        } else if (userLevel.equals("V4")) {
            level = 75;
        } else if (userLevel.equals("V5")) {
            level = 85;
        } else if (userLevel.equals("V6")) {
            level = 100;
        } else if (userLevel.equals("V1")) {
            level = 15;
        }
        // The arc gets both the numeric value and the raw level string.
        colorArcProgressBar.setCurrentValues(level);
        Log.i("level", "" + level);
        colorArcProgressBar.setlevel(userLevel);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
        // Inflating only when view is null keeps the same view tree if createView runs again, so
        // the fields bound from it still point into the returned view. Passing null as the root
        // means no parent layout params are applied during inflation.
        if (null == view) {
            view = inflater.inflate(R.layout.my_message_fragment, null);
        }
        // Marks the view ready and tries to load at once. If the page is not visible yet, lazyLoad
        // returns and loading waits for a later call.
        isPrepared = true;
        lazyLoad();

        LogUtils.d("MyMessageFragment", "createView: ");
        return view;
    }

    /**
     * Binds the entry rows and sets this fragment as their click listener, so every click is
     * dispatched by view id in onClick. The level row is held only in a local variable.
     */
    private void initcreat() {
        rl_integralmall = (RelativeLayout) view.findViewById(R.id.rl_integralmall);
        rl_integralmall.setOnClickListener(this);
        rl_myearnings = (RelativeLayout) view.findViewById(R.id.rl_myearnings);
        rl_myearnings.setOnClickListener(this);
        rl_person_information = (RelativeLayout) view.findViewById(R.id.rl_person_information);
        rl_person_information.setOnClickListener(this);
        rl_feefback = (RelativeLayout) view.findViewById(R.id.rl_feefback);
        rl_feefback.setOnClickListener(this);
        rl_setting = (RelativeLayout) view.findViewById(R.id.rl_setting);
        rl_setting.setOnClickListener(this);
        ll_my_message_selvenix_coin = (LinearLayout) view.findViewById(R.id.ll_my_message_selvenix_coin);
        ll_my_message_selvenix_coin.setOnClickListener(this);
        ll_my_message_management = (LinearLayout) view.findViewById(R.id.ll_my_message_management);
        ll_my_message_management.setOnClickListener(this);
        ll_my_message_authentic = (LinearLayout) view.findViewById(R.id.ll_my_message_authentic);
        ll_my_message_authentic.setOnClickListener(this);
        tv_my_message_register = (ImageView) view.findViewById(R.id.tv_my_message_register);
        tv_my_message_register.setOnClickListener(this);
        RelativeLayout rl_level = (RelativeLayout) view.findViewById(R.id.rl_level);
        rl_level.setOnClickListener(this);
        rl_mymessage_headimage = (RelativeLayout) view.findViewById(R.id.rl_mymessage_headimage);
        rl_mymessage_headimage.setOnClickListener(this);
        ll_attention = (LinearLayout) view.findViewById(R.id.ll_attention);
        ll_attention.setOnClickListener(this);
        ll_fans = (LinearLayout) view.findViewById(R.id.ll_fans);
        ll_fans.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each case opens one screen. Only the avatar row uses startActivityForResult, so
        // returning from that screen triggers a reload through onActivityResult.
        switch (v.getId()) {
            case R.id.rl_mymessage_headimage:
                Intent intent = new Intent(getContext(), InformationActivity.class);
                intent.putExtra("userid", userid);
                startActivityForResult(intent, REQUEST_CODE_MESSAGE);
                break;
            case R.id.ll_attention:
                intent = new Intent(getContext(), AttentionActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_fans:
                intent = new Intent(getContext(), MyFansActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_my_message_register:
                intent = new Intent(getContext(), SignActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_my_message_selvenix_coin:
                intent = new Intent(getContext(), SelvenixCoinActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_my_message_management:
                intent = new Intent(getContext(), ManagemengActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_my_message_authentic:
                // Only type 1, the unverified state, opens the one-step verification screen; for
                // any other type a tap does nothing.
                if (userType == 1) {
                    intent = new Intent(getContext(), OneStepAuthenticActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.rl_integralmall:
                intent = new Intent(getContext(), IntegralMallActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_myearnings:
                intent = new Intent(getContext(), EarningActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_mynews:
                intent = new Intent(getContext(), MyNoticeActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_person_information:
                // The profile screen receives the current user id and an ismyself flag set to
                // true.
                intent = new Intent(getActivity(), UserInfoActivity.class);
                intent.putExtra("userid", userid);
                intent.putExtra("ismyself", true);
                Log.i("userid", "" + userid);
                startActivity(intent);
                break;
            case R.id.rl_level:
                intent = new Intent(getContext(), LevelActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_feefback:
                //跳转邀请好友
                intent = new Intent(getActivity(), InviteFriendActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_setting:
                intent = new Intent(getContext(), SettingActivity.class);
                startActivity(intent);
                break;


        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Rechecks the login flag each time the page resumes, which also rereads userid; it does
        // not reload the user info.
        checkislogin();
    }

    /**
     * When the stored flag is false, which is also the default if the key is absent, this opens
     * the login screen, finishes the host activity and returns false. Otherwise it reads userid,
     * defaulting to 0, and returns true. It reads through the project's own SPUtils with a
     * context, not the imported library SPUtils used for the writes above.
     */
    private Boolean checkislogin() {
        islogin = (boolean) selvenix.cn.it.picliu.fanyu.selvenix.utils.SPUtils.get(mContext, "islogin", false);
        if (!islogin) {
            Intent intent = new Intent(mContext, LoginActivity.class);
            startActivity(intent);
            getActivity().finish();
            return false;
        }
        userid = (int) selvenix.cn.it.picliu.fanyu.selvenix.utils.SPUtils.get(getActivity(), "userid", 0);
        Log.i("userid", "" + userid);
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads on any result without looking at requestCode or resultCode. It rebinds views and
        // requests the user info again, still subject to the prepared and visible check.
        lazyLoad();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this, later calls to initdata pass true to the loading dialog helper.
        isdestroy = true;
    }

}
