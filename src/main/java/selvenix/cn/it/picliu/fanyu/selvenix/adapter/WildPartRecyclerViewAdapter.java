/*
 * Feeds a RecyclerView with one tile per work, each showing the work's name. Tapping a tile opens
 * DebrisDetialActivity with the work's id as "workid". onCreateViewHolder inflates a tile and
 * stores the newest holder. onBindViewHolder looks up the views inside the holder it is given,
 * sets the name and attaches the click listener. Adapter fields hold view references, and both
 * binding and holder construction overwrite them.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.DebrisDetialActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.WorksRes;

public class WildPartRecyclerViewAdapter extends RecyclerView.Adapter<WildPartRecyclerViewAdapter.MyViewHolder> {
    private Context mcontext;
    private List<WorksRes.InfoBean> info;
    private LayoutInflater layoutInflater;
    /**
     * Holds only the most recently created holder; binding uses the holder passed to
     * onBindViewHolder instead.
     */
    private MyViewHolder myViewHolder;
    private TextView tv_all_events_fragment_recycleview_textview;
    private RelativeLayout rel_all_events_background;

    public WildPartRecyclerViewAdapter(Context context, List<WorksRes.InfoBean> info) {
        this.mcontext = context;
        this.info = info;
        // The inflater is created once from the context and reused for every tile.
        layoutInflater = LayoutInflater.from(mcontext);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the parent's layout params are not applied to the tile's
        // root.
        View view = layoutInflater.inflate(R.layout.item_all_events_fragment_recyclerview, null);
        myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Declared final so the click listener opens the work bound here.
        final WorksRes.InfoBean infoBean = info.get(position);
        String worksName = infoBean.getWorksName();
        // bind to the views of the holder being bound, not the last one created
        tv_all_events_fragment_recycleview_textview = (TextView) holder.itemView.findViewById(R.id.tv_all_events_fragment_recycleview_textview);
        rel_all_events_background = (RelativeLayout) holder.itemView.findViewById(R.id.rel_all_events_background);
        tv_all_events_fragment_recycleview_textview.setText(worksName);
        rel_all_events_background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id is read on tap from the captured bean and sent as the "workid" extra.
                int workid = infoBean.getId();
                Intent intent = new Intent(mcontext, DebrisDetialActivity.class);
                intent.putExtra("workid", workid);
                mcontext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The item count follows the list's current size, so rows appear for items added later
        // once the adapter is notified.
        return info.size();
    }

    /**
     * An inner class, so its constructor can write into the adapter's view fields.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        public MyViewHolder(View view) {
            super(view);
            // These writes leave the adapter fields pointing at the newest tile's views until the
            // next bind sets them again.
            tv_all_events_fragment_recycleview_textview = (TextView) view.findViewById(R.id.tv_all_events_fragment_recycleview_textview);
            rel_all_events_background = (RelativeLayout) view.findViewById(R.id.rel_all_events_background);
        }
    }
}
