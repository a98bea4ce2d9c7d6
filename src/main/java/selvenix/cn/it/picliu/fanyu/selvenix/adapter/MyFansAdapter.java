/*
 * Binds the list of the user's followers, showing each one's avatar, nickname, sex icon and
 * whether the follow is mutual. For a follower not yet followed back, a follow button calls
 * NewsManager.focususer. On a usable response it flips the bean's isFocus to 1 and switches the
 * row's views to the mutual state in place, without a data refresh. Tapping a row opens
 * UserInfoActivity for that user only when the follow is mutual.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.droidlover.xrecyclerview.RecyclerAdapter;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.UserInfoActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseViewHolder;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.BaseRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.MyFansRes;
import selvenix.cn.it.picliu.fanyu.selvenix.http.IHttpCallBack;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.NewsManager;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.ToastUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.Utils;
import selvenix.cn.it.picliu.fanyu.selvenix.view.ToastAdd;

public class MyFansAdapter extends RecyclerAdapter<MyFansRes.InfoBean, BaseViewHolder> {
    public MyFansAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_myfans, null);
        BaseViewHolder baseViewHolder = new BaseViewHolder(view);
        return baseViewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        final MyFansRes.InfoBean infoBean = data.get(position);
        /**
         * id : 1              用户id
         * nickName            昵称
         * userPhoto : upload/bg.png            图片
         * isFocus : 1               是否关注  1为已经关注  0没有关注
         * userSex : 0          用户性别 1为男 2为女
         */
        final int id = infoBean.getId();
        LinearLayout ll_fansmain = (LinearLayout) holder.getView(R.id.ll_fansmain);
        TextView tv_myfans_nickname = (TextView) holder.getView(R.id.tv_myfans_nickname);
        ImageView iv_myfans_image = (ImageView) holder.getView(R.id.iv_myfans_image);
        String nickName = infoBean.getNickName();
        tv_myfans_nickname.setText(nickName);
         String userPhoto = infoBean.getUserPhoto();
        Uri imageUrl = Utils.getImageUrl(userPhoto);
        Utils.setRoundImage(iv_myfans_image, imageUrl);
        final ImageView iv_attention = (ImageView) holder.getView(R.id.iv_attention);
        final ImageView iv_my_fans_more = (ImageView) holder.getView(R.id.iv_my_fans_more);
        ImageView iv_myfans_sex = (ImageView) holder.getView(R.id.iv_myfans_sex);
        final TextView tv_myfans_concern = (TextView)holder.getView(R.id.tv_myfans_concern);
        // Both branches set all three views because holders are reused: a row bound as mutual must
        // hide the follow button, and a row bound as one-way must hide the more icon.
        if (infoBean.getIsFocus() == 1) {
            iv_attention.setVisibility(View.GONE);
            iv_my_fans_more.setVisibility(View.VISIBLE);
            tv_myfans_concern.setText("已和你互相关注");
        } else {
            iv_my_fans_more.setVisibility(View.GONE);
            tv_myfans_concern.setText("关注了你");
            iv_attention.setVisibility(View.VISIBLE);
            iv_attention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The second argument 1 is passed unchanged on every tap; the callback updates
                    // the views captured in this bind rather than calling notifyDataSetChanged.
                    NewsManager.focususer(id, 1, new IHttpCallBack<BaseRes>() {
                        @Override
                        public void onSuccess(BaseRes baseRes) {
                            // A null result is treated as a failed connection and leaves both the
                            // bean and the views unchanged.
                            if (baseRes == null) {
                                ToastUtils.showSingleToast("网络连接失败！错误代码：-1");
                            } else {
                                // Re-checking the bean means that a response arriving after the
                                // bean is already marked 1, such as one from a second tap, changes
                                // nothing and shows no second toast.
                                if (infoBean.getIsFocus() == 0) {
                                    String status_msg = baseRes.getStatus_msg();
                                    Log.i("status_msg", status_msg);
                                    infoBean.setIsFocus(1);
                                    Log.i("status_msg", "" + infoBean.getIsFocus());
                                    iv_my_fans_more.setVisibility(View.VISIBLE);
                                    iv_attention.setVisibility(View.GONE);
                                    tv_myfans_concern.setText("已和你互相关注");
                                    ToastAdd.createToastConfig(0).ToastShow(context,null,"关注啦",0);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable ex) {
                            ToastUtils.showSingleToast("网络错误");
                        }
                    });
                }
            });
        }
        ll_fansmain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One-way rows ignore the tap; after a successful follow the same listener starts
                // opening the profile, because it reads isFocus at tap time rather than at bind
                // time.
                if (infoBean.getIsFocus() == 1) {
                    Intent intent = new Intent(context, UserInfoActivity.class);
                    intent.putExtra("userid", id);
                    context.startActivity(intent);
                }
            }
        });
        // Only 1 picks the man icon; 2 and any other value fall through to the woman icon.
        if (infoBean.getSex() == 1) {
            iv_myfans_sex.setImageResource(R.drawable.man);
        } else {
            iv_myfans_sex.setImageResource(R.drawable.woman);
        }
    }
}
