/*
 * Profile page for the user named in the intent. It builds two tab fragments (works and topics)
 * that both receive the user id, attaches them to a ViewPager inside the CoordinatorTabLayout,
 * then fetches the user's info to fill the header views. When the page shows another user, it also
 * lets the viewer toggle following. iniData fixes the order: intent extras first, because the
 * fragments copy userid; the fragment list before the pager adapter; and the pager before
 * setupWithViewPager. After loading, the follow state lives in userInfobean and is flipped there
 * on each toggle, while the isFocus field keeps the value from the first load.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.okgo.cache.CacheMode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.adapter.MyPagerAdapter;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.BaseRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.UserInfoRes;
import selvenix.cn.it.picliu.fanyu.selvenix.fragment.FriendsPageTalkFragment;
import selvenix.cn.it.picliu.fanyu.selvenix.fragment.FriendsPageWorkFragment;
import selvenix.cn.it.picliu.fanyu.selvenix.http.IHttpCallBack;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.MyManager;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.NewsManager;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.ToastUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.Utils;
import selvenix.cn.it.picliu.fanyu.selvenix.view.CoordinatorTabLayout;
import selvenix.cn.it.picliu.fanyu.selvenix.view.ToastAdd;

public class UserInfoActivity extends BaseActivity {

    /**
     * The order of the titles must match the order of the fragments added in initfragment: works
     * first, topics second.
     */
    private final String[] mTitles = {"作品", "话题"};
    private List<Fragment> mFragments;
    private ViewPager mViewPager;
    private int personId;

    private UserInfoRes userInfobean;
    /**
     * userid is used for the fragment arguments, the user info request and the follow request
     * alike.
     */
    private int userid; //使用的参数
    private int personID;

    private LinearLayout ll_friend_attention,ll_friend_fans;
    /**
     * When true, the follow button is hidden and no click handler is set.
     */
    private boolean ismyself;
    private int fansnum;
    private int focusnum;
    private int isFocus;
    private int id;
    private ImageView iv_friendspage_attention;
    private UserInfoRes.InfoBean userInfoResInfo;
    private Boolean iscache=false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_userinfo;
    }

    @Override
    public void iniData() {

        initgetIntent();
        initfragment();
        initViewPager();
        CoordinatorTabLayout coordinatortablayout = (CoordinatorTabLayout) findViewById(R.id.coordinatortablayout);
        coordinatortablayout
                .setTranslucentStatusBar(this)
                .setTitle("")
                .setupWithViewPager(mViewPager);
        inituserInfo();

    }

    /*
     获取传过来的Intent
     */
    private void initgetIntent() {
        // Absent extras default to 0 and false.
        userid=getIntent().getIntExtra("userid",0);
        personID=getIntent().getIntExtra("personID",0);
        //获取是否是自己
        ismyself=getIntent().getBooleanExtra("ismyself",false);
    }

    /*
    获取网络用户信息
     */
    private void inituserInfo() {


        try {
            // A null response shows a toast with error code -1. A positive status stores the data
            // and fills the header, and any other status shows a generic network error toast.
            MyManager.getuserinfo(!iscache, CacheMode.FIRST_CACHE_THEN_REQUEST, userid, new IHttpCallBack<UserInfoRes>() {
                @Override
                public void onSuccess(UserInfoRes userInfoRes) {

                    if(userInfoRes==null){
                        ToastUtils.showSingleToast("网络连接失败，错误代码-1");
                    }else if(userInfoRes.getStatus()>0){

                        if(userInfobean!=null){
                            userInfobean=new UserInfoRes();
                        }
                        userInfobean=userInfoRes;

                        fansnum=userInfobean.getFansnum();

                        focusnum=userInfobean.getFocusnum();
                        isFocus=userInfobean.getIsFocus();
                        userInfoResInfo=userInfobean.getInfo();
                        if(userInfoResInfo!=null){
                            // The id arrives as text and is parsed here; a non-numeric value
                            // throws NumberFormatException.
                            id= Integer.parseInt(userInfoResInfo.getId());
                            // setBaseData must run before initclick, because it is what looks up
                            // iv_friendspage_attention.
                            setBaseData();
                            //设置关注点击事件
                            initclick();
                        }
                    }else{
                        ToastUtils.showSingleToast("网络错误");
                    }
                }

                @Override
                public void onError(Throwable ex) {

                    ToastUtils.showSingleToast("网络错误");
                    Log.i("getuserinfo",ex.toString());
                }
            });
        } catch (IOException e) {
            // The IOException is only printed, with no toast to the user.
            e.printStackTrace();
        }
    }

    private void setBaseData() {

        /*
        imageview
         */
        ImageView iv_friends_data_user_head= (ImageView) findViewById(R.id.iv_friends_data_user_head);
        Uri imageUrl= Utils.getImageUrl(userInfoResInfo.getUserPhoto());
        Utils.setRoundImage(iv_friends_data_user_head, imageUrl);
        /*
        textview
         */
        //用户个性签名
        ll_friend_attention=(LinearLayout)findViewById(R.id.ll_friend_attention);
        ll_friend_fans=(LinearLayout)findViewById(R.id.ll_friend_fans);
        TextView tv_my_messaage_name= (TextView) findViewById(R.id.tv_my_messaage_name);
        String underWrite=userInfoResInfo.getUnderWrite();
        Log.i("underWrite",""+underWrite);
        // A null or empty signature is replaced by a default line of text.
        if(underWrite!=null&&!underWrite.equals("")){
            tv_my_messaage_name.setText(userInfoResInfo.getUnderWrite());
        }else{
            tv_my_messaage_name.setText("这个用户很懒，什么都没留下");
        }
        //关注状态
        iv_friendspage_attention = (ImageView) findViewById(R.id.iv_friendspage_attention);
        /*
        关注量
         */
        TextView tv_my_messaage_attention_count= (TextView) findViewById(R.id.tv_my_messaage_attention_count);
        // The count is concatenated into a String because TextView.setText(int) would treat an int
        // as a resource id.
        tv_my_messaage_attention_count.setText(""+focusnum);
        /*
        粉丝量
         */
        TextView tv_my_messaage_fans_count= (TextView) findViewById(R.id.tv_my_messaage_fans_count);
        tv_my_messaage_fans_count.setText(""+fansnum);
        //个人的昵称
        TextView tv_friendspage_title= (TextView) findViewById(R.id.tv_friendspage_title);
        tv_friendspage_title.setText(userInfoResInfo.getNickName());
        //个人的级别
        TextView tv_friendspage_lvl= (TextView) findViewById(R.id.tv_friendspage_lvl);
        // A missing or empty level is shown as "v0".
        if(userInfoResInfo.getUserLevel()==null||userInfoResInfo.getUserLevel().equals("")){
            tv_friendspage_lvl.setText("v0");
        }else{
            tv_friendspage_lvl.setText(userInfoResInfo.getUserLevel());
        }
        //个人的性别
        ImageView iv_friendspage_sex= (ImageView) findViewById(R.id.iv_friendspage_sex);
        int sex=userInfoResInfo.getSex();
        // Only 1 selects the man icon; 0 and every other value select the woman icon.
        if(sex==1){
            iv_friendspage_sex.setImageResource(R.drawable.man);
        }else{
            iv_friendspage_sex.setImageResource(R.drawable.woman);
        }
        // The icon's first state comes from the isFocus field: 1 shows followed, any other value
        // shows attention.
        if(isFocus==1){
            iv_friendspage_attention.setImageResource(R.drawable.followed);
        }else{
            iv_friendspage_attention.setImageResource(R.drawable.attention);
        }


    }

    private void initclick() {
        /*
        判断是否是自己，如果是，则不显示 iv_friendspage_attention
         */
        if(ismyself){
            iv_friendspage_attention.setVisibility(View.GONE);
        }else{
            //点击设置是否关注对象
            iv_friendspage_attention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the opposite of the bean's current state: 1 sends 0 (unfollow), and
                    // anything else sends 1. It reads userInfobean rather than isFocus, because
                    // only the bean is updated after each toggle.
                    NewsManager.focususer(userid, userInfobean.getIsFocus()==1?0:1, new IHttpCallBack<BaseRes>() {
                        @Override
                        public void onSuccess(BaseRes baseRes) {

                            if (baseRes == null) {
                                ToastUtils.showSingleToast("网络连接失败！错误代码：-1");
                            } else {

                                // Any non-null response flips the local state. 1 becomes 0 with
                                // the attention icon and a fixed toast, while 0 becomes 1 with the
                                // followed icon and the server's status message as the toast. A
                                // value other than 0 or 1 changes nothing.
                                if (userInfobean.getIsFocus()==1) {
                                    iv_friendspage_attention.setImageResource(R.drawable.attention);
                                    Log.i("isfouce",""+userInfobean.getIsFocus());
                                    userInfobean.setIsFocus(0);
                                    String status_msg=baseRes.getStatus_msg();
                                    Log.i("status_msg",status_msg);
                                    ToastUtils.showSingleToast("取消关注");

                                }else  if (userInfobean.getIsFocus()==0) {

                                    iv_friendspage_attention.setImageResource(R.drawable.followed);
                                    Log.i("isfouce",""+userInfobean.getIsFocus());
                                    userInfobean.setIsFocus(1);
                                    String status_msg=baseRes.getStatus_msg();
                                    Log.i("status_msg",status_msg);
                                    ToastUtils.showSingleToast(status_msg);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable ex) {
                            ToastAdd.createToastConfig(Toast.LENGTH_SHORT).ToastShow(mContext, null, "网络异常", Toast.LENGTH_SHORT);
                        }
                    });
                }
            });

        }
    }

    private void initViewPager() {
        mViewPager = (ViewPager) findViewById(R.id.vp);
        // There are only two fragments, so a limit of 2 keeps both alive.
        mViewPager.setOffscreenPageLimit(2);//防止销毁
        mViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), mFragments, mTitles));
    }
    /*   Init all required fragments   */
    private void initfragment() {
        mFragments = new ArrayList<>();
        Bundle bundle =new Bundle();
        // Both fragments share this one Bundle. It has to be filled after initgetIntent, otherwise
        // userid is still 0.
        bundle.putInt("userid",userid);
        FriendsPageWorkFragment workfragment = new FriendsPageWorkFragment();
        workfragment.setArguments(bundle);
        FriendsPageTalkFragment talkfragment = new FriendsPageTalkFragment();
        talkfragment.setArguments(bundle);
        mFragments.add(workfragment);
        mFragments.add(talkfragment);

    }

    @Override
    public String getActivityTitle() {
        return null;
    }

    @Override
    public void inithead() {
        /*
        根据id获取返回按钮
         */

        LinearLayout lin_friendspage_head_back = (LinearLayout) findViewById(R.id.lin_friendspage_head_back);//返回
        // The back area on the custom header closes the page, since getActivityTitle returns null.
        lin_friendspage_head_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }
}
