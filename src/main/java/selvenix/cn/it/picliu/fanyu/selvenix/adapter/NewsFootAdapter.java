/*
 * Shows news items in a recycler list. Each row inflates item_news_foot_recycler, and binding
 * copies the item's creation time, title and content into that row's text views. The title is
 * parsed as HTML, so markup in it such as font color tags is rendered as styled text instead of
 * being shown literally.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.droidlover.xrecyclerview.RecyclerAdapter;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseViewHolder;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.NewsRes;

/**
 * 新闻详情适配器
 *
 */
public class NewsFootAdapter extends RecyclerAdapter<NewsRes.InfoBean,BaseViewHolder> {

    /**
     * These view and item fields are shared by all rows: every bind overwrites them with the views
     * and data of the position being bound, so they only ever describe the most recently bound
     * row.
     */
    private TextView tv_news_foot_content;
    private ImageView iv_news_foot_image;
    private TextView tv_news_foot_time;
    private TextView tv_news_foot_title;
    private TextView tv_news_join;
    private NewsRes.InfoBean infoBean;

    public NewsFootAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_news_foot_recycler,null);
        BaseViewHolder viewHolder = new BaseViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
       infoBean =data.get(position);

        iv_news_foot_image = holder.getView(R.id.iv_news_foot_image);
        tv_news_foot_title = holder.getView(R.id.tv_news_foot_title);

        tv_news_foot_content = holder.getView(R.id.tv_news_foot_content);
        String contant = "<font color='#ffbb2a'>"+"#"+"</font>"+"6J 2.0版 功能指南:";
        tv_news_foot_title.setText(contant);
        tv_news_foot_title.setText(Html.fromHtml(contant));

        tv_news_foot_time = holder.getView(R.id.tv_news_foot_time);
        tv_news_foot_time.setText(infoBean.getCreateTime());
        // After binding, the title view shows the item's own title, parsed as HTML.
        tv_news_foot_title.setText(Html.fromHtml(infoBean.getTitle()));
        tv_news_foot_content.setText(infoBean.getContent());

    }
}
