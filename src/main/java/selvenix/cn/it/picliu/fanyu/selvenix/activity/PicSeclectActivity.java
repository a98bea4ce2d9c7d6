/*
 * Lets the user pick a book cover from a server list and hands the chosen image URI back to the
 * caller. iniData starts the cover request and wires the confirm area. A successful reply stores
 * the list in info and calls setImgDatas, which fills the banner, attaches the curved indicator to
 * the banner's ViewPager and installs the scroll listener that updates the blurred background. The
 * confirm click reads the ViewPager's current item from info, so it does nothing until a
 * successful load has set both.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.util.Util;
import com.lzy.okgo.cache.CacheMode;
import com.zhouwei.mzbanner.CustomViewPager;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;
import com.zhouwei.mzbanner.transformer.BezierRoundView;

import java.io.IOException;
import java.util.List;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.CoverRes;
import selvenix.cn.it.picliu.fanyu.selvenix.http.IHttpCallBack;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.MainManager;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.ToastUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.Utils;

/**
 * @des:选择封面图片
 */

public class PicSeclectActivity extends BaseActivity {
    private Uri imageUrl;
    private List<CoverRes.InfoBean> info;
    private MZBannerView mMZBanner;
    private ImageView mBlurView;
    /**
     * Pending background update, kept so that the next scroll event can cancel it.
     */
    private Runnable mBlurRunnable;
    private int mLastPos = -1;
    private CustomViewPager viewPager;
    /**
     * Cover under the last scrolled position; the delayed background runnable reads it when it
     * runs, not when it is posted.
     */
    private CoverRes.InfoBean infoBean;

