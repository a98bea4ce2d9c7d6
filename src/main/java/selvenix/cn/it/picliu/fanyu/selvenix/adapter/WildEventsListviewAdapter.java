/*
 * Shows one picture per era entry in a list. Tapping a picture opens PartEventsContentActivity
 * with that entry's id, title, type description and list position. Each bind loads the entry's
 * picture into the row's ImageView through Utils.bindImage and attaches a click listener that
 * captures the row's bean and position.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.PartEventsContentActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.EraRes;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.CommonViewHolder;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.Utils;

public class WildEventsListviewAdapter extends BaseAdapter {
    private Context context;
    private List<EraRes.InfoBean.TimesBean> infoBeanTimes;
    /**
     * Overwritten on every getView call, so it refers to the most recently bound row; the click
     * listener does not read it.
     */
    private ImageView iv_item_wild_listview_part;

    public WildEventsListviewAdapter(Context context, List<EraRes.InfoBean.TimesBean> infoBeanTimes) {
        this.context = context;
        this.infoBeanTimes = infoBeanTimes;

    }

    @Override
    public int getCount() {
        return infoBeanTimes.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem and getItemId both return the position, not the bean.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CommonViewHolder commonViewHolder = CommonViewHolder.getCommonViewHolder(convertView, context, R.layout.item_wild_listview);
        // Uses the untyped getView with a cast, unlike the typed lookups in the other adapters.
        iv_item_wild_listview_part = (ImageView) commonViewHolder.getView(R.id.iv_item_wild_listview_part);
        // Declared final so the listener keeps this row's bean even after the field above is
        // reassigned.
        final EraRes.InfoBean.TimesBean timesBean = infoBeanTimes.get(position);
        String worksTypePhoto = timesBean.getWorksTypePhoto();
        Uri imageUrl = Utils.getImageUrl(worksTypePhoto);
        Utils.bindImage(context, imageUrl, iv_item_wild_listview_part);
        iv_item_wild_listview_part.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int timesid = timesBean.getId();
                String worksTypeDesc = timesBean.getWorksTypeDesc();
                String title = timesBean.getTitle();
                // The receiving activity gets four extras: worksTypeDesc, title, timesid and
                // position. For example, tapping the third row sends position 2.
                Intent intent = new Intent(context, PartEventsContentActivity.class);
                intent.putExtra("worksTypeDesc", worksTypeDesc);
                intent.putExtra("title", title);
                intent.putExtra("timesid", timesid);
                intent.putExtra("position", position);
                context.startActivity(intent);
            }
        });
        return commonViewHolder.convertView;
    }
}
