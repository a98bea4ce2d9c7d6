/*
 * Lists promotions, each row built from one PromotionRes.InfoBean with its banner image, title,
 * remaining days and number of people taking part. Each row also holds a horizontal list of
 * avatars, filled by a new CompositionHeadAdapter from the bean's user list on every bind. Tapping
 * a row goes to the base class item-click listener with the position, the bean, a fixed 0 and the
 * holder.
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
import cn.droidlover.xrecyclerview.XRecyclerView;

import java.util.List;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseViewHolder;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.PromotionRes;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.Utils;
import selvenix.cn.it.picliu.fanyu.selvenix.view.MYXRecyclerContentLayout;

public class CompositionAdapter extends RecyclerAdapter<PromotionRes.InfoBean, BaseViewHolder> {
    public CompositionAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_composition, null);
        BaseViewHolder viewHolder = new BaseViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position) {
        final PromotionRes.InfoBean infoBean = data.get(position);
        ImageView iv_compositon_pic = holder.getView(R.id.iv_compositon_pic);
        TextView tv_compositon_des = holder.getView(R.id.tv_compositon_des);
        TextView tv_compositon_surplusday = holder.getView(R.id.tv_compositon_surplusday);
        TextView tv_compostion_number_of_people = holder.getView(R.id.tv_compostion_number_of_people);
        String photo = infoBean.getPhoto();
        Uri imageUrl = Utils.getImageUrl(photo);
        // bindImage takes a String, so the Uri from getImageUrl is joined with an empty string to
        // get its text form.
        Utils.bindImage(context, imageUrl + "", iv_compositon_pic, R.drawable.loading_w, R.drawable.loading_w);
        String title = infoBean.getTitle();
        tv_compositon_des.setText(title);
        int surplusktime = infoBean.getSurplusktime();
        // Only exactly zero gives the fixed ended label; any other value, negative ones included,
        // takes the else branch, so 3 shows as "剩余3天".
        if (surplusktime == 0) {
            tv_compositon_surplusday.setText("已结束");
        } else {
            tv_compositon_surplusday.setText("剩余" + surplusktime + "天");
        }
        int usersCount = infoBean.getUsersCount();
        // The count is wrapped in fixed text, so 20 shows as "已有20人参加".
        tv_compostion_number_of_people.setText("已有" + usersCount + "人参加");
        List<PromotionRes.InfoBean.UserlistBean> userlist = infoBean.getUserlist();

        // Each bind sets a new layout manager and a new CompositionHeadAdapter on the nested list,
        // so a recycled row gets only the avatars of its new bean rather than adding them to those
        // already shown.
        MYXRecyclerContentLayout item_compostion_headpic = holder.getView(R.id.item_compostion_headpic);
        XRecyclerView recyclerView = item_compostion_headpic.getRecyclerView();
        recyclerView.horizontalLayoutManager(context);
        CompositionHeadAdapter compositionHeadAdapter = new CompositionHeadAdapter(context);
        recyclerView.setAdapter(compositionHeadAdapter);
        // addData adds the whole user list to the new adapter, which starts with no items.
        compositionHeadAdapter.addData(userlist);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getRecItemClick()!=null){
                    getRecItemClick().onItemClick(position,infoBean,0,holder);
                }
            }
        });

    }

    /**
     * Fills the nested avatar list of a promotion row, one UserlistBean per item; it is an inner
     * class, so each instance belongs to an instance of the outer adapter.
     */
    public class CompositionHeadAdapter extends RecyclerAdapter<PromotionRes.InfoBean.UserlistBean, BaseViewHolder> {
        public CompositionHeadAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


            View view = LayoutInflater.from(context).inflate(R.layout.item_composition_head, null);
            BaseViewHolder viewHolder = new BaseViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
            PromotionRes.InfoBean.UserlistBean userlistBean = data.get(position);
            ImageView iv_compositon_pic_initem = holder.getView(R.id.iv_compositon_pic_initem);
            String userPhoto = userlistBean.getUserPhoto();
            Uri imageUrl = Utils.getImageUrl(userPhoto);
            // setRoundImage gets the text form of the Uri here, unlike the Uri argument used for
            // avatars in the other adapters.
            Utils.setRoundImage(iv_compositon_pic_initem, imageUrl + "");

        }
    }
}
