/*
 * Shows a list of works. Each row inflates the works item layout, loads the book cover through the
 * circle-image helper, and sets the book name and author name. Taps are forwarded to the
 * item-click listener held by the base RecyclerAdapter, together with the row's position and item.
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
import selvenix.cn.it.picliu.fanyu.selvenix.bean.MainInfoRes;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.Utils;

public class SystemPushWorksAdapter extends RecyclerAdapter<MainInfoRes.InfoBean.ListUBean, BaseViewHolder> {

    public SystemPushWorksAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null root, the inflater drops the layout params of the XML root, so RecyclerView
        // gives the row default layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_sys_workslist, null);
        BaseViewHolder viewHolder = new BaseViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position) {
        final MainInfoRes.InfoBean.ListUBean listUBean = data.get(position);
        ImageView iv_sys_works_pic = (ImageView) holder.getView(R.id.iv_sys_works_pic);
        TextView tv_sys_works_bookname = (TextView) holder.getView(R.id.tv_sys_works_bookname);
        TextView tv_sys_works_nickname = (TextView) holder.getView(R.id.tv_sys_works_nickname);
        Uri imageUrl = Utils.getImageUrl(listUBean.getBookPhoto());
        // Concatenating with "" turns the Uri into its string form. A null Uri would become the
        // text "null".
        Utils.loadCircleImage(context, imageUrl + "", iv_sys_works_pic, R.drawable.loading_h, R.drawable.loading_h,2);
        tv_sys_works_bookname.setText(listUBean.getBookName());
        tv_sys_works_nickname.setText(listUBean.getAuthorName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click is dropped when no listener has been registered.
                if (getRecItemClick() != null) {
                    // The position passed on is the one captured when the row was bound.
                    getRecItemClick().onItemClick(position, listUBean, 0, holder);
                }
            }
        });
    }
}
