/*
 * Binds a list of discovery works to rows of three layouts, chosen by each item's trimmed file
 * type, and wires each row's buttons to network calls through DiscoverManager. getView reads the
 * InfoBean at the position and fills in the author, time, description, counts and cover. For
 * cartoon rows it chains two requests to load the first chapter's first two pages. The follow,
 * like and favourite clicks each check the saved login flag and send the opposite of the current
 * state. On a status of 1 they flip the flag in the bean, so later redraws match. upDateItem
 * rebinds a single visible row through the list view given at construction.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import selvenix.cn.it.picliu.fanyu.selvenix.MyApplication;
import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.FriendsPageActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.LoginActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.BaseRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.CartoonChapterRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.ChapterinfoRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.HotDiscoverDataRes;
import selvenix.cn.it.picliu.fanyu.selvenix.http.IHttpCallBack;
import selvenix.cn.it.picliu.fanyu.selvenix.inter.FreshDataLister;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.DiscoverManager;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.CommonViewHolder;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.SPUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.Utils;
import selvenix.cn.it.picliu.fanyu.selvenix.view.MyListView;

public class HotContentAdapter extends BaseAdapter {

    /**
     * Row type codes returned by getItemViewType; they have to stay within 0 to getViewTypeCount()
     * minus one, because the list uses them to decide which recycled views it hands back.
     */
    public static final int TYPE_VIDEO = 0;
    public static final int TYPE_VOICE = 1;
    public static final int TYPE_CARTOON = 2;
    /**
     * The caller's list, held without copying, so the follow, like and favourite handlers write
     * their changes straight into the caller's data.
     */
    private List<HotDiscoverDataRes.InfoBean> info;
    private Context context;
    /**
     * Holder of the row currently being bound; every getView call overwrites it, so the click
     * listeners rely on their own captured locals rather than on this field.
     */
    private CommonViewHolder viewHolder;
    private MyApplication myApplication;
    private FreshDataLister freshDataLister;
    /**
     * List view this adapter feeds; upDateItem uses it to find a row that is on screen.
     */
    MyListView hotcontent;
    private ImageView iv_item_discover_attention;
    /**
     * Share category, set by the share click just before Utils.showShare reads it; voice rows map
     * to "music", not "voice".
     */
    private String type;


    //构造方法
    public HotContentAdapter(Context context, List<HotDiscoverDataRes.InfoBean> datas, MyListView hotcontent) {
        this.context = context;
        this.info = datas;
        this.hotcontent = hotcontent;
    }

    @Override
    public int getItemViewType(int position) {
        //判断类型
        String typedata = info.get(position).getFileType().trim();
        int type;
        if (typedata.equals("video")) {
            type = TYPE_VIDEO;
        } else if (typedata.equals("voice")) {
            type = TYPE_VOICE;
        } else {
            type = TYPE_CARTOON;
        }
        return type;
    }

    @Override
    public int getViewTypeCount() {
        // Matches the three codes 0, 1 and 2 that getItemViewType can return.
        return 3;
    }

    @Override
    public int getCount() {
        return info.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertview, ViewGroup viewGroup) {
        final HotDiscoverDataRes.InfoBean infoBean = info.get(position);
        //获得当前的类型
        int itemViewType = getItemViewType(position);
        //判断不同的类型，加载相应的布局


        switch (itemViewType) {
            case TYPE_VIDEO:
                viewHolder = CommonViewHolder.getCommonViewHolder(convertview, context, R.layout.item_discover_hot_content);
                break;
            case TYPE_VOICE:
                viewHolder = CommonViewHolder.getCommonViewHolder(convertview, context, R.layout.item_discover_hot_music);
                break;
            case TYPE_CARTOON:
                viewHolder = CommonViewHolder.getCommonViewHolder(convertview, context, R.layout.item_discover_hot_cartoon);
                break;

        }
        ImageView image_head = viewHolder.getView(R.id.iv_hot_content_head,ImageView.class);
        TextView title = viewHolder.getView(R.id.tv_hot_content_title,TextView.class);
        TextView usename = viewHolder.getView(R.id.tv_hot_content_name,TextView.class);
        TextView tv_hot_contetn_send_time = viewHolder.getView(R.id.tv_hot_contetn_send_time,TextView.class);
        TextView tv_hot_content_des = viewHolder.getView(R.id.tv_hot_content_des,TextView.class);
        // Only an exact empty string gets the placeholder; a null description passes to setText as
        // it is.
        if(!"".equals(infoBean.getWorksDesc()))
        {
            tv_hot_content_des.setText(infoBean.getWorksDesc());
        }
        else
        {
            tv_hot_content_des.setText("这个作品暂时没有介绍");
        }

        String createTime = infoBean.getCreateTime();
        //处理时间：
        Utils.setDateTime(createTime,tv_hot_contetn_send_time);

        String userPhoto = infoBean.getUserPhoto();
        Uri imageUrl1 = Utils.getImageUrl(userPhoto);
        Utils.setRoundImage(image_head,imageUrl1);

        LinearLayout ll_fullname_creat_thumbsup = viewHolder.getView(R.id.ll_dis_hot_content_ThumbsupNum,LinearLayout.class);
        final ImageView iv_fullname_creat_thumbsup_pic = viewHolder.getView(R.id.iv_dis_hot_content_ThumbsupNum,ImageView.class);

        final TextView tv_dis_hot_content_ThumbsupNum =viewHolder.getView(R.id.tv_dis_hot_content_ThumbsupNum,TextView.class);

        LinearLayout ll_dis_hot_content_FavoriteCount =viewHolder.getView(R.id.ll_dis_hot_content_FavoriteCount,LinearLayout.class);

        final ImageView iv_dis_hot_content_FavoriteCount =viewHolder.getView(R.id.iv_dis_hot_content_FavoriteCount,ImageView.class);

        final TextView tv_dis_hot_content_FavoriteCount =viewHolder.getView(R.id.tv_dis_hot_content_FavoriteCount,TextView.class);


        TextView tv_dis_hot_content_CommentCount =viewHolder.getView(R.id.tv_dis_hot_content_CommentCount,TextView.class);

        // Appending an empty string turns the number into text; an int passed to setText would be
        // taken as a string resource id instead.
        tv_dis_hot_content_CommentCount.setText(infoBean.getCommentCount()+"");

        usename.setText(infoBean.getNickName());
        title.setText(infoBean.getWorksName());

        LinearLayout ll_dis_hot_content_share = viewHolder.getView(R.id.ll_dis_hot_content_share,LinearLayout.class);

        ll_dis_hot_content_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //分享创作页面
                switch (getItemViewType(position)){
                    case TYPE_VIDEO:
                        type="video";
                        break;
                    case TYPE_VOICE:
                        type="music";

                        break;
                    case TYPE_CARTOON:
                        type="cartoon";

                        break;

                }
                // Passes the work's name, the category set above, the work id and the author's
                // nickname to the share helper.
                Utils.showShare(context, null, true, infoBean.getWorksName(),type,infoBean.getId(),infoBean.getNickName());

            }
        });






        //判断是不是动画
        if(getItemViewType(position)==TYPE_CARTOON)
        {
            // Both page views are looked up before the request and captured by the callbacks,
            // which write into them whenever the responses arrive.
            final ImageView iv_discover_video_img_top = viewHolder.getView(R.id.iv_discover_video_img_top, ImageView.class);
            final ImageView iv_discover_video_img_bottom = viewHolder.getView(R.id.iv_discover_video_img_bottom, ImageView.class);
            int workid = infoBean.getId();
            // Two chained requests: first the chapter list for this work, then the page images of
            // its first chapter. Both error callbacks are empty, so on failure the previews keep
            // whatever images they already show.
            DiscoverManager.getcartoonchapter(workid, new IHttpCallBack<CartoonChapterRes>() {
                @Override
                public void onSuccess(CartoonChapterRes cartoonChapterRes) {
                    if (cartoonChapterRes.getStatus() > 0) {
                        List<CartoonChapterRes.InfoBean> ChapterResinfo = cartoonChapterRes.getInfo();
                        // An empty chapter list ends the chain without a second request.
                        if (ChapterResinfo.size() != 0) {
                            int chapterid = ChapterResinfo.get(0).getId();
                            DiscoverManager.getcartoonchapterinfo(chapterid, new IHttpCallBack<ChapterinfoRes>() {
                                @Override
                                public void onSuccess(ChapterinfoRes chapterinfoRes) {
                                    // Needs a positive status and at least two page URLs. For
                                    // example, a chapter with 5 pages puts page 0 in the top view
                                    // and page 1 in the bottom view, while a chapter with a single
                                    // page loads nothing.
                                    if (chapterinfoRes.getStatus() > 0 && chapterinfoRes.getInfo().size() > 1) {
                                        List<String> chapterinfoResInfo = chapterinfoRes.getInfo();
                                        String img1 = chapterinfoResInfo.get(0);
                                        String img2 = chapterinfoResInfo.get(1);
                                        Uri imageUrlcartoon = Utils.getImageUrl(img1);
                                        Uri imageUrlcartoon2 = Utils.getImageUrl(img2);
                                        // Skips binding when either preview view is missing from
                                        // the layout.
                                        if (iv_discover_video_img_top != null && iv_discover_video_img_bottom != null) {
                                            Utils.bindImage(context, imageUrlcartoon, iv_discover_video_img_top);
                                            Utils.bindImage(context, imageUrlcartoon2, iv_discover_video_img_bottom);
                                        }


                                    }
                                }

                                @Override
                                public void onError(Exception ex) {

                                }
                            });
                        }
                    }
                }

                @Override
                public void onError(Exception ex) {

                }
            });
        }


        // Opens the author's profile, passing the author's user id under the "user_id" extra.
        image_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //转到朋友页面
                int user_id = infoBean.getUser_Id();
                Intent intent = new Intent(context, FriendsPageActivity.class);
                intent.putExtra("user_id",user_id);
                context.startActivity(intent);

            }
        });


        final ImageView iv_discover_video_img =viewHolder.getView(R.id.iv_discover_video_img,ImageView.class);


        // The work's cover picture is bound into iv_discover_video_img for every row type.
        Uri imageUrl = Utils.getImageUrl(infoBean.getWorksPhoto());
        Utils.bindImage(context,imageUrl,iv_discover_video_img);

        // Kept in a field, but read again on every call; the click handler below takes its view
        // from the click argument, not from this field.
        iv_item_discover_attention = (ImageView) viewHolder.getView(R.id.iv_item_discover_attention);

        // Only isFocus 1 shows the followed icon; any other value shows the follow icon.
        if(infoBean.getIsFocus()==1) {
            iv_item_discover_attention.setImageResource(R.drawable.followed);
        } else {
            iv_item_discover_attention.setImageResource(R.drawable.attention);
        }

        myApplication = new MyApplication();
        freshDataLister = new FreshDataLister() {
            @Override
            public void setdata(int isFocus, int userid) {
            }
        };




        iv_item_discover_attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                //判断用户有没有进行登录操作,没有登录操作
                boolean islogin = (boolean) SPUtils.get(context, "islogin", false);

                if (islogin) {
                    //登录操作执行
                    final ImageView v1 = (ImageView) v;
                    // Stays disabled until one of the callbacks runs, so a second tap cannot send
                    // a duplicate follow request while one is in flight.
                    v1.setEnabled(false);
                    // Sends the requested new state: 0 to unfollow when already following, 1
                    // otherwise.
                    DiscoverManager.focususer(infoBean.getUser_Id(), (infoBean.getIsFocus() == 1?0:1), new IHttpCallBack<BaseRes>() {
                        @Override
                        public void onSuccess(BaseRes baseRes) {
                            //请求完成，可以再次点击关注按钮
                            v1.setEnabled(true);
                            // Any status other than 1 counts as a refusal: the server's message is
                            // shown and no local state changes.
                            if(baseRes.getStatus()!=1)
                            {
                                Toast.makeText(context,baseRes.getStatus_msg(),Toast.LENGTH_SHORT).show();
                            }
                            else
                            {
                                infoBean.setIsFocus(infoBean.getIsFocus() == 1?0:1);

                                // The same author can appear on several rows, so the new state is
                                // copied to every item with that user id. For example, three works
                                // by user 12 all switch to followed after one tap.
                                for (HotDiscoverDataRes.InfoBean bean : info)
                                {
                                    if(bean.getUser_Id()==infoBean.getUser_Id())
                                    {
                                        bean.setIsFocus(infoBean.getIsFocus());
                                    }
                                }

                                // Redraws the whole list, because several rows can change; the
                                // like and favourite handlers below only update their own row's
                                // views.
                                notifyDataSetChanged();
                            }

                        }

                        @Override
                        public void onError(Exception ex) {
                            //异常关注按钮执行更新
                            v.setEnabled(true);
                            Toast.makeText(context, "网络错误", Toast.LENGTH_SHORT).show();

                        }
                    });
                }
                else
                {
                    //没有登录，转到登录页面,进行登录操作
                    Toast.makeText(context, "当前没有登录，请登录后再操作", Toast.LENGTH_SHORT).show();
                    Intent intent=new Intent(context, LoginActivity.class);
                    // Both extras go to LoginActivity as 1; the tap that led here is not repeated
                    // after login.
                    intent.putExtra("iwantlogin",1);
                    intent.putExtra("gomymessage",1);

                    context.startActivity(intent);
                }
            }
        });


        //对点赞进行设定
        if(infoBean.getIsSupport()==1){
            //已经点赞 like
            iv_fullname_creat_thumbsup_pic.setImageResource(R.drawable.like);
        }
        else {
            //没有点赞dislike
            iv_fullname_creat_thumbsup_pic.setImageResource(R.drawable.dislike);
        }
        // Shows the like count held in the bean, which the click handler below keeps in step with
        // confirmed server changes.
        tv_dis_hot_content_ThumbsupNum.setText(infoBean.getThumbsupNum()+"");

        ll_fullname_creat_thumbsup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                //点赞的操作
                //判断用户有没有进行登录操作,没有登录操作
                boolean islogin = (boolean) SPUtils.get(context, "islogin", false);

                // Same login check as the follow button, with the two branches in the opposite
                // order.
                if (!islogin) {
                    Toast.makeText(context, "当前没有登录，请登录后再操作", Toast.LENGTH_SHORT).show();
                    Intent intent=new Intent(context, LoginActivity.class);
                    intent.putExtra("iwantlogin",1);
                    intent.putExtra("gomymessage",1);
                    context.startActivity(intent);
                }
                else {
                    //登陆执行：
                    final LinearLayout layout = (LinearLayout)v;
                    layout.setEnabled(false);

                    // Sends 0 to remove the like when isSupport is 1, otherwise 1 to add one; the
                    // row stays disabled until a callback arrives.
                    DiscoverManager.thumbsup(infoBean.getId(), (infoBean.getIsSupport()==1?0:1), new IHttpCallBack<BaseRes>() {
                        @Override
                        public void onSuccess(BaseRes baseRes) {
                            layout.setEnabled(true);
                            // A non-1 status leaves the like state and count unchanged and shows
                            // the server's message.
                            if(baseRes.getStatus()!=1)
                            {
                                Toast.makeText(context,baseRes.getStatus_msg(),Toast.LENGTH_SHORT).show();
                            }
                            else
                            {
                                //设定点赞的状态
                                if (infoBean.getIsSupport()==0) {
                                    //设定状态
                                    infoBean.setIsSupport(1);
                                    //设定数目
                                    infoBean.setThumbsupNum(infoBean.getThumbsupNum()+1);
                                    //设定图片
                                    iv_fullname_creat_thumbsup_pic.setImageResource(R.drawable.like);

                                } else {

                                    //设定状态
                                    infoBean.setIsSupport(0);
                                    //设定数目
                                    infoBean.setThumbsupNum(infoBean.getThumbsupNum()-1);
                                    //设定图片
                                    iv_fullname_creat_thumbsup_pic.setImageResource(R.drawable.dislike);

                                }
                                // The count moves by one in the same direction as the state: 9
                                // likes while not liked becomes 10 and liked. Only this row's
                                // captured views are updated; the list is not redrawn.
                                tv_dis_hot_content_ThumbsupNum.setText(infoBean.getThumbsupNum()+"");


                            }

                        }

                        @Override
                        public void onError(Exception ex) {
                            //请求失败，恢复可点击
                            v.setEnabled(true);
                            Toast.makeText(context, "网络错误", Toast.LENGTH_SHORT).show();

                        }
                    });
                }
            }
        });
        //添加收藏操作
        if(infoBean.getIsFavorite()==1){
            //已经收藏
            iv_dis_hot_content_FavoriteCount.setImageResource(R.drawable.collect);
        }
        else {
            //没有收藏
            iv_dis_hot_content_FavoriteCount.setImageResource(R.drawable.discollect);
        }

        // The favourite count comes from the bean; the handler below changes it by one for each
        // confirmed toggle.
        tv_dis_hot_content_FavoriteCount.setText(infoBean.getFavoriteCount()+"");


        ll_dis_hot_content_FavoriteCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                //收藏的操作
                //判断用户有没有进行登录操作,没有登录操作
                boolean islogin = (boolean) SPUtils.get(context, "islogin", false);

                if (islogin) {
                    //登陆执行：
                    final LinearLayout layout = (LinearLayout)v;
                    layout.setEnabled(false);

                    // Sends 0 to remove the favourite when isFavorite is 1, otherwise 1, and keeps
                    // the row disabled until a callback arrives.
                    DiscoverManager.addfavorite(infoBean.getId(), (infoBean.getIsFavorite()==1?0:1), new IHttpCallBack<BaseRes>() {
                        @Override
                        public void onSuccess(BaseRes baseRes) {
                            layout.setEnabled(true);
                            if(baseRes.getStatus()!=1)
                            {
                                Toast.makeText(context,baseRes.getStatus_msg(),Toast.LENGTH_SHORT).show();
                            }
                            else
                            {
                                //设定收藏的状态
                                if (infoBean.getIsFavorite()==0) {
                                    //设定状态
                                    infoBean.setIsFavorite(1);
                                    //设定数目
                                    infoBean.setFavoriteCount(infoBean.getFavoriteCount()+1);
                                    //设定图片
                                    iv_dis_hot_content_FavoriteCount.setImageResource(R.drawable.collect);
                                } else {
                                    //设定状态
                                    infoBean.setIsFavorite(0);
                                    //设定数目
                                    infoBean.setFavoriteCount(infoBean.getFavoriteCount()-1);
                                    //设定图片
                                    iv_dis_hot_content_FavoriteCount.setImageResource(R.drawable.discollect);
                                }
                                // For example, 4 favourites while not favourited becomes 5 and
                                // favourited, and a second confirmed tap brings it back to 4.
                                tv_dis_hot_content_FavoriteCount.setText(infoBean.getFavoriteCount()+"");
                            }
                        }

                        @Override
                        public void onError(Exception ex) {
                            //请求失败，恢复可点击
                            v.setEnabled(true);
                            Toast.makeText(context, "网络错误", Toast.LENGTH_SHORT).show();

                        }
                    });
                } else {
                    //没有登录，转到登录页面,进行登录操作
                    Toast.makeText(context, "当前没有登录，请登录后再操作", Toast.LENGTH_SHORT).show();
                    Intent intent=new Intent(context, LoginActivity.class);
                    intent.putExtra("iwantlogin",1);
                    intent.putExtra("gomymessage",1);
                    context.startActivity(intent);
                }
            }
        });





        // Returns the holder's root view, which the list then shows at this position.
        return viewHolder.convertView;
    }

    /**
     * Rebinds one row in place without redrawing the whole list. The child index is the data index
     * minus the first visible position, so index 7 with position 5 first on screen is child 2.
     * That child goes into getView as the convertview, with a null parent, and the returned view
     * is ignored.
     */
    public void upDateItem(int index){
        //获取第一个可见条目的位置
        int visiblePosition = hotcontent.getFirstVisiblePosition();
        //根据index与第一个可见位置的差值，找到需要更新的子条目
        View view = hotcontent.getChildAt(index - visiblePosition);
        getView(index, view, null);

    }

}
