/*
 * Shows a mixed feed of HotDiscoverDataRes.InfoBean works, choosing one of four row layouts
 * (video, text, voice, cartoon) from each item's file type. getView maps the position to a type
 * once to pick the layout. It then fills the fields every layout shares: avatar, nickname, send
 * time, title and a button bar that is hidden. It maps the type again to fill the parts only that
 * layout has, such as cover images loaded through Glide, the indented text description with its
 * type icon, or the read count. Rows only display data; no click handlers are set here.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.HotDiscoverDataRes;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.CommonViewHolder;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.Utils;

public class FriendPageAdapter extends BaseAdapter {

    //类型视频
    public static final int TYPE_VIDEO = 0;
    //类型文字
    public static final int TYPE_TEXT = 1;
    //类型音频
    public static final int TYPE_VOICE = 2;
    //类型漫画
    public static final int TYPE_CARTOON = 3;
    /**
     * Backing list, kept by reference and read on every getView and getItemViewType call.
     */
    private List<HotDiscoverDataRes.InfoBean> worksinfo;
    private Context context;
    /**
     * Holder of the row being bound. It is a field shared by all getView calls, so it only refers
     * to the current row within one call.
     */
    private CommonViewHolder viewHolder;

    public FriendPageAdapter(Context context, List<HotDiscoverDataRes.InfoBean> data) {
        this.context = context;
        this.worksinfo = data;
    }

    @Override
    public int getCount() {
        return worksinfo.size();
    }

    @Override
    public Object getItem(int position) {
        // No item is exposed; getItem returns null for every position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 返回类型数量
     */
    @Override
    public int getViewTypeCount() {
        // This must equal the number of TYPE_ values (0 to 3) so the ListView keeps one recycle
        // pool per layout. Then convertView always has the layout requested.
        return 4;
    }

    /**
     * 根据文件类型返回条目类型
     */
    @Override
    public int getItemViewType(int position) {
        // getFileType must be non-null, and trim tolerates surrounding whitespace. Anything other
        // than "video", "text" or "voice" becomes TYPE_CARTOON.
        String fileType = worksinfo.get(position).getFileType().trim();
        return fileType.equals("video") ? TYPE_VIDEO : fileType.equals("text") ? TYPE_TEXT : fileType.equals("voice") ? TYPE_VOICE : TYPE_CARTOON;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HotDiscoverDataRes.InfoBean infoBean = worksinfo.get(position);
        // getItemViewType returns only one of these four values, so viewHolder is always assigned
        // here before it is used.
        switch (getItemViewType(position)) {
            case TYPE_VIDEO:
                viewHolder = CommonViewHolder.getCommonViewHolder(convertView, context, R.layout.item_friend_page_video);
                break;
            case TYPE_TEXT:
                viewHolder = CommonViewHolder.getCommonViewHolder(convertView, context, R.layout.item_friend_page_debris);
                break;
            case TYPE_VOICE:
                viewHolder = CommonViewHolder.getCommonViewHolder(convertView, context, R.layout.item_friend_page_music);
                break;
            case TYPE_CARTOON:
                viewHolder = CommonViewHolder.getCommonViewHolder(convertView, context, R.layout.item_friend_page_cartoon);
                break;
        }
        //show public info
        ImageView iv_friend_page_music_head = viewHolder.getView(R.id.iv_friend_page_music_head, ImageView.class);
        String userPhoto = infoBean.getUserPhoto();
        Uri imageUrl = Utils.getImageUrl(userPhoto);
        Utils.setRoundImage(iv_friend_page_music_head, imageUrl);

        TextView tv_friend_page_music_name = viewHolder.getView(R.id.tv_friend_page_music_name, TextView.class);
        tv_friend_page_music_name.setText(infoBean.getNickName());

        TextView tv_friend_page_music_send_time = viewHolder.getView(R.id.tv_friend_page_music_send_time, TextView.class);
        String createTime = infoBean.getCreateTime();
        Utils.setDateTime(createTime, tv_friend_page_music_send_time);

        TextView tv_friend_page_music_desc = viewHolder.getView(R.id.tv_friend_page_music_desc, TextView.class);
        // worksName is shown as the title by the video, text and cartoon cases below; the voice
        // case reads the name from the bean again.
        String worksName = infoBean.getWorksName();


        // All four layouts must contain this bar; it is hidden on every row, so the buttons never
        // show in this feed.
        RelativeLayout rl_friend_page_debris_buttonlist = viewHolder.getView(R.id.rl_friend_page_debris_buttonlist, RelativeLayout.class);
        rl_friend_page_debris_buttonlist.setVisibility(View.GONE);

        // A second dispatch on the same type fills only the views that exist in that type's
        // layout.
        switch (getItemViewType(position)) {
            case TYPE_VIDEO:
                ImageView iv_friend_page_video_workphoto = viewHolder.getView(R.id.iv_friend_page_video_workphoto, ImageView.class);
                //设置视频封面
                Uri video_pic = Utils.getImageUrl(infoBean.getWorksPhoto());
                // asBitmap loads the cover as a still image; its URL is built by
                // Utils.getImageUrl, the same way as the avatar's.
                Glide.with(context).load(video_pic).asBitmap().into(iv_friend_page_video_workphoto);
                tv_friend_page_music_desc.setText(worksName);

                break;
            case TYPE_TEXT:

                TextView tv_friend_pag_debrid_desc = viewHolder.getView(R.id.tv_friend_pag_debrid_desc, TextView.class);
                tv_friend_page_music_desc.setText(worksName);
                // The description is wrapped in a bold tag, parsed by Html.fromHtml and prefixed
                // with two full-width spaces as a paragraph indent.
                tv_friend_pag_debrid_desc.setText("　　" + Html.fromHtml("<b style='width:100%;align:center;'>" + "" + infoBean.getWorksDesc()));

                ImageView iv_item_debris_type = viewHolder.getView(R.id.iv_item_debris_type, ImageView.class);
                String typeName = infoBean.getTypeName();
                // The type icon is chosen from the item's type name.
                Utils.setImageForTypeName(typeName, iv_item_debris_type);
                break;
            case TYPE_VOICE:
                TextView tv_friend_page_music_workname = viewHolder.getView(R.id.tv_friend_page_music_workname, TextView.class);
                tv_friend_page_music_workname.setText(infoBean.getWorksName());
                TextView tv_friend_page_music_readcount = viewHolder.getView(R.id.tv_friend_page_music_readcount, TextView.class);
                // The read count is turned into text by concatenating it with an empty string.
                tv_friend_page_music_readcount.setText("" + infoBean.getReadCount());

                tv_friend_page_music_desc.setText(infoBean.getWorksName());

                ImageView iv_friend_page_musicback = viewHolder.getView(R.id.iv_friend_page_musicback, ImageView.class);

                String worksPhoto = infoBean.getWorksPhoto();
                Uri worksPhotoUrl = Utils.getImageUrl(worksPhoto);
                // Voice rows load the work photo into iv_friend_page_musicback through Glide as a
                // bitmap.
                Glide.with(context).load(worksPhotoUrl).asBitmap().into(iv_friend_page_musicback);
                break;
            case TYPE_CARTOON:
                ImageView iv_friend_page_cartoon_img = viewHolder.getView(R.id.iv_friend_page_cartoon_img, ImageView.class);
                Uri cartoon_pic = Utils.getImageUrl(infoBean.getWorksPhoto());
                Glide.with(context).load(cartoon_pic).asBitmap().into(iv_friend_page_cartoon_img);
                tv_friend_page_music_desc.setText(worksName);
                break;
        }


        // Returns the root view of the holder bound in this call.
        return viewHolder.convertView;
    }
}
