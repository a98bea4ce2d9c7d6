/*
 * Lists signed books. Each row shows a circular cover loaded from the book photo, the book name
 * and a nickname, and taps are reported through the click callback inherited from RecyclerAdapter.
 * onCreateViewHolder inflates the row, and onBindViewHolder fills it and installs the click
 * listener.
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
import selvenix.cn.it.picliu.fanyu.selvenix.bean.SignBookRes;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.Utils;

public class FreshSignAdapter extends RecyclerAdapter<SignBookRes.InfoBean, BaseViewHolder> {

    public FreshSignAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_fresh_sign, null);
        BaseViewHolder viewHolder = new BaseViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Declared final so that the click listener below can capture the item bound now.
        final SignBookRes.InfoBean infoBean = data.get(position);
        ImageView iv_fresh_sign = holder.getView(R.id.iv_fresh_sign);
        TextView tv_fresh_bookname = holder.getView(R.id.tv_fresh_bookname);
        TextView tv_fresh_nickname = holder.getView(R.id.tv_fresh_nickname);

        String bookPhoto = infoBean.getBookPhoto();
        Uri imageUrl = Utils.getImageUrl(bookPhoto);
        // The same loading drawable is passed for both drawable arguments.
        Utils.loadCircleImage(context, imageUrl, iv_fresh_sign, R.drawable.loading_h, R.drawable.loading_h, 2);

        tv_fresh_bookname.setText(infoBean.getBookName());
        tv_fresh_nickname.setText(infoBean.getNickName());

        // Each bind installs a new listener that replaces the old one, so a recycled row reports
        // its current position and item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is read at click time, so one registered after binding still
                // receives taps. With none set, a tap does nothing. The third argument is always
                // 0.
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, infoBean, 0, holder);
                }
            }
        });
    }
}
