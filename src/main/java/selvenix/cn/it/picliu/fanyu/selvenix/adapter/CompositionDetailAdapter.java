/*
 * Fills each row of a list of works with one AttendRes.InfoBean, taken from the base
 * RecyclerAdapter's data list that the caller fills. The book cover is loaded through
 * Utils.loadCircleImage and the user's avatar through Utils.setRoundImage. Both images first turn
 * their stored path into a Uri with Utils.getImageUrl. The description, book name, nickname and
 * works-type title go straight into four TextViews. A tap on the whole row is handed to the
 * adapter's RecyclerItemCallback, if one is set.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.droidlover.xrecyclerview.RecyclerAdapter;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseViewHolder;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.AttendRes;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.Utils;

/*
* 作品详情 adapter
 */
public class CompositionDetailAdapter extends RecyclerAdapter<AttendRes.InfoBean,BaseViewHolder> {
    public CompositionDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with no parent, so the layout_ attributes on the root of
        // item_composition_detail are not measured against the RecyclerView.
        View view= LayoutInflater.from(context).inflate(R.layout.item_composition_detail,null);
        BaseViewHolder viewHolder=new BaseViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        //绑定数据
        final AttendRes.InfoBean infoBean=data.get(position);

        final TextView tv_composition_detail_content=holder.getView(R.id.tv_composition_detail_contentinfo);
        final TextView tv_composition_detail_bookname=holder.getView(R.id.tv_composition_detail_bookname);
        TextView tv_compositon_detail_nickname=holder.getView(R.id.tv_compositon_detail_nickname);
        ImageView iv_compositon_detail_pic=holder.getView(R.id.iv_compositon_detail_pic);

        TextView tv_compositon_detail_booktype=holder.getView(R.id.tv_compositon_detail_booktype);


        //加载作品封面
        final Uri bookimageUrl= Utils.getImageUrl(infoBean.getBookPhoto());
        // R.drawable.loading_h is passed for both drawable arguments, so the same image shows
        // while the cover loads and if it fails.
        Utils.loadCircleImage(context,bookimageUrl,iv_compositon_detail_pic,R.drawable.loading_h,R.drawable.loading_h,5);
        //加载用户 圆形头像
        ImageView iv_compositon_detail_head=holder.getView(R.id.iv_compositon_detail_head);
        Uri userimageUrl=Utils.getImageUrl(infoBean.getUserPhoto());
        // The avatar path goes through the same getImageUrl conversion as the cover but uses the
        // round-image helper instead.
        Utils.setRoundImage(iv_compositon_detail_head,userimageUrl);



        // A null getter result clears the TextView, so a recycled row never shows the previous
        // item's text.
        tv_composition_detail_content.setText(infoBean.getBookDesc());
        tv_composition_detail_bookname.setText(infoBean.getBookName());
        tv_compositon_detail_nickname.setText(infoBean.getNickName());
        tv_compositon_detail_booktype.setText(infoBean.getWorksTypeTitle());


        // Every bind sets a new listener on the recycled itemView and replaces the old one, so a
        // tap always reports the item from the latest bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //设置点击事件
                if(getRecItemClick()!=null){
                    // The listener passes the bind-time position, the bean and the holder with tag
                    // 0. The null check makes the callback optional, so rows are inert when none
                    // is set.
                    getRecItemClick().onItemClick(position,infoBean,0,holder);
                }
            }
        });
    }
}
