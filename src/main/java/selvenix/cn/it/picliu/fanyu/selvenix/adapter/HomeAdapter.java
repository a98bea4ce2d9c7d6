/*
 * Binds the home page's category sections through data binding. Each bind picks a title image from
 * the home_title_img resource array by keywords found in the section's type title. The section
 * matched at index 4 also shows an auto-playing ad carousel. initBannerView stores the carousel
 * view when that section is bound, setBannerData refreshes its pages if it exists, and bannerStart
 * and bannerPause forward lifecycle calls to it. Ad data set before that section is bound is kept
 * in listAdData and used when the carousel is created.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.view.View;

import com.crm.rhutils.utils.LogUtils;
import com.crm.rhutils.utils.SizeUtils;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;

import java.util.ArrayList;
import java.util.List;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseAReclyerviewPagerAdapter;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseReclyerViewHolder;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.BannerRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.HomeBean;
import selvenix.cn.it.picliu.fanyu.selvenix.databinding.ItemHomeBinding;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.Utils;

public class HomeAdapter extends BaseAReclyerviewPagerAdapter<HomeBean.InfoBean.ListABean, ItemHomeBinding> {

    private static final String TAG = "HomeAdapter";
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_AD = 1;
    /**
     * Null until a section with index 4 has been bound, so every carousel call checks it first.
     */
    private MZBannerView bannerAdvert;
    /**
     * setBannerData copies into this list rather than keeping the caller's list.
     */
    private List<BannerRes.InfoBean> listAdData = new ArrayList<>();

    public HomeAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_home;
    }

    public void setBannerData(List<BannerRes.InfoBean> advertListBeans) {
        listAdData.clear();
        listAdData.addAll(advertListBeans);
        LogUtils.d(TAG, "setBannerData: --" + listAdData);
        // If no carousel exists yet, the data is only stored, and initBannerView shows it later.
        // Here the custom indicator is turned on with two color resources, whereas initBannerView
        // turns both indicators off.
        if (bannerAdvert != null) {
            bannerAdvert.setIndicatorVisible(false);
            bannerAdvert.setMyIndicatorVisible(true);
            bannerAdvert.setIndicatorRes(R.color.colorAccent, R.color.colorPrimary);
            bannerAdvert.setPages(listAdData, new MZHolderCreator<BannerViewHolder>() {
                @Override
                public BannerViewHolder createViewHolder() {
                    return new BannerViewHolder(true);
                }
            });
            bannerAdvert.start();
        }
        // Rebinding all rows also reruns initBannerView for the carousel section with the new
        // list.
        notifyDataSetChanged();

    }

    @Override
    public void onBindRecyclerViewHolder(BaseReclyerViewHolder holder, int pos) {
        HomeBean.InfoBean.ListABean listABean = data.get(pos);
        // A null item is skipped, so the row keeps its previous contents.
        if (listABean != null) {
            ItemHomeBinding itemHomeBinding = (ItemHomeBinding) holder.getItemBinder();
            itemHomeBinding.setListAItem(listABean);
            itemHomeBinding.executePendingBindings();
            //显示书籍图片
            Utils.loadBanImage(itemHomeBinding.ivCover, listABean.getBookPhoto(), R.drawable.placeholder_cover);

            TypedArray titleImgIds = context.getResources().obtainTypedArray(R.array.home_title_img);
            String typeTitle = listABean.getTypeTitle();
            // With an empty type title nothing below runs, so a recycled row keeps its last title
            // image, padding and carousel visibility.
            if (!TextUtils.isEmpty(typeTitle)) {
                // The default of 0 gives a title without any listed keyword the first image.
                // Example: a title containing "都市" gets index 3.
                int index = 0;
                if (typeTitle.contains("蛮荒")) {
                    index = 0;
                } else if (typeTitle.contains("仙侠")) {
                    index = 1;
                } else if (typeTitle.contains("修真")) {
                    index = 2;
                } else if (typeTitle.contains("都市")) {
                    index = 3;
                } else if (typeTitle.contains("星际")) {
                    index = 4;
                } else if (typeTitle.contains("末世")) {
                    index = 5;
                }
                try {
                    // If the array has no resource at this index, getResourceId returns the title1
                    // drawable instead.
                    int titleImgRes = titleImgIds.getResourceId(index, R.drawable.title1);
                    itemHomeBinding.ivTitle.setImageResource(titleImgRes);
                    // Releases the TypedArray obtained above once the image has been set.
                    titleImgIds.recycle();// 回收TypedArray
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The first section gets 45dp of top padding; every other section gets 20dp.
                if (pos == 0) {
                    itemHomeBinding.llyRoot.setPadding(SizeUtils.dp2px(15), SizeUtils.dp2px(45), SizeUtils.dp2px(15), SizeUtils.dp2px(25));
                } else {
                    itemHomeBinding.llyRoot.setPadding(SizeUtils.dp2px(15), SizeUtils.dp2px(20), SizeUtils.dp2px(15), SizeUtils.dp2px(25));
                }
                // Index 4 resets the top padding to 20dp, so this section never gets 45dp, even at
                // position 0.
                if (index == 4) {
                    // 在这里实现广告轮播显示
                    LogUtils.d(TAG, "onBindRecyclerViewHolder: ");
                    itemHomeBinding.llyRoot.setPadding(SizeUtils.dp2px(15), SizeUtils.dp2px(20), SizeUtils.dp2px(15), SizeUtils.dp2px(25));
                    itemHomeBinding.bannerAd.flRoot.setVisibility(View.VISIBLE);
                    initBannerView(itemHomeBinding);
                } else {
                    // The carousel is hidden explicitly because a recycled row may have shown it
                    // before.
                    itemHomeBinding.bannerAd.flRoot.setVisibility(View.GONE);
                }

            }

        }

    }

    private void initBannerView(ItemHomeBinding itemHomeBinding) {
        LogUtils.d(TAG, "initBannerView: --listAdData--" + listAdData);
        // The view is stored so that setBannerData, bannerStart and bannerPause can reach it
        // later.
        bannerAdvert = itemHomeBinding.bannerAd.bannerAdvert;
        bannerAdvert.setIndicatorVisible(false);
        bannerAdvert.setMyIndicatorVisible(false);
        bannerAdvert.setPages(listAdData, new MZHolderCreator<BannerViewHolder>() {
            @Override
            public BannerViewHolder createViewHolder() {
                return new BannerViewHolder(true);
            }
        });
        bannerAdvert.start();
    }

    /**
     * bannerStart and bannerPause do nothing until the carousel section has been bound.
     */
    public void bannerStart() {
        if (bannerAdvert != null) {
            bannerAdvert.start();
        }
    }

    public void bannerPause() {
        if (bannerAdvert != null) {
            bannerAdvert.pause();
        }
    }
}
