/*
 * Shows a user's published books on their profile page by reusing the ranking row layout: cover
 * image, author avatar and nickname, book name, description and work type title. The rank-number
 * picture is always hidden, and a badge reflects the author's userType. Row taps go to the
 * item-click listener of the RecyclerAdapter base with the position, the bean and the code 0.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.droidlover.xrecyclerview.RecyclerAdapter;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseViewHolder;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.UserSendBookRes;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.Utils;

public class MyFriendsPageWorkAdapter  extends RecyclerAdapter<UserSendBookRes.InfoBean, BaseViewHolder>{
    public MyFriendsPageWorkAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_ranking, null);
        BaseViewHolder viewHolder = new BaseViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, final int position) {

        final UserSendBookRes.InfoBean infoBean = data.get(position);

        ImageView iv_ranking_pic = (ImageView) viewHolder.getView(R.id.iv_ranking_pic);
        Uri imageUrl = Utils.getImageUrl(infoBean.getBookPhoto());
        // The cover goes through loadCircleImage with loading_h as both of its drawable arguments,
        // while the author avatar below uses setRoundImage.
        Utils.loadCircleImage(context, imageUrl, iv_ranking_pic, R.drawable.loading_h, R.drawable.loading_h, 2);
        ImageView iv_cranking_head = (ImageView) viewHolder.getView(R.id.iv_cranking_head);
        Uri imageUrl1 = Utils.getImageUrl(infoBean.getUserPhoto());
        Utils.setRoundImage(iv_cranking_head, imageUrl1);

        // The layout is shared with the ranking list, so the rank-number picture is hidden on
        // every bind.
        ImageView iv_ranging_numpic = (ImageView) viewHolder.getView(R.id.iv_ranging_numpic);
        iv_ranging_numpic.setVisibility(View.GONE);
        TextView tv_ranking_bookname = (TextView) viewHolder.getView(R.id.tv_ranking_bookname);
        tv_ranking_bookname.setText(infoBean.getBookName());
        TextView tv_ranking_contentinfo = (TextView) viewHolder.getView(R.id.tv_ranking_contentinfo);
        tv_ranking_contentinfo.setText(infoBean.getBookDesc());
        TextView tv_cranking_nickname = (TextView) viewHolder.getView(R.id.tv_cranking_nickname);
        tv_cranking_nickname.setText(infoBean.getNickName());
        TextView tv_cranking_worktype = (TextView) viewHolder.getView(R.id.tv_cranking_worktype);
        tv_cranking_worktype.setText(infoBean.getWorksTypeTitle());
        TextView tv_ranking_usertype = (TextView) viewHolder.getView(R.id.tv_ranking_usertype);
        LinearLayout lin_ranking_usertype = (LinearLayout) viewHolder.getView(R.id.lin_ranking_usertype);
        int userType = infoBean.getUserType();
        // Example: userType 1 hides the badge, 2 shows the certified label, and 0, 3 or any other
        // value shows the signed label; each branch sets visibility again because holders are
        // reused.
        if (userType == 1) {
            lin_ranking_usertype.setVisibility(View.GONE);
        } else if (userType == 2) {
            tv_ranking_usertype.setText("认证");
            lin_ranking_usertype.setVisibility(View.VISIBLE);
        } else {
            tv_ranking_usertype.setText("签约");
            lin_ranking_usertype.setVisibility(View.VISIBLE);
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            // The tap calls getRecItemClick() directly, so an item-click listener has to be
            // registered on this adapter before its rows are tapped.
            getRecItemClick().onItemClick(position,infoBean,0,viewHolder);

            }
        });


    }
}
