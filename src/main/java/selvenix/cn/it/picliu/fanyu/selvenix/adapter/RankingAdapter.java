/*
 * Lists ranked books. Each row shows the book cover, the author's avatar, the book name,
 * description, work type and nickname, and a badge for the author's user type. When showranking is
 * true, the first three positions get medal images. Row clicks go to the item callback with the
 * position and item.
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
import selvenix.cn.it.picliu.fanyu.selvenix.bean.BookListRankingRes;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.Utils;

/**
 * 风采排行全部
 */
public class RankingAdapter extends RecyclerAdapter<BookListRankingRes.InfoBean,BaseViewHolder> {

    /**
     * This is a boxed Boolean that gets unboxed in onBindViewHolder, so passing null to the
     * constructor makes binding throw.
     */
    private Boolean showranking;


    public RankingAdapter(Context context,Boolean showranking) {
        super(context);
        this.showranking = showranking;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent with attachToRoot set to false, so it keeps the
        // layout params from its XML while the RecyclerView does the attaching.
        View view = LayoutInflater.from(context).inflate(R.layout.item_ranking,parent,false);
        BaseViewHolder viewHolder = new BaseViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        final BookListRankingRes.InfoBean infoBean = data.get(position);
        TextView tv_composition_detail_content = (TextView) holder.getView(R.id.tv_ranking_contentinfo);
        ImageView iv_compositon_detail_pic = (ImageView) holder.getView(R.id.iv_ranking_pic);
        ImageView iv_compositon_detail_head = (ImageView) holder.getView(R.id.iv_cranking_head);
        ImageView iv_ranging_numpic = (ImageView) holder.getView(R.id.iv_ranging_numpic);
        TextView tv_ranking_bookname = (TextView) holder.getView(R.id.tv_ranking_bookname);
        TextView tv_cranking_worktype = (TextView) holder.getView(R.id.tv_cranking_worktype);
        LinearLayout lin_ranking_usertype = (LinearLayout) holder.getView(R.id.lin_ranking_usertype);
        TextView tv_ranking_usertype = (TextView) holder.getView(R.id.tv_ranking_usertype);
        TextView tv_cranking_nickname = (TextView) holder.getView(R.id.tv_cranking_nickname);

        String bookPhoto = infoBean.getBookPhoto();
        Uri imageUrl = Utils.getImageUrl(bookPhoto);
        Utils.loadCircleImage(context, imageUrl, iv_compositon_detail_pic,R.drawable.loading_h,R.drawable.loading_h,5);

        String userPhoto = infoBean.getUserPhoto();
        Uri userImageUrl = Utils.getImageUrl(userPhoto);
        Utils.setRoundImage(iv_compositon_detail_head,userImageUrl);
        String bookName = infoBean.getBookName();
        tv_ranking_bookname.setText(bookName);
        tv_composition_detail_content.setText(infoBean.getBookDesc());
        tv_cranking_worktype.setText(infoBean.getWorksTypeTitle());

        // The medal image is made visible first because a recycled row may have been hidden by an
        // earlier bind. Positions 0, 1 and 2 then get ph1_ph, ph2_ph and ph3_ph, and position 3
        // and beyond hide it again. In a list of ten rows, only the first three show medals.
        if (showranking){
            iv_ranging_numpic.setVisibility(View.VISIBLE);

            if (position==0){
                iv_ranging_numpic.setImageResource(R.drawable.ph1_ph);
            }else if (position == 1){
                iv_ranging_numpic.setImageResource(R.drawable.ph2_ph);

            }else if (position == 2){
                iv_ranging_numpic.setImageResource(R.drawable.ph3_ph);

            }else {
                iv_ranging_numpic.setVisibility(View.GONE);
            }
        }else {
            iv_ranging_numpic.setVisibility(View.GONE);
        }

       int userType = infoBean.getUserType();

        // userType 1 hides the badge, 2 shows "认证", and every other value shows "签约". Each branch
        // sets the visibility, so a recycled row never keeps the previous row's badge state.
        if (userType==1){
            lin_ranking_usertype.setVisibility(View.GONE);

        }else if (userType==2){
            tv_ranking_usertype.setText("认证");
            lin_ranking_usertype.setVisibility(View.VISIBLE);

        }else {
            tv_ranking_usertype.setText("签约");
            lin_ranking_usertype.setVisibility(View.VISIBLE);

        }


        // A new listener is created on each bind and captures this bind's position and item, so a
        // click reports the data the row is currently showing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getRecItemClick()!=null){
                    getRecItemClick().onItemClick(position, infoBean, 0, holder);

                }
            }
        });

        tv_cranking_nickname.setText(infoBean.getNickName());






    }


}
