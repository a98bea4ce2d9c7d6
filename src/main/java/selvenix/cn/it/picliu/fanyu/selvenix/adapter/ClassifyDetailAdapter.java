/*
 * Shows books as rows, each built from one UserBookRes.InfoBean with its cover image, author name
 * and book name. The cover path is turned into a Uri by Utils.getImageUrl and loaded into the
 * ImageView with loading_h passed for both drawable arguments. A tap anywhere on the row goes to
 * the base class item-click listener with the position, the bean, a fixed 0 and the holder.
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
import selvenix.cn.it.picliu.fanyu.selvenix.bean.UserBookRes;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.Utils;

public class ClassifyDetailAdapter extends RecyclerAdapter<UserBookRes.InfoBean,BaseViewHolder> {
    public ClassifyDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_classifydetail,null);
        BaseViewHolder baseViewHolder=new BaseViewHolder(view);
        return baseViewHolder;
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position) {
        final UserBookRes.InfoBean infobean=data.get(position);
        ImageView iv_product_era= holder.getView(R.id.iv_product_era);
        TextView tv_classify_bookname_user= holder.getView(R.id.tv_classify_bookname_user);
        TextView tv_classify_nickname_user= holder.getView(R.id.tv_classify_nickname_user);
        String bookPhoto=infobean.getBookPhoto();
        // The raw photo value from the bean is converted here, so the bean may hold a path rather
        // than a full URL.
        Uri imageUrl= Utils.getImageUrl(bookPhoto);
        Utils.loadCircleImage(context,imageUrl,iv_product_era, R.drawable.loading_h, R.drawable.loading_h,2);
        String authorName=infobean.getAuthorName();
        tv_classify_nickname_user.setText(authorName);
        String bookName=infobean.getBookName();
        tv_classify_bookname_user.setText(bookName);
        // The listener is set on the whole itemView on each bind, replacing the one from an
        // earlier bind, so a recycled row reports its current position and bean.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getRecItemClick()!=null){
                    getRecItemClick().onItemClick(position,infobean,0,holder);
                }
            }
        });
    }

}
