/*
 * Feeds a ListView of comic pages. Each row's ImageView is loaded by Glide from Utils.getImageUrl
 * of the page string, and loading_img is shown while loading and on failure. The list reference is
 * kept as passed, so rows reflect later changes to it only after the view refreshes.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.Utils;

/**
 * The pages of a comic chapter, one full-width image per row.
 */
public class CartoonReadAdapter extends BaseAdapter {
    private final Activity activity;
    private final List<String> images;

    public CartoonReadAdapter(Activity activity, List<String> images) {
        this.activity = activity;
        this.images = images;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view shows no rows instead of failing.
        return images == null ? 0 : images.size();
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_cartoon_read, parent, false);
        }
        ImageView iv_cartoon_read = (ImageView) convertView.findViewById(R.id.iv_cartoon_read);
        // Glide tied to the activity follows its lifecycle. Loading into a recycled ImageView
        // cancels that view's earlier request, so a quickly scrolled row does not end up with
        // another page's image.
        Glide.with(activity).load(Utils.getImageUrl(images.get(position)))
                .placeholder(R.drawable.loading_img)
                .error(R.drawable.loading_img)
                .into(iv_cartoon_read);
        return convertView;
    }
}
