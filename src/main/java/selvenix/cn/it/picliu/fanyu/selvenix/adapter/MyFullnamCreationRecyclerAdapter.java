/*
 * Shows one round icon per EraRes.InfoBean in a RecyclerView and opens BigEventsActivity for the
 * tapped item. Each holder finds its single ImageView once. onBindViewHolder loads the item's type
 * photo as a circle and attaches a click listener that sends the item's id, title and position as
 * extras.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.BigEventsActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.EraRes;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.Utils;

/**
 * The item count comes straight from the list given to the constructor.
 */
public class MyFullnamCreationRecyclerAdapter extends RecyclerView.Adapter<MyFullnamCreationRecyclerAdapter.MyViewHolder> {

    private List<EraRes.InfoBean> eraResinfo;
    private Context mcontext;
    /**
     * Keeps the most recently created holder; binding uses the holder passed into onBindViewHolder
     * instead.
     */
    private MyViewHolder myViewHolder;
    private LayoutInflater layoutInflater;


    public MyFullnamCreationRecyclerAdapter(Context context, List<EraRes.InfoBean> eraResinfo) {
        this.mcontext = context;
        this.eraResinfo = eraResinfo;
        //通过上下文拿到布局填充器
        this.layoutInflater = LayoutInflater.from(mcontext);
    }


    /**
     * Inflates the item layout with no parent, which means layout_ attributes on its root are not
     * applied, then wraps it in a MyViewHolder.
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //这边设置返回的item，是item_full_name_creation_recyclerview_item 因为这个是展示所有的图标内容
        View view = layoutInflater.inflate(R.layout.item_full_name_creation_recyclerview_item, null);
        //通过上下文结合口号设置返回的内容，也就是view  一个view的设置
        myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    //设置填充数据
    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, final int position) {

        //设置图片的时候记得要根据填充中集合设置填充集合的东西
        EraRes.InfoBean infoBean = eraResinfo.get(position);
        //通过EraRes（全名创作）得到JSON数据然后拿到每次图像的路径
        String worksTypePhoto = infoBean.getWorksTypePhoto();
        //通过工具的方式得到改集合图片地址的路径，设，同样的，后续用到集合的时候都可以通过这样的方式设置东西
        final Uri imageUrl = Utils.getImageUrl(worksTypePhoto);
        // Stored as final so the click listener can send it.
        final  String title = infoBean.getTitle();
        //通过Glide配合 .png图片设置得到没有矩形的圆形图片
        Utils.loadCircleImage(mcontext,imageUrl,myViewHolder.iv_fullname_creat_page_type);

        // A new listener is attached on every bind, replacing the one from the holder's previous
        // item.
        myViewHolder.iv_fullname_creat_page_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    Intent intent = new Intent(mcontext,BigEventsActivity.class);
                    // Looks the item up again at click time, using the position captured when the
                    // holder was bound.
                    EraRes.InfoBean infoBean = eraResinfo.get(position);
                    int eraid = infoBean.getId();
                    //传值各个决定大项目的id以及题目内容之类的
                    intent.putExtra("eraid",eraid );
                    intent.putExtra("title",title);
                    intent.putExtra("position",position);
                    mcontext.startActivity(intent);
                }
        });
    }

    @Override
    public int getItemCount() {
        // Must match the list that onBindViewHolder indexes, or binding goes out of range.
        return eraResinfo.size();
    }

    //创建一个内部类继承RecyclerView.ViewHolder
    class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_fullname_creat_page_type;

        public MyViewHolder(View view) {
            super(view);
            // The ImageView is found once here, so later binds skip the findViewById search.
            iv_fullname_creat_page_type = (ImageView) view.findViewById(R.id.iv_fullname_creat_page_type);
        }
    }


}
