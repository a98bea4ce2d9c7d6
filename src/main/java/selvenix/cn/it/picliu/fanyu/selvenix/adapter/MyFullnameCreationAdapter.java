/*
 * Binds each creation record in a shared list to a row and handles the row's avatar, like,
 * favorite, follow and share taps. Each toggle first reads the login flag from SPUtils and sends
 * the user to LoginActivity when it is false. Otherwise it disables the tapped view and asks
 * DiscoverManager for the opposite state. Only on a success status does it flip the record's flag
 * and count. Records are changed in place, so later getView calls and other rows see the new
 * state, and upDateItem rebinds one visible row on demand.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.FriendsPageActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.LoginActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.BaseRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.CreationRes;
import selvenix.cn.it.picliu.fanyu.selvenix.http.IHttpCallBack;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.DiscoverManager;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.CommonViewHolder;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.SPUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.Utils;
import selvenix.cn.it.picliu.fanyu.selvenix.view.MyListView;

public class MyFullnameCreationAdapter extends BaseAdapter {
    private Context context;
    /**
     * Shared with the caller and changed in place by the toggle handlers; getCount and getItem
     * read it directly.
     */
    List<CreationRes.WorkInfo> workInfos;
    private boolean islogin;
    /**
     * Overwritten on every getView call, so these hold only the layouts of the row bound last; the
     * click handlers work on their own captured views instead.
     */
    private LinearLayout ll_full_name_listview_item_like;
    private LinearLayout ll_full_name_listview_item_collction;
    /**
     * Read only by upDateItem, to find the on-screen child for a position.
     */
    MyListView my_listview_demo;

    public MyFullnameCreationAdapter(Context context, List<CreationRes.WorkInfo> workInfos, MyListView my_listview_demo) {
        this.context = context;
        this.workInfos = workInfos;
        this.my_listview_demo = my_listview_demo;

    }

    @Override
    public int getCount() {

        return workInfos.size();
    }

    @Override
    public CreationRes.WorkInfo getItem(int position) {
        return workInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes when items before it are added
        // or removed.
        return position;
    }

    /**
     * Rebinds a recycled or new row from the record at this position. Every listener is attached
     * again each time, so it captures this position's record and views rather than those of the
     * row's previous occupant.
     */
    @Override
    public View getView(int position, View convertview, ViewGroup viewGroup) {
        final CreationRes.WorkInfo info = getItem(position);
        final CommonViewHolder holder = CommonViewHolder.getCommonViewHolder(convertview, context, R.layout.item_full_name_creation_fragment);
        // The description is parsed as HTML and then appended to two full-width spaces that indent
        // the first line; the string concatenation keeps only the parsed text.
        holder.getTv(R.id.tv_creation_content).setText("　　"+Html.fromHtml("<b style='width:100%;align:center;'>" + info.getWorksDesc()));
        holder.getTv(R.id.tv_creation_name).setText(info.getNickName());
        final TextView tv_tv_creation_title = holder.getView(R.id.tv_tv_creation_title, TextView.class);
        final ImageView iv_creation_headimg = holder.getIv(R.id.iv_creation_headimg);
        ImageView iv_iv_creation_style = holder.getView(R.id.iv_iv_creation_style, ImageView.class);
        Utils.setImageForTypeName(info.getTypeTitle(), iv_iv_creation_style);
        Utils.setRoundImage(iv_creation_headimg, Utils.getImageUrl(info.getUserPhoto()));
        tv_tv_creation_title.setText(info.getWorksName());
        // Tapping the avatar opens FriendsPageActivity with the author's user id under the key
        // user_id.
        iv_creation_headimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int user_id = info.getUser_Id();
                Intent intent = new Intent(context, FriendsPageActivity.class);
                intent.putExtra("user_id", user_id);
                context.startActivity(intent);
            }
        });
        Utils.setDateTime(info.getCreateTime(), holder.getTv(R.id.tv_creation_createtime));
        final TextView tv_support = holder.getTv(R.id.tv_fullname_creat_thumbsupnum);
        tv_support.setText(info.getThumbsupNum() + "");
        final TextView tv_favorite = holder.getTv(R.id.tv_fullname_creat_favoritecounum);
        tv_favorite.setText(info.getFavoriteCount() + "");
        final TextView tv_commtent_count = holder.getTv(R.id.tv_fullname_creat_commentcount);
        tv_commtent_count.setText(info.getCommentCount() + "");
        final ImageView like = holder.getIv(R.id.iv_fullname_creat_thumbsup_pic);
        final ImageView iv_fav = holder.getIv(R.id.iv_fullname_creat_favoritecount_pic);
        // Each icon follows a flag where 1 means set; any other value shows the unset icon.
        if (info.getIsFavorite() == 1) {
            iv_fav.setImageResource(R.drawable.collect);
        } else {
            iv_fav.setImageResource(R.drawable.discollect);
        }
        if (info.getIsSupport() == 1) {
            like.setImageResource(R.drawable.like);
        } else {
            like.setImageResource(R.drawable.dislike);
        }
        final ImageView iv_creation_focus = holder.getIv(R.id.iv_creation_focus);
        // A followed author (1) gets the not_followed drawable, and any other value gets
        // attention.
        if (info.getIsFocus() == 1) {
            iv_creation_focus.setImageResource(R.drawable.not_followed);
        } else {
            iv_creation_focus.setImageResource(R.drawable.attention);
        }

        ll_full_name_listview_item_like = (LinearLayout) holder.getView(R.id.ll_full_name_listview_item_like);
        ll_full_name_listview_item_like.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The login flag is read at tap time, not at bind time, so logging in while the
                // list is on screen takes effect without rebinding.
                boolean islogin = (Boolean) SPUtils.get(context, "islogin", false);
                if (!islogin) {
                    Toast.makeText(context, "当前没有登录，请登录后再操作", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("iwantlogin", 1);
                    intent.putExtra("gomymessage", 1);
                    context.startActivity(intent);
                    return;
                }

                final LinearLayout layout = (LinearLayout) v;
                // Disabling the layout until a callback runs stops a second tap from sending a
                // duplicate request while the first is pending; both callbacks enable it again.
                v.setEnabled(false);
                // The request asks for the opposite of the current state: a record with isSupport
                // 1 sends 0, and anything else sends 1.
                DiscoverManager.thumbsup(info.getId(), info.getIsSupport() == 1 ? 0 : 1, new IHttpCallBack<BaseRes>() {
                    @Override
                    public void onSuccess(BaseRes baseRes) {
                        v.setEnabled(true);

                        // Only status 1 counts as success; any other status shows the server's
                        // message and leaves the record unchanged.
                        if (baseRes.getStatus() != 1) {
                            Toast.makeText(context, baseRes.getStatus_msg(), Toast.LENGTH_SHORT).show();
                        } else {
                            // The flag is read again at callback time, so a count of 7 with
                            // isSupport 0 becomes 8 with isSupport 1. The icon and text are set
                            // directly on this row's views instead of notifying the adapter.
                            if (info.getIsSupport() == 0) {
                                info.setIsSupport(1);
                                info.setThumbsupNum(info.getThumbsupNum() + 1);
                                like.setImageResource(R.drawable.like);
                            } else {
                                info.setIsSupport(0);
                                info.setThumbsupNum(info.getThumbsupNum() - 1);
                                like.setImageResource(R.drawable.dislike);
                            }
                            tv_support.setText(info.getThumbsupNum() + "");
                        }
                    }

                    @Override
                    public void onError(Exception ex) {
                        v.setEnabled(true);
                        Toast.makeText(context, "网络错误", Toast.LENGTH_SHORT).show();
                    }
                });

            }
        });
        // Works like the like handler with the login test inverted, e.g. favoriteCount 3 with
        // isFavorite 1 becomes 2 with isFavorite 0 on success.
        ll_full_name_listview_item_collction = (LinearLayout) holder.getView(R.id.ll_full_name_listview_item_collction);
        ll_full_name_listview_item_collction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean islogin = (Boolean) SPUtils.get(context, "islogin", false);
                if (islogin) {
                    final LinearLayout layout = (LinearLayout) v;
                    v.setEnabled(false);
                    DiscoverManager.addfavorite(info.getId(), info.getIsFavorite() == 1 ? 0 : 1, new IHttpCallBack<BaseRes>() {
                        @Override
                        public void onSuccess(BaseRes baseRes) {
                            v.setEnabled(true);

                            if (baseRes.getStatus() != 1) {
                                Toast.makeText(context, baseRes.getStatus_msg(), Toast.LENGTH_SHORT).show();
                            } else {
                                if (info.getIsFavorite() == 0) {
                                    info.setIsFavorite(1);
                                    info.setFavoriteCount(info.getFavoriteCount() + 1);
                                    iv_fav.setImageResource(R.drawable.collect);
                                } else {
                                    info.setIsFavorite(0);
                                    info.setFavoriteCount(info.getFavoriteCount() - 1);
                                    iv_fav.setImageResource(R.drawable.discollect);
                                }
                                tv_favorite.setText(info.getFavoriteCount() + "");
                            }
                        }

                        @Override
                        public void onError(Exception ex) {
                            v.setEnabled(true);
                            Toast.makeText(context, "网络错误", Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    Toast.makeText(context, "当前没有登录，请登录后再操作", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("iwantlogin", 1);
                    intent.putExtra("gomymessage", 1);
                    context.startActivity(intent);
                }

            }
        });

        // Follow is keyed by the author's user id rather than the work id, because one author can
        // appear in several rows.
        iv_creation_focus.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                boolean islogin = (Boolean) SPUtils.get(context, "islogin", false);
                if (islogin) {
                    final ImageView v1 = (ImageView) v;
                    v1.setEnabled(false);
                    // Sends the opposite follow state for the author: 0 when it is currently 1,
                    // otherwise 1.
                    DiscoverManager.focususer(info.getUser_Id(), info.getIsFocus() == 1 ? 0 : 1, new IHttpCallBack<BaseRes>() {
                        @Override
                        public void onSuccess(BaseRes baseRes) {
                            v.setEnabled(true);
                            if (baseRes.getStatus() != 1) {
                                Toast.makeText(context, baseRes.getStatus_msg(), Toast.LENGTH_SHORT).show();
                            } else {

                                // The tapped record is flipped first so that the loop below can
                                // copy its new value to the other records.
                                info.setIsFocus(info.getIsFocus() == 1 ? 0 : 1);
                                // apply the new follow state to every item by the same user
                                for (CreationRes.WorkInfo wi : workInfos) {
                                    if (wi.getUser_Id() == info.getUser_Id()) {
                                        wi.setIsFocus(info.getIsFocus());
                                    }
                                }
                                // Any row by that author may change, so the whole list is rebound
                                // instead of only the tapped views.
                                notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onError(Exception ex) {
                            v.setEnabled(true);
                            Toast.makeText(context, "网络错误", Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    Toast.makeText(context, "当前没有登录，请登录后再操作", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("iwantlogin", 1);
                    intent.putExtra("gomymessage", 1);
                    context.startActivity(intent);
                }
            }
        });
        ImageView lin_fullname_creat_share = (ImageView) holder.getView(R.id.lin_fullname_creat_share);
        lin_fullname_creat_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the work's description, the literal tag "debris", the work id and the
                // author's nickname to Utils.showShare.
                Utils.showShare(context, null, true, info.getWorksDesc(),
                        "debris", info.getId(),info.getNickName());
            }
        });
        return holder.convertView;
    }

    /**
     * Refreshes a single row without notifyDataSetChanged by passing that row's current on-screen
     * view to getView as the convertview.
     */
    public void upDateItem(int index) {
        int visiblePosition = my_listview_demo.getFirstVisiblePosition();//获取Listview可见区域的第一个条目位置
        // Child indexes count from the first visible row, so index 12 with first visible position
        // 10 gives child 2; the index must be on screen for the refresh to reach a displayed row.
        View view = my_listview_demo.getChildAt(index - visiblePosition);//根据index减去可见区域第一个的位置
        getView(index, view, null);
    }

}
