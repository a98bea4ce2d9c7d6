/*
 * Shows comic works as rows of the item_best_new_fragment layout, each with a cover image, title,
 * author nickname prefixed by "作者:" and the latest chapter as "第 n 章". No click listeners are set
 * here, so taps are handled by whatever owns the ListView.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import selvenix.cn.it.picliu.fanyu.selvenix.MyApplication;
import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.DiscoverRes;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.CommonViewHolder;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.Utils;

/**
 * Describe:漫画―数据适配器(CartoonAdapter)
 */
public class CartoonAdapter extends BaseAdapter {
    private MyApplication application;
    private Context context;
    private List<DiscoverRes.InfoBean> worklist;
    /**
     * Holds the bean of the row most recently bound; every getView overwrites it, so it only
     * matches the position being bound during that call.
     */
    private DiscoverRes.InfoBean workInfo;
    public CartoonAdapter(Context context,List<DiscoverRes.InfoBean> worklist) {
        this.context=context;
        this.worklist=worklist;
    }

    @Override
    public int getCount() {
        return worklist.size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike the other adapters here, getItem returns the bean itself, so an item click
        // handler can cast it back to DiscoverRes.InfoBean.
        return worklist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertview, ViewGroup viewGroup) {
        // A recycled convertview is reused, so every field below is rewritten for each position.
        CommonViewHolder viewHolder = CommonViewHolder.getCommonViewHolder(convertview, context, R.layout.item_best_new_fragment);
        ImageView tv_friend_pag_cartoon_photo = viewHolder.getView(R.id.iv_best_new_cartoon_pic, ImageView.class);
        TextView tv_friend_pag_cartoon_title = viewHolder.getView(R.id.tv_best_new_cartoon_title, TextView.class);
        TextView tv_friend_pag_cartoon_createuser = viewHolder.getView(R.id.tv_best_new_cartoon_witer, TextView.class);
        TextView tv_friend_pag_cartoon_chapter = viewHolder.getView(R.id.tv_friend_pag_cartoon_chapter, TextView.class);
        workInfo = worklist.get(position);
        Uri imageUrl = Utils.getImageUrl(workInfo.getWorksPhoto());
        Glide.with(context).load(imageUrl).asBitmap().into(tv_friend_pag_cartoon_photo);
        tv_friend_pag_cartoon_createuser.setText("作者:"+workInfo.getNickName());
        tv_friend_pag_cartoon_title.setText(workInfo.getWorksName());
        // e.g. an updateChapter of 12 shows "第 12 章".
        tv_friend_pag_cartoon_chapter.setText("第 "+workInfo.getUpdateChapter()+" 章");
        return viewHolder.convertView;
    }
}
