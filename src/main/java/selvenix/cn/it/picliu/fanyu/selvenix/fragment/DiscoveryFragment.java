/*
 * Drives a discovery screen that combines a paged feed of works, a ranking of top works, a
 * scrolling strip of work names with author photos, and a banner image with a rules popup. The
 * fragment keeps its inflated root view, and each resume runs lazyLoad, which finds the shared
 * views and starts the network requests. Every request reports back through an IHttpCallBack, and
 * its callback fills the views. The feed is held in one list, info: a refresh replaces it with
 * page 1, and each load-more appends the next page. When a detail screen returns, the changed
 * counts are written back into that list.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.fragment;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.CartoonDetailActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.DebrisDetialActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.MusicPlayActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.VideoPlayActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.adapter.HotContentAdapter;
import selvenix.cn.it.picliu.fanyu.selvenix.adapter.RakingAdapter;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseFragment;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.BannerRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.CreationRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.HotDiscoverDataRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.TopRes;
import selvenix.cn.it.picliu.fanyu.selvenix.http.IHttpCallBack;
import selvenix.cn.it.picliu.fanyu.selvenix.inter.BannerOnItemClickListener;
import selvenix.cn.it.picliu.fanyu.selvenix.inter.DialogLister;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.CreatWorksManager;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.DiscoverManager;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.Utils;
import selvenix.cn.it.picliu.fanyu.selvenix.view.BasePopupWindow;
import selvenix.cn.it.picliu.fanyu.selvenix.view.ErrorDailog;
import selvenix.cn.it.picliu.fanyu.selvenix.view.MyListView;
import selvenix.cn.it.picliu.fanyu.selvenix.view.ScrollBanner;

public class DiscoveryFragment extends BaseFragment implements OnLoadmoreListener,OnRefreshListener {


    /**
     * Runs when the user pulls up at the bottom of the list. isnext holds the last response's
     * flag, and 1 means more pages exist, so the page number goes up by one before the request.
     * Otherwise only a toast is shown, and the footer is closed after a 1000 ms delay so it does
     * not stay stuck in the loading state.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        if (isnext == 1) {
            //有更多数据
            index = index + 1;
            initfreshdata(index);
        } else {
            Toast.makeText(getActivity(),"没有更多数据了",Toast.LENGTH_SHORT).show();
            pullToRefresh_discover_myListView.finishLoadmore(1000);
        }
    }

    /**
     * A pull-down refresh goes back to page 1 and goes through initdata, which replaces the whole
     * feed instead of appending to it.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        index = 1;
        initdata();
    }

    private SmartRefreshLayout pullToRefresh_discover_myListView;
    private List<HotDiscoverDataRes.InfoBean> info;
    private HotContentAdapter hotContentAdapter;
    private View rootView;
    /**
     * The feed page number, starting at 1. onRefresh resets it, onLoadmore raises it, and a failed
     * load-more lowers it again.
     */
    private int index=1;
    private ImageView cartoon;
    private MyListView hotcontent;
    private ErrorDailog errordialog;
    private int pagecount;
    private LinearInterpolator lin;
    private Animation operatingAnim;
    private ImageView iv_discover_award;
    private ImageView iv_discover_bannar_img;
    private List<BannerRes.InfoBean> banners;
    private ImageView iv_award_rule;

    private ScrollBanner banner_dicover_text;

    /**
     * Does its work only when onResume has set isPrepared and BaseFragment reports the fragment as
     * visible. The award icon and refresh layout must be looked up here before initdata runs,
     * because initdata and its callbacks use both. The feed is fetched only while info is still
     * null, so later resumes keep the list already loaded. The banner text and banner methods have
     * their own guards against a second fill, but inittop asks for the ranking again on every
     * call.
     */
    @Override
    protected void lazyLoad() {
        if (isPrepared && isVisible) {
            // The animation is loaded again on each call. initdata stops it on the award icon and
            // starts it again when its request ends.
            operatingAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.award);
            if (lin == null) {
                lin = new LinearInterpolator();
            }
            operatingAnim.setInterpolator(lin);
            iv_discover_award= (ImageView) rootView.findViewById(R.id.iv_discover_award);
            pullToRefresh_discover_myListView = (SmartRefreshLayout) rootView.findViewById(R.id.PullToRefresh_discover_MyListView);
            if (info == null) {
                initdata();
            }
            initbannertext();
            inittop();
            initbannar();
        }
    }
