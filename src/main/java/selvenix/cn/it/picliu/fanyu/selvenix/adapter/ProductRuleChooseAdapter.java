/*
 * Lets the user pick one option for each product spec. Each spec row shows the spec title and a
 * nested four-column grid of its options. A shared list of "title:option" strings, kept in row
 * order, records the current choices. Binding seeds each row's entry with that spec's first option
 * and reports the list to the ProductChoessListener when the last row binds. Tapping an option
 * rewrites the matching entry and reports the list again.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.droidlover.xrecyclerview.RecyclerAdapter;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseViewHolder;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.ProdetailRes;
import selvenix.cn.it.picliu.fanyu.selvenix.inter.ProductChoessListener;
import selvenix.cn.it.picliu.fanyu.selvenix.view.MYXRecyclerContentLayout;

/**
 * 商品规则选择
 */
public class ProductRuleChooseAdapter extends RecyclerAdapter<ProdetailRes.InfoBean.GoodinfoBean.SpecJsonBean,BaseViewHolder> {


    /**
     * Current choices as "title:option", indexed like the spec rows. The same list instance is
     * handed to the listener on every report.
     */
    private List<String> product_rules = new ArrayList<>();
    private ProductChoessListener productChoessListener;
    private String product_rule="";

    public ProductRuleChooseAdapter(Context context, ProductChoessListener productChoessListener) {
        super(context);
        this.productChoessListener = productChoessListener;

    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_product_rule,null);
        BaseViewHolder viewHolder = new BaseViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {

        // The size is captured up front so the check further down can recognise when the last spec
        // row is the one being bound.
        int size = data.size();
        final ProdetailRes.InfoBean.GoodinfoBean.SpecJsonBean specJsonBean = data.get(position);
        TextView tv_product_info = holder.getView(R.id.tv_product_info);
        tv_product_info.setText(specJsonBean.getTitle());

        MYXRecyclerContentLayout myrec_item_product_rule = (MYXRecyclerContentLayout) holder.getView(R.id.myrec_item_product_rule);
        XRecyclerView recyclerView = myrec_item_product_rule.getRecyclerView();
        recyclerView.gridLayoutManager(context,4);
        final OptionsAdapter optionsAdapter = new OptionsAdapter(context);
        List<String> options = specJsonBean.getOptions();
        // The first option is the default, so each spec needs at least one option or get(0)
        // throws.
        String option = options.get(0);
        // Binding stores this spec's default at its row, e.g. title "Size" with first option "L"
        // gives "Size:L".
        if (position < product_rules.size()) {
            product_rules.set(position, specJsonBean.getTitle()+":"+option);
        } else {
            product_rules.add(specJsonBean.getTitle()+":"+option);
        }

        optionsAdapter.setData(options);
        recyclerView.setAdapter(optionsAdapter);

        // Reporting when the last row binds hands the listener one entry per spec that has been
        // bound, for example ["Color:Red","Size:L"] when both rows are bound in order.
        if (position==size-1){

                productChoessListener.onChoess(product_rules);
        }

        optionsAdapter.setRecItemClick(new RecyclerItemCallback<String, BaseViewHolder>() {
            @Override
            public void onItemClick(int position, String model, int tag, BaseViewHolder holder) {
                super.onItemClick(position, model, tag, holder);
                String title = specJsonBean.getTitle();
                for (int i=0;i<product_rules.size();i++){
                    String s = product_rules.get(i);

                    // An entry is replaced when it contains this spec's title. For example,
                    // tapping "M" under "Size" turns "Size:L" into "Size:M".
                    if (s.contains(title)){
                        product_rules.set(i,title+":"+model);
                    }
                }

                // The selection is stored and the grid redrawn before the listener is told, so the
                // on-screen highlight and the reported list agree.
                optionsAdapter.setSelectPosition(position);
                optionsAdapter.notifyDataSetChanged();
                productChoessListener.onChoess(product_rules);
            }
        });

        View view_line_rule = holder.getView(R.id.view_line_rule);

        // The divider under a spec row is hidden on the last row.
        if (position==data.size()-1){
            view_line_rule.setVisibility(View.GONE);
        }

    }


    /**
     * Grid of option labels for one spec. A fresh instance is built on every bind of the outer
     * row, so selectPosition starts at 0 and highlights the first option, which is the default
     * recorded in the outer list. Clicks are forwarded to the callback set by the outer row.
     */
    private class OptionsAdapter extends RecyclerAdapter<String,BaseViewHolder> {

        private int selectPosition;

        public int getSelectPosition() {
            return selectPosition;
        }

        public OptionsAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_options,null);
            BaseViewHolder baseViewHolder = new BaseViewHolder(view);
            return baseViewHolder;
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, final int position) {
            Log.i("options",position+"");
            final String basebean = data.get(position);
            RelativeLayout rel_options_bg = holder.getView(R.id.rel_options_bg);
            TextView tv_options = holder.getView(R.id.tv_options);
            tv_options.setText(basebean);
            // The selected option gets the product_num_bg_select background with white text, and
            // the others get product_num_bg with the normal text colour.
            if (getSelectPosition()==position){
                rel_options_bg.setBackground(ContextCompat.getDrawable(context,R.drawable.product_num_bg_select));
                tv_options.setTextColor(ContextCompat.getColor(context,R.color.white));
            }else {
                rel_options_bg.setBackground(ContextCompat.getDrawable(context,R.drawable.product_num_bg));
                tv_options.setTextColor(ContextCompat.getColor(context,R.color.tv_textview));
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getRecItemClick()!=null){
                        getRecItemClick().onItemClick(position, basebean, 0, holder);
                    }
                }
            });
        }

        public void setSelectPosition(int selectPosition) {
            this.selectPosition = selectPosition;
        }
    }
}
