/*
 * Supplies the page views for an MZBanner carousel: createView inflates banner_item_padding and
 * keeps its image view, then onBind loads a BannerRes.InfoBean's image into it and attaches a
 * click handler. The click records an analytics count event, then picks a destination from
 * linkUrl, either WebViewAcitivy for web links or an activity class named by the link, and adds
 * extras taken from param before starting it. createView has to run before onBind, since onBind
 * uses the image view it stores.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.jiguang.analytics.android.api.CountEvent;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.Iterator;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.WebViewAcitivy;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.BannerRes;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.ScreenUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class BannerViewHolder implements MZViewHolder<BannerRes.InfoBean> {

    /**
     * Set by createView and reused by each later onBind, so one holder drives one image view.
     */
    private ImageView mImageView;
    private int bgRes=0;
    /**
     * True loads the image through loadNormalImage with zero margins; false loads it through
     * loadCircleImage with a 3 dp size argument.
     */
    private boolean isNormalBanner=false;

    public BannerViewHolder() {
    }

    public BannerViewHolder(boolean isNormalBanner) {
        this.isNormalBanner = isNormalBanner;
    }

    public BannerViewHolder(int bgRes) {
        this.bgRes = bgRes;
    }

    @Override
    public View createView(Context context) {
        // 返回页面布局文件
        View view = LayoutInflater.from(context).inflate(R.layout.banner_item_padding, null);
        mImageView = (ImageView) view.findViewById(R.id.banner_image);
        return view;
    }

    @Override
    public void onBind(final Context context, int position, final BannerRes.InfoBean data) {
        // 数据绑定
        String imgUrl=data.getImgUrl();
        // The Uri form feeds the rounded loader and the "imgurl" extra; the plain string feeds
        // loadNormalImage.
        Uri imageUrl=Utils.getImageUrl(imgUrl);


        if (isNormalBanner){
            Utils.loadNormalImage(mImageView,imgUrl, R.drawable.loading_w);
            // The cast requires the image's parent in the item layout to be a LinearLayout.
            LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams) mImageView.getLayoutParams();
            layoutParams.setMargins(0,0,0,0);
            mImageView.setLayoutParams(layoutParams);
        }else {
            Utils.loadCircleImage(context,imageUrl, mImageView,R.drawable.loading_w, R.drawable.loading_w, ScreenUtils.dpToPxInt(3));
        }

        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CountEvent cEvent = new CountEvent("轮播图");
                cEvent.addKeyValue("首页顶部", "首页顶部");
                JAnalyticsInterface.onEvent(context, cEvent);
                String linkUrl = data.getLinkUrl();
                String param = data.getParam();
                Intent tent=null;
                try {
                    // A linkUrl containing "http:" or "https:" opens WebViewAcitivy. One containing
                    // "activity" is appended to the package name and loaded as a class: package
                    // "a.b" with ".activity.X" gives "a.b.activity.X". A null, empty or other link
                    // returns here.
                    if (linkUrl != null && !linkUrl.equals("") && (linkUrl.contains("http:") || linkUrl.contains("https:"))) {
                        tent = new Intent(context, WebViewAcitivy.class);
                    } else if (linkUrl != null && !linkUrl.equals("") && linkUrl.contains("activity")) {
                        // A missing class throws ClassNotFoundException, which is logged and ends
                        // the click without navigating.
                        Class cacheclass = Class.forName(context.getPackageName()+linkUrl);
                        tent = new Intent();
                        tent.setClass(context, cacheclass);
                        tent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // setFlags replaces rather than adds, so this second call leaves NEW_TASK
                        // together with CLEAR_TOP.
                        tent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    }   else {
                        return;
                    }
                } catch (ClassNotFoundException e) {
                    Log.d("ccccc",e.toString());
                    return;
                }
                Log.i("paramgdfgdf",param+"linkUrl="+linkUrl);
                // For an activity link with a param, param is read as a JSON object and each value
                // becomes an extra: a nonzero integer is put as an int, zero or non-numeric text
                // as a String, and every key also adds "jpush" = "newsfragment". Example:
                // {"id":"7","tag":"a"} gives int id 7 and String tag "a". Unparseable JSON ends
                // the click.
                if (!param.equals("") && !linkUrl.equals("") && linkUrl.contains("activity")) {
                JSONObject jsonO = null;
                try {
                    jsonO = new JSONObject(param);
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                Iterator<String> it = jsonO.keys();
                while (it.hasNext()) {
                    String key = it.next();
                    try {
                        String string = jsonO.getString(key);
                        int i = Integer.parseInt(string);
                        if (i != 0){
                            tent.putExtra(key, i);
                        }else {
                            tent.putExtra(key, jsonO.getString(key));
                        }

                        tent.putExtra("jpush", "newsfragment");
                    } catch (NumberFormatException e) {
                        tent.putExtra(key, jsonO.optString(key));
                        tent.putExtra("jpush", "newsfragment");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                context.startActivity(tent);
                } else if (!param.equals("")) {
                    try {
                        String[] split = param.split(",");
                        tent.putExtra("promid", split[0]);
                        tent.putExtra("typeid", split[1]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Web links start here with url and imgurl extras; NEW_TASK lets a non-activity
                // context start the activity.
                if (linkUrl != null && !linkUrl.equals("") && (linkUrl.contains("http:") || linkUrl.contains("https:"))) {
                    tent.putExtra("url", linkUrl);
                    tent.putExtra("imgurl", ""+ String.valueOf(imageUrl));
                    tent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(tent);
                } else if (param.equals("") && linkUrl.contains("activity")) {
                    context.startActivity(tent);
                }

            }
        });


    }
}
