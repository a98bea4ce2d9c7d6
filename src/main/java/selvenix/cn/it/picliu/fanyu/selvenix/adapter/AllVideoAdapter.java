/*
 * Binds each video work in the list to a row built from the item_video_all layout. Each row shows
 * the author's round avatar, nickname, friendly post time, description, cover image, play count
 * and comment count. getView wires three buttons per row: like and favorite each send the flipped
 * state through DiscoverManager and change the bean and row only after the server returns status
 * 1, while share hands the work's description, id and nickname to Utils.showShare. The beans in
 * the passed list are changed in place, so counts and icons stay correct when a row is bound again
 * after scrolling.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.util.List;

import selvenix.cn.it.picliu.fanyu.selvenix.MyApplication;
import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.BaseRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.HotDiscoverDataRes;
import selvenix.cn.it.picliu.fanyu.selvenix.http.IHttpCallBack;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.DiscoverManager;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.CommonViewHolder;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.Utils;

/**
 * Describe:全部视频作品页―数据适配器(AllVideoAdapter(全部视频数据适配器)
 */
public class AllVideoAdapter extends BaseAdapter{
    private  MyApplication application;
    private Context context;
    /**
     * Held by reference, so both changes made by the caller and the in-place updates from button
     * clicks show up on the next getView.
     */
    private List<HotDiscoverDataRes.InfoBean> videoinfo;
    public AllVideoAdapter(Context context,List<HotDiscoverDataRes.InfoBean> videoinfo) {
        this.context=context;
        this.videoinfo=videoinfo;
    }

