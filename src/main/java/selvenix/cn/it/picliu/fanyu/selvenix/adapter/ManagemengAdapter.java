/*
 * Fills each row of the author's work-management list from a ManagementRes.InfoBean: cover image,
 * book name, description, chapter count and a serial-or-finished label. Each row has four tap
 * areas. Three of them start ChapterManagerActivity, WriteActivity or CreatActivity with the
 * book's fields as intent extras; the fourth forwards the tap to the item-click listener inherited
 * from RecyclerAdapter. The delete button first reports the position through the onSwipeListener
 * set by setOnDelListener, then drops that item from the adapter's own data list and redraws every
 * row.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.droidlover.xrecyclerview.RecyclerAdapter;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.ChapterManagerActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.CreatActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.WriteActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseViewHolder;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.ManagementRes;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.Utils;

public class ManagemengAdapter extends RecyclerAdapter<ManagementRes.InfoBean,BaseViewHolder> {

    private int bookid;
    private onSwipeListener mOnSwipeListener;
    private int chappterid;
    private String title;
    private String desc;
    private String photo;
    private int typeid;
    private int isend;

    public ManagemengAdapter.onSwipeListener getOnDelListener() {
        return mOnSwipeListener;
    }

    /**
     * The listener is read only when the delete button is tapped, so it may be set before or after
     * the data arrives; while it is null, a delete tap neither notifies anyone nor removes
     * anything.
     */
    public void setOnDelListener(ManagemengAdapter.onSwipeListener mOnDelListener) {
        this.mOnSwipeListener = mOnDelListener;
    }
    /**
     * Callbacks for row actions; the binding below only ever calls onDel, passing the adapter
     * position of the row whose delete button was tapped.
     */
    public interface onSwipeListener {
        void onDel(int pos);

        void onTop(int pos);
    }

    public ManagemengAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_management,null);
        BaseViewHolder viewHolder = new BaseViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        // Values read here are captured as finals by the click listeners below, so each tap uses
        // the bean as it was when the row was last bound.
        final ManagementRes.InfoBean infoBean = data.get(position);
        /**
         * worksType_id : 3              作品类别id
         * typeTitle : 111               作品类别标题
         * bookPhoto : upload/91f817af-dbcf-455d-be46-8c42a715c00e.png              图片地址
         * bookName : test1             书名
         * bookDesc : aads                        简介
         * chapterCount : 4          章节个数
         * isEnd : 0                 连载状态 1已完结 0作品连载中
         * id : 155                  作品id
         */
        final int worksType_id = infoBean.getWorksType_ID();
        final String typeTitle = infoBean.getTypeTitle();
        Log.i("typeTitle",typeTitle);
        final String bookPhoto = infoBean.getBookPhoto();
        ImageView iv_work_manage = (ImageView) holder.getView(R.id.iv_work_manage);
        Uri imageUrl = Utils.getImageUrl(bookPhoto);
        Utils.loadCircleImage(context,imageUrl,iv_work_manage,R.drawable.loading_h,R.drawable.loading_h,2);
        final String bookName = infoBean.getBookName();
        TextView tv_work_manage_bookname = (TextView) holder.getView(R.id.tv_work_manage_bookname);
        tv_work_manage_bookname.setText(bookName);
        final String bookDesc = infoBean.getBookDesc();
        TextView tv_work_manage_des = (TextView) holder.getView(R.id.tv_work_manage_des);
        tv_work_manage_des.setText(bookDesc);
        TextView tv_work_manage_chapter_count = (TextView) holder.getView(R.id.tv_work_manage_chapter_count);
        // The count is joined to the label text so that setText receives a String; passing the
        // bare int would make TextView look it up as a resource id.
        tv_work_manage_chapter_count.setText(infoBean.getChapterCount()+"个章节");
        TextView iv_work_manage_isend = (TextView) holder.getView(R.id.iv_work_manage_isend);
        final int isEnd = infoBean.getIsEnd();
        // Only 0 gives the serial label; every other value, not just 1, shows the finished label.
        if (isEnd == 0){
            iv_work_manage_isend.setText("连载");
        }else {
            iv_work_manage_isend.setText("完结");
        }
        final int bookid = infoBean.getId();
        LinearLayout lin_chapter_manager = (LinearLayout) holder.getView(R.id.lin_chapter_manager);
        lin_chapter_manager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ChapterManagerActivity.class);
                intent.putExtra("bookid",bookid);
                intent.putExtra("bookName",bookName);
                context.startActivity(intent);
            }
        });
        LinearLayout lin_chapter_write_new = (LinearLayout) holder.getView(R.id.lin_chapter_write_new);
        lin_chapter_write_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WriteActivity.class);
                intent.putExtra("bookid",bookid);
                // The new-chapter entry sends the fixed extras from=10 and brith=200 together with
                // the current chapter count, while the edit entry below sends 100 and 300 instead.
                intent.putExtra("from", 10);
                intent.putExtra("brith",200);
                intent.putExtra("chaptercount",infoBean.getChapterCount());
                context.startActivity(intent);
            }
        });
        LinearLayout lin_editor_manager = (LinearLayout) holder.getView(R.id.lin_editor_manager);
        lin_editor_manager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the edit screen with every book field, including type title and type id,
                // so that screen receives the whole book record.
                Intent intent = new Intent(context, CreatActivity.class);
                intent.putExtra("bookName",bookName);
                intent.putExtra("bookid",bookid);
                intent.putExtra("bookPhoto",bookPhoto);
                intent.putExtra("bookDesc",bookDesc);
                Log.d("isEndsdsds",isEnd+"");
                intent.putExtra("isEnd",isEnd);
                intent.putExtra("typeTitle",typeTitle);
                intent.putExtra("worksType_id",worksType_id);
                Log.d("worksType_id",worksType_id+"");
                intent.putExtra("from", 100);
                intent.putExtra("brith",300);
                context.startActivity(intent);
            }
        });
        LinearLayout lin_manager_bookchapter = (LinearLayout) holder.getView(R.id.lin_manager_bookchapter);
        lin_manager_bookchapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping this area does not start an activity; it hands the position, the bean
                // and the code 0 to whatever item-click listener the owner registered, and does
                // nothing if none is set.
                if (getRecItemClick() != null){
                       getRecItemClick().onItemClick(position,infoBean,0,holder);
                }
            }
        });
        Button btn_del= (Button) holder.getView(R.id.btn_del);
        btn_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // onDel runs before the removal so the listener can still find the item at this
                // position in data; notifyDataSetChanged then rebinds every row, which makes the
                // remaining rows capture their new positions.
                if (mOnSwipeListener != null) {
                    mOnSwipeListener.onDel(position);
                    data.remove(position);
                    notifyDataSetChanged();
                }
            }
        });

        }
    }
