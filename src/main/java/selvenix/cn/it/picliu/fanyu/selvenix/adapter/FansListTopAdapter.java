/*
 * Fills a top-fans strip of at most four slots, each with an avatar, a tag image and a colored
 * nickname. Each slot's look is read by position from three parallel four-entry arrays: fallback
 * avatars, tag drawables and nickname colors. onBindViewHolder caps the filled slots at four, so
 * those array lookups stay in range however long the data list is.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.droidlover.xrecyclerview.RecyclerAdapter;

import java.util.List;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseViewHolder;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.FanslistRes;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.Utils;

public class FansListTopAdapter extends RecyclerAdapter<FanslistRes.InfoBean, BaseViewHolder> {
    /**
     * Fallback avatar for each slot, used when the item's photo string is empty.
     */
    private int[] topimage = {R.drawable.m1, R.drawable.m2, R.drawable.m3, R.drawable.m4};
    /**
     * Tag image shown on each slot, in slot order.
     */
    private int[] topimagetitle = {R.drawable.d1, R.drawable.d2, R.drawable.d3, R.drawable.d4};
    /**
     * Nickname text color for each slot, parsed with Color.parseColor when the slot is bound.
     */
    private String[] colors = {"#df435c", "#7f82e5", "#f6851f", "#14bbf7"};

    private List<FanslistRes.InfoBean> info;

    public FansListTopAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_fanslist_top, null);
        BaseViewHolder baseViewHolder = new BaseViewHolder(view);
        return baseViewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int size = data.size();
        int all = 4;
        // Example: with 6 items, size becomes 4, so positions 4 and 5 fail the check below and
        // their views are left untouched.
        if (size > all) {
            size = all;
        }
        // position + 1 <= size is the same as position < size, which keeps position below both
        // data.size() and 4.
        if (position + 1 <= size) {
            FanslistRes.InfoBean infoBean = data.get(position);

            ImageView iv_topfanslist_image = holder.getView(R.id.iv_topfanslist_image);
            Uri imageUrl = Utils.getImageUrl(infoBean.getUserPhoto());
            Log.i("imageUrl", infoBean.getUserPhoto() + "  i=" + position);
            // An empty photo string selects the slot's fallback drawable instead of loading a URL.
            if (!infoBean.getUserPhoto().equals("")) {
                Utils.setRoundImage(iv_topfanslist_image, imageUrl);
                Log.i("imageUrl", infoBean.getUserPhoto() + "  i=" + position);

            } else {
                Log.i("imageUrl", infoBean.getUserPhoto() + "  i=" + position);

                Utils.setRoundImage(iv_topfanslist_image, topimage[position]);

            }


            ImageView iv_topfanslist_tag = holder.getView(R.id.iv_topfanslist_tag);
            iv_topfanslist_tag.setImageResource(topimagetitle[position]);

            //头像下面昵称显示
            TextView tv_topfanslist_name = holder.getView(R.id.tv_topfanslist_name);
            // An empty nickname is replaced by a placeholder text, so the slot is never blank.
            if (!infoBean.getNickName().equals("")) {
                tv_topfanslist_name.setText(infoBean.getNickName());
            } else {
                tv_topfanslist_name.setText("虚位以待");
            }

            tv_topfanslist_name.setTextColor(Color.parseColor(colors[position]));
        }
    }


}
