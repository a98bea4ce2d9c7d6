/*
 * Lists award entries for a promotion, each row built from one AwardbooklistBean. A row shows the
 * user's avatar, the book cover, the award title and content, the user's nickname, the book's name
 * and description, its chapter count and its works type. Both images go through Utils.getImageUrl:
 * the avatar is drawn round by setRoundImage and the cover goes through loadCircleImage. Tapping a
 * row goes to the base class item-click listener with the position, the bean, a fixed 0 and the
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

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseViewHolder;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.PromoDetailRes;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.Utils;

public class ComDetailPrizeAdapter extends RecyclerAdapter<PromoDetailRes.InfoBean.AwardbooklistBean, BaseViewHolder> {
    public ComDetailPrizeAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the layout's own width and height be
        // applied, while the RecyclerView stays in charge of adding the view.
        View view = LayoutInflater.from(context).inflate(R.layout.item_composition_detail_prize, parent, false);
        BaseViewHolder viewHolder = new BaseViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position) {
        final PromoDetailRes.InfoBean.AwardbooklistBean awardbooklistBean = data.get(position);
        ImageView iv_com_detail_prize_heade = holder.getView(R.id.iv_com_detail_prize_heade);
        TextView tv_com_detail_prize_ranking = holder.getView(R.id.tv_com_detail_prize_ranking);
        ImageView iv_com_detail_prize_book_pic = holder.getView(R.id.iv_com_detail_prize_book_pic);
        TextView tv_com_detail_prize_prize = holder.getView(R.id.tv_com_detail_prize_prize);
        TextView tv_com_detail_prize_nicknaome = holder.getView(R.id.tv_com_detail_prize_nicknaome);
        TextView tv_com_detail_prize_bookname = holder.getView(R.id.tv_com_detail_prize_bookname);
        TextView tv_com_detail_prize_bookdes = holder.getView(R.id.tv_com_detail_prize_bookdes);
        TextView tv_com_detail_prize_chaptercount = holder.getView(R.id.tv_com_detail_prize_chaptercount);
        TextView tv_com_detail_prize_log = holder.getView(R.id.tv_com_detail_prize_log);
        String userPhoto = awardbooklistBean.getUserPhoto();
        Uri userPhotoUrl = Utils.getImageUrl(userPhoto);
        // The avatar takes the Uri directly, while the cover below goes through a loader that also
        // takes the context and the loading_h placeholders.
        Utils.setRoundImage(iv_com_detail_prize_heade, userPhotoUrl);
        String bookPhoto = awardbooklistBean.getBookPhoto();
        Uri bookPhotoUrl = Utils.getImageUrl(bookPhoto);
        Utils.loadCircleImage(context, bookPhotoUrl, iv_com_detail_prize_book_pic, R.drawable.loading_h, R.drawable.loading_h, 2);
        tv_com_detail_prize_ranking.setText(awardbooklistBean.getAwardTitle());
        tv_com_detail_prize_prize.setText(awardbooklistBean.getAwardContent());
        tv_com_detail_prize_nicknaome.setText(awardbooklistBean.getNickName());
        tv_com_detail_prize_bookname.setText(awardbooklistBean.getBookName());
        tv_com_detail_prize_bookdes.setText(awardbooklistBean.getBookDesc());
        // The number is joined with a fixed suffix, so a count of 12 shows as "12个章节".
        tv_com_detail_prize_chaptercount.setText(awardbooklistBean.getChapterCount() + "个章节");
        tv_com_detail_prize_log.setText(awardbooklistBean.getWorksTypeTitle());
        // Replaced on every bind, so the callback always carries the position and bean of the item
        // bound most recently.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getRecItemClick()!=null){
                    getRecItemClick().onItemClick(position,awardbooklistBean,0,holder);
                }
            }
        });

    }
}
