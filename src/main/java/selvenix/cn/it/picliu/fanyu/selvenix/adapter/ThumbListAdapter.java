/*
 * Shows a list of people who liked the user's works and lets the user pick rows for deletion. Each
 * row shows the liker's avatar and nickname, the time, a fixed content line, and the liked work's
 * picture, title and description. Two position-keyed maps, ischeck and visiblecheck, hold each
 * row's checkbox state, and getView reads them again on every bind. A long press switches to
 * multi-choice mode by putting a fresh adapter on the ListView. After that, tapping a row toggles
 * its checkbox and adds the bean to or removes it from the caller's selectid list.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.HashMap;
import java.util.List;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.FriendsPageActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.ThumbResRes;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.CommonViewHolder;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.Utils;

public class ThumbListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Written once in the constructor and not read in the shown code.
     */
    private HashMap<Integer, View> mView;
    private List<ThumbResRes.InfoBean> info;
    private boolean isMulChoice;  //是否是多选模式
    /**
     * The caller's own list object is stored, so the add, remove and clear calls below change the
     * list that the caller holds.
     */
    private List<ThumbResRes.InfoBean> selectid;
    private RelativeLayout rel_comment_del_background;
    private ListView mylistview_commentlist;
    /**
     * Holds View.VISIBLE or View.GONE for each position, keyed from 0 to info.size()-1.
     */
    public HashMap<Integer, Integer> visiblecheck;// 用来记录是否显示checkBox
    /**
     * getView unboxes these values, so every position shown needs an entry; entries exist only for
     * positions present when the adapter was built.
     */
    public HashMap<Integer, Boolean> ischeck;// 用来记录是否被选中

    public ThumbListAdapter(Context context, List<ThumbResRes.InfoBean> info, List<ThumbResRes.InfoBean> selectid, boolean isMulChoice, RelativeLayout rel_comment_del_background, ListView mylistview_commentlist) {
        this.context = context;
        this.info = info;
        this.selectid = selectid;
        this.isMulChoice = isMulChoice;
        this.rel_comment_del_background = rel_comment_del_background;
        this.mylistview_commentlist = mylistview_commentlist;
        mView = new HashMap<>();
        visiblecheck = new HashMap<>();
        ischeck = new HashMap<>();
        Log.i("aaaaaa", "" + isMulChoice);
        // Both branches fill one entry per item with nothing checked; only the checkbox visibility
        // depends on the mode.
        if (isMulChoice) {        // 初始化数据
            for (int i = 0; i < info.size(); i++) {
                ischeck.put(i, false);
                visiblecheck.put(i, View.VISIBLE);
            }
        } else {
            for (int i = 0; i < info.size(); i++) {
                ischeck.put(i, false);
                visiblecheck.put(i, View.GONE);
            }
        }
    }


    @Override
    public int getCount() {
        return info.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed as an Integer, not the bean at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertview, ViewGroup viewGroup) {
        CommonViewHolder viewHolder = CommonViewHolder.getCommonViewHolder(convertview, context, R.layout.item_comment_list);
        ImageView iv_comment_list_img = viewHolder.getView(R.id.iv_comment_list_img, ImageView.class);
        TextView tv_comment_list_nickname = viewHolder.getView(R.id.tv_comment_list_nickname, TextView.class);
        TextView tv_comment_list_content = viewHolder.getView(R.id.tv_comment_list_content, TextView.class);
        TextView tv_comment_list_time = viewHolder.getView(R.id.tv_comment_list_time, TextView.class);
        ImageView iv_comment_list_creatphoto = viewHolder.getView(R.id.iv_comment_list_creatphoto, ImageView.class);
        TextView tv_comment_list_worktitle = viewHolder.getView(R.id.tv_comment_list_worktitle, TextView.class);
        TextView tv_comment_list_workdes = viewHolder.getView(R.id.tv_comment_list_workdes, TextView.class);
        RelativeLayout rel_layout_root = viewHolder.getView(R.id.rel_layout_root, RelativeLayout.class);
        final CheckBox ckb_select_comment = viewHolder.getView(R.id.ckb_select_comment, CheckBox.class);
        // The maps, not the views, record each row's choice, so every bind copies them onto the
        // checkbox that this row is using.
        ckb_select_comment.setChecked(ischeck.get(position));
        ckb_select_comment.setVisibility(visiblecheck.get(position));
        final ThumbResRes.InfoBean infoBean = info.get(position);
        String thumbSupuserUserPhoto = infoBean.getThumbSupuserUserPhoto();
        Uri imageUrl = Utils.getImageUrl(thumbSupuserUserPhoto);
        Utils.setRoundImage(iv_comment_list_img, imageUrl);
        String thumbSupuserNickName = infoBean.getThumbSupuserNickName();
        tv_comment_list_nickname.setText(thumbSupuserNickName);
        String createTime = infoBean.getCreateTime();
        Utils.setDateTime(createTime, tv_comment_list_time);
        tv_comment_list_content.setText("点赞了我的六迹");
        String worksPhoto = infoBean.getWorksPhoto();
        // Falls back to the creator's photo when the work has no picture, whether null or "".
        if (worksPhoto == null || worksPhoto.isEmpty()) {
            worksPhoto = infoBean.getCreateUserPhoto();
        }
        Uri imageUrl1 = Utils.getImageUrl(worksPhoto);
        Glide.with(context)
                .load(imageUrl1)
                .asBitmap()
                .placeholder(R.drawable.default_avatar) // 占位图
                .error(R.drawable.default_avatar) //错误图片
                .centerCrop()//设置加载方式
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(iv_comment_list_creatphoto);
        String worksName = infoBean.getWorksName();
        tv_comment_list_worktitle.setText(worksName);
        String worksDesc = infoBean.getWorksDesc();
        tv_comment_list_workdes.setText(worksDesc);
        iv_comment_list_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the list when the tap happens, so it uses whatever bean is at this
                // position at that moment.
                int thumbSupuserUser_id = info.get(position).getThumbSupuserUser_Id();
                Intent intent = new Intent(context, FriendsPageActivity.class);
                intent.putExtra("user_id", thumbSupuserUser_id);
                context.startActivity(intent);
            }
        });
        // A new listener is attached on every bind.
        rel_layout_root.setOnLongClickListener(new Onlongclick());
        rel_layout_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Does nothing outside multi-choice mode. The checkbox, the ischeck map and
                // selectid are changed together so that they stay in step.
                if (isMulChoice) {
                    if (ckb_select_comment.isChecked()) {
                        ckb_select_comment.setChecked(false);
                        ischeck.put(position, false);
                        // remove(Object) drops the first element that equals this bean under the
                        // bean's equals method.
                        selectid.remove(info.get(position));
                    } else {
                        ckb_select_comment.setChecked(true);
                        ischeck.put(position, true);
                        selectid.add(info.get(position));
                    }
                }
            }
        });
        return viewHolder.convertView;
    }

    class Onlongclick implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View v) {
            // Sets multi-choice mode on this adapter as well, and empties any earlier selection
            // before the new adapter takes over.
            isMulChoice = true;
            selectid.clear();
            rel_comment_del_background.setVisibility(View.VISIBLE);
            ThumbListAdapter commentListAdapter = new ThumbListAdapter(context, info, selectid, isMulChoice, rel_comment_del_background, mylistview_commentlist);
            // Marks every checkbox in the new adapter visible, one entry per item.
            for (int i = 0; i < info.size(); i++) {
                commentListAdapter.visiblecheck.put(i, CheckBox.VISIBLE);
            }
            mylistview_commentlist.setAdapter(commentListAdapter);
            // Returning true consumes the long press, so the row's click listener does not fire
            // for the same gesture.
            return true;
        }
    }
}
