/*
 * Shows the comment list for one work, identified by the "workid" argument, with the work author's
 * profile and follow button, and lets a logged-in user post a comment or a reply. createView
 * inflates the layout once and reads the arguments. onResume reads the login flag, marks the
 * fragment prepared and calls lazyLoad. On the first visible pass, lazyLoad loads page 1
 * (initdata), wires the input (initcomment) and hides the keyboard, then reloads author info on
 * every pass. Pull-to-refresh reloads page 1, and load-more appends later pages through initfresh,
 * gated by the server's isnext flag. Reply state (pid, nickName, tocomment) is set by tapping a
 * row and cleared when the keyboard is seen closing.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import selvenix.cn.it.picliu.fanyu.selvenix.MyApplication;
import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.FriendsPageActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.LoginActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.adapter.MusicCommentAdapter;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseFragment;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.BaseRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.DiscoverRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.ReplayRes;
import selvenix.cn.it.picliu.fanyu.selvenix.http.IHttpCallBack;
import selvenix.cn.it.picliu.fanyu.selvenix.inter.DialogLister;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.DiscoverManager;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.SPUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.Utils;
import selvenix.cn.it.picliu.fanyu.selvenix.view.ErrorDailog;

public class MusicCommentFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener {
    private RelativeLayout rel_input_content_background_music_replay;
    private EditText et_musicplay_comment;
    /**
     * Tracks whether the keyboard was last opened (munein sets true) or hidden (muneout sets
     * false); the comment button toggles on this value.
     */
    private Boolean havemune = true;
    /**
     * Backing list shared with the adapter; it stays null until a page-1 load succeeds, and
     * lazyLoad uses that to decide whether first-time setup is still needed.
     */
    private List<ReplayRes.InfoBean> replayinfo;
    private ListView list_comment;
    private SmartRefreshLayout pullablefresh_music_play;
    /**
     * 当前页码
     */
    private int index = 1;
    private MusicCommentAdapter musicCommentAdapter;
    private ImageView iv_music_play_info_attention;
    /**
     * 0 means the author is not followed and shows the attention drawable; it is copied from info
     * in initinfo, which runs before initattention reads it.
     */
    public int isFocus;
    public DiscoverRes.InfoBean info;
    private int user_id;
    private boolean isPrepared;
    /**
     * Parent comment id sent with a post; 0 posts on the work itself, and the keyboard-closed
     * handler resets it to 0.
     */
    private int pid;
    private String nickName;
    private String replyNickName;
    private int parentId;
    /**
     * When true, the posted text is prefixed with "回复 " plus nickName and a colon, marking it as a
     * reply.
     */
    private boolean tocomment;
    private int workid;
    private boolean islogin;
    /**
     * Layout-height change, in pixels, that counts as the keyboard opening or closing; set once in
     * createView.
     */
    private int keyHeight;
    /**
     * Total record count from the latest page-1 response.
     */
    public int commtentCount=0;
    private ErrorDailog errordialog;
    private RelativeLayout rel_activity_null;
    private TextView tv_acitivity_null;
    /**
     * Set from each page response; 1 means the server has another page, which onLoadmore checks.
     */
    private int isnext;
    private int pagecount;
    private int size;
    /**
     * Root view inflated once and returned again on later createView calls, so its views and
     * listeners survive view recreation.
     */
    private View v;

    @Override
    protected void lazyLoad() {
        if (isPrepared && isVisible) {
            // If the first page-1 request failed, replayinfo is still null, so the whole setup
            // runs again on the next resume.
            if (replayinfo == null) {
                initdata();
                initcomment();
                muneout();
            }
            // Author info is refetched on every qualifying pass, so the follow state is refreshed
            // after returning to the screen.
            initautherinfo();
        }
    }

    private void initautherinfo() {
        // Dismisses any retry dialog left from an earlier failure before the new request starts.
        closeerrorloading();
        DiscoverManager.getdiscoverinfo(workid, new IHttpCallBack<DiscoverRes>() {
            @Override
            public void onSuccess(DiscoverRes discoverRes) {
                if (discoverRes.getStatus() > 0) {
                    info = discoverRes.getInfo();
                    user_id = info.getUser_Id();
                    // initinfo must run before initattention because it sets isFocus, which picks
                    // the button image.
                    initinfo();
                    initattention();
                }
            }

            @Override
            public void onError(Exception ex) {
                // A failed author request opens the retry dialog, whose retry reruns the whole
                // first-load sequence.
                showerrorDialog();
            }
        });
    }

    private void initattention() {
        iv_music_play_info_attention = v.findViewById(R.id.iv_music_play_info_attention);
        if (isFocus == 0) {
            iv_music_play_info_attention.setImageResource(R.drawable.attention);
        } else {
            iv_music_play_info_attention.setImageResource(R.drawable.followed);
        }
        iv_music_play_info_attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // islogin is the value read in onResume, so logging in elsewhere takes effect
                // after returning here.
                if (islogin) {
                    ((MyApplication) getActivity().getApplication()).focususer(info, user_id, iv_music_play_info_attention);
                } else {
                    Toast.makeText(getActivity(), "当前没有登录，请登录后再操作", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    intent.putExtra("iwantlogin", 1);
                    startActivity(intent);
                }

            }
        });
    }

    /**
     * The index parameter shadows the paging field; onLoadmore has already incremented the field
     * before calling.
     */
    private void initfresh(final int index) {
        DiscoverManager.getworkreplybyid(workid, index, new IHttpCallBack<ReplayRes>() {
            @Override
            public void onSuccess(ReplayRes replayRes) {
                isnext = replayRes.getIsnext();
                int pagecount = replayRes.getPagecount();
                // A requested page beyond the reported page count means nothing more; e.g.
                // pagecount 3 and index 4 gives -1, so only a toast shows and nothing is appended.
                if(pagecount-index<0){
                    Toast.makeText(getActivity(),"没有更多数据了",Toast.LENGTH_SHORT).show();
                }else {
                    List<ReplayRes.InfoBean> replayResInfo = replayRes.getInfo();
                    // Appends to the same list the adapter wraps, so notifyDataSetChanged is
                    // enough to show the new rows.
                    replayinfo.addAll(replayResInfo);
                    musicCommentAdapter.notifyDataSetChanged();
                }
                // The footer is finished on every outcome, including onError below, so the
                // load-more spinner never stays open.
                pullablefresh_music_play.finishLoadmore(1000);
            }

            @Override
            public void onError(Exception ex) {
                pullablefresh_music_play.finishLoadmore(1000);
            }
        });
    }

    /**
     * 点击评论的逻辑
     */
    private void initcomment() {
        LinearLayout lin_music_play_comment_button = v.findViewById(R.id.lin_music_play_comment_button);
        rel_input_content_background_music_replay = v.findViewById(R.id.rel_input_content_background_music_replay);
        et_musicplay_comment = v.findViewById(R.id.et_musicplay_comment);
        //底部输入框改变
        if (replyNickName != null) {
            et_musicplay_comment.setHint("回复" + " " + replyNickName + ":");
            pid = parentId;
            nickName = replyNickName;
            et_musicplay_comment.setFocusable(true);
            et_musicplay_comment.setFocusableInTouchMode(true);
            et_musicplay_comment.requestFocus();
        }
        lin_music_play_comment_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (islogin) {
                    // After setup muneout has set havemune to false, so the first tap opens the
                    // keyboard and the next one hides it.
                    if (!havemune) {
                        munein();
                    } else {
                        muneout();
                    }
                } else {
                    Toast.makeText(getActivity(), "当前没有登录，请登录后再操作", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    intent.putExtra("iwantlogin", 1);
                    intent.putExtra("gomymessage", 1);
                    startActivity(intent);
                }

            }
        });
        LinearLayout lin_music_play_comment = v.findViewById(R.id.lin_music_play_comment);
        lin_music_play_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String content_replay = et_musicplay_comment.getText().toString().trim();
                // The text is trimmed first, so input made only of spaces is rejected too.
                if (TextUtils.isEmpty(content_replay)) {
                    Toast.makeText(getActivity(), "您还啥都没写呢", Toast.LENGTH_SHORT).show();
                } else {
                    Utils.showloading(getActivity(), "正在发送中.....", R.drawable.frame2);
                    if (tocomment) {
                        // For example, nickName "A" and text "hi" are sent as "回复 A:hi".
                        content_replay = "回复" + " " + nickName + ":" + content_replay;
                    }
                    DiscoverManager.commentdiscover(workid, pid, content_replay, new IHttpCallBack<BaseRes>() {
                        @Override
                        public void onSuccess(BaseRes baseRes) {
                            if (baseRes.getStatus() > 0) {
                                et_musicplay_comment.setText("");
                                et_musicplay_comment.setHint("走心也分好几种，敢评论的最有种");
                                InputMethodManager im = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
                                im.hideSoftInputFromWindow(et_musicplay_comment.getWindowToken(), 0);
                                // After a successful post, page 1 is reloaded and paging restarts,
                                // so the new comment appears and load-more continues from page 2.
                                initdata();
                                index = 1;
                                Toast.makeText(getActivity(), "评论成功", Toast.LENGTH_SHORT).show();
                            } else {
                                // A non-positive status shows the server's message instead, and
                                // the typed text is kept.
                                Toast.makeText(getActivity(), baseRes.getStatus_msg().toString(), Toast.LENGTH_SHORT).show();
                            }
                            // The sending spinner is closed on both status branches and in
                            // onError.
                            Utils.closeloading();
                        }

                        @Override
                        public void onError(Exception ex) {
                            Utils.closeloading();
                        }
                    });
                }
            }
        });
    }

    private void munein() {
        et_musicplay_comment.setFocusable(true);
        et_musicplay_comment.setFocusableInTouchMode(true);
        et_musicplay_comment.requestFocus();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard's current state, so this opens it only when havemune
        // correctly says it is hidden.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        havemune = true;
    }

    private void muneout() {
        havemune = false;
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et_musicplay_comment.getWindowToken(), 0);
    }

    private void initlistview() {
        // A new adapter is built on each call because initdata replaces replayinfo with a fresh
        // list, which an old adapter would not see.
        musicCommentAdapter = new MusicCommentAdapter(getActivity(), replayinfo);
        list_comment.setAdapter(musicCommentAdapter);
        // The row-tap reply listener is attached only if the user was logged in when the list was
        // built.
        if (islogin) {
            list_comment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    // Tapping a row switches the input into reply mode for that comment: its id
                    // becomes pid and its author's name goes into the prefix and hint.
                    ReplayRes.InfoBean infoBean = replayinfo.get(position);
                    pid = infoBean.getId();
                    nickName = infoBean.getNickName();
                    tocomment = true;
                    et_musicplay_comment.setHint("回复 " + nickName + ":");
                    munein();
                }
            });
        }

    }

    @Override
    public void initdata() {
        Utils.showloading(getActivity(), "正在加载中.....", R.drawable.frame);
        rel_activity_null = v.findViewById(R.id.rel_activity_null);
        list_comment = v.findViewById(R.id.lv_music_play_comment);
        // Always requests page 1, whatever index holds; callers reset index themselves.
        DiscoverManager.getworkreplybyid(workid, 1, new IHttpCallBack<ReplayRes>() {
            @Override
            public void onSuccess(ReplayRes replayRes) {
                commtentCount=replayRes.getRecordcount();
                isnext = replayRes.getIsnext();
                // Replaces the whole list rather than appending, which drops any pages loaded
                // earlier.
                replayinfo = replayRes.getInfo();
                size = replayinfo.size();
                // An empty first page hides the list and shows the placeholder text instead.
                if(size>0){
                    rel_activity_null.setVisibility(View.GONE);
                    list_comment.setVisibility(View.VISIBLE);
                    // pagecount is stored only when the page has rows.
                    pagecount = replayRes.getPagecount();
                    initlistview();
                    // Finishes the pull-to-refresh header after a short delay in milliseconds, on
                    // success, empty and error alike.
                    pullablefresh_music_play.finishRefresh(1380);
                }else {
                    list_comment.setVisibility(View.GONE);
                    rel_activity_null.setVisibility(View.VISIBLE);
                    tv_acitivity_null = v.findViewById(R.id.tv_acitivity_null);
                    tv_acitivity_null.setText("这里没有评论，您可以来沙发");
                    pullablefresh_music_play.finishRefresh(1380);
                }
                Utils.closeloading();
            }

            @Override
            public void onError(Exception ex) {
                pullablefresh_music_play.finishRefresh(1380);
                Utils.closeloading();
            }
        });
        /**
         * 设置监听，让listview在用户触发上拉或下拉操作时刷新
         */
        pullablefresh_music_play = v.findViewById(R.id.pullablefresh_music_play);
        // The fragment itself handles both pull-down refresh and pull-up load-more.
        pullablefresh_music_play.setOnRefreshListener(this);
        pullablefresh_music_play.setOnLoadmoreListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Login state is reread from shared preferences on each resume.
        islogin = (boolean) SPUtils.get(getActivity(), "islogin", false);
        isPrepared = true;
        //评论框的显示和隐藏
        RelativeLayout rel_musicplay_rootlayout = v.findViewById(R.id.rel_musicplay_rootlayout);
        rel_musicplay_rootlayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // With both bottoms nonzero, the condition reduces to the layout bottom growing by
                // more than keyHeight; e.g. keyHeight 640 and bottom going from 1000 to 1800
                // (+800) counts as the keyboard closing.
                if ((oldBottom == 0 || bottom == 0 || oldBottom - bottom <= keyHeight) && oldBottom != 0 && bottom != 0 && bottom - oldBottom > keyHeight) {
                    //键盘收起后恢复为评论作品
                    tocomment = false;
                    //父id
                    pid = 0;
                    et_musicplay_comment.setHint("走心也分好几种，敢评论的最有种");
                }
            }
        });
        // isPrepared is set just above so lazyLoad can pass its check.
        lazyLoad();
    }

    private void initinfo() {
        String nickName = info.getNickName();
        String userPhoto = info.getUserPhoto();
        // isFocus is filled here because initattention, called right after, reads it.
        isFocus = info.getIsFocus();
        String worksDesc = info.getWorksDesc();
        ImageView iv_music_play_info_pic = v.findViewById(R.id.iv_music_play_info_pic);
        TextView tv_music_play_info_name = v.findViewById(R.id.tv_music_play_info_name);
        TextView tv_music_play_info_des = v.findViewById(R.id.tv_music_play_info_des);
        Uri imageUrl = Utils.getImageUrl(userPhoto);
        Utils.setRoundImage(iv_music_play_info_pic,imageUrl);
        tv_music_play_info_name.setText(nickName);
        // An empty or null description shows a placeholder text.
        if (TextUtils.isEmpty(worksDesc)) {
            tv_music_play_info_des.setText("懒到个人简介都没有");
        } else {
            tv_music_play_info_des.setText(worksDesc);
        }
        iv_music_play_info_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The user id is read from info at click time, so it matches the latest loaded
                // author.
                int user_id = info.getUser_Id();
                Intent intent = new Intent(getActivity(), FriendsPageActivity.class);
                intent.putExtra("user_id", user_id);
                startActivity(intent);
            }
        });
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments and the keyboard threshold are read only when the view is first inflated.
        if (v == null) {
            v = inflater.inflate(R.layout.fragment_music_play_comment, null);
            Bundle arguments = getArguments();
            // A missing workid defaults to 0 and is still used in every request.
            workid = arguments.getInt("workid", 0);
            replyNickName = arguments.getString("replyNickName");
            tocomment = arguments.getBoolean("tocomment");
            parentId = arguments.getInt("parentId", 0);
            int screenHeight = getActivity().getWindowManager().getDefaultDisplay().getHeight();
            //阀值设置为屏幕高度的1/3
            keyHeight = screenHeight / 3;
        }
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 关闭网络错误的对话框
     */
    private void closeerrorloading() {
        // Clearing the field lets showerrorDialog build a fresh dialog next time.
        if (errordialog != null) {
            errordialog.dismiss();
            errordialog = null;
        }
    }

    /**
     * 显示错误的对话框
     */
    private void showerrorDialog() {
        // Returns early when the fragment has no activity, since the dialog needs one.
        if (getActivity() == null) {
            return;
        }
        DialogLister dialogLister = new DialogLister() {
            @Override
            public void send() {
            }

            @Override
            public void save() {
                // Retrying repeats the whole first-load sequence: fetch comments, bind the input,
                // hide the keyboard, fetch the author info.
                isPrepared = true;
                initdata();
                initcomment();
                muneout();
                // initautherinfo also dismisses this dialog before its request.
                initautherinfo();
            }
        };
        // The dialog is created once and reused until closeerrorloading clears it.
        if (errordialog == null) {
            errordialog = ErrorDailog.createDialog(getActivity(), dialogLister);
            errordialog.setOnRetryClickListner();
        }
        errordialog.show();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Paging restarts at 1, so the next load-more asks for page 2 of the reloaded list.
        index = 1;
        initdata();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
    // isnext comes from the most recent response; when it is 1, the field index is advanced and
    // that page is requested and appended.
    if (isnext==1){
        index++;
        initfresh(index);
    }else {
        Toast.makeText(getActivity(),"没有更多数据了",Toast.LENGTH_SHORT).show();
        // With no next page, the footer is closed at once instead of waiting on a request.
        pullablefresh_music_play.finishLoadmore(1000);
    }
    }
}
