/*
 * Builds the home feed: each ListABean row shows a book's cover, name, author and description, a
 * section title image chosen by position, a horizontal list of works taken from list_u at the same
 * index, and a "more" button that opens a category screen. Only the row at position 3 shows the
 * advert banner, whose pages come from the advert list given at construction. Each banner page is
 * a BannerViewHolder whose click reads the advert's linkUrl and param to pick a web view or an
 * in-app activity and the extras to send. The most recently bound banner view is kept in a field
 * so pauseBannar and startBannar can control it from outside.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.droidlover.xrecyclerview.RecyclerAdapter;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;
import cn.jiguang.analytics.android.api.CountEvent;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.Iterator;
import java.util.List;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.BookDetailActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.ClassifyDetailActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.WebViewAcitivy;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseViewHolder;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.MainInfoRes;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.Utils;
import selvenix.cn.it.picliu.fanyu.selvenix.view.MYXRecyclerContentLayout;

import org.json.JSONException;
import org.json.JSONObject;

public class MainfragmentAdapter extends RecyclerAdapter<MainInfoRes.InfoBean.ListABean, BaseViewHolder> {

    /**
     * Holds the banner view of whichever row was bound last, which is not necessarily position 3;
     * pauseBannar and startBannar act on this reference.
     */
    private MZBannerView banner_advert;//广告图
    /**
     * Advert pages fed to the banner on the position-3 row.
     */
    private List<MainInfoRes.InfoBean.ListAdvertBean> list;
    /**
     * Works grouped per row: element i fills the horizontal list of row i.
     */
    private List<List<MainInfoRes.InfoBean.ListUBean>> list_u;

    public MainfragmentAdapter(Context context, List<MainInfoRes.InfoBean.ListAdvertBean> list, List<List<MainInfoRes.InfoBean.ListUBean>> list_u) {
        super(context);
        this.list = list;
        this.list_u = list_u;
    }

    /**
     * Title image per row position. The last drawable appears twice, and positions past index 6
     * reuse the last entry through the Math.min at bind time, e.g. position 9 shows titles[6].
     */
    private int[] titles = {R.drawable.title1, R.drawable.title2, R.drawable.title3, R.drawable.title4, R.drawable.title5, R.drawable.title6, R.drawable.title6};

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false, so the item's layout params apply
        // and the RecyclerView attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main, parent, false);
        BaseViewHolder holder = new BaseViewHolder(view);
        return holder;
    }

    /**
     * Category id sent to ClassifyDetailActivity. It is one field shared by every row and set only
     * by the switch, so a position with no matching case sends whatever value was stored last (0
     * before any match).
     */
    private int typeid;

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        final MainInfoRes.InfoBean.ListABean listABean = data.get(position);
        banner_advert = holder.getView(R.id.banner_advert);
        ImageView iv_main_author_facebook = holder.getView(R.id.iv_main_author_facebook);
        TextView tv_main_author_bookname = holder.getView(R.id.tv_main_author_bookname);
        TextView tv_main_author_authorname = holder.getView(R.id.tv_main_author_authorname);
        TextView tv_main_author_workdes = holder.getView(R.id.tv_main_author_workdes);
        // The resolved Uri is turned into a String by concatenation before it is loaded as a
        // circular image.
        Uri imageUrl = Utils.getImageUrl(listABean.getBookPhoto());
        Utils.loadCircleImage(context, "" + imageUrl, iv_main_author_facebook, R.drawable.loading_h, R.drawable.loading_h, 2);
        tv_main_author_bookname.setText(listABean.getBookName());
        tv_main_author_authorname.setText(listABean.getAuthorName());
        tv_main_author_workdes.setText(listABean.getBookDesc());
        // Holders are recycled, so the else branch must hide a banner that a reused view showed at
        // position 3. GONE also keeps it from taking space.
        if (position == 3) {
            banner_advert.setVisibility(View.VISIBLE);
            // Turns off both the library's indicator and the custom indicator.
            banner_advert.setIndicatorVisible(false);
            banner_advert.setMyIndicatorVisible(false);
            // Pages are set again on every bind of position 3; the creator returns a new
            // BannerViewHolder for each page.
            banner_advert.setPages(list, new MZHolderCreator<BannerViewHolder>() {
                @Override
                public BannerViewHolder createViewHolder() {
                    return new BannerViewHolder();
                }
            });
            banner_advert.start();
        } else {
            banner_advert.setVisibility(View.GONE);
        }
        ImageView iv_main_title = holder.getView(R.id.iv_main_title);
        // Clamps the position to the last title index.
        iv_main_title.setImageResource(titles[Math.min(position, titles.length - 1)]);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, listABean, 0, holder);
                }
            }
        });
        MYXRecyclerContentLayout myc_content_layout_u_works = holder.getView(R.id.myc_content_layout_u_works);
        // A new SystemPushWorksAdapter is created and set on each bind, so a recycled row never
        // shows the previous row's works.
        XRecyclerView recyclerView = myc_content_layout_u_works.getRecyclerView();
        recyclerView.horizontalLayoutManager(context);
        SystemPushWorksAdapter worksAdapter = new SystemPushWorksAdapter(context);
        recyclerView.setAdapter(worksAdapter);
        LinearLayout lin_main_getmore = holder.getView(R.id.lin_main_getmore);

        lin_main_getmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads holder.getAdapterPosition() at click time, not the bound position.
                // Positions 2 to 7 map to typeids 1, 2, 5, 3, 4 and 6, and each logs a count event
                // carrying that section's label. For example, "more" on position 4 logs its label
                // and sends typeid 5.
                switch (holder.getAdapterPosition()) {
                    case 2:
                        typeid = 1;
                        CountEvent cEvent = new CountEvent("更多按钮");
                        cEvent.addKeyValue("更多按钮", "蛮荒");
                        JAnalyticsInterface.onEvent(context, cEvent);
                        break;
                    case 3:
                        CountEvent cEvent1 = new CountEvent("更多按钮");
                        cEvent1.addKeyValue("更多按钮", "仙侠");
                        JAnalyticsInterface.onEvent(context, cEvent1);
                        typeid = 2;
                        break;
                    case 4:
                        typeid = 5;
                        CountEvent cEvent2 = new CountEvent("更多按钮");
                        cEvent2.addKeyValue("更多按钮", "都市");
                        JAnalyticsInterface.onEvent(context, cEvent2);
                        break;
                    case 5:
                        typeid = 3;
                        CountEvent cEvent3 = new CountEvent("更多按钮");
                        cEvent3.addKeyValue("更多按钮", "星际");
                        JAnalyticsInterface.onEvent(context, cEvent3);
                        break;
                    case 6:

                        CountEvent cEvent4 = new CountEvent("更多按钮");
                        cEvent4.addKeyValue("更多按钮", "修真");

                        JAnalyticsInterface.onEvent(context, cEvent4);
                        typeid = 4;
                        break;
                    case 7:
                        CountEvent cEvent5 = new CountEvent("更多按钮");
                        cEvent5.addKeyValue("更多按钮", "末世");
                        JAnalyticsInterface.onEvent(context, cEvent5);
                        typeid = 6;
                        break;
                }
                Log.i("typeid", typeid + "  holder.getAdapterPosition()=" + holder.getAdapterPosition());
                Intent intent = new Intent(context, ClassifyDetailActivity.class);
                // The typeid is sent as an int extra.
                intent.putExtra("typeid", typeid);
                context.startActivity(intent);
            }
        });

        // Tapping a work in the nested list opens BookDetailActivity with that work's id as the
        // int extra "book_id".
        worksAdapter.setRecItemClick(new RecyclerItemCallback<MainInfoRes.InfoBean.ListUBean, BaseViewHolder>() {
            @Override
            public void onItemClick(int position, MainInfoRes.InfoBean.ListUBean model, int tag, BaseViewHolder holder) {
                super.onItemClick(position, model, tag, holder);
                int book_id = model.getId();
                Intent intent = new Intent(context, BookDetailActivity.class);
                intent.putExtra("book_id", book_id);
                context.startActivity(intent);
            }
        });
        // Rows past the end of list_u get an empty nested list. With 3 groups, positions 0 to 2
        // are filled and position 3 onward adds nothing.
        int size = list_u.size();
        if (position + 1 <= size) {
            List<MainInfoRes.InfoBean.ListUBean> listUBeen = list_u.get(position);
            worksAdapter.addData(listUBeen);
        }
    }

    /*
    *  轮播图片item
    */
    public class BannerViewHolder implements MZViewHolder<MainInfoRes.InfoBean.ListAdvertBean> {
        /**
         * Assigned in createView and used in onBind, so createView has to run first for each page.
         */
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局文件
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
            mImageView = (ImageView) view.findViewById(R.id.banner_image);
            return view;
        }

        @Override
        public void onBind(final Context context, int position, final MainInfoRes.InfoBean.ListAdvertBean data) {
            // 数据绑定
            Uri imageUrl = Utils.getImageUrl(data.getImgUrl());
            Utils.bindImage(context, imageUrl, mImageView, R.drawable.loading_w, R.drawable.loading_w);
            mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The analytics event is logged on every banner click, even when no screen
                    // opens afterwards.
                    CountEvent cEvent = new CountEvent("轮播图");
                    cEvent.addKeyValue("首页下面", "首页下面");
                    JAnalyticsInterface.onEvent(context, cEvent);

                    final String linkUrl = data.getLinkUrl();
                    final String param = data.getParam();
                    String imgUrl = data.getImgUrl();
                    // There are three outcomes. Links containing "http:" or "https:" get a
                    // WebViewAcitivy intent. Links containing "activity" get an intent for the
                    // class named by the package name joined directly to linkUrl, with no
                    // separator added. Any other link, including null or empty, returns without
                    // opening anything.
                    try {

                        // Only links containing "http:" or "https:" open in the web view.
                        if (linkUrl != null && !linkUrl.equals("") && (linkUrl.contains("http:") || linkUrl.contains("https:"))) {
                            // The intent is stored in the shared tent field, which the steps below
                            // fill with extras and start.
                            tent = new Intent(context, WebViewAcitivy.class);
                        } else if (linkUrl != null && !linkUrl.equals("") && linkUrl.contains("activity")) {
                            // 链接是本应用内的Activity类名
                            Class clazz = Class.forName(context.getPackageName() + linkUrl);
                            tent = new Intent();
                            tent.setClass(context, clazz);
                            tent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // This second setFlags replaces the first, so the final flags are
                            // NEW_TASK plus CLEAR_TOP.
                            tent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                        } else {
                            return;
                        }

                    } catch (ClassNotFoundException e) {
                        // A class name that does not resolve ends the click with no navigation.
                        Log.d("ccccc", e.toString());
                        return;
                    }
                    Log.i("paramgdfgdf", param + "linkUrl=" + linkUrl);
                    // For an activity link with a param, the param is read as a JSON object and
                    // each key becomes an extra, and this branch starts the activity itself.
                    if (!param.equals("") && !linkUrl.equals("") && linkUrl.contains("activity")) {
                        JSONObject jsonO = null;
                        try {
                            // A param that is not a JSON object ends the click.
                            jsonO = new JSONObject(param);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            return;
                        }
                        Iterator<String> it = jsonO.keys();
                        String key = null;
                        int parseInt;
                        while (it.hasNext()) {
                            key = it.next();

                            try {
                                String string = jsonO.getString(key);
                                // Non-zero integers become int extras, while "0" and non-numeric
                                // values become strings. For example,
                                // {"id":"12","tab":"0","name":"x"} gives id=12 as an int, tab="0",
                                // and name="x" through the NumberFormatException path.
                                parseInt = Integer.parseInt(string);
                                if (parseInt != 0) {
                                    tent.putExtra(key, parseInt);

                                } else {
                                    tent.putExtra(key, jsonO.getString(key));
                                }

                                // Every key also re-adds the same "jpush" marker, so the marker is
                                // present once at least one key exists.
                                tent.putExtra("jpush", "newsfragment");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (NumberFormatException e) {
                                tent.putExtra(key, jsonO.optString(key));
                                tent.putExtra("jpush", "newsfragment");
                            }
                        }

                        context.startActivity(tent);

                    } else if (!param.equals("")) {
                        try {
                            // For a non-activity link with a param, the param is read as
                            // "promid,typeid". For example, "7,2" gives promid "7" and typeid "2"
                            // as strings. A param with no comma throws on split[1], which is
                            // caught, so only promid is set.
                            String[] split = param.split(",");
                            tent.putExtra("promid", split[0]);
                            tent.putExtra("typeid", split[1]);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }
                    // Web links get the link as "url" and the image URL as "imgurl", and NEW_TASK
                    // is added before the activity starts.
                    if (linkUrl != null && !linkUrl.equals("") && (linkUrl.contains("http:") || linkUrl.contains("https:"))) {
                        tent.putExtra("url", linkUrl);
                        tent.putExtra("imgurl", imgUrl + "");
                        tent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(tent);
                    } else if (param.equals("") && linkUrl.contains("activity")) {
                        context.startActivity(tent);
                    }
                }
            });
        }
    }

    /**
     * Intent being built for the current banner click. It is shared by every page and replaced on
     * each click.
     */
    private Intent tent;


    /**
     * The null check covers calls made before any row has been bound.
     */
    public void pauseBannar() {
        if (banner_advert != null) {
            banner_advert.pause();
        }
    }

    /**
     * Restarts the banner held from the last bind, if there is one.
     */
    public void startBannar() {
        if (banner_advert != null) {
            banner_advert.start();
        }
    }
}
