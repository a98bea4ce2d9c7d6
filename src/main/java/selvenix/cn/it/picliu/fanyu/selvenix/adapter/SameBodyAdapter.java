/*
 * Fills item_ranking rows with a user's books: cover, round author avatar, book name, description,
 * work type and author name, plus a badge for the author's account type. The layout's rank-number
 * image is hidden on every bind. Row taps go to the inherited item-click callback with the
 * position and the book record.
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
import selvenix.cn.it.picliu.fanyu.selvenix.bean.UserBookRes;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.Utils;

/**
 * 同体适配器
 */

public class SameBodyAdapter extends RecyclerAdapter<UserBookRes.InfoBean,BaseViewHolder> {

    public SameBodyAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and attachToRoot false gives the row its RecyclerView layout
        // params without adding it to the parent, which the RecyclerView does itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_ranking,parent,false);
        BaseViewHolder baseViewHolder = new BaseViewHolder(view);
        return baseViewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        final UserBookRes.InfoBean infoBean = data.get(position);
        TextView tv_composition_detail_content = holder.getView(R.id.tv_ranking_contentinfo);
        ImageView iv_compositon_detail_pic = holder.getView(R.id.iv_ranking_pic);
        ImageView iv_compositon_detail_head = holder.getView(R.id.iv_cranking_head);
        ImageView iv_ranging_numpic = holder.getView(R.id.iv_ranging_numpic);
        TextView tv_ranking_bookname = holder.getView(R.id.tv_ranking_bookname);
        TextView tv_cranking_worktype = holder.getView(R.id.tv_cranking_worktype);
        LinearLayout lin_ranking_usertype = holder.getView(R.id.lin_ranking_usertype);
        TextView tv_ranking_usertype = holder.getView(R.id.tv_ranking_usertype);
        TextView tv_cranking_nickname = holder.getView(R.id.tv_cranking_nickname);


        String bookPhoto = infoBean.getBookPhoto();
        Uri imageUrl = Utils.getImageUrl(bookPhoto);
        // loading_h is used as both the placeholder and the error image; the trailing 5 is passed
        // through to Utils.loadCircleImage unchanged.
        Utils.loadCircleImage(context, imageUrl, iv_compositon_detail_pic, R.drawable.loading_h, R
                .drawable.loading_h, 5);
        String userPhoto = infoBean.getAuthorPhoto();
        Uri imageUrl1 = Utils.getImageUrl(userPhoto);
        Utils.setRoundImage(iv_compositon_detail_head, imageUrl1);
        String bookName = infoBean.getBookName();
        tv_ranking_bookname.setText(bookName);
        tv_composition_detail_content.setText(infoBean.getBookDesc());
        tv_cranking_worktype.setText(infoBean.getWorksTypeTitle());
        //用户类型 1、普通用户 2、认证用户 3、签约用户
        iv_ranging_numpic.setVisibility(View.GONE);
        int userType = infoBean.getUserType();
        // Only type 1 hides the badge and type 2 shows 认证. Every other value falls into the else
        // branch and shows 签约, so both 3 and an unexpected 0 show 签约. Each branch sets visibility,
        // so a recycled row never keeps the previous book's badge state.
        if(userType==1){
            lin_ranking_usertype.setVisibility(View.GONE);
        }else if(userType==2){
            tv_ranking_usertype.setText("认证");
            lin_ranking_usertype.setVisibility(View.VISIBLE);
        }else {
            tv_ranking_usertype.setText("签约");
            lin_ranking_usertype.setVisibility(View.VISIBLE);
        }
        // The position and record are captured at bind time and handed to the inherited callback
        // along with view type 0.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, infoBean, 0, holder);
                }
            }
        });

        tv_cranking_nickname.setText(infoBean.getAuthorName());
    }


}
