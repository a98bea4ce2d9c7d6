/*
 * Shows one work, fetched by id: its cover spinning, like and favorite toggles, a comment entry,
 * and play, pause and stop buttons that drive a Player with a seek bar. onResume refreshes the
 * login flag, marks the fragment ready and calls lazyLoad, which runs initdata until one fetch
 * succeeds. The success callback stores info and only then wires the views, so every handler is
 * attached after info is set. Each toggle sends the flipped state to DiscoverManager and changes
 * info and its icon only when the server answers status 1. ClickEvent keeps playback state in
 * ispause and haspaly, and onDestroy stops any player.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.LoginActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseFragment;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.BaseRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.DiscoverRes;
import selvenix.cn.it.picliu.fanyu.selvenix.engine.Player;
import selvenix.cn.it.picliu.fanyu.selvenix.http.IHttpCallBack;
import selvenix.cn.it.picliu.fanyu.selvenix.inter.DialogLister;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.DiscoverManager;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.SPUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.Utils;
import selvenix.cn.it.picliu.fanyu.selvenix.view.ErrorDailog;

public class MusicPlayFragment extends BaseFragment {

    private Button btnPlayUrl;
    private Button btnPause;
    private Button btnStop;
    private SeekBar skbProgress;

    private Player player;

    private ErrorDailog errordialog;
    private TextView tv_count_time;
    private TextView tv_time;
    /**
     * True while playback has been started or resumed and not yet paused or stopped; ClickEvent
     * flips it on every play or pause.
     */
    private boolean ispause = false;
    /**
     * Set once playUrl has loaded the URL. Only the stop button clears it, so the next play loads
     * the URL again.
     */
    private boolean haspaly = false;
    /**
     * Set by onResume and by the retry dialog; lazyLoad does nothing until it is true.
     */
    private boolean isPrepared;
    /**
     * Filled by the initdata success callback; both toggles and the play URL read and update it.
     */
    public DiscoverRes.InfoBean info;
    private LinearLayout lin_music_play_comment;
    /**
     * Read from the "workid" argument, defaulting to 0 when it is absent.
     */
    private int workid;
    /**
     * Root view cached across createView calls, so the layout is inflated and the arguments read
     * once per instance.
     */
    private View v;
    /**
     * Re-read from SPUtils on every onResume, so returning from LoginActivity enables the toggles.
     */
    private boolean islogin;
    /**
     * False when the fragment was opened from "myPendingAudit"; both toggles then only show a
     * toast.
     */
    private boolean btnclick = true;
    /**
     * Becomes true after the first successful response and blocks further fetches; a network error
     * leaves it false.
     */
    private Boolean isload = false;
    private String fromActivity;

    /**
     * The host registers this; only the comment row calls it, passing that row's view.
     */
    public void setOnButtonClick(OnButtonClick onButtonClick) {
        this.onButtonClick = onButtonClick;
    }

    private OnButtonClick onButtonClick;

    @Override
    protected void lazyLoad() {
        // Fetches only when onResume has run, the fragment is visible and no fetch has succeeded
        // yet.
        if (!isPrepared || !isVisible || isload) {
            return;
        }
        initdata();
    }

    /**
     * Sets both icons from info and wires the like row, the favorite row and the comment row.
     */
    private void initthumandfav() {
        final ImageView iv_music_support = (ImageView) Utils.findViewById(v, R.id.iv_music_support);
        iv_music_support.setImageResource(info.getIsSupport() == 1 ? R.drawable.like_music : R.drawable.dislike_music);
        v.findViewById(R.id.ll_music_support).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (islogin) {
                    if (!btnclick) {
                        Toast.makeText(getContext(), "自己的作品不可操作", Toast.LENGTH_SHORT).show();
                    } else {
                        // Flips the state: 1 becomes 0 and any other value becomes 1.
                        final int status = info.getIsSupport() == 1 ? 0 : 1;
                        // Disabled until a callback arrives, so repeated taps send no second
                        // request.
                        v.setEnabled(false);
                        DiscoverManager.thumbsup(info.getId(), status, new IHttpCallBack<BaseRes>() {
                            @Override
                            public void onSuccess(BaseRes baseRes) {
                                v.setEnabled(true);
                                // Only status 1 commits the change. On any other status info keeps
                                // its old value, so the next tap sends the same flip again.
                                if (baseRes.getStatus() == 1) {
                                    info.setIsSupport(status);
                                    iv_music_support.setImageResource(info.getIsSupport() == 1 ? R.drawable.like_music : R.drawable.dislike_music);
                                } else {
                                    Toast.makeText(getContext(), "您操作的太快了，请休息一下", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onError(Exception ex) {
                                v.setEnabled(true);
                                // A failed like shows a toast, while a failed favorite opens the
                                // retry dialog.
                                Toast.makeText(getContext(), "网络错误请稍后再试", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                } else {
                    Toast.makeText(getActivity(), "当前没有登录，请登录后再操作", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    // Extras read by LoginActivity; a logged-out tap goes to login and sends no
                    // request.
                    intent.putExtra("iwantlogin", 1);
                    intent.putExtra("gomymessage", 1);
                    startActivity(intent);
                }
            }
        });
        final ImageView iv_music_favorite = (ImageView) Utils.findViewById(v, R.id.iv_music_favorite);
        iv_music_favorite.setImageResource(info.getIsFavorite() == 1 ? R.drawable.collect_music : R.drawable.discollect_music);
        v.findViewById(R.id.ll_music_favorite).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (islogin) {
                    if (!btnclick) {
                        Toast.makeText(getContext(), "自己的作品不可操作", Toast.LENGTH_SHORT).show();
                    } else {
                        v.setEnabled(false);
                        final int status = info.getIsFavorite() == 1 ? 0 : 1;
                        DiscoverManager.addfavorite(info.getId(), status, new IHttpCallBack<BaseRes>() {
                            @Override
                            public void onSuccess(BaseRes baseRes) {
                                v.setEnabled(true);
                                if (baseRes.getStatus() == 1) {
                                    info.setIsFavorite(status);
                                    iv_music_favorite.setImageResource(info.getIsFavorite() == 1 ? R.drawable.collect_music : R.drawable.discollect_music);
                                } else {
                                    Toast.makeText(getContext(), "您操作的太快了，请休息一下", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onError(Exception ex) {
                                v.setEnabled(true);
                                // The dialog's retry runs initdata again, which refetches and
                                // rebuilds these listeners.
                                showerrorDialog();
                            }
                        });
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
        lin_music_play_comment = (LinearLayout) v.findViewById(R.id.lin_music_play_comment_botton);
        lin_music_play_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing happens if the host never set a callback.
                if (onButtonClick != null) {
                    onButtonClick.onClick(lin_music_play_comment);
                }
            }
        });
    }

    /**
     * Loads the work photo into the centre image as a round image and starts the tip animation on
     * it.
     */
    private void initimg() {
        ImageView img_center = (ImageView) v.findViewById(R.id.iv_music_play_center);
        Uri imageUrl = Utils.getImageUrl(info.getWorksPhoto());
        Utils.setRoundImage(img_center, imageUrl);
        Animation operatingAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.tip);
        LinearInterpolator lin = new LinearInterpolator();
        // A linear interpolator keeps the animation at a steady speed.
        operatingAnim.setInterpolator(lin);
        if (operatingAnim != null) {
            img_center.startAnimation(operatingAnim);
        }
    }

    /**
     * Each button gets its own ClickEvent, but all of them share the fragment's playback fields;
     * ClickEvent tells the buttons apart by comparing the view to these fields.
     */
    private void initlistview() {
        btnPlayUrl = (Button) v.findViewById(R.id.btnPlayUrl);
        btnPlayUrl.setOnClickListener(new ClickEvent());
        btnPause = (Button) v.findViewById(R.id.btnPause);
        btnPause.setOnClickListener(new ClickEvent());
        tv_count_time = (TextView) v.findViewById(R.id.tv_count_time);
        tv_time = (TextView) v.findViewById(R.id.tv_time);
        btnStop = (Button) v.findViewById(R.id.btnStop);
        btnStop.setOnClickListener(new ClickEvent());
        skbProgress = (SeekBar) v.findViewById(R.id.skbProgress);
        skbProgress.setOnSeekBarChangeListener(new SeekBarChangeEvent());

    }

    @Override
    public void initdata() {
        // The loading indicator is closed in both callbacks and again in onDestroy.
        Utils.showloading(getActivity(), "正在加载中.....", R.drawable.frame);

        // Clears any error dialog left from an earlier failure before trying again.
        closeerrorloading();

        DiscoverManager.getdiscoverinfo(workid, new IHttpCallBack<DiscoverRes>() {
            @Override
            public void onSuccess(DiscoverRes discoverRes) {
                // Only a positive status builds the views, yet isload is set either way, so a
                // non-positive answer is not fetched again.
                if (discoverRes.getStatus() > 0) {
                    info = discoverRes.getInfo();
                    initthumandfav();
                    initimg();
                    initlistview();
                }
                Utils.closeloading();
                isload = true;
            }

            @Override
            public void onError(Exception ex) {
                // isload stays false here, so the next onResume calls lazyLoad and tries again.
                Utils.closeloading();
            }
        });
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (v == null) {
            v = inflater.inflate(R.layout.fragment_music_play, null);
            // The fragment must be given arguments, or reading them throws.
            Bundle arguments = getArguments();
            workid = arguments.getInt("workid", 0);
            fromActivity = arguments.getString("fromActivity");
            if (fromActivity != null) {
                if (fromActivity.equals("myPendingAudit")) {
                    btnclick = false;
                }
            }
        }
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops playback and drops the player so no audio outlives the fragment.
        if (player != null) {
            player.stop();
            player = null;
        }
        Utils.closeloading();
    }


    /**
     * Turns the bar position into a time in milliseconds and seeks only when the touch ends.
     */
    class SeekBarChangeEvent implements SeekBar.OnSeekBarChangeListener {
        int progress;

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // A null player or position 0 keeps the last stored target.
            if ((player == null) | (progress == 0))
                return;
            // Scales by duration: a 200000 ms track at position 50 of max 100 gives 200000 * 50 /
            // 100 = 100000 ms.
            this.progress = player.mediaPlayer.getDuration() * progress / seekBar.getMax();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Seeks to the target computed last while dragging.
            if (player != null)
                player.mediaPlayer.seekTo(progress);
        }
    }

    class ClickEvent implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The player is created on the first press of any button and bound to the seek bar.
            if (player == null) {
                player = new Player(skbProgress);
            }
            if (v == btnPause) {
                // Pause pauses while playing, resumes if a URL was already loaded, and does
                // nothing before the first play.
                if (ispause) {
                    player.pause();
                    btnPlayUrl.setBackgroundResource(R.drawable.play);
                    ispause = false;
                } else if (haspaly) {
                    player.play();
                    btnPlayUrl.setBackgroundResource(R.drawable.stop);
                    ispause = true;
                }
            } else if (v == btnPlayUrl) {
                if (!ispause) {
                    // Joins a fixed host prefix with the work's attachment path.
                    String url = "http://www.media-host.example/" + info.getAttachment();
                    // haspaly makes the URL load happen once until a stop. Later starts call
                    // play() to resume.
                    if (!haspaly) {
                        player.playUrl(url, tv_count_time, tv_time);
                        btnPlayUrl.setBackgroundResource(R.drawable.stop);
                        haspaly = true;
                        ispause = true;
                    } else {
                        player.play();
                        btnPlayUrl.setBackgroundResource(R.drawable.stop);
                        ispause = true;
                    }
                } else {
                    player.pause();
                    btnPlayUrl.setBackgroundResource(R.drawable.play);
                    ispause = false;
                }
            } else if (v == btnStop) {
                // Resets both flags, so the next play press calls playUrl again instead of play.
                player.stop();
                haspaly = false;
                ispause = false;
                btnPlayUrl.setBackgroundResource(R.drawable.play);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // SPUtils returns false when no value is stored.
        islogin = (Boolean) SPUtils.get(getActivity(), "islogin", false);
        isPrepared = true;
        lazyLoad();
    }

    private void closeerrorloading() {
        if (errordialog != null) {
            errordialog.dismiss();
            errordialog = null;
        }
    }

    /**
     * Returns early when the fragment is detached, because the dialog needs the activity.
     */
    private void showerrorDialog() {
        if (getActivity() == null) {
            return;
        }
        DialogLister dialogLister = new DialogLister() {

            @Override
            public void save() {
                // Retry marks the fragment ready and fetches again; send is left empty.
                isPrepared = true;
                initdata();
            }

            @Override
            public void send() {

            }
        };
        // Created once and reused until closeerrorloading dismisses it and clears the field.
        if (errordialog == null) {
            errordialog = ErrorDailog.createDialog(getActivity(), dialogLister);
            errordialog.setOnRetryClickListner();
        }
        errordialog.show();
    }


    /**
     * Callback through which the host handles taps on the comment row.
     */
    public interface OnButtonClick {
        void onClick(View v);
    }
}
