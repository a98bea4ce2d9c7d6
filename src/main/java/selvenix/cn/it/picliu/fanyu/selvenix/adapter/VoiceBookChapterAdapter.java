/*
 * Binds each audiobook chapter row to its title, a play-state icon and a download button, and
 * drives chapter downloads through OkGo/OkDownload. On bind, the icon mirrors the Player
 * singleton's state only for the row whose bean is Player's current item. The button's look is
 * rebuilt from the download record stored for the chapter's voice URL. A click on the row goes to
 * the adapter's item-click callback. A click on the button starts, pauses, restarts or creates a
 * download. ListDownloadListener pushes progress back to a button only while that button is still
 * tagged with the listener's URL.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.droidlover.xrecyclerview.RecyclerAdapter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseViewHolder;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.VoiceBookBean;
import selvenix.cn.it.picliu.fanyu.selvenix.engine.Player;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.ToastUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.view.ArrowDownloadButton;

public class VoiceBookChapterAdapter extends RecyclerAdapter<VoiceBookBean.InfoBean,BaseViewHolder>{


    public VoiceBookChapterAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_voice_chapter, parent, false);
        BaseViewHolder baseViewHolder = new BaseViewHolder(view);
        return baseViewHolder;
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position) {
        final VoiceBookBean.InfoBean infoBean = data.get(position);
        final ImageView play_eq = (ImageView)holder.getView (R.id.tv_voicet_play_eq);
        final TextView title = (TextView)holder.getView (R.id.tv_voicet_ilte);
        TextView tv_voicet_tedescription = (TextView)holder.getView (R.id.tv_voicet_tedescription);

         final ArrowDownloadButton progress_spinner = (ArrowDownloadButton)holder.getView (R.id.adb_voicet_progress_spinner);

        String chapterName = infoBean.getChapterName ();
        String url = infoBean.getVoice ();
        // The URL tag marks which download this recycled button currently shows;
        // ListDownloadListener checks it before drawing progress, so a stale listener left on a
        // reused view skips updates meant for another row.
        progress_spinner.setTag (url);
        tv_voicet_tedescription.setText ("作者：");
        title.setText (chapterName);
        VoiceBookBean.InfoBean music = Player.getPlayer().getMusic();
        // This is a reference comparison, so a row is highlighted only when its bean is the very
        // object Player holds, not merely an equal chapter.
        if (music == infoBean) {
            switch (Player.getPlayer().getState()) {
                //停止
                case Player.STATE_STOP:

                    Drawable stopDrawable = ContextCompat.getDrawable(context, R.drawable.ic_play_arrow_gray_36dp);
                    DrawableCompat.setTintList(stopDrawable, ColorStateList.valueOf(ContextCompat.getColor(context, R.color.selvenix)));
                    play_eq.setImageDrawable(stopDrawable);

                    break;
                //暂停
                case Player.STATE_PAUSE:
                    Drawable pauseDrawable = ContextCompat.getDrawable(context, R.drawable.ic_equalizer1_white_36dp);
                    DrawableCompat.setTintList(pauseDrawable, ColorStateList.valueOf(ContextCompat.getColor(context, R.color.selvenix)));
                    play_eq.setImageDrawable(pauseDrawable);
                    break;
                //播放
                case Player.STATE_PLAY:
                    // Only the playing state uses an animated equalizer, and it must be started
                    // after being set on the view or it shows a single frame.
                    AnimationDrawable animation = (AnimationDrawable) ContextCompat.getDrawable(context, R.drawable.ic_equalizer_white_36dp);
                    DrawableCompat.setTintList(animation, ColorStateList.valueOf(ContextCompat.getColor(context, R.color.selvenix)));
                    play_eq.setImageDrawable(animation);
                    animation.start();
                    break;
            }
        } else {
            // Rows other than the current item always show the idle play arrow, which resets icons
            // left by recycling.
            Drawable stopDrawable = ContextCompat.getDrawable(context, R.drawable.ic_play_arrow_gray_36dp);
            DrawableCompat.setTintList(stopDrawable, ColorStateList.valueOf(ContextCompat.getColor(context, R.color.selvenix)));
            play_eq.setImageDrawable(stopDrawable);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(getRecItemClick() != null){
                    // The third argument is always 0 from a row click.
                    getRecItemClick().onItemClick(position, infoBean, 0, holder);
                }
            }
        });


        // The download record is looked up by the voice URL, the same key makenewTask registers. A
        // null record means the chapter has never been queued, so the button is reset.
        final Progress progress = DownloadManager.getInstance().get(url);
        if (progress != null) {
           final DownloadTask task = OkDownload.restore(progress);

            // All unfinished states, including ERROR, show the saved percentage and attach a fresh
            // listener so live progress keeps reaching this button.
            switch (progress.status){
                case Progress.WAITING: //等待下载
                case Progress.NONE: //未下载
                case Progress.PAUSE: //暂停下载
                case Progress.LOADING: //正在下载
                case Progress.ERROR://下载错误

                    // fraction is 0 to 1, so a half-downloaded file with fraction 0.5 shows 50.
                    progress_spinner.setProgress(progress.fraction*100);
                    progress_spinner.startAnimating();

                    task.register(new ListDownloadListener(url, progress_spinner));

                    break;
                case Progress.FINISH://下载完毕

                    String targetPath = progress.filePath;
                    File file = new File(targetPath);
                    // A FINISH record is trusted only if the file is still on disk; otherwise the
                    // button is reset and the task removed, so the record no longer reports the
                    // chapter as downloaded.
                    if (file.exists()){
                        progress_spinner.setProgress(100);
                    }else{
                        progress_spinner.reset();
                        task.remove();
                    }

                    break;
            }

        } else {

            progress_spinner.reset();
        }


        // The click re-reads the record at click time rather than using the one from bind, since
        // the status may have changed since the row was drawn. NONE or PAUSE starts, LOADING
        // pauses, ERROR restarts, FINISH either confirms the file or clears the record. A listener
        // is then registered for the same URL.
        progress_spinner.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                String url = infoBean.getVoice ();
                final Progress progress = DownloadManager.getInstance().get(url);
                if(progress != null) {
                    final DownloadTask task = OkDownload.restore(progress);
                    switch (progress.status) {
                        case Progress.NONE:
                        case Progress.PAUSE:

                            task.start();
                            progress_spinner.setProgress ((int) (progress.fraction * 100));
                            break;
                        case Progress.LOADING:

                            task.pause();

                            break;
                        case Progress.ERROR:

                            task.restart();

                            break;
                        case Progress.FINISH://下载完毕

                            String targetPath = progress.filePath;
                            File file = new File(targetPath);
                            if (file.exists()){


                                ToastUtils.showSingleToast ("文件已下载");
                                progress_spinner.setProgress(100);
                            }else{
                                progress_spinner.reset();
                                task.remove();
                            }

                            break;
                    }

                    task.register(new ListDownloadListener(url, progress_spinner));
                } else {
                    // No record exists yet, so a new task is built and started.
                    makenewTask (url, infoBean, progress_spinner);
                }
            }
        });





    }

    /**
     * The URL is both the OkDownload task key and the listener tag. save() persists the record so
     * a later bind or click finds it through DownloadManager. extra1 keeps the chapter bean with
     * the task.
     */
    private void makenewTask(String url, VoiceBookBean.InfoBean data, ArrowDownloadButton progress_spinner) {

        GetRequest<File> request = OkGo.get(data.getVoice ());
        OkDownload.request(url, request)
                .priority(1)
                .extra1(data)
                .save()
                .register(new ListDownloadListener(url, progress_spinner))
                .start();
    }


    /**
     * Per-button listener. The tag is passed to the library's listener base and compared against
     * the button's tag on progress.
     */
    private class ListDownloadListener extends DownloadListener {

        private ArrowDownloadButton progress_spinner;


        ListDownloadListener(Object tag, ArrowDownloadButton progress_spinner) {
            super(tag);
            this.progress_spinner = progress_spinner;
        }

        @Override
        public void onStart(Progress progress) {

        }

        /**
         * The tag check uses ==, so it matches only when the button's tag is the same object that
         * was given to this listener.
         */
        @Override
        public void onProgress(Progress progress) {

          // only update while the button still shows this download
          if (tag == progress_spinner.getTag ()) {

              progress_spinner.setProgress (progress.fraction*100);
              progress_spinner.startAnimating();
          }
        }

        /**
         * Errors are only logged here; the button keeps its last drawn progress.
         */
        @Override
        public void onError(Progress progress) {
            Throwable throwable = progress.exception;
            if (throwable != null) throwable.printStackTrace();
        }

        /**
         * Completion draws the full 100 on the button held by this listener.
         */
        @Override
        public void onFinish(File file, Progress progress) {

            progress_spinner.setProgress (100);
        }

        @Override
        public void onRemove(Progress progress) {

        }
    }
}