    //上传图片返回码
    private static final int PIC_RESULT_CODE = 1500;
    private boolean iscache = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_picselect;
    }

    @Override
    public void iniData() {
        //获取图片列表
        initimaglist();
        //初始化选择封面
        initselect();


    }
    /**
     *  选择封面
     *
     */

    private void  initselect() {
        RelativeLayout rel_set_pic= (RelativeLayout) findViewById(R.id.rel_set_pic);
        rel_set_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 图片列表尚未加载完成
                if (viewPager == null || info == null) {
                    return;
                }
                //获取当前ViewPager的位置
                int currentItem = viewPager.getCurrentItem();
                CoverRes.InfoBean infoBean = info.get(currentItem);
                String imgUrl = infoBean.getImgUrl();
                Uri imageUrl = Utils.getImageUrl(imgUrl);
                Intent intent = new Intent();
                // The caller reads the cover URI as the string extra photostr under result code
                // 1500, not RESULT_OK. For example, current item 2 returns the URI built from the
                // image URL of info.get(2).
                intent.putExtra("photostr",imageUrl+"");
                Log.i("imageUrl",imageUrl+"");
                setResult(PIC_RESULT_CODE,intent);
                finish();
            }
        });

    }

    /**
     * 获取图片列表
     */
    private void  initimaglist() {

        try {
            // Failures are only reported as toasts; the banner then stays empty and the confirm
            // click keeps ignoring taps.
            MainManager.getbookcoverlist(!iscache, CacheMode.FIRST_CACHE_THEN_REQUEST, 10, new IHttpCallBack<CoverRes>() {
                @Override
                public void onSuccess(CoverRes coverRes) {
                    if (coverRes == null) {
                        ToastUtils.showSingleToast("网络连接失败！错误代码：-1");
                    } else {
                        int status = coverRes.getStatus();
                        // Only a positive status with a non-null list builds the banner; any other
                        // status shows the server's status message.
                        if (status > 0) {
                            //banner
                            info = coverRes.getInfo();
                            if(info!=null){
                                setImgDatas();
                            }
                        } else {
                            ToastUtils.showSingleToast(coverRes.getStatus_msg());
                        }
                    }
                }

                @Override
                public void onError(Throwable ex) {
                    ToastUtils.showSingleToast("网络错误");
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * 设置图集集合
     */
    private void setImgDatas() {
            //banner控件
             mMZBanner = (MZBannerView) findViewById(R.id.banner_normal_picselect);
            // Both the built-in and the custom banner indicators are hidden; the BezierRoundView
            // attached below follows the pages instead.
            mMZBanner.setIndicatorVisible(false);
            mMZBanner.setMyIndicatorVisible(false);


            // Each page gets a new BannerPaddingViewHolder, which keeps its own ImageView from
            // createView to onBind.
            mMZBanner.setPages(info, new MZHolderCreator<BannerPaddingViewHolder>() {
                @Override
                public BannerPaddingViewHolder createViewHolder() {
                    return new BannerPaddingViewHolder();
                }
            });

        // The indicator takes info.size() as its page count, so it can only be attached after info
        // is set.
        BezierRoundView  bezRound_picselect= (BezierRoundView) findViewById(R.id.bezRound_picselect);
        //viewPager
        viewPager = (CustomViewPager) mMZBanner.getViewPager();
        //自定义的BezierView
        bezRound_picselect.attach2ViewPage(viewPager, info.size());
        //初始化对header的Blur效果
        initBlurBackground();
    }
    /**
     * 初始化对header的Blur效果
     */
    private void initBlurBackground() {
        mBlurView = (ImageView) findViewById(R.id.blurView);
        // Each scroll callback points infoBean at the cover at that position and restarts the
        // delay, so the background changes only once scrolling pauses.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                infoBean = info.get(position);
                notifyBackgroundChange();
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    /**
     * postDelayed:减缓刷新
     * 刷新背景图
     */

    private void notifyBackgroundChange() {
            // Cancelling the previous runnable first debounces the updates. Scroll events at 0 ms
            // on page 0 and at 100 ms on page 1 leave a single load at 400 ms for page 1.
            mBlurView.removeCallbacks(mBlurRunnable);
            mBlurRunnable = new Runnable() {
                @Override
                public void run() {
                    imageUrl = Utils.getImageUrl(infoBean.getImgUrl());
                    // The same loading_h drawable serves as both the placeholder and the error
                    // image.
                    Utils.bindImage(mContext, imageUrl, mBlurView, R.drawable.loading_h, R.drawable.loading_h);
                }
            };
            mBlurView.postDelayed(mBlurRunnable, 300);

    }

    @Override
    public String getActivityTitle() {
        return null;
    }

    @Override
    public void inithead() {
        // getActivityTitle gives no title; this screen's own back area closes it.
        RelativeLayout rel_pic_select_back= (RelativeLayout) findViewById(R.id.rel_pic_select_back);
        rel_pic_select_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }


    /**
     * 与MzMZBanner搭配使用
     */
    public static class BannerPaddingViewHolder implements MZViewHolder<CoverRes.InfoBean> {
        /**
         * Set in createView and then used by onBind and its Glide target, so createView must run
         * first for each holder.
         */
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item_padding_picselect, null);
            mImageView = (ImageView) view.findViewById(R.id.banner_image_select);
            return view;
        }

        @Override
        public void onBind(final Context context, int position, CoverRes.InfoBean data) {

            // 数据绑定
            final Uri imageUrl = Utils.getImageUrl(data.getImgUrl());
            try {
                // 圆角图片
                if (Util.isOnMainThread()) {
                    Glide.with(context).load(imageUrl + "")
                            .asBitmap() // 强制Glide返回一个Bitmap对象
                            .placeholder(R.drawable.loading_h)
                            .error(R.drawable.loading_h)
                            .centerCrop()
                            .into(new BitmapImageViewTarget(mImageView) {
                                @Override
                                protected void setResource(Bitmap resource) {
                                    // Wraps the decoded bitmap to round its corners with a 4-pixel
                                    // radius, in place of the plain bitmap the target would
                                    // otherwise set.
                                    RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory
                                            .create(context.getResources(), resource);
                                    circularBitmapDrawable.setCornerRadius(4);
                                    mImageView.setImageDrawable(circularBitmapDrawable);
                                }
                            });
                }
            } catch (Exception e) {
            }
        }
    }

}