/**
 * The rule image address is set only when the banner request succeeds, and it is read later when
 * the popup is built.
 */
private Uri imageUrl1;
    private List<String> arrayList;
    private List<String> imageViews;

    /**
     * Requests the banner list only while banners is still null, so it is fetched once per
     * fragment instance. The award click listener is attached on every call, whatever the request
     * returns.
     */
    private void initbannar() {
        iv_discover_bannar_img = (ImageView) rootView.findViewById(R.id.iv_discover_bannar_img);
        if(banners==null){
            CreatWorksManager.getBanner(1, new IHttpCallBack<BannerRes>() {
                @Override
                public void onSuccess(BannerRes bannerRes) {
                    // Only a status of 1 is used. The list must hold at least three entries: entry
                    // 2 gives the rules image for the popup and entry 1 gives the banner shown on
                    // the page.
                    if(bannerRes.getStatus()==1){
                        banners=bannerRes.getInfo();
                        BannerRes.InfoBean awardimg = banners.get(2);//获取大赛规则图片
                        String imgUrl1 = awardimg.getImgUrl();
                        imageUrl1 = Utils.getImageUrl(imgUrl1);

                        BannerRes.InfoBean infoBean = banners.get(1);
                        String imgUrl = infoBean.getImgUrl();Uri imageUrl = Utils.getImageUrl(imgUrl);
                        Utils.bindImage(getActivity(),imageUrl, iv_discover_bannar_img);
                        Log.i("imageUrl", "" + imageUrl1);
                    }
                }

                @Override
                public void onError(Exception ex) {
                }
            });
        }


        iv_discover_award.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showpop();
            }
        });
    }

    /**
     * Builds a new centred popup on every tap. The rules image is loaded from imageUrl1, and the
     * rule drawable fills the view while it loads and also when loading fails.
     */
    private void showpop() {
        RelativeLayout parent_view = (RelativeLayout) rootView.findViewById(R.id.LinearLayout_discover_rootlayout);
        final BasePopupWindow popw = new BasePopupWindow(getActivity());

        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_discover_fragment, null);
        RelativeLayout rel_pop_rootlayout = (RelativeLayout) view.findViewById(R.id.rel_pop_rootlayout);
        iv_award_rule= (ImageView) view.findViewById(R.id.iv_award_rule);
        Glide.with(getActivity()).load(imageUrl1).asBitmap().placeholder(R.drawable.rule).error(R.drawable.rule).diskCacheStrategy(DiskCacheStrategy.ALL).into(iv_award_rule);
        // A tap anywhere on the popup's own root layout closes it.
        rel_pop_rootlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popw.dismiss();
            }
        });
        popw.setWidth(RelativeLayout.LayoutParams.WRAP_CONTENT);
        popw.setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);
        // A non-null background together with setOutsideTouchable lets a touch outside the window
        // close the PopupWindow.
        popw.setBackgroundDrawable(new BitmapDrawable());
        popw.setFocusable(true);
        popw.setOutsideTouchable(true);
        popw.setContentView(view);
        popw.setAnimationStyle(R.style.popwin_anim_style);

        popw.showAtLocation(parent_view, Gravity.CENTER, 0, 0);

    }

    /**
     * The ranking needs more than five entries: with five or fewer nothing is bound, and the top
     * cards and list keep whatever they showed before.
     */
    private void inittop() {

        DiscoverManager.gethotlist(6, new IHttpCallBack<TopRes>() {
            @Override
            public void onSuccess(TopRes topRes) {
                List<TopRes.InfoBean> topResInfo = topRes.getInfo();

                if(topResInfo.size()>5){
                    inittoplist(topResInfo);
                }

            }

            @Override
            public void onError(Exception ex) {
            }
        });
    }

    /**
     * Fetches works for the scrolling text strip. The name and photo lists are built only the
     * first time, while imageViews is null, so later resumes do not add the same entries twice.
     */
    private void initbannertext() {

        CreatWorksManager.getAllWorks(1, 5, 4, new IHttpCallBack<CreationRes>() {
            @Override
            public void onSuccess(CreationRes creationRes) {
                final List<CreationRes.WorkInfo> bannarinfo = creationRes.getInfo();

                if(arrayList==null){
                    arrayList = new ArrayList<>();
                }
                if(imageViews==null){
                    imageViews = new ArrayList<>();
                    for (int i = 0; i <bannarinfo.size() ; i++) {
                        String str = bannarinfo.get(i).getWorksName();
                        String url = bannarinfo.get(i).getUserPhoto();//作品作者用户头像
                        arrayList.add(str);
                        imageViews.add(url);
                    }

                }
                // The strip view is bound, started and given its click listener only once. That
                // listener keeps the bannarinfo list from the first response, so a position always
                // maps to the work ids of that response.
                if(banner_dicover_text==null){
                    banner_dicover_text = (ScrollBanner) rootView.findViewById(R.id.banner_dicover_text);
                    banner_dicover_text.setList(arrayList,imageViews);
                    /*开始播放*/
                    banner_dicover_text.startScroll();
                    banner_dicover_text.setOnItemClickListner(new BannerOnItemClickListener() {
                        @Override
                        public void onClick(int position) {
                            Intent intent = new Intent(getActivity(), DebrisDetialActivity.class);
                            intent.putExtra("index",position);
                            intent.putExtra("workid",bannarinfo.get(position).getId());

                            startActivity(intent);
                        }
                    });
                }

            }

            @Override
            public void onError(Exception ex) {

            }
        });





    }

    /**
     * Fills three fixed cards from entries 0, 1 and 2, then hands the whole list to the ranking
     * adapter below them. Each card shows the author photo in round form, the nickname, the work
     * name in 《》 brackets and the like count as text. Tapping a card opens the work detail with
     * that entry's id.
     */
    private void inittoplist(final List<TopRes.InfoBean> topResInfo) {

        final TopRes.InfoBean infoBeanone = topResInfo.get(0);
        ImageView iv_discover_topone_img = (ImageView) rootView.findViewById(R.id.iv_discover_topone_img);
        TextView iv_discover_topone_nickname = (TextView) rootView.findViewById(R.id.iv_discover_topone_nickname);
        TextView iv_discover_topone_worksname = (TextView) rootView.findViewById(R.id.iv_discover_topone_worksname);
        TextView iv_discover_topone_num= (TextView) rootView.findViewById(R.id.iv_discover_topone_num);
        RelativeLayout rel_discover_topone_button = (RelativeLayout) rootView.findViewById(R.id.rel_discover_topone_button);
        rel_discover_topone_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), DebrisDetialActivity.class);
                intent.putExtra("index",0);
                intent.putExtra("workid",infoBeanone.getId());
                startActivity(intent);
            }
        });

        Uri imageUrl = Utils.getImageUrl(infoBeanone.getUserPhoto());//头像
        Utils.setRoundImage(iv_discover_topone_img, imageUrl);
        String nickNameone = infoBeanone.getNickName();
        iv_discover_topone_nickname.setText(nickNameone);
        String worksNameone = infoBeanone.getWorksName();
        iv_discover_topone_worksname.setText("《" + worksNameone + "》");

        int thumbsupNum = infoBeanone.getThumbsupNum();
        iv_discover_topone_num.setText(thumbsupNum+"");


        /*第二个top现实*/
        final TopRes.InfoBean infoBeantwo = topResInfo.get(1);
        ImageView iv_discover_toptwo_img = (ImageView) rootView.findViewById(R.id.iv_discover_toptwo_img);
        TextView iv_discover_toptwo_nickname = (TextView) rootView.findViewById(R.id.iv_discover_toptwo_nickname);
        TextView iv_discover_toptwo_worksname = (TextView) rootView.findViewById(R.id.iv_discover_toptwo_worksname);
        TextView iv_discover_toptwo_num= (TextView) rootView.findViewById(R.id.iv_discover_toptwo_num);
        RelativeLayout rel_discover_toptwo_button = (RelativeLayout) rootView.findViewById(R.id.rel_discover_toptwo_button);
        rel_discover_toptwo_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), DebrisDetialActivity.class);
                intent.putExtra("index",0);
                intent.putExtra("workid",infoBeantwo.getId());
                startActivity(intent);
            }
        });

        Uri imageUrltwo= Utils.getImageUrl(infoBeantwo.getUserPhoto());//头像
        Utils.setRoundImage(iv_discover_toptwo_img, imageUrltwo);
        String nickNametwo= infoBeantwo.getNickName();
        iv_discover_toptwo_nickname.setText(nickNametwo);
        String worksNametwo= infoBeantwo.getWorksName();
        iv_discover_toptwo_worksname.setText("《" + worksNametwo+ "》");

        int thumbsuptwo= infoBeantwo.getThumbsupNum();
        iv_discover_toptwo_num.setText(thumbsuptwo+"");

        /*第2个top展示end*/



        /*第3个top现实*/
        final TopRes.InfoBean infoBeanthree = topResInfo.get(2);
        ImageView iv_discover_topthree_img = (ImageView) rootView.findViewById(R.id.iv_discover_topthree_img);
        TextView iv_discover_topthree_nickname = (TextView) rootView.findViewById(R.id.iv_discover_topthree_nickname);
        TextView iv_discover_topthree_worksname = (TextView) rootView.findViewById(R.id.iv_discover_topthree_worksname);
        TextView iv_discover_topthree_num= (TextView) rootView.findViewById(R.id.iv_discover_topthree_num);
        RelativeLayout rel_discover_topthree_button = (RelativeLayout) rootView.findViewById(R.id.rel_discover_topthree_button);
        rel_discover_topthree_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(getActivity(), DebrisDetialActivity.class);
                intent.putExtra("index",0);
                intent.putExtra("workid",infoBeanthree.getId());
                startActivity(intent);
            }
        });

        Uri imageUrlthree= Utils.getImageUrl(infoBeanthree.getUserPhoto());//头像
        Utils.setRoundImage(iv_discover_topthree_img, imageUrlthree);
        String nickNamethree= infoBeanthree.getNickName();
        iv_discover_topthree_nickname.setText(nickNamethree);
        String worksNamethree= infoBeanthree.getWorksName();
        iv_discover_topthree_worksname.setText("《" + worksNamethree+ "》");

        int thumbsupthree= infoBeanthree.getThumbsupNum();
        iv_discover_topthree_num.setText(thumbsupthree+"");

        /*第4个起的排行列表*/
        MyListView mylist_ranking= (MyListView) rootView.findViewById(R.id.mylist_ranking);
        RakingAdapter rakingAdapter = new RakingAdapter(getActivity(),topResInfo);
        mylist_ranking.setAdapter(rakingAdapter);

        // List positions are shifted by three because the first three entries are in the cards
        // above. Row 0 therefore opens topResInfo.get(3), and index is sent as 3.
        mylist_ranking.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                TopRes.InfoBean infoBean = topResInfo.get(position+3);
                Intent intent = new Intent(getActivity(), DebrisDetialActivity.class);
                intent.putExtra("index",position+3);
                intent.putExtra("workid",infoBean.getId());
                startActivity(intent);
            }
        });

    }

    /**
     * Called after every successful initdata, so it builds a new adapter over the info list just
     * replaced. The list view itself is looked up only once. The refresh and load-more listeners
     * are registered here, which means pulling only works after the first page has loaded.
     */
    private void initlistview() {

        if (hotcontent == null) {
            hotcontent = (MyListView) rootView.findViewById(R.id.discover_listview_hot_content);
            hotcontent.setFocusable(false);
        }
        hotContentAdapter = new HotContentAdapter(getActivity(), info,hotcontent);
        hotcontent.setAdapter(hotContentAdapter);
        hotcontent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                

                // Picks the screen from the trimmed file type. "video" opens the video player and
                // "cartoon" opens the cartoon detail. Any other value, including an empty one,
                // opens the music player.
                HotDiscoverDataRes.InfoBean infoBean = info.get(position);
                String fileType = infoBean.getFileType();
                String trim = fileType.trim();
                Intent intent;
                if (trim.equals("video")) {
                    intent = new Intent(getActivity(), VideoPlayActivity.class);
                }else if (trim.equals("cartoon")){
                    /*为漫画页面*/
                    intent = new Intent(getActivity(), CartoonDetailActivity.class);
                }else {    //为music页面
                    intent = new Intent(getActivity(), MusicPlayActivity.class);

                }
                int workid = infoBean.getId();
                String worksName = infoBean.getWorksName();
                String nickNameauthor = infoBean.getNickName();
                intent.putExtra("workid",workid);
                intent.putExtra("index",position);
                intent.putExtra("nickNameauthor",nickNameauthor);
                intent.putExtra("worksName",worksName);
                // Request code 1600 is what onActivityResult checks for. The index extra is sent
                // so the returned result can find this row in info again.
                startActivityForResult(intent,1600);
            }
        });

        pullToRefresh_discover_myListView.setOnLoadmoreListener(this);
        pullToRefresh_discover_myListView.setOnRefreshListener(this);
        Utils.closeloading();
    }

    /**
     * Only a reply with request code 1600, result code 2100 and a non-null intent is used. It is
     * matched to the item by the index it sent back.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data!=null) {
            if (requestCode==1600 && resultCode==2100) {
                int index = data.getIntExtra("index",0);
                int isFocus = data.getIntExtra("isFocus",0);
                int isSupport = data.getIntExtra("isSupport",0);
                int isFavorite = data.getIntExtra("isFavorite",0);
                int favoriteCount = data.getIntExtra("favoriteCount",0);
                int thumbsupNum = data.getIntExtra("thumbsupNum",0);
                int commentCount;
                commentCount = data.getIntExtra("commentCount",0);

                HotDiscoverDataRes.InfoBean infoBean = info.get(index);
                // A comment count of 0 is read as "not sent", so the stored count stays.
                // Favorites, likes, support and favorite flags are always overwritten, and a
                // missing extra sets them to 0.
                if (commentCount!=0) {
                    infoBean.setCommentCount(commentCount);
                }
                infoBean.setFavoriteCount(favoriteCount);
                infoBean.setThumbsupNum(thumbsupNum);
                infoBean.setIsSupport(isSupport);
                infoBean.setIsFavorite(isFavorite);
                // A change in follow state applies to the author, not just one work. For example,
                // if the returned item's author also owns rows 2 and 7, both get the new isFocus
                // value and both rows are redrawn. With no change only the returned row is
                // redrawn.
                if (isFocus!=infoBean.getIsFocus()) {
                 int user_id = infoBean.getUser_Id();
                    // 同一作者的所有作品同步关注状态
                    for (int i = 0; i <info.size() ; i++) {
                        if (user_id==info.get(i).getUser_Id()) {
                            info.get(i).setIsFocus(isFocus);
                            hotContentAdapter.upDateItem(i);
                        }
                    }
                }else {
                    hotContentAdapter.upDateItem(index);
                }

            }
        }

    }

    /**
     * Loads the page held in index with a page size of 10 and shows the loading overlay. Any error
     * dialog still open is closed first, so a retry from that dialog starts clean.
     */
    @Override
    public void initdata() {
        Utils.showloading(getActivity(),"正在加载中.....",R.drawable.frame);
        iv_discover_award.clearAnimation();
        closeerrorloading();

        DiscoverManager.getdiscover(index, 10, "all", 0, new IHttpCallBack<HotDiscoverDataRes>() {
            @Override
            public void onSuccess(HotDiscoverDataRes hotDiscoverDataRes) {
                iv_discover_award.startAnimation(operatingAnim);
                isnext = hotDiscoverDataRes.getIsnext();
                // The list from the response replaces info instead of being added to it, which is
                // what gives refresh its meaning. initlistview then builds an adapter over the new
                // list.
                info = hotDiscoverDataRes.getInfo();
                pagecount = hotDiscoverDataRes.getPagecount();
                initlistview();
                // Both finish calls run, because this request may come from either a pull-down
                // refresh or the first load. finishRefresh is given a longer delay of 1380 ms.
                pullToRefresh_discover_myListView.finishLoadmore(1000);
                pullToRefresh_discover_myListView.finishRefresh(1380);
                Utils.closeloading();
            }



            @Override
            public void onError(Exception ex) {
                iv_discover_award.startAnimation(operatingAnim);
                // On the error path the layout is checked for null, since lazyLoad looks it up
                // just before this request.
                if(pullToRefresh_discover_myListView!=null){
                    pullToRefresh_discover_myListView.finishLoadmore(1000);
                    pullToRefresh_discover_myListView.finishRefresh(1380);
                }
                Toast.makeText(getActivity(), "网络错误，请稍后再试", Toast.LENGTH_SHORT).show();
                Utils.closeloading();//取消等待
                showerrorDialog();//出现网络错误框
            }

        });
    }

    /**
     * The root view is inflated only once and kept, so a recreated view hierarchy reuses the same
     * views and the fields that point into them. It is inflated without a parent.
     */
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.discover_fragment, null);
        }
        return rootView;
    }

    private boolean isPrepared ;
    private int isnext;

    /**
     * The index parameter hides the field of the same name. It is the page number that onLoadmore
     * has just raised.
     */
    private void initfreshdata(int index) {

        DiscoverManager.getdiscover(index, 10, "all", 0, new IHttpCallBack<HotDiscoverDataRes>() {
            @Override
            public void onSuccess(HotDiscoverDataRes hotDiscoverDataRes) {
                isnext = hotDiscoverDataRes.getIsnext();
                pagecount = hotDiscoverDataRes.getPagecount();
                final List<HotDiscoverDataRes.InfoBean> freshinfo = hotDiscoverDataRes.getInfo();
                // New items are added to the end of the shared info list. A fresh adapter is then
                // set on the list view, so the rows are built from the longer list.
                info.addAll(freshinfo);

                HotContentAdapter hotContentAdapter = new HotContentAdapter(getActivity(), info,hotcontent);
                hotcontent.setAdapter(hotContentAdapter);

                hotContentAdapter.notifyDataSetChanged();

                pullToRefresh_discover_myListView.finishLoadmore(1000);
                pullToRefresh_discover_myListView.finishRefresh(1380);
            }

            @Override
            public void onError(Exception ex) {
                Toast.makeText(getActivity(), ex.toString(), Toast.LENGTH_SHORT).show();
                // The failed page is asked for again by the next pull.
                DiscoveryFragment.this.index = index - 1;
                pullToRefresh_discover_myListView.finishLoadmore(1000);
                pullToRefresh_discover_myListView.finishRefresh(1380);
            }
        });
    }


    /**
     * lazyLoad runs again on every resume, and isPrepared is set first so that its guard can pass.
     */
    @Override
    public void onResume() {
        super.onResume();
        isPrepared = true;
        lazyLoad();
    }
    /**
     * Returns true only when the calling thread's looper is the main looper.
     */
    public static boolean isOnMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }
    /**
     * The field is cleared after dismissing, so showerrorDialog builds a new dialog the next time
     * an error happens.
     */
    private void closeerrorloading() {
        if (errordialog!=null) {
            errordialog.dismiss();
            errordialog=null;
        }
    }
    /**
     * Returns without doing anything when the fragment is no longer attached, because a late
     * network callback would have no activity to show a dialog in.
     */
    private void showerrorDialog() {
        if (getActivity() == null) {
            return;
        }
        DialogLister dialogLister = new DialogLister() {
            @Override
            public void save() {
                // The retry button runs the full initdata again for the current page, not just the
                // request that failed.
                isPrepared=true;
                initdata();//重新请求数据---------
            }

            @Override
            public void send() {
            }
        };

        // An existing dialog is shown again instead of building a second one. closeerrorloading is
        // what clears it.
        if (errordialog==null) {
            errordialog= ErrorDailog.createDialog(getActivity(),dialogLister);
            errordialog.setOnRetryClickListner();
        }
        errordialog.show();
    }

    /**
     * Stops the strip's scrolling when the fragment is destroyed, but only if the strip was bound.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(banner_dicover_text!=null){
            banner_dicover_text.stopScroll();
        }
    }
}
