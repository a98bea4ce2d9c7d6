/*
 * Shows new books in item_newsixwind rows: cover, book name and nickname. The cover is loaded
 * through Utils.loadCircleImage. Row taps go to the inherited item-click callback with the
 * position and the book record.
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

public class SixTractNewWindAdapter extends RecyclerAdapter<MainInfoRes.InfoBean.ListNewBean,BaseViewHolder> {

    public SixTractNewWindAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_newsixwind,null);
        BaseViewHolder holder = new BaseViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        final MainInfoRes.InfoBean.ListNewBean sixNewBean = data.get(position);
        ImageView iv_six_newwind = holder.getView(R.id.iv_six_newwind);
        TextView tv_news_wind_bookname = holder.getView(R.id.tv_news_wind_bookname);
        TextView tv_news_wind_nickname = holder.getView(R.id.tv_news_wind_nickname);
        Uri imageUrl = Utils.getImageUrl(sixNewBean.getBookPhoto());
        // The Uri is passed as a String by concatenation, loading_h serves as both placeholder and
        // error image, and the trailing 2 goes to the helper unchanged.
        Utils.loadCircleImage(context,imageUrl+"",iv_six_newwind,R.drawable.loading_h,R
                .drawable.loading_h,2);
        // Book name and nickname come straight from the record with no formatting.
        tv_news_wind_bookname.setText(sixNewBean.getBookName());
        tv_news_wind_nickname.setText(sixNewBean.getNickName());
        // The position and record captured at bind time go to the callback with view type 0 and
        // the holder.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getRecItemClick()!=null){
                    getRecItemClick().onItemClick(position,sixNewBean,0,holder);
                }
            }
        });
    }

}
