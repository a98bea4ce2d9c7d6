/*
 * Fills grid cells for the works of one part from the given list, each showing the part label,
 * work title, author nickname, bonus text and round avatar.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.WorksRes;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.CommonViewHolder;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.Utils;

public class MyGridViewAdapter extends BaseAdapter {
    private List<WorksRes.InfoBean> info;
    private Context context;
    /**
     * Every cell shows the same part number, e.g. partid 2 is shown as Part2.
     */
    private int partid;

    public MyGridViewAdapter(Context context, List<WorksRes.InfoBean> info, int partid) {
        this.context = context;
        this.info = info;
        this.partid = partid;
    }

    @Override
    public int getCount() {
        return info.size();
    }

    /**
     * Returns the position itself rather than the bean, so callers must index the list to reach
     * the record.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertview, ViewGroup parent) {
        CommonViewHolder commonViewHolder = CommonViewHolder.getCommonViewHolder(convertview, context, R.layout.item_allevents_girdview);
        TextView tv_allevents_part_chapter = commonViewHolder.getView(R.id.tv_allevents_part_chapter, TextView.class);
        TextView tv_allevents_chapter_name = commonViewHolder.getView(R.id.tv_allevents_chapter_name, TextView.class);
        TextView tv_allevents_uesr_name = commonViewHolder.getView(R.id.tv_allevents_uesr_name, TextView.class);
        TextView tv_allevents_content = commonViewHolder.getView(R.id.tv_allevents_content, TextView.class);
        ImageView iv_allevents_headimage = commonViewHolder.getView(R.id.iv_allevents_headimage, ImageView.class);
        WorksRes.InfoBean infoBean = info.get(position);
        tv_allevents_part_chapter.setText("Part" + partid);
        tv_allevents_chapter_name.setText(infoBean.getWorksName());
        tv_allevents_uesr_name.setText(infoBean.getNickName());
        // The bonus goes into fixed text, e.g. a bonus of 50 reads 获得50元奖励金.
        int bonus = infoBean.getBonus();
        tv_allevents_content.setText("获得" + bonus + "元奖励金");
        String userPhoto = infoBean.getUserPhoto();
        // The stored photo value is turned into a Uri by Utils before it is loaded as a round
        // image.
        Uri imageUrl = Utils.getImageUrl(userPhoto);
        Utils.setRoundImage(iv_allevents_headimage, imageUrl);
        return commonViewHolder.convertView;
    }
}
