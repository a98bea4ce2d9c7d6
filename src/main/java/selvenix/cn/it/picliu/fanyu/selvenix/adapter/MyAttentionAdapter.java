/*
 * Lists followed users, one row per UsersInfo with a round avatar, nickname and sex icon. Tapping
 * a row opens FriendsPageActivity for that user. The sex icon logic stores each view's layout
 * drawable the first time the view is bound, so a recycled row that showed the woman icon can be
 * put back.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.FriendsPageActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.UsersRes;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.CommonViewHolder;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.Utils;

/**
 * 我的关注的adapter
 */

public class MyAttentionAdapter extends BaseAdapter {


    private Context context;
    private List<UsersRes.UsersInfo> userlist;

    public MyAttentionAdapter(Context context, List<UsersRes.UsersInfo> usersRes) {
        this.context = context;
        this.userlist = usersRes;
    }

    @Override
    public int getCount() {
        return userlist.size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike getItemId, which returns the position, this returns the user object itself.
        return userlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertview, ViewGroup viewGroup) {
        CommonViewHolder viewHolder = CommonViewHolder.getCommonViewHolder(convertview, context, R.layout.item_my_attention);
        // Each view is fetched as a plain View and then cast, so each id in item_my_attention must
        // belong to a view of the cast type.
        LinearLayout ll_my_attention_user = (LinearLayout) viewHolder.getView(R.id.ll_my_attention_user,View.class);
        ImageView iv_my_attention_head = (ImageView) viewHolder.getView(R.id.iv_my_attention_head,View.class);
        TextView tv_my_attention_nickname = (TextView) viewHolder.getView(R.id.tv_my_attention_nickname,View.class);
        ImageView iv_my_attention_sex = (ImageView) viewHolder.getView(R.id.iv_my_attention_sex,View.class);

        UsersRes.UsersInfo usersInfo = userlist.get(position);
        // Copied into a final local so that the row click opens this position's user.
        final int touserid = usersInfo.getId();
        Uri imageUrl = Utils.getImageUrl(usersInfo.getUserPhoto());
        Utils.setRoundImage(iv_my_attention_head,imageUrl);
        tv_my_attention_nickname.setText(usersInfo.getNickName());

        // Only sex 2 changes the icon. For other values the layout's default sex icon is restored.
        if(iv_my_attention_sex.getTag(R.id.iv_my_attention_sex)==null)
        {
            iv_my_attention_sex.setTag(R.id.iv_my_attention_sex,new Drawable[]{iv_my_attention_sex.getDrawable()});
        }
        if(usersInfo.getSex()==2)
        {
            iv_my_attention_sex.setImageResource(R.drawable.woman);
        }
        else
        {
            iv_my_attention_sex.setImageDrawable(((Drawable[]) iv_my_attention_sex.getTag(R.id.iv_my_attention_sex))[0]);
        }

        // The listener is set again on every bind, so it always refers to the user bound most
        // recently.
        ll_my_attention_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //转到朋友页面
                Intent intent = new Intent(context, FriendsPageActivity.class);
                intent.putExtra("user_id",touserid);
                context.startActivity(intent);

            }
        });




        return viewHolder.convertView;
    }
}
