/*
 * Fills a recycler list of followed users: onCreateViewHolder inflates item_attention into a
 * BaseViewHolder, and onBindViewHolder takes the UsersInfo at that position to set the round
 * avatar, nickname, sex icon and a label shown only for mutual follows. Tapping a row's main
 * layout opens UserInfoActivity with the user's id under the "userid" extra.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.adapter;

import android.content.Context;
import android.content.Intent;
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
import selvenix.cn.it.picliu.fanyu.selvenix.bean.UsersRes;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.Utils;

public class AttentionAdapter extends RecyclerAdapter<UsersRes.UsersInfo,BaseViewHolder> {
    /**
     * Reassigned on every bind, so after a scroll it refers to the most recently bound row's
     * layout, not to any one row.
     */
    private LinearLayout ll_attention_main;

    public AttentionAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating with a null root drops the layout parameters declared on the item layout's
        // root element.
        View view= LayoutInflater.from(context).inflate(R.layout.item_attention,null);

        BaseViewHolder baseViewHolder=new BaseViewHolder(view);

        return baseViewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
      // Final so the click listener created below can capture this row's user.
      final UsersRes.UsersInfo usersInfo=data.get(position);
        ImageView iv_attention_image= (ImageView) holder.getView(R.id.iv_attention_image);
        Utils.setRoundImage(iv_attention_image,usersInfo.getUserPhoto());
        TextView tv_attention_nickname= (TextView) holder.getView(R.id.tv_attention_nickname);
        tv_attention_nickname.setText(usersInfo.getNickName());
        int sex=usersInfo.getSex();
        ImageView iv_attention_sex= (ImageView) holder.getView(R.id.iv_attention_sex);
        // Only 1 and 2 set an icon; any other value leaves whatever image the recycled view
        // already shows.
        if (sex==1){
            iv_attention_sex.setImageResource(R.drawable.man);
        }else if (sex==2){
            iv_attention_sex.setImageResource(R.drawable.woman);
        }
        ImageView view= (ImageView) holder.getView(R.id.iv_my_attention_more);
        ll_attention_main= (LinearLayout) holder.getView(R.id.ll_attention_main);
        // A new listener is set on each bind, replacing the one left from the row this holder
        // showed before.
        ll_attention_main.setOnClickListener(new View.OnClickListener() {
                                                 @Override
                                                 public void onClick(View v) {
                                                     Intent intent= new Intent(context, UserInfoActivity.class);
                                                    intent.putExtra("userid",usersInfo.getId());
                                                     context.startActivity(intent);

                                                 }
                                             }
        );
        TextView tv_attention_concern= (TextView) holder.getView(R.id.tv_attention_concern);
        int isFocus=usersInfo.getIsFocus();
        Log.i("isFocus",""+isFocus);
        // An isFocus of 1 shows the fixed label; any other value hides the view with GONE so it
        // takes no space.
        if (isFocus== 1){
            tv_attention_concern.setText("已和你互相关注");
            tv_attention_concern.setVisibility(View.VISIBLE);
        }else {
            tv_attention_concern.setVisibility(View.GONE);
        }
    }
}
