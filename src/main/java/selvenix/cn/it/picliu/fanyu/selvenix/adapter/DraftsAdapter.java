/*
 * Shows draft books, and each book row holds a nested vertical XRecyclerView of that book's
 * chapters, driven by the private DraftsChapterAdapter. A chapter row shows its name, its size
 * count and a formatted create time. Its delete button sends MyManager.delnovelchapter with the
 * chapter id and then calls the swipe listener at once. The outer adapter implements that listener
 * by removing the chapter from the book's list and refreshing every book row. A tap on a chapter
 * row, when an item callback is set, reports tag 5 and opens WriteActivity for that chapter. The
 * outer fields infoBean and chapterListBean are overwritten by every bind.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.droidlover.xrecyclerview.RecyclerAdapter;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;

import java.util.List;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.WriteActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseViewHolder;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.BaseRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.DraftRes;
import selvenix.cn.it.picliu.fanyu.selvenix.http.IHttpCallBack;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.MyManager;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.ToastUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.Utils;
import selvenix.cn.it.picliu.fanyu.selvenix.view.MYXRecyclerContentLayout;
import selvenix.cn.it.picliu.fanyu.selvenix.view.ToastAdd;

/*
*
* 草稿箱二级 adapter
 */
public class  DraftsAdapter extends RecyclerAdapter<DraftRes.InfoBean,BaseViewHolder> {
    /**
     * The inner adapter writes this field on each chapter bind, so it holds whichever chapter was
     * bound last, across all books.
     */
    private DraftRes.InfoBean.ChapterListBean chapterListBean;
    /**
     * Holds the book bound last; each outer bind replaces it.
     */
    private DraftRes.InfoBean infoBean;

    public DraftsAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, like the other adapters here.
        View view= LayoutInflater.from(context).inflate(R.layout.item_drafts_recyclerview_content,null);
        BaseViewHolder viewHolder=new BaseViewHolder(view);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        //绑定数据
            infoBean=data.get(position);
            String bookName=infoBean.getBookName();
            // Logs the book name of each bound row under the tag "bookName".
            Log.i("bookName",bookName);
            // Kept final so the delete listener below can remove from this same list, which the
            // book bean owns.
            final List<DraftRes.InfoBean.ChapterListBean> chapterList= infoBean.getChapterList();
            //嵌套 recycler
            MYXRecyclerContentLayout myrecycler_drafts_chapterlist=holder.getView(R.id.myrecycler_drafts_chapterlist);
            XRecyclerView xRecyclerView=myrecycler_drafts_chapterlist.getRecyclerView();
            // Keeps the nested chapter list from taking focus inside the outer row.
            xRecyclerView.setFocusable(false);
            xRecyclerView.verticalLayoutManager(context);
            // A fresh inner adapter is built on every outer bind, so its listeners are
            // re-registered each time. It gets the chapter list through the constructor as datas
            // and through setData as data.
            final DraftsChapterAdapter draftsChapterAdapter = new DraftsChapterAdapter(context,chapterList);
            xRecyclerView.setAdapter(draftsChapterAdapter);
            //绑定数据
            draftsChapterAdapter.setData(chapterList);
            //显示每一卷数据
            TextView tv_draft_main_title=holder.getView(R.id.tv_draft_main_title);
            // Shows the book's name as the heading above its chapters.
            tv_draft_main_title.setText(bookName);
            //设置删除 点击事件
            draftsChapterAdapter.setOnDelListener(new onSwipeListener() {
                // The position given here is the inner adapter's bind position of the deleted
                // chapter.
                @Override
                public void onDel(int pos) {
                    // Removes from the book bean's own list, so the next bind of this row passes
                    // the shortened list to the new inner adapter.
                    chapterList.remove(pos);
                    // Refreshes the outer adapter, not the inner one, so every book row rebinds
                    // and gets a new inner adapter built from the current lists.
                    DraftsAdapter.this.notifyDataSetChanged();
                }
                // Left empty: the delete button is the only caller of the listener, and it only
                // calls onDel.
                @Override
                public void onTop(int pos) {
                }
            });
            //设置 点击事件

