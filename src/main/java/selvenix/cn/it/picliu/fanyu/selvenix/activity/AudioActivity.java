/*
 * Runs the audiobook player screen. It loads a book's details and then its chapter list from the
 * server, turns the chapters into playable entries (local files when a download has finished),
 * hands them to the play service, and shows the saved chapter. Loading is chained: doData starts
 * requestBookDetail, and only its success starts requestChapterList, because each chapter copies
 * author, description, cover and name from bookBean. Play-service callbacks and bus events then
 * keep the seek bar, play button and sleep-timer label current. Chapter picks, play/pause, next
 * and previous all pass through one network check before they reach the service.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.droidlover.xrecyclerview.XRecyclerView;
import cn.jiguang.analytics.android.api.CountEvent;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.crm.rhutils.router.Router;
import com.crm.rhutils.utils.EmptyUtils;
import com.crm.rhutils.utils.LogUtils;
import com.crm.rhutils.utils.NetworkUtils;
import com.crm.rhutils.utils.RegexUtils;
import com.crm.rhutils.utils.SPUtils;
import com.crm.rhutils.utils.ScreenUtils;
import com.crm.rhutils.utils.TimeUtils;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.pedaily.yc.ycdialoglib.bottomLayout.BottomDialogFragment;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.adapter.ClockingAdapter;
import selvenix.cn.it.picliu.fanyu.selvenix.adapter.VoiceChapterListAdapter;
import selvenix.cn.it.picliu.fanyu.selvenix.base.ReclyerViewCallBack;
import selvenix.cn.it.picliu.fanyu.selvenix.base.ZBindingActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.AudioBean;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.BaseRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.BookMallBookBean;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.TimeSelectBean;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.VoiceChapterListBean;
import selvenix.cn.it.picliu.fanyu.selvenix.databinding.ActivityAudioBinding;
import selvenix.cn.it.picliu.fanyu.selvenix.databinding.ViewErrorBinding;
import selvenix.cn.it.picliu.fanyu.selvenix.databinding.ViewLoadingBinding;
import selvenix.cn.it.picliu.fanyu.selvenix.event.BusFactory;
import selvenix.cn.it.picliu.fanyu.selvenix.event.FyEvent;
import selvenix.cn.it.picliu.fanyu.selvenix.http.HttpUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.http.IHttpCallBack;
import selvenix.cn.it.picliu.fanyu.selvenix.inter.callback.ListCallback;
import selvenix.cn.it.picliu.fanyu.selvenix.inter.listener.OnPlayerEventListener;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.BookManager;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.BuyChapterManager;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.MainManager;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.ToastUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.Utils;
import selvenix.cn.it.picliu.fanyu.selvenix.view.MYXRecyclerContentLayout;
import selvenix.cn.it.picliu.fanyu.selvenix.view.ToastAdd;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 有声书 播放页面
 */

public class AudioActivity extends ZBindingActivity implements OnPlayerEventListener {
    private static String TAG = AudioActivity.class.getSimpleName();
    /**
     * Action codes carried through showNetWifiPop into playAcitonByNetType, so one Wi-Fi or
     * mobile-data check can come before play/pause, a picked chapter, next or previous.
     */
    private static final int ACTION_ACT_PALY = 1;
    private static final int ACTION_ITEM_CLICK_PALY = 2;
    private static final int ACTION_ACT_NEXT = 3;
    private static final int ACTION_ACT_PRE = 4;

    private ActivityAudioBinding audioBinding;
    private ViewLoadingBinding layoutLoading;
    private ViewErrorBinding layoutError;

    /**
     * Book shown here, read from the intent's book_id extra (0 when the extra is missing). It keys
     * the saved chapter position in SPUtils and both server queries.
     */
    private int book_id = 0;
    private BookMallBookBean.InfoBean bookBean;
    /**
     * Book whose chapters were last stored in the play service, read from SPUtils with -1 as the
     * default. A real id never matches -1, so with nothing saved isSameBook is false.
     */
    private int playBookId;//播放书籍id
    private VoiceChapterListAdapter chapterListAdapter;

    /**
     * Playable entries built from chapterBeanItems in requestChapterList and passed to the
     * service's database update.
     */
    private List<AudioBean> musicList;
    /**
     * Both flags turn true after their first successful request. They are passed as the first
     * argument to HttpUtils.get, the detail flag as is and the chapter flag negated.
     */
    private boolean isCacheDetail;
    private boolean isCacheChapter;
    /**
     * True when this screen shows the book the service already holds. It decides whether stored
     * chapters are saved and whether current playback is stopped when the list is replaced.
     */
    private boolean isSameBook;
    /**
     * Index of the chapter to show or play in the service's list. It comes from SPUtils key
     * "player_position"+book_id and is overwritten by a tap in the chapter dialog.
     */
    private int mPlayerPosition;
    /**
     * Seek-bar value at which the elapsed-time label was last refreshed. It is used to throttle
     * label updates to steps of at least 1000.
     */
    private int mLastProgress;
    /**
     * True while the user holds the seek thumb, so onUpdateProgress does not pull the thumb away
     * mid-drag.
     */
    private boolean isDraggingProgress;
    private Boolean isdestroy = false;

