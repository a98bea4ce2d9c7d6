/*
 * Shows the user's comment list, each row with the replier, the comment, its time and the work it
 * belongs to, and works in two modes chosen by isMulChoice. In normal mode tapping a row opens the
 * screen for the work's fileType with "tocomment" set to true. In multi-select mode tapping
 * toggles the row's checkbox and adds or removes the bean in the caller's selectid list. A long
 * press enters multi-select by clearing selectid, showing the delete bar passed in by the caller
 * and installing a fresh adapter on the same ListView. Checkbox state lives in maps keyed by
 * position, filled in the constructor for the list size at that time.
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
import selvenix.cn.it.picliu.fanyu.selvenix.activity.CartoonDetailActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.DebrisDetialActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.FriendsPageActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.MusicPlayActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.VideoPlayActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.CommentRes;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.CommonViewHolder;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.Utils;

/**
 * Describe:评论―数据适配器(CommentListAdapter(评论数据适配器)
 */
public class CommentListAdapter extends BaseAdapter {
    private Context context;
    private List<CommentRes.InfoBean> info;
    /**
     * Set at construction; the long-press handler also sets it to true on the current instance
     * before replacing the adapter.
     */
    private boolean isMulChoice;//是否处于多选模式
    /**
     * Owned and shared by the caller; row taps add and remove beans here and a long press clears
     * it. Removal uses List.remove(Object), so it matches by the bean's equals.
     */
    private List<CommentRes.InfoBean> selectid;//选中多选框的集合
    /**
     * Only ever made visible in this class; nothing here hides it again.
     */
    private RelativeLayout rel_comment_del_background;//通知CommentListActivity长按是否需要显示删除按钮
    private ListView mylistview_commentlist;
    private HashMap<Integer, View> mView;
    /**
     * Maps each position to View.VISIBLE or View.INVISIBLE and is read on every bind.
     */
    public HashMap<Integer, Integer> visiblecheck;//用来控制CheckBox的可见或不可见
    /**
     * Maps each position to its checked state so ticks survive row recycling.
     */
    public HashMap<Integer, Boolean> ischeck;//用来控制CheckBox的选中状态
    public CommentListAdapter(Context context,List<CommentRes.InfoBean> info,List<CommentRes.InfoBean> selectid,boolean isMulChoice,RelativeLayout rel_comment_del_background,ListView mylistview_commentlist) {
        this.context=context;
        this.info=info;
        this.isMulChoice=isMulChoice;//长按删除需要
        this.selectid=selectid;//用来存放选中了多选框的评论的集合
        this.rel_comment_del_background=rel_comment_del_background;
        this.mylistview_commentlist=mylistview_commentlist;
        mView = new HashMap<Integer, View>();
        visiblecheck = new HashMap<>();
        ischeck= new HashMap<>();
        // Both branches start every position unchecked; only visibility differs, e.g. 3 comments
        // in multi-select mode give {0:false, 1:false, 2:false}, all VISIBLE.
        if (isMulChoice){
            for (int i = 0; i < info.size(); i++) {
                ischeck.put(i, false);
                visiblecheck.put(i, View.VISIBLE);
            }
        }else {
            for (int i = 0; i < info.size(); i++) {
                ischeck.put(i, false);
                visiblecheck.put(i, View.INVISIBLE);
            }
        }

    }