        draftsChapterAdapter.setRecItemClick(new RecyclerItemCallback<DraftRes.InfoBean.ChapterListBean, BaseViewHolder>() {
            // Only calls the base behaviour, but registering it makes getRecItemClick() non-null,
            // which the chapter-row tap needs before it opens WriteActivity.
            @Override
            public void onItemClick(int position, DraftRes.InfoBean.ChapterListBean model, int tag, BaseViewHolder holder) {
                super.onItemClick(position, model, tag, holder);
            }
        });

        }


    /**
     * Binds one book's chapters. The delete button and the row tap are wired only when the row
     * layout has a btn_del1 view.
     */
    private class DraftsChapterAdapter extends RecyclerAdapter<DraftRes.InfoBean.ChapterListBean,BaseViewHolder>{
        /**
         * The delete button does nothing unless this listener is set, and the outer adapter sets
         * it on every bind.
         */
        private onSwipeListener mOnSwipeListener;
        private onTransListener monTransListener;
        /**
         * The same list object the outer adapter passes in, also handed to setData.
         */
        private  List<DraftRes.InfoBean.ChapterListBean> datas;

        public onSwipeListener getOnDelListener() {
            return mOnSwipeListener;
        }

        /**
         * The outer adapter calls this once per book bind with its anonymous onSwipeListener.
         */
        public void setOnDelListener(onSwipeListener mOnDelListener) {
            this.mOnSwipeListener = mOnDelListener;
        }

        public DraftsChapterAdapter(Context context,List<DraftRes.InfoBean.ChapterListBean> datas) {
            super(context);
            this.datas=datas;
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view= LayoutInflater.from(context).inflate(R.layout.item_drafts_chapter,null);
            BaseViewHolder baseViewHolder=new BaseViewHolder(view);
            return baseViewHolder;
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, final int position) {
           // Writes the outer class's shared field rather than a local variable.
           chapterListBean=data.get(position);
            // The id arrives as a String and is parsed during bind, so a null or non-numeric id
            // throws NumberFormatException here. The parsed value is captured for the delete
            // request and the WriteActivity extra.
            final int chappterid=Integer.parseInt(chapterListBean.getId());
            TextView tv_draft_title=holder.getView(R.id.tv_draft_title);
            String chapterName=chapterListBean.getChapterName();
            tv_draft_title.setText(chapterName);
            TextView tv_draft_count=holder.getView(R.id.tv_draft_count);
            int sizeCount=chapterListBean.getSizeCount();
            Log.d("tv_draft_count",""+sizeCount);
            // Concatenating with "" turns the int into text. Passing the int itself to setText
            // would make Android treat it as a string resource id.
            tv_draft_count.setText(""+sizeCount);
            TextView tv_draft_time=holder.getView(R.id.tv_draft_time);
            String createTime=chapterListBean.getCreateTime();
           // Utils.setDateTime takes the raw createTime string and writes the result into
           // tv_draft_time.
           Utils.setDateTime(createTime,tv_draft_time);
            //删除
            Button btn_del=holder.getView(R.id.btn_del1);
            // If the layout has no btn_del1, neither the delete listener nor the row-tap listener
            // below is attached.
            if(btn_del!=null){
                // The position and chapter id are captured at bind time; each rebind replaces this
                // listener.
                btn_del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //删除 章节 从 位置分析
                        //回调滑动监听
                        if(mOnSwipeListener!=null){
                            //章节Id
                            Log.i("chappterid",""+chappterid);
                            // 发起删除请求 服务器删除
                            MyManager.delnovelchapter(chappterid, new IHttpCallBack<BaseRes>() {
                                @Override
                                public void onSuccess(BaseRes baseRes) {
                                    // A null response is reported with error code -1.
                                    if(baseRes==null){
                                        ToastUtils.showSingleToast("网络连接失败！错误代码：-1");

                                    }else{
                                        // A status greater than zero counts as success; any other
                                        // status shows the server's status_msg.
                                        if(baseRes.getStatus()>0){
                                            //删除成功
                                            ToastAdd.createToastConfig(0).ToastShow(context,null,"删除草稿箱章节成功",0);
                                        }else{
                                            //删除失败
                                            ToastUtils.showSingleToast(baseRes.getStatus_msg());
                                        }
                                    }
                                }

                                @Override
                                public void onError(Throwable ex) {
                                    // A failed request only shows a toast; it does not put the row
                                    // back.
                                    ToastUtils.showSingleToast("网络错误");
                                }
                            });
                            // Called right after the request is sent, before any reply arrives, so
                            // the chapter leaves the list and the outer adapter refreshes at once.
                            mOnSwipeListener.onDel(position);
                            Log.i("position",position+"ccccc");

                                //删除数据
                                for(int i=0;i<datas.size();i++){
                                    DraftRes.InfoBean.ChapterListBean bean1=datas.get(i);
                                    //判断
                                    int size=datas.size();
                                    if(size==0){
                                        //删除这一卷
                                        datas.remove(i);

                                    }


                                }
                        }

                    }
                });
                // The row tap is attached only inside the btn_del null check above.
                LinearLayout item_layout=holder.getView(R.id.item_layout);
                item_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Navigation happens only when an item callback is set; the outer adapter
                        // always sets one.
                        if(getRecItemClick()!=null){
                         //执行点击事件
                            getRecItemClick().onItemClick(holder.getAdapterPosition(),data.get(holder.getAdapterPosition()),5,holder);
                            //准备 跳转
                            Intent intent=new Intent(context, WriteActivity.class);
                            // The callback receives the holder's current adapter position with tag
                            // 5, not the bind-time position. WriteActivity gets the parsed chapter
                            // id as chapterID and the int 100 as from.
                            intent.putExtra("chapterID",chappterid);
                            Log.i("chappterid",""+chappterid);
                            intent.putExtra("from",100);
                            context.startActivity(intent);
                        }
                    }
                });
            }
        }
    }

    /**
     * A single-position callback; the inner adapter's monTransListener field has this type.
     */
    public  interface  onTransListener{
        void onTrans(int position);
    }


    /**
     * The outer adapter implements this: onDel removes the chapter at the given position, and
     * onTop is empty.
     */
    public  interface onSwipeListener{
        void  onDel(int  position);
        void  onTop(int position);
    }
}