    /**
     * This one list instance is shared with every VoiceChapterListAdapter built for the catalog
     * dialog and is never reassigned. The clear/addAll in requestChapterList and the visit flag
     * set after a purchase therefore show in an open dialog once notifyDataSetChanged runs.
     */
    private List<VoiceChapterListBean.InfoBean.ItemsBean> chapterBeanItems = new ArrayList<>();

    @Override
    protected void onStart() {
        super.onStart();
        // Registration lets getPlayInfoEvent receive FyEvent posts; it is undone only in
        // onDestroy.
        BusFactory.getBus().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusFactory.getBus().unregister(this);
        // Only the adapter from the most recent catalog dialog is held in the field, so that is
        // the one unregistered.
        if (chapterListAdapter != null) chapterListAdapter.unRegister();
        isdestroy = true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_audio;
    }

    /**
     * The three state methods each show exactly one of the loading, content and error views and
     * hide the other two.
     */
    public void showLoading() {
        layoutLoading.flLoading.setVisibility(View.VISIBLE);
        audioBinding.rlContent.setVisibility(View.GONE);
        layoutError.rlError.setVisibility(View.GONE);
    }

    public void showContent() {
        layoutLoading.flLoading.setVisibility(View.GONE);
        audioBinding.rlContent.setVisibility(View.VISIBLE);
        layoutError.rlError.setVisibility(View.GONE);
    }

    public void showError() {
        layoutLoading.flLoading.setVisibility(View.GONE);
        audioBinding.rlContent.setVisibility(View.GONE);
        layoutError.rlError.setVisibility(View.VISIBLE);
    }

    @Override
    public void initComp() {
        // Must run before anything touches audioBinding, layoutLoading or layoutError, since every
        // other method reads them through these fields.
        audioBinding = (ActivityAudioBinding) this.binder;
        layoutLoading = audioBinding.layoutLoading;
        layoutError = audioBinding.layoutError;
    }