    @Override
    public int getCount() {
        return info.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertview, ViewGroup viewGroup) {
        CommonViewHolder viewHolder = CommonViewHolder.getCommonViewHolder(convertview, context, R.layout.item_comment_list);
        final ImageView iv_comment_list_img= viewHolder.getView(R.id.iv_comment_list_img, ImageView.class);
        TextView tv_comment_list_nickname = viewHolder.getView(R.id.tv_comment_list_nickname, TextView.class);
        TextView tv_comment_list_content = viewHolder.getView(R.id.tv_comment_list_content, TextView.class);
        TextView tv_comment_list_time = viewHolder.getView(R.id.tv_comment_list_time, TextView.class);
        ImageView iv_comment_list_creatphoto = viewHolder.getView(R.id.iv_comment_list_creatphoto, ImageView.class);
        TextView tv_comment_list_worktitle = viewHolder.getView(R.id.tv_comment_list_worktitle, TextView.class);
        TextView tv_comment_list_workdes = viewHolder.getView(R.id.tv_comment_list_workdes, TextView.class);
        final RelativeLayout rel_layout_root = viewHolder.getView(R.id.rel_layout_root, RelativeLayout.class);
        final CheckBox ckb_select_comment = viewHolder.getView(R.id.ckb_select_comment, CheckBox.class);
        // Restoring check state and visibility from the maps on every bind stops a recycled row
        // from showing another position's tick or checkbox.
        ckb_select_comment.setChecked(ischeck.get(position));//请空复用lv导致状态错乱
        ckb_select_comment.setVisibility(visiblecheck.get(position));
        final CommentRes.InfoBean infoBean = info.get(position);
        String replyUserPhoto = infoBean.getReplyUserPhoto();//获得评论用户的头像
        Uri imageUrl = Utils.getImageUrl(replyUserPhoto);//将拿到的图片服务器图片路径转换成可显示的urI
        Utils.setRoundImage(iv_comment_list_img, imageUrl);//显示圆形头像
        String replyNickName = infoBean.getReplyNickName();//获得用户昵称
        String replyContent = infoBean.getReplyContent();//获得评论内容
        String createTime = infoBean.getCreateTime();//获得评论时间
        tv_comment_list_nickname.setText(replyNickName);//昵称
        tv_comment_list_content.setText(replyContent);//评论内容
        Utils.setDateTime(createTime,tv_comment_list_time);//显示友好时间
        //作品显示区,没有作品图片时显示作者头像
        String worksPhoto = infoBean.getWorksPhoto();
        // When the work has no photo (null or empty), the work creator's avatar is shown in its
        // place.
        if (worksPhoto==null||worksPhoto.isEmpty()){
            worksPhoto = infoBean.getCreateUserPhoto();
        }
        Uri imageUrl1 = Utils.getImageUrl(worksPhoto);
        // default_avatar is shown while loading and again if loading fails; centerCrop fills the
        // view, and DiskCacheStrategy.ALL caches both the source and the resized image.
        Glide.with(context)
                .load(imageUrl1)
                .asBitmap()
                .placeholder(R.drawable.default_avatar) // can also be a drawble
                .error(R.drawable.default_avatar) // will be displayed if the image cannot be loaded
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(iv_comment_list_creatphoto);
        String worksName = infoBean.getWorksName();//标题
        tv_comment_list_worktitle.setText(worksName);//标题内容
        String worksDesc = infoBean.getWorksDesc();//获得作品描述
        tv_comment_list_workdes.setText(worksDesc);//描述内容
       //头像点击
        iv_comment_list_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The captured final position is used to read the list at click time, so the id
                // comes from whatever bean sits there then.
                int thumbSupuserUser_id = info.get(position).getReplyUser_Id();
                Intent intent = new Intent(context,FriendsPageActivity.class);
                intent.putExtra("user_id",thumbSupuserUser_id);
                context.startActivity(intent);
            }
        });
        //长按显示删除按钮
        rel_layout_root.setOnLongClickListener(new Onlongclick());
        //点击事件
        rel_layout_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    // The field is read at click time; after a long press the replacement adapter
                    // is built with true, so its rows take this branch.
                    if (isMulChoice){//需要多选框的时候执行这个
                        // Toggles the box, the map and the selection together, e.g. an unchecked
                        // row 2 becomes checked, ischeck gets {2:true} and its bean is appended to
                        // selectid; tapping again reverses all three.
                        if (ckb_select_comment.isChecked()){//状态为真时
                            ckb_select_comment.setChecked(false);
                            ischeck.put(position, false);
                            selectid.remove(info.get(position));
                            }else {//状态为假时
                                ckb_select_comment.setChecked(true);
                                ischeck.put(position, true);
                                selectid.add(info.get(position));
                            }
                        }else {//不需要多选框的时候执行这个
                         //跳转作品界面,并且弹出评论对话框
                        CommentRes.InfoBean infoBean = info.get(position);
                        String fileType = infoBean.getFileType();
                       final int works_id = infoBean.getWorks_id();
                        String replyNickName = infoBean.getReplyNickName();
                        final int parentId = infoBean.getParentId();
                        Log.i("parentId","parentId="+parentId);
                        //图片作品不跳转
                        switch (fileType){
                            case "video":
                                // Every target gets the same four extras: workid, replyNickName,
                                // parentId and tocomment=true.
                                Intent intent = new Intent(context,VideoPlayActivity.class);
                                intent.putExtra("workid",works_id);
                                intent.putExtra("replyNickName",replyNickName);
                                intent.putExtra("parentId",parentId);
                                intent.putExtra("tocomment",true);
                                context.startActivity(intent);
                                break;
                            case "voice":
                                Intent intent1 = new Intent(context,MusicPlayActivity.class);
                                intent1.putExtra("workid",works_id);
                                intent1.putExtra("replyNickName",replyNickName);
                                intent1.putExtra("parentId",parentId);
                                intent1.putExtra("tocomment",true);
                                context.startActivity(intent1);
                                break;
                            case "text":
                                Intent intent2 = new Intent(context,DebrisDetialActivity.class);
                                intent2.putExtra("workid",works_id);
                                intent2.putExtra("replyNickName",replyNickName);
                                intent2.putExtra("parentId",parentId);
                                intent2.putExtra("tocomment",true);
                                context.startActivity(intent2);
                                break;
                            case "cartoon":
                                Intent intent3 = new Intent(context,CartoonDetailActivity.class);
                                intent3.putExtra("workid",works_id);
                                intent3.putExtra("replyNickName",replyNickName);
                                intent3.putExtra("parentId",parentId);
                                intent3.putExtra("tocomment",true);
                                context.startActivity(intent3);
                                break;
                        }
       }
            }
        });
        return viewHolder.convertView;
    }
    /**
     * 实现长按事件的监听类
     */
    class Onlongclick implements View.OnLongClickListener{
        @Override
        public boolean onLongClick(View v) {
            /**
             * 1.将MulChoice声明为true，以进入多选模式
             * 2.清除selectid的数据，因为这个数据用来记录被批量删除的评论
             * 3.显示删除按钮
             * 4.换上新的适配器
             */
            isMulChoice = true;//这是进入了删除评论功能，
            // Cleared before the new adapter is created, because both adapters share the same list
            // instance.
            selectid.clear();//当前多选选中了的评论清空
            // Showing the delete bar is how the owning screen learns that multi-select is active.
            rel_comment_del_background.setVisibility(View.VISIBLE);//警告CommentListActivity
            //用新的适配器显示多选框
            CommentListAdapter commentListAdapter = new CommentListAdapter(context,info,selectid,isMulChoice,rel_comment_del_background,mylistview_commentlist);
            // Marks each position visible, matching what the constructor already did with
            // isMulChoice set to true.
            for (int i = 0; i < info.size(); i++) {
                commentListAdapter.visiblecheck.put(i, View.VISIBLE);
            }
          // Setting a new adapter makes the ListView rebind every row, now with checkboxes shown
          // and unchecked.
          mylistview_commentlist.setAdapter(commentListAdapter);
            // Returning true consumes the long press, so the row's click listener does not also
            // fire.
            return true;
        }
    }

}