    @Override
    public int getCount() {
        // The row count follows the list size at the moment the ListView asks.
        return videoinfo.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem returns the position itself, not the bean, so code that needs the data must
        // index videoinfo directly.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertview, ViewGroup viewGroup) {
        // CommonViewHolder reuses convertview when one is given, so every view below must be set
        // for each position or a recycled row would keep another work's values; this is why both
        // icon branches and every listener are assigned on each call.
        CommonViewHolder viewHolder = CommonViewHolder.getCommonViewHolder(convertview, context, R.layout.item_video_all);

        final HotDiscoverDataRes.InfoBean infoBean = videoinfo.get(position);
        ImageView video_img = viewHolder.getView(R.id.iv_all_video_img, ImageView.class);
        TextView tv_hot_content_nam_video = viewHolder.getView(R.id.tv_hot_content_nam_video, TextView.class);
        TextView tv_hot_contetn_send_time_video = viewHolder.getView(R.id.tv_hot_contetn_send_time_video, TextView.class);
        TextView tv_video_all_title = viewHolder.getView(R.id.tv_video_all_title, TextView.class);
        TextView tv_all_video_readcount = viewHolder.getView(R.id.tv_all_video_readcount, TextView.class);
        final ImageView iv_hot_content_head = viewHolder.getView(R.id.iv_hot_content_head, ImageView.class);
        TextView tv_all_video_comment_num = viewHolder.getView(R.id.tv_all_video_comment_num, TextView.class);
     //点赞
        LinearLayout lin_video_all_good_button = viewHolder.getView(R.id.lin_video_all_good_button, LinearLayout.class);//点赞——按钮
        final ImageView lv_video_all_good_img = viewHolder.getView(R.id.lv_video_all_good_img, ImageView.class);//点赞——图片
        final TextView tvv_video_all_good_num = viewHolder.getView(R.id.tvv_video_all_good_num, TextView.class);//点赞——数量
        // The like count is shown as text; the same bean field is updated by the click callback
        // below.
        tvv_video_all_good_num.setText(""+infoBean.getThumbsupNum());
        // isSupport 1 means the current user has liked this work; any other value shows the
        // unliked icon.
        if (infoBean.getIsSupport() == 1){
            lv_video_all_good_img.setImageResource(R.drawable.like);
        }else {
            lv_video_all_good_img.setImageResource(R.drawable.dislike);
        }
        lin_video_all_good_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final LinearLayout layout = (LinearLayout)v;
                // The button stays disabled until the request answers, which blocks a second
                // toggle for the same row; both onSuccess and onError enable it again.
                v.setEnabled(false);
                // The second argument is the target state: a liked work (1) sends 0, anything else
                // sends 1.
                DiscoverManager.thumbsup(
                        infoBean.getId(),
                        infoBean.getIsSupport()==1?0:1,
                        new IHttpCallBack<BaseRes>() {

                            @Override
                            public void onSuccess(BaseRes baseRes) {
                                v.setEnabled(true);
                                // Any status other than 1 leaves the bean and the row unchanged
                                // and shows the server's message instead.
                                if (baseRes.getStatus() != 1) {
                                    Toast.makeText(context, baseRes.getStatus_msg(), Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                // Local state flips only after the server confirms, e.g. isSupport
                                // 0 with 5 likes becomes 1 with 6, and a second tap takes it back
                                // to 0 with 5. The branch reads the bean again rather than the
                                // value that was sent.
                                if (infoBean.getIsSupport() == 0) {
                                    infoBean.setIsSupport(1);
                                    infoBean.setThumbsupNum(infoBean.getThumbsupNum() + 1);
                                    lv_video_all_good_img.setImageResource(R.drawable.like);
                                } else {
                                    infoBean.setIsSupport(0);
                                    infoBean.setThumbsupNum(infoBean.getThumbsupNum() - 1);
                                    lv_video_all_good_img.setImageResource(R.drawable.dislike);
                                }
                                tvv_video_all_good_num.setText("" + infoBean.getThumbsupNum());

                            }

                            @Override
                            public void onError(Exception ex) {
                                v.setEnabled(true);
                                // On failure the bean and icon keep their old state, so tapping
                                // again repeats the same request.
                                Toast.makeText(context, "网络错误", Toast.LENGTH_SHORT).show();
                            }
                        }
                );
            }
        });
     //收藏
        LinearLayout lin_video_all_colloct_button = viewHolder.getView(R.id.lin_video_all_colloct_button, LinearLayout.class);//收藏——按钮
        final ImageView lv_video_all_colloct_img = viewHolder.getView(R.id.lv_video_all_colloct_img, ImageView.class);//收藏——图片
        final TextView tv_video_all_colloct_num = viewHolder.getView(R.id.tv_video_all_colloct_num, TextView.class);//收藏——数量
        tv_video_all_colloct_num.setText(""+infoBean.getFavoriteCount());
        // isFavorite 1 shows the filled collect icon, any other value the empty one.
        if (infoBean.getIsFavorite()==1){
            lv_video_all_colloct_img.setImageResource(R.drawable.collect);
        }else {
            lv_video_all_colloct_img.setImageResource(R.drawable.discollect);
        }
        lin_video_all_colloct_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final LinearLayout layout = (LinearLayout)v;
                v.setEnabled(false);
                // Same toggle contract as the like button: sends 0 to remove the favorite and 1 to
                // add it.
                DiscoverManager.addfavorite(
                        infoBean.getId(),
                        infoBean.getIsFavorite()==1?0:1,
                        new IHttpCallBack<BaseRes>() {

                            @Override
                            public void onSuccess(BaseRes baseRes) {
                                v.setEnabled(true);
                                if (baseRes.getStatus() != 1) {
                                    Toast.makeText(context, baseRes.getStatus_msg(), Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                // After a success status, e.g. isFavorite 0 with 3 favorites
                                // becomes 1 with 4; the reverse branch subtracts one.
                                if (infoBean.getIsFavorite() == 0) {
                                    infoBean.setIsFavorite(1);
                                    infoBean.setFavoriteCount(infoBean.getFavoriteCount() + 1);
                                    lv_video_all_colloct_img.setImageResource(R.drawable.collect);
                                } else {
                                    infoBean.setIsFavorite(0);
                                    infoBean.setFavoriteCount(infoBean.getFavoriteCount() - 1);
                                    lv_video_all_colloct_img.setImageResource(R.drawable.discollect);
                                }
                                tv_video_all_colloct_num.setText("" + infoBean.getFavoriteCount());
                            }
                            @Override
                            public void onError(Exception ex) {
                                // A network failure changes nothing but re-enables the button.
                                v.setEnabled(true);
                                Toast.makeText(context, "网络错误", Toast.LENGTH_SHORT).show();
                            }
                        }
                );
            }
        });
        //头像
        Uri imageUrl = Utils.getImageUrl(infoBean.getUserPhoto());
        // Utils.getImageUrl turns the stored photo path into a Uri, and setRoundImage draws it
        // cropped into a circle.
        Utils.setRoundImage(iv_hot_content_head,imageUrl);
       //创作者昵称
        tv_hot_content_nam_video.setText(infoBean.getNickName());
        //创建时间
        Utils.setDateTime(infoBean.getCreateTime(),tv_hot_contetn_send_time_video);
       //作品描述
        tv_video_all_title.setText(infoBean.getWorksDesc());
       //视频图片
        Uri imageUrl1 = Utils.getImageUrl(infoBean.getWorksPhoto());
        // Glide loads the cover as a bitmap into the recycled ImageView, replacing whatever the
        // row showed before.
        Glide.with(context).load(imageUrl1).asBitmap().into(video_img);
        //播放次数
        tv_all_video_readcount.setText("播放  "+infoBean.getReadCount());
      //评论条数
        tv_all_video_comment_num.setText(""+infoBean.getCommentCount());
        //分享
        LinearLayout lin_video_all_share_button = viewHolder.getView(R.id.lin_video_all_share_button, LinearLayout.class);
        lin_video_all_share_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shares this work with the type "video", its id and the author's nickname, using
                // the description as the text.
                Utils.showShare(context,null,true, infoBean.getWorksDesc(),"video",infoBean.getId(), infoBean.getNickName());
            }
        });
        // Returning the holder's view lets the ListView recycle it for later positions.
        return viewHolder.convertView;

    }
}
