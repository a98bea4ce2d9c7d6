/*
 * Shows system news rows, each with a checkbox, and tracks which rows are selected for deletion.
 * Each position's check state and checkbox visibility live in two maps that the constructor fills,
 * and each tap adds the row's bean to the caller's selectid list or removes it. A long press
 * clears the selection, shows the delete background and installs a fresh multi-select adapter over
 * the same lists, so selection starts over.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.SysNewsRes;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.CommonViewHolder;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.Utils;
import selvenix.cn.it.picliu.fanyu.selvenix.view.MyListView;

public class MyNewsApater extends BaseAdapter {
    private Context context;
    private List<SysNewsRes.InfoBean> sysNewsResInfo;
    /**
     * Owned by the caller and shared with any adapter built on a long press; it holds the beans of
     * checked rows, not their positions.
     */
    private List<SysNewsRes.InfoBean> selectid;
    private boolean isMulChoice;
    private RelativeLayout rel_news_del_background;
    private MyListView news_list;
    private HashMap<Integer, View> mView;
    /**
     * Keyed by position and filled once in the constructor; getView unboxes the entry for each
     * position, so the news list must not grow after construction.
     */
    public HashMap<Integer, Integer> visiblecheck;

    public HashMap<Integer, Boolean> ischeck;

    public MyNewsApater(Context context, List<SysNewsRes.InfoBean> sysNewsResInfo, List<SysNewsRes.InfoBean> selectid, boolean isMulChoice, RelativeLayout rel_news_del_background, MyListView news_list) {
        this.context = context;
        this.sysNewsResInfo = sysNewsResInfo;
        this.selectid = selectid;
        this.isMulChoice = isMulChoice;
        this.rel_news_del_background = rel_news_del_background;
        this.news_list = news_list;
        mView = new HashMap<Integer, View>();
        visiblecheck = new HashMap<Integer, Integer>();
        ischeck = new HashMap<Integer, Boolean>();
        // Every row starts unchecked; only the checkbox visibility depends on the mode.
        if(isMulChoice){
            for (int i = 0; i < sysNewsResInfo.size(); i++) {
                ischeck.put(i, false);
                visiblecheck.put(i, View.VISIBLE);
            }
        }else {
            for (int i = 0; i < sysNewsResInfo.size(); i++) {
                ischeck.put(i, false);
                visiblecheck.put(i, View.INVISIBLE);
            }
        }

    }

    @Override
    public int getCount() {
        return sysNewsResInfo.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertview, ViewGroup viewGroup) {
        CommonViewHolder viewHolder = CommonViewHolder.getCommonViewHolder(convertview, context, R.layout.item_mynews_official);
        TextView tv_pushnews_title = viewHolder.getView(R.id.tv_pushnews_title, TextView.class);
        TextView tv_pushnews_content = viewHolder.getView(R.id.tv_pushnews_content, TextView.class);
        TextView tv_pushnew_time = viewHolder.getView(R.id.tv_pushnew_time, TextView.class);
        RelativeLayout rel_mynews_rootlayout = viewHolder.getView(R.id.rel_mynews_rootlayout,RelativeLayout.class);
        final CheckBox ckb_select_news = viewHolder.getView(R.id.ckb_select_news,CheckBox.class);
        // Setting the box from ischeck on every bind keeps a recycled row from showing its
        // previous occupant's check.
        ckb_select_news.setChecked(ischeck.get(position));
        ckb_select_news.setVisibility(visiblecheck.get(position));

        SysNewsRes.InfoBean infoBean = sysNewsResInfo.get(position);
        tv_pushnews_title.setText(infoBean.getTitle());
        tv_pushnews_content.setText(infoBean.getContent());
        Utils.setDateTime(infoBean.getCreateTime(),tv_pushnew_time);
        // Taps toggle the selection whether or not the checkboxes are visible.
        rel_mynews_rootlayout.setOnLongClickListener(new Onlongclick());
        rel_mynews_rootlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap flips the checkbox and keeps ischeck and selectid in step.
                if(ckb_select_news.isChecked()){
                    ckb_select_news.setChecked(false);
                    ischeck.put(position, false);
                    // Removal is by object, so it relies on the bean's equals; a bean is added
                    // only when its box was unchecked, so a tap never adds it twice.
                    selectid.remove(sysNewsResInfo.get(position));
                }else{
                    ckb_select_news.setChecked(true);
                    ischeck.put(position, true);
                    selectid.add(sysNewsResInfo.get(position));
                }
            }
        });
        return viewHolder.convertView;
    }

    // switches the list into multi-select mode with all check boxes shown
    class Onlongclick implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View v) {
            // This adapter's own flag is set as well, though the list goes on to show the new
            // adapter; the new adapter gets the shared lists, so taps on it still update selectid.
            isMulChoice = true;
            selectid.clear();
            rel_news_del_background.setVisibility(View.VISIBLE);
            // Built with isMulChoice true, the constructor marks every box visible and unchecked,
            // which is how earlier checks are cleared.
            MyNewsApater myNewsApater = new MyNewsApater(context, sysNewsResInfo, selectid, isMulChoice, rel_news_del_background, news_list);
            for (int i = 0; i < sysNewsResInfo.size(); i++) {
                myNewsApater.visiblecheck.put(i, View.VISIBLE);
            }
            news_list.setAdapter(myNewsApater);
            // Returning true consumes the long press, so the row's click listener does not fire as
            // well.
            return true;
        }
    }
}