    @Override
    public void initListener() {
        LogUtils.d(TAG, "initListener: ");
        audioBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.d(TAG, "onBack: ");


                // Saves the service's audiobook data before leaving. onBackPressed does the same,
                // so both ways out persist it.
                getPlayService().saveAudioBooksDb(null);
                finish();
            }
        });
        audioBinding.ivShare.setOnClickListener(view -> {
            // Reads bookBean, which is the empty InfoBean made in doData until book details
            // arrive.
            Utils.showShare(AudioActivity.this.mContext, null, true, bookBean.getBookName(), "bookinfo", book_id, bookBean.getBookDesc(), "图书详情", "" + bookBean.getBookPhoto(), 1);
        });
        audioBinding.llyLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.d(TAG, "llyLike--onClick: ");
                // Taps that come too quickly after the last one only get a warning toast and send
                // no request.
                if (!Utils.isFastDoubleClick()) {
                    requestLike();
                } else {
                    ToastUtils.showSingleToast("请不要操作那么快");
                }

            }
        });
        audioBinding.llyNews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Router.newIntent()
                        .from(AudioActivity.this)
                        .to(CommentActivity.class)
                        .launch();
            }
        });
        audioBinding.llyAddShelf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!Utils.isFastDoubleClick()) {
                    // The add-to-shelf analytics event is logged before the request, whatever the
                    // server answers.
                    requestJanalytics();
                    requestAddShelf();
                } else {
                    ToastUtils.showSingleToast("请不要操作那么快");
                }
            }
        });
        LogUtils.d(TAG, "initListener: --111");
        audioBinding.tvCatalog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-reads the saved index each time the catalog opens, so the list scrolls to the
                // chapter last stored for this book.
                mPlayerPosition = SPUtils.getInstance().getInt("player_position" + book_id, 0);
                BottomDialogFragment dialog = new BottomDialogFragment();
                dialog.setFragmentManager(getSupportFragmentManager());
                dialog.setLayoutRes(R.layout.view_chapter_list);
                dialog.setViewListener(new BottomDialogFragment.ViewListener() {
                    @Override
                    public void bindView(View v) {
                        MYXRecyclerContentLayout myx_recycler_chapter = v.findViewById(R.id.myx_recycler_chapter);
                        XRecyclerView recyclerView = myx_recycler_chapter.getRecyclerView();
                        recyclerView.verticalLayoutManager(AudioActivity.this);
                        // A fresh adapter is built over the shared chapterBeanItems on each
                        // opening and replaces the field used by the purchase callback and
                        // onDestroy.
                        chapterListAdapter = new VoiceChapterListAdapter(AudioActivity.this, chapterBeanItems);
                        recyclerView.setAdapter(chapterListAdapter);

                        //滚动到当前播放的章节
                        ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(mPlayerPosition, 0);

                        if (chapterListAdapter != null) {
                            chapterListAdapter.setReclyerViewCallBack(new ReclyerViewCallBack() {
                                @Override
                                public void onItemClick(View v, int position) {
                                    dialog.dismiss();
                                    // The position must be stored before showNetWifiPop, because
                                    // ACTION_ITEM_CLICK_PALY makes playAcitonByNetType play
                                    // mPlayerPosition.
                                    mPlayerPosition = position;
                                    VoiceChapterListBean.InfoBean.ItemsBean itemsBean = chapterBeanItems.get(position);
                                    showNetWifiPop(ACTION_ITEM_CLICK_PALY);
                                }
                            });
                        }
                    }

                });
                // 设置背景变暗程度
                dialog.setDimAmount(0.5f);
                // 设置tag
                dialog.setTag("BottomDialogFragment");
                // 点击外部可关闭
                dialog.setCancelOutside(true);
                // Dialog height is 60% of the screen: a 2000-pixel screen gives 2000*6/10 = 1200.
                dialog.setHeight(ScreenUtils.getScreenHeight() * 6 / 10);
                dialog.show();
            }
        });
        // Sleep-timer entries, shared between the clock dialog's bindView and its click callback
        // and rebuilt from resources each time the dialog binds.
        List<TimeSelectBean> timeData = new ArrayList<>();

        audioBinding.tvClocking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BottomDialogFragment dialog = new BottomDialogFragment();
                dialog.setFragmentManager(getSupportFragmentManager());
                dialog.setViewListener(new BottomDialogFragment.ViewListener() {
                    @Override
                    public void bindView(View v) {
                        MYXRecyclerContentLayout myx_recycler_clock = v.findViewById(R.id.myx_recycler_clock);
                        TextView tv_close = v.findViewById(R.id.tv_close);
                        XRecyclerView recyclerView = myx_recycler_clock.getRecyclerView();
                        recyclerView.verticalLayoutManager(AudioActivity.this);
                        recyclerView.verticalLayoutManager(mContext);
                        // clock_times (labels) and timer_int (durations passed to startTimer) are
                        // read as parallel arrays by the same index, so timer_int needs at least
                        // as many entries as clock_times.
                        String[] clockTimes = mContext.getResources().getStringArray(R.array.clock_times);
                        // The saved selection index defaults to 0. doData treats index 0 as "no
                        // timer" and clears the stored remaining time.
                        int timeSelect = SPUtils.getInstance().getInt("clock_tiem_select", 0);
                        timeData.clear();
                        int[] times = getResources().getIntArray(R.array.timer_int);
                        for (int i = 0; i < clockTimes.length; i++) {
                            TimeSelectBean timeBean = new TimeSelectBean();
                            timeBean.setTimename(clockTimes[i]);
                            timeBean.setTime(times[i]);
                            if (timeSelect == i) {
                                timeBean.setSelected(true);
                            } else {
                                timeBean.setSelected(false);
                            }
                            timeData.add(timeBean);
                        }
                        tv_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                        ClockingAdapter clockingAdapter = new ClockingAdapter(mContext, timeData);
                        recyclerView.setAdapter(clockingAdapter);

                        //滚动到已选中的定时项
                        ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(timeSelect, 0);

                        if (clockingAdapter != null) {
                            clockingAdapter.setReclyerViewCallBack(new ReclyerViewCallBack() {
                                @Override
                                public void onItemClick(View v, int position) {
                                    dialog.dismiss();
                                    // Marks only the tapped entry selected, so exactly one row
                                    // shows as chosen.
                                    for (int i = 0; i < timeData.size(); i++) {
                                        if (i == position) {
                                            timeData.get(i).setSelected(true);
                                        } else {
                                            timeData.get(i).setSelected(false);
                                        }
                                    }
                                    // Starts the timer with the entry's duration, then saves the
                                    // index so later dialogs and doData restore this choice.
                                    startTimer(AudioActivity.this, timeData.get(position).getTime());
                                    clockingAdapter.notifyDataSetChanged();
                                    SPUtils.getInstance().put("clock_tiem_select", position);
                                }
                            });
                        }
                    }

                });
                dialog.setLayoutRes(R.layout.view_voice_clocking);
                // 设置背景变暗程度
                dialog.setDimAmount(0.5f);
                // 设置tag
                dialog.setTag("BottomDialogFragment");
                // 点击外部可关闭
                dialog.setCancelOutside(true);
                dialog.show();
            }
        });
        audioBinding.ivNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Next, play/pause and previous all go through the network prompt first, like a
                // chapter pick.
                showNetWifiPop(ACTION_ACT_NEXT);
            }
        });
        audioBinding.ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNetWifiPop(ACTION_ACT_PALY);

            }
        });
        audioBinding.ivPre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNetWifiPop(ACTION_ACT_PRE);
            }
        });
        initSeekBarListener();
        // Tapping the error view retries the whole chain from book details.
        layoutError.linViewError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestBookDetail();
            }
        });
    }

    /**
     * prev, next and play do nothing when there is no play service.
     */
    private void prev() {
        if (getPlayService() != null) {
            getPlayService().prev();
        }
    }

    private void next() {
        if (getPlayService() != null) {
            getPlayService().next();
        }
    }

    //播放暂停
    private void play() {
        if (getPlayService() != null) {
            getPlayService().playPause();
        }
    }

    /**
     * Acts at once on Wi-Fi, or on mobile data once the user has agreed to play on it. Otherwise a
     * dialog asks first; confirming saves play_use_3g_net as true so later taps skip the dialog,
     * and cancelling does nothing.
     */
    public void showNetWifiPop(int action) {
        boolean is_play_use_3g_net = SPUtils.getInstance().getBoolean("play_use_3g_net", false);
        if (NetworkUtils.isWifiConnected() || is_play_use_3g_net) {
            playAcitonByNetType(action);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setTitle(R.string.tips);
            builder.setMessage(getResources().getString(R.string.play_tips));
            builder.setPositiveButton(R.string.play_tips_sure, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    playAcitonByNetType(action);
                    SPUtils.getInstance().put("play_use_3g_net", true);
                }
            });
            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {

                }
            });
            Dialog dialog = builder.create();
            //设置点击外面,dialog不消失
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    private void playAcitonByNetType(int action) {
        // With no connection at all, only a toast is shown; the switch below still runs the
        // action.
        if (!NetworkUtils.isConnected()) {
            com.crm.rhutils.utils.ToastUtils.showShort("请检查网络连接!");
        }
        switch (action) {
            case ACTION_ACT_PALY:
                play();
                break;
            case ACTION_ITEM_CLICK_PALY:
                // Plays the index stored by the catalog tap before this was reached.
                getPlayService().playItem(mPlayerPosition);
                break;
            case ACTION_ACT_NEXT:
                next();
                break;
            case ACTION_ACT_PRE:
                prev();
                break;
        }
    }

    /**
     * Shows a chapter on screen. It puts the chapter title and times into bookBean, sets the seek
     * bar's range and position, seeks the service to the saved position, and sets button states
     * from the service's playing state. A chapter not marked visit stops playback and opens the
     * purchase dialog.
     */
    @SuppressLint("SetTextI18n")
    private void setViewData(final AudioBean playingMusic) {
        LogUtils.d(TAG, "setViewData() called with: playingMusic = [" + playingMusic + "]");
        if (playingMusic != null) {
            bookBean.setChapterName(playingMusic.getTitle());
            // getCurrentPos is the chapter's resume point. Seeking happens only when it is above
            // 0, so a chapter never started plays from the beginning.
            int currentProgress = (int) playingMusic.getCurrentPos();
            LogUtils.d(TAG, "setViewData--Duration--" + playingMusic.getDuration() + "--currentPosition--" + currentProgress);
            audioBinding.sbVoice.setMax((int) playingMusic.getDuration());
            audioBinding.sbVoice.setProgress(currentProgress);
            if (currentProgress > 0) {
                getPlayService().seekTo(currentProgress);
            }
            if (currentProgress != 0) {
                audioBinding.sbVoice.setSecondaryProgress(audioBinding.sbVoice.getMax() * 100 / currentProgress);
            }
            // Resetting to 0 makes the next progress change at least 1000 away from 0 refresh the
            // elapsed-time label.
            mLastProgress = 0;

            // Stored on bookBean, the object handed to the binding in requestBookDetail. The total
            // comes from the service's duration, not the chapter's.
            bookBean.setStartTime(TimeUtils.formatTime(currentProgress));
            bookBean.setTotalTime(TimeUtils.formatTime(getPlayService().getPlayDuration()));
            // While playing or preparing, all three controls are on. When idle at index 0,
            // previous and next are disabled; when idle elsewhere their enabled state is left as
            // it was.
            if (getPlayService().isPlaying() || getPlayService().isPreparing()) {
                audioBinding.ivPlay.setSelected(true);
                audioBinding.ivPre.setEnabled(true);
                audioBinding.ivNext.setEnabled(true);
            } else {
                audioBinding.ivPlay.setSelected(false);
                if (mPlayerPosition == 0) {
                    audioBinding.ivPre.setEnabled(false);
                    audioBinding.ivNext.setEnabled(false);
                }
            }
            if (!playingMusic.isVisit()) {
                getPlayService().stop();

                FragmentManager fm = getSupportFragmentManager();
                // On a successful purchase the AudioBean and the matching chapter item are both
                // marked visit, playback restarts with this chapter, and the catalog list is
                // refreshed.
                BuyChapterManager.showPayChapter(this, fm, "" + playingMusic.getChId(), Double.valueOf(playingMusic.getPrice()), new BuyChapterManager.PayChapterCallback() {
                    @Override
                    public void success(String chapterId) {
                        LogUtils.d(TAG, "购章节成功--success: ");
                        playingMusic.setVisit(true);
                        getPlayService().play(playingMusic);

                        //更新数据源
                        for (VoiceChapterListBean.InfoBean.ItemsBean chapterItem : chapterBeanItems) {
                            // Both ids are turned into strings before equals, so matching compares
                            // their text, e.g. 42 matches 42 whatever numeric type either getter
                            // returns.
                            if (("" + chapterItem.getId()).equals("" + playingMusic.getChId())) {
                                chapterItem.setVisit(true);
                            }
                        }
                        if (chapterListAdapter != null) chapterListAdapter.notifyDataSetChanged();


                    }

                    @Override
                    public void fail() {
                        // A failed purchase is only logged, and the chapter stays stopped from the
                        // stop call above.
                        LogUtils.d(TAG, "购章节成功--fail: ");
                    }
                });
            }

        }
    }

    /**
     * Wires the seek bar. Dragging updates only the elapsed-time label; the service seeks only
     * when the thumb is released.
     */
    private void initSeekBarListener() {
        SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (seekBar == audioBinding.sbVoice) {
                    // Throttles label redraws. With the last refresh at 5000, progress 5800 is
                    // ignored and 6000 updates the label and becomes the new mark.
                    if (Math.abs(progress - mLastProgress) < 1000) {
                        return;
                    }
                    audioBinding.tvStartTimes.setText(TimeUtils.formatTime(progress));
                    mLastProgress = progress;
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (seekBar == audioBinding.sbVoice) {

                    // Blocks onUpdateProgress from moving the thumb while the user drags it.
                    isDraggingProgress = true;
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (seekBar == audioBinding.sbVoice) {
                    isDraggingProgress = false;
                    // Seeks only when the service is playing or paused. In any other state the
                    // thumb snaps back to 0 and nothing is seeked.
                    if (getPlayService().isPlaying() || getPlayService().isPausing()) {
                        LogUtils.d(TAG, "onStopTrackingTouch: --111");
                        int progress = seekBar.getProgress();
                        LogUtils.d(TAG, "onStopTrackingTouch: --progress--" + progress);
                        getPlayService().seekTo(progress);
                    } else {
                        LogUtils.d(TAG, "onStopTrackingTouch: --222");
                        seekBar.setProgress(0);
                    }
                }
            }
        };
        audioBinding.sbVoice.setOnSeekBarChangeListener(onSeekBarChangeListener);
    }

    private void requestLike() {
        // Sends the opposite of the current state: isSupport 0 sends 1, any other value sends 0.
        MainManager.thumbsupbook(book_id, bookBean.getIsSupport() == 0 ? 1 : 0, new IHttpCallBack<BaseRes>() {

            @Override
            public void onSuccess(BaseRes baseRes) {
                if (baseRes == null) {
                    ToastUtils.showSingleToast("网络连接失败！错误代码：-1");

                } else if (baseRes.getStatus() > 0) {
                    // Only on a positive status are the local flag, the like count and the icon
                    // alpha toggled: 0.5 means liked, 1.0 not liked. The analytics event is sent
                    // only for a new like.
                    if (bookBean.getIsSupport() == 1) {
                        bookBean.setIsSupport(0);
                        bookBean.setThumbsupNum(bookBean.getThumbsupNum() - 1);
                        setViewBgAlpha(audioBinding.ivLike, 1.0f);
                        com.crm.rhutils.utils.ToastUtils.showLongSafe("取消点赞");
                    } else {
                        setViewBgAlpha(audioBinding.ivLike, 0.5f);
                        bookBean.setIsSupport(1);
                        bookBean.setThumbsupNum(bookBean.getThumbsupNum() + 1);
                        com.crm.rhutils.utils.ToastUtils.showLongSafe("已点赞");

                        CountEvent cEvent = new CountEvent("点赞");
                        cEvent.addKeyValue("点赞成功", "图书详情");
                        JAnalyticsInterface.onEvent(mContext, cEvent);
                    }
                } else {
                    ToastUtils.showSingleToast(baseRes.getStatus_msg());
                }
            }

            @Override
            public void onError(Throwable ex) {
                ToastUtils.showSingleToast("网络错误");
            }
        });
    }

    //透明度（ 0.0 完全透明 1.0 不透明）
    public void setViewBgAlpha(View view, float alphaF) {
        if (view != null) {
            view.getBackground().setAlpha((int) (255 * alphaF));
        }
    }

    private void requestAddShelf() {
        // On a positive status this shows a toast, relabels the shelf text and dims the icon;
        // otherwise the server's message is shown. Network errors are only logged.
        BookManager.addshelf(book_id, 0.255f, new IHttpCallBack<BaseRes>() {


            @Override
            public void onSuccess(BaseRes baseRes) {
                if (baseRes == null) {
                    ToastUtils.showSingleToast("网络连接失败，错误代码-1");

                } else {
                    int status = baseRes.getStatus();
                    String status_msg = baseRes.getStatus_msg();
                    if (status > 0) {
                        ToastAdd.createToastConfig(0).ToastShow(mContext, null, "加入书架成功", 0);
                        audioBinding.tvAddShelf.setText("已存入书架");
                        setViewBgAlpha(audioBinding.ivAddShelf, 0.5f);
                    } else {
                        ToastAdd.createToastConfig(0).ToastShow(mContext, null, status_msg, 0);
                    }
                }
            }

            @Override
            public void onError(Throwable ex) {
                Log.i("status", "" + ex.toString());
            }
        });
    }

    /**
     * Logs the add-to-shelf count event to analytics; it does not depend on the shelf request.
     */
    private void requestJanalytics() {
        CountEvent cEvent = new CountEvent("加入书架");
        cEvent.addKeyValue("加入书架", "图书详情");
        JAnalyticsInterface.onEvent(mContext, cEvent);
    }

    @Override
    public void initData() {
        LogUtils.d(TAG, "initData: ");
        // Loading lives in doData so onNewIntent can run the same steps for a newly passed book.
        doData();
    }

    /**
     * Full screen load. It reads the book id, and only when the play service is alive it restores
     * the saved position, sleep timer and listener, then shows loading and requests details. With
     * no live service none of this runs and no state view is chosen.
     */
    private void doData() {
        book_id = getIntent().getIntExtra("book_id", 0);
        if (checkServiceAlive()) {
            playBookId = SPUtils.getInstance().getInt("book_id", -1);
            mPlayerPosition = SPUtils.getInstance().getInt("player_position" + book_id, 0);
            // Registers this activity for onChange, onPlayerStart, onPlayerPause, progress,
            // buffering and timer callbacks.
            getPlayService().setOnPlayEventListener(this);
            musicList = new ArrayList<>();
            isSameBook = (book_id == playBookId);
            long voiceClockLong = SPUtils.getInstance().getLong("clock_time_remain");
            int timeSelect = SPUtils.getInstance().getInt("clock_tiem_select", 0);
            LogUtils.d(TAG, "doData: --voiceClockLong--" + voiceClockLong + "---timeSelect--" + timeSelect + "---mPlayerPosition--" + mPlayerPosition + "---isSameBook--" + isSameBook);
            // Index 0 means no timer, so the stored remaining time is cleared. Any other index
            // restarts the timer with what was left, when that is above 0.
            if (timeSelect == 0) {
                voiceClockLong = 0;
                SPUtils.getInstance().put("clock_time_remain", voiceClockLong);
            } else {
                if (voiceClockLong > 0) {
                    startTimer(this, voiceClockLong);
                }
            }
            // Shows the remaining time, or the 定时 label when it is 0.
            setClockTime(audioBinding.tvClocking, voiceClockLong);
            showLoading();
            // A fresh empty bean keeps share and like from reading the previous book's data before
            // details load.
            bookBean = new BookMallBookBean.InfoBean();
            requestBookDetail();
        }
    }

    private void setProgressVisibleByIsCurBook(boolean isCurBook) {
        // INVISIBLE rather than GONE keeps the progress view's space in the layout.
        audioBinding.curProgress.setVisibility(isCurBook ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reloads for the new intent's book_id, resetting position, timer and lists.
        doData();
    }

    /**
     * Fetches book details. On success it saves the bean, loads the cover with Glide, binds book
     * and author, disables add-to-shelf when the book is already shelved, sets both icons' alpha,
     * and chains into requestChapterList. A null bean, a status not above 0, or an error shows the
     * error view, whose tap retries here.
     */
    private void requestBookDetail() {
        HttpUtils.init()
                .get(isCacheDetail, CacheMode.NO_CACHE, "action=getbookstorebookinfo&bookid=" + book_id, BookMallBookBean.class, new IHttpCallBack<BookMallBookBean>() {
                    @Override
                    public void onSuccess(BookMallBookBean bookMallBookBean) throws Exception {
                        if (null != bookMallBookBean && bookMallBookBean.getStatus() > 0) {
                            isCacheDetail = true;
                            bookBean = bookMallBookBean.getInfo();
                            Glide.with(AudioActivity.this).load(bookBean.getBookPhoto())
                                    .asBitmap()
                                    .placeholder(R.drawable.placeholder_cover)
                                    .error(R.drawable.placeholder_cover)
                                    .centerCrop()
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .into(audioBinding.ivCover);
                            audioBinding.setBookBean(bookBean);
                            audioBinding.setAuthorinfoBean(bookBean.getAuthorinfo());
                            audioBinding.llyAddShelf.setEnabled(bookBean.getIsInShelf() > 0 ? false : true);
                            setViewBgAlpha(audioBinding.ivLike, bookBean.getIsSupport() > 0 ? 0.5f : 1.0f);//透明度（ 0.0 完全透明 1.0 不透明）
                            setViewBgAlpha(audioBinding.ivAddShelf, bookBean.getIsInShelf() > 0 ? 0.5f : 1.0f);//透明度（ 0.0 完全透明 1.0 不透明）
                            requestChapterList();
                        } else {
                            showError();
                        }
                    }

                    @Override
                    public void onError(Throwable ex) {
                        showError();
                    }
                });
    }

    /**
     * Fetches the voice chapters with pagesize=1000 in one call. It rebuilds chapterBeanItems and
     * musicList, writes the list to the service, and only after that write succeeds picks the
     * chapter to show and switches to content. A null response, a status not above 0, or an error
     * shows the error view.
     */
    private void requestChapterList() {
        HttpUtils.init()
                .get(!isCacheChapter, CacheMode.NO_CACHE, "action=getvoicechapterlist&bookid=" + book_id + "&pagesize=1000", VoiceChapterListBean.class, new IHttpCallBack<VoiceChapterListBean>() {
                    @Override
                    public void onSuccess(VoiceChapterListBean voiceChapterListBean) throws Exception {
                        if (null != voiceChapterListBean && voiceChapterListBean.getStatus() > 0) {
                            LogUtils.d(TAG, "requestChapterList--onSuccess: -------");
                            isCacheChapter = true;
                            VoiceChapterListBean.InfoBean chapterBean = voiceChapterListBean.getInfo();
                            // With no items nothing is rebuilt and no state view is changed.
                            if (EmptyUtils.isNotEmpty(chapterBean.getItems())) {


                                chapterBeanItems.clear();
                                chapterBeanItems.addAll(chapterBean.getItems());
                                List<Integer> canreadlist = chapterBean.getCanreadlist();
                                if (canreadlist != null) {
                                    LogUtils.d(TAG, "requestChapterList--onSuccess: ---canreadlist-Size----" + canreadlist.size());
                                }
                                if (chapterBeanItems != null) {
                                    LogUtils.d(TAG, "requestChapterList--onSuccess: ---chapterBeanItems-Size----" + chapterBeanItems.size());
                                }
                                musicList.clear();
                                musicList = new ArrayList<>();
                                for (VoiceChapterListBean.InfoBean.ItemsBean chapterBeanItem : chapterBeanItems) {
                                    // Chapters whose id is in canreadlist are marked visit; others
                                    // keep the visit flag they came with.
                                    if (EmptyUtils.isNotEmpty(canreadlist) && canreadlist.contains(chapterBeanItem.getId())) {
                                        chapterBeanItem.setVisit(true);
                                    }
                                    // These copies need the bookBean loaded by requestBookDetail,
                                    // which is why that request must finish first.
                                    chapterBeanItem.setAuthor(bookBean.getAuthorName());
                                    chapterBeanItem.setBookDesc(bookBean.getBookDesc());
                                    chapterBeanItem.setCoverPath(bookBean.getBookPhoto());
                                    chapterBeanItem.setBookName(bookBean.getBookName());
                                    chapterBeanItem.setBookId("" + book_id);

                                    AudioBean music = new AudioBean();
                                    music.setType(AudioBean.Type.ONLINE);
                                    music.setTitle(chapterBeanItem.getChapterName());
                                    music.setAlbumId(book_id);
                                    music.setChId(chapterBeanItem.getId());
                                    music.setArtist(chapterBeanItem.getAuthor());
                                    music.setAlbum(chapterBeanItem.getBookName());
                                    music.setCoverPath(chapterBeanItem.getCoverPath());
                                    music.setDuration(chapterBeanItem.getDuration());
                                    music.setPrice(chapterBeanItem.getPrice());
                                    music.setVisit(chapterBeanItem.isVisit());
                                    music.setUpdateTime(chapterBeanItem.getUpdateTime());
                                    // voiceUrl keeps the raw server path, while path below may get
                                    // an encoded file name or a local file.
                                    music.setVoiceUrl(chapterBeanItem.getPath());
                                    String itemsBeanPath;
                                    // When the path has Chinese characters, the file name between
                                    // the last "/" and the last "." is URL-encoded and put back,
                                    // so the directory and extension stay as they are. The path
                                    // must have a "." after its last "/". String.replace swaps
                                    // every occurrence of that name, including a folder with the
                                    // same name.
                                    if (EmptyUtils.isNotEmpty(chapterBeanItem.getPath()) && RegexUtils.isZh(chapterBeanItem.getPath())) {
                                        LogUtils.d(TAG, "requestChapterList--onSuccess: ----转换前---");
                                        itemsBeanPath = chapterBeanItem.getPath();
                                        String encodePath = "";
                                        String decodeSrc = "";
                                        if (EmptyUtils.isNotEmpty(itemsBeanPath)) {
                                            decodeSrc = itemsBeanPath.substring(itemsBeanPath.lastIndexOf("/") + 1, itemsBeanPath.lastIndexOf("."));
                                            encodePath = URLEncoder.encode(decodeSrc);
                                        }
                                        LogUtils.d(TAG, "requestChapterList--:-在线--downloadInfo-转换222- textUrl--" + decodeSrc);
                                        itemsBeanPath = itemsBeanPath.replace(decodeSrc, encodePath);
                                    } else {
                                        itemsBeanPath = chapterBeanItem.getPath();
                                    }
                                    music.setPath(itemsBeanPath);

                                    if (EmptyUtils.isNotEmpty(chapterBeanItem.getPath())) {
                                        // Download records are looked up by the raw, unencoded
                                        // path. A finished download switches the entry to LOCAL
                                        // with its file path and size.
                                        Progress progress = DownloadManager.getInstance().get(chapterBeanItem.getPath());
                                        if (progress != null && progress.status == Progress.FINISH) {//缓存
                                            music.setType(AudioBean.Type.LOCAL);

                                            music.setPath("" + progress.filePath);
                                            music.setFileSize(progress.totalSize);
                                        }
                                    }
                                    musicList.add(music);
                                }
                                // Order comes from AudioBean's own comparison; indexes such as
                                // mPlayerPosition refer to this sorted order.
                                Collections.sort(musicList);
                                LogUtils.d(TAG, "requestChapterList: -数据删除保存-前---musicList--" + musicList);
                                if (!isSameBook) {
                                    // When switching books, the service saves its current data
                                    // before this book's list replaces it.
                                    getPlayService().saveAudioBooksDb(null);
                                }
                                getPlayService().updateAudioBooksDb(book_id, musicList, new ListCallback<AudioBean>() {
                                    @Override
                                    public void success(List<AudioBean> data) {
                                        // Saving book_id here, only after the update succeeds, is
                                        // what the next doData compares against for isSameBook.
                                        SPUtils.getInstance().put("book_id", book_id);
                                        getPlayService().updateDataSoure(data);
                                        if (!isSameBook) {
                                            // Another book's playback is stopped so this book's
                                            // chapters take over. The same book keeps playing
                                            // undisturbed.
                                            if (getPlayService().isPlaying()) {
                                                getPlayService().stop();
                                            }
                                        }
                                        // mPlayerPosition is the saved index for this book. Past
                                        // the end of data it gives way to the chapter the service
                                        // picked.
                                        if (mPlayerPosition >= data.size()) {
                                            mPlayerPosition = data.indexOf(getPlayService().getPlayingMusic());
                                        }
                                        // Takes the chapter at the chosen index and shows it;
                                        // setViewData may seek to its saved position or open
                                        // purchase.
                                        AudioBean audioBean = data.get(mPlayerPosition);
                                        if (audioBean != null) {
                                            setViewData(audioBean);
                                        }
                                        LogUtils.d(TAG, "success:----关闭动画 ");
                                        showContent();
                                    }
                                });

                            }
                        } else {
                            showError();
                        }
                    }

                    @Override
                    public void onError(Throwable ex) {
                        showError();
                    }
                });
    }

    @Override
    public void onChange(AudioBean music) {
        LogUtils.d(TAG, "onChange() called with: music = [" + music + "]");
        setViewData(music);
        EventBus.getDefault().post(new FyEvent<>(getPlayService().getPlayingMusic(), 13));
    }

    @Override
    public void onPlayerStart() {
        // onPlayerStart and onPlayerPause flip the play button's selected state and post the
        // playing entry tagged 12 and 11.
        LogUtils.d(TAG, "onPlayerStart() called");
        audioBinding.ivPlay.setSelected(true);
        EventBus.getDefault().post(new FyEvent<>(getPlayService().getPlayingMusic(), 12));
    }

    @Override
    public void onPlayerPause() {
        LogUtils.d(TAG, "onPlayerPause() called");
        audioBinding.ivPlay.setSelected(false);
        EventBus.getDefault().post(new FyEvent<>(getPlayService().getPlayingMusic(), 11));
    }

    @Override
    public void onBackPressed() {
        LogUtils.d(TAG, "onBackPressed: ");
        // Persists the service's data before the default back handling closes the screen, like the
        // back icon.
        getPlayService().saveAudioBooksDb(null);
        super.onBackPressed();
    }

    @Override
    public void onUpdateProgress(int progress) {
        // Ignores 0 and any update during a drag, so the thumb stays where the user holds it.
        if (progress > 0 && !isDraggingProgress) {
            audioBinding.sbVoice.setProgress(progress);
        }
    }

    @Override
    public void onBufferingUpdate(int percent) {
        // Turns the buffer percent into seek-bar units: max 300000 at 40% gives 300000*40/100 =
        // 120000. Skipped until a max is set or while percent is 0.
        if (audioBinding.sbVoice.getMax() > 0 && percent > 0) {
            audioBinding.sbVoice.setSecondaryProgress(audioBinding.sbVoice.getMax() * percent / 100);
        }
    }

    @Override
    public void onTimer(long remain) {
        // Remaining values up to 1000 count as 0, so the stored value is 0 (doData will not
        // restart the timer) and the label goes back to 定时.
        LogUtils.d(TAG, "onTimer() called with: remain = [" + remain + "]");

        if (remain <= 1000) {
            remain = 0;
        }
        SPUtils.getInstance().put("clock_time_remain", remain);
        long finalRemain = remain;
        // The label update is posted through getHandler() rather than done inside the callback.
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                setClockTime(audioBinding.tvClocking, finalRemain);
            }
        });
    }

    /**
     * Formats milliseconds as mm:ss, e.g. 90000 gives "01:30" in a time zone with a whole-hour
     * offset. 0 shows the 定时 label instead.
     */
    public void setClockTime(TextView tv, long remainTime) {
        String s = TimeUtils.millis2String(remainTime, new SimpleDateFormat("mm:ss"));
        tv.setText(remainTime == 0 ? "定时" : s);
    }

    @Subscribe
    public void getPlayInfoEvent(FyEvent<AudioBean> audioBeanFyEvent) {
        if (audioBeanFyEvent != null && audioBeanFyEvent.getType() == 14) {
            AudioBean playingMusic = audioBeanFyEvent.getObj();
            LogUtils.d(TAG, "getPlayInfoEvent() called with: playingMusic = [" + playingMusic + "]");
            audioBinding.sbVoice.setMax((int) playingMusic.getDuration());
            final int currentProgress = (int) playingMusic.getCurrentPos();
            audioBinding.sbVoice.setProgress(currentProgress);

            bookBean.setStartTime(TimeUtils.formatTime(currentProgress));
            bookBean.setTotalTime(TimeUtils.formatTime(playingMusic.getDuration()));

        }
    }

}
