/*
 * Shows the second splash screen on the same layout as LogoActivity. It runs a five-second
 * countdown and loads the first advert banner into the logo image. It then opens the guide or
 * login screen when the countdown ends, when the user taps the background area, or when the banner
 * request yields nothing to show.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.crm.rhutils.utils.LogUtils;
import com.crm.rhutils.utils.SPUtils;
import com.lzy.okgo.cache.CacheMode;

import java.io.IOException;
import java.util.List;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.BannerRes;
import selvenix.cn.it.picliu.fanyu.selvenix.http.IHttpCallBack;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.MyManager;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.ToastUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.Utils;

public class LuachActivity extends BaseActivity {

    private TextView tv_txtView;
    private ImageView iv_logo_start;
    private LinearLayout lin_databg;
    private TimeCount timeCount;
    private static final String TAG = "LuachActivity";
    /**
     * Stays false until the first banner response arrives; its negation is passed to
     * getadvertbanner.
     */
    private Boolean ischache=false;
    private Boolean isReback=false;
    /**
     * Set by a tap, so the timer's onFinish does not navigate a second time.
     */
    private boolean isClick=false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_logo;
    }



    @Override
    public void iniData() {
        LogUtils.d(TAG, "iniData: ");
        initlayout();
        initgetBannar();
        initstart();
        initTimer();

    }

    private class TimeCount extends CountDownTimer {

        private TextView tv;
        TimeCount(long millisInFuture, long countDownInterval, TextView tv) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
            this.tv = tv;
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Navigates only when no tap has already done so.
            if (!isClick){
                loadMainUI();
            }
        }

        @Override
        public void onTick(long millisUntilFinished){//计时过程显示
            // Integer division shows whole seconds, for example 4,999 ms becomes "4秒".
            long l = millisUntilFinished / 1000;
            tv.setText(l+"秒");
        }
    }


    private void initTimer() {
        timeCount=new TimeCount(5000,1000,tv_txtView);
        timeCount.start();
    }

    @Override
    public void setStatusBarFontColor() {
        super.setStatusBarFontColor();
    }

    private  void initstart(){

        lin_databg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isClick=true;
                loadMainUI();
            }
        });
    }

    private  void initlayout(){
        tv_txtView = (TextView) findViewById(R.id.tv_txtView);
        iv_logo_start = (ImageView) findViewById(R.id.iv_logo_start);
        lin_databg = (LinearLayout) findViewById(R.id.lin_databg);


    }





    private void initgetBannar() {

        try {
            // With FIRST_CACHE_THEN_REQUEST, onSuccess can run once for the cached copy and again
            // for the network reply.
            MyManager.getadvertbanner(!ischache, CacheMode.FIRST_CACHE_THEN_REQUEST,6, new IHttpCallBack<BannerRes>() {
                @Override
                public void onSuccess(BannerRes bannerRes) {
                    ischache=true;
                    if (bannerRes==null){
                        ToastUtils.showSingleToast("网络连接失败！错误代码：-1");
                    }else {
                        if (bannerRes.getStatus()>0){
                            List<BannerRes.InfoBean> info = bannerRes.getInfo();
                            // When a banner exists, only its image is shown and navigation is left
                            // to the timer or a tap; an empty list, a non-positive status, or an
                            // error navigates at once, while a null response only shows a toast.
                            if (info.size()>0){
                                BannerRes.InfoBean infoBean = info.get(0);
                                String imgUrl = infoBean.getImgUrl();
                                infoBean.getParam();
                                infoBean.getLinkUrl();
                                Uri imageUrl = Utils.getImageUrl(imgUrl);
                                Utils.bindImage(mContext,imageUrl,iv_logo_start,R.drawable.welcome3,R.drawable.welcome3);
                            }else{
                                loadMainUI();
                            }

                        }else {
                            ToastUtils.showSingleToast(bannerRes.getStatus_msg());
                            loadMainUI();
                        }
                    }

                }

                @Override
                public void onError(Throwable ex) {
                    loadMainUI();
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void inithead() {

    }

    @Override
    public String getActivityTitle() {
        return null;
    }


    public void loadMainUI() {
        Log.d(TAG, "loadMainUI: ");
        // The flag defaults to true, so a fresh install opens Guide2Activity and later launches
        // open LoginActivity.
        boolean isFirstGuide = SPUtils.getInstance().getBoolean("app_first_enter_guide", true);
        LogUtils.d(TAG, "toMainActivity: isFirstGuide--" + isFirstGuide);
        Intent intent = new Intent(this, isFirstGuide ? Guide2Activity.class : LoginActivity.class);
        startActivity(intent);
        finish();
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (isReback){
            loadMainUI();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops onFinish from starting an activity after this screen is
        // destroyed.
        if (timeCount!=null){
            timeCount.cancel();
            timeCount=null;
        }
    }
}
