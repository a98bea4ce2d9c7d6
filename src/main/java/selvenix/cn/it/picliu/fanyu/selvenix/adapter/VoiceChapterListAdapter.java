/*
 * Lists audio chapters and ties each row to an OkDownload task keyed by the chapter's path.
 * Binding marks the row matching the stored playing position and restores any saved download
 * record for the path. It then registers a ListDownloadListener that refreshes that row. Tapping
 * the download icon shows a Wi-Fi prompt; its normal callback creates, saves and starts a new
 * task. On finish, the listener renames the file to a "fy" extension and saves the new name into
 * the task record. unRegister detaches listeners from every task in OkDownload's task map.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.crm.rhutils.utils.EmptyUtils;
import com.crm.rhutils.utils.LogUtils;
import com.crm.rhutils.utils.SPUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;
import java.util.List;
import java.util.Map;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseAReclyerviewPagerAdapter;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseReclyerViewHolder;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.VoiceChapterListBean.InfoBean.ItemsBean;
import selvenix.cn.it.picliu.fanyu.selvenix.databinding.ItemChapterlistBinding;
import selvenix.cn.it.picliu.fanyu.selvenix.inter.callback.ConfirmCallback;
import selvenix.cn.it.picliu.fanyu.selvenix.service.PlayService;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.ToastUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.UIUtil;

public class VoiceChapterListAdapter extends BaseAReclyerviewPagerAdapter<ItemsBean, ItemChapterlistBinding> {
    /**
     * These codes let updateData pick which stored downloads to restore into values: all,
     * finished, or still downloading.
     */
    public static final int TYPE_ALL = 0;
    public static final int TYPE_FINISH = 1;
    public static final int TYPE_ING = 2;
    /**
     * Filled only by updateData, from the download records matching the chosen type.
     */
    private List<DownloadTask> values;
    private int type;
    private static final String TAG = "VoiceChapterListAdapter";

    public VoiceChapterListAdapter(Context context, List<ItemsBean> data) {
        super(context, data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_chapterlist;
    }

    /**
     * Works out the playing position, which stays -1 when the service has no playing track, and
     * only writes it to the log.
     */
    public static void updatePlayingPosition(PlayService playService) {
        int mPlayingPosition = -1;
        if (playService.getPlayingMusic() != null) {
            mPlayingPosition = playService.getPlayingPosition();
        }
        Log.d(TAG, "updatePlayingPosition:---mPlayingPosition-- "+mPlayingPosition);
    }

    /**
     * A type other than the three constants leaves values as it was, but the list is still
     * redrawn.
     */
    public void updateData(int type) {
        this.type = type;
        if (type == TYPE_ALL) {
            values = OkDownload.restore(DownloadManager.getInstance().getAll());
        }
        if (type == TYPE_FINISH) {
            values = OkDownload.restore(DownloadManager.getInstance().getFinished());
        }
        if (type == TYPE_ING) {
            values = OkDownload.restore(DownloadManager.getInstance().getDownloading());
        }
        notifyDataSetChanged();
    }

    @Override
    public BaseReclyerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false applies the layout params while
        // leaving attachment to RecyclerView.
        View rootView=LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
        //设置点击事件
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mReclyerViewCallBack!=null){
                    // The position is read from the row's tag, so the tag must hold an Integer by
                    // the time of a click.
                    mReclyerViewCallBack.onItemClick(v, (Integer) v.getTag());
                }
            }
        });
        return new ViewHolder(rootView);
    }

    @Override
    public void onBindRecyclerViewHolder(BaseReclyerViewHolder holder, int pos) {
        // With empty data nothing is bound.
        if (!EmptyUtils.isEmpty(data)){
            final ViewHolder mHolder = (ViewHolder) holder;
            ItemsBean item = data.get(pos);
            //绑定数据到Item
            mHolder.getItemBinder().setVariable(7,item);
            mHolder.getItemBinder().executePendingBindings();
            ItemChapterlistBinding chapterlistBinding= mHolder.getItemBinder();
            // A null item returns after the binding call, so the download views keep whatever the
            // previous row left in them.
            if (item == null) {
                return;
            }
            // bind reads the itemView tag as an Integer, so that tag must already be set here.
            mHolder.bind(mHolder, item);
            //选中状态
            int mPlayingPosition=SPUtils.getInstance().getInt("player_position"+item.getBookId(),0);
            LogUtils.d(TAG, "onBindRecyclerViewHolder:---mPlayingPosition-- " + mPlayingPosition+"--pos--"+pos+"--item--"+item);
            chapterlistBinding.tvChapterTitle.setSelected(pos==mPlayingPosition);
            if (TextUtils.isEmpty(item.getPath())){
                // The toast shows on every bind of a row without a path, including rebinds during
                // scrolling.
                ToastUtils.showSingleToast("下载地址不存在");
            }else{
                // Records are looked up by the chapter's path, the same string clickDown uses as
                // the download tag.
                Progress progress = DownloadManager.getInstance().get(item.getPath());
                LogUtils.d(TAG, "onBindRecyclerViewHolder: --progress--" + progress);
                if (progress != null) {
                    DownloadTask task = OkDownload.restore(progress);
                    // The listener carries the path as its tag and is matched against the holder's
                    // tag in onProgress, so only this row is refreshed.
                    task.register(new ListDownloadListener(item.getPath(), mHolder));
                    mHolder.setTask(task);
                    mHolder.setTag(item.getPath());
                    mHolder.chapterlistBinding.pbProgress.setVisibility(View.VISIBLE);
                    mHolder.chapterlistBinding.line.setVisibility(View.INVISIBLE);
                    mHolder.refresh(task.progress);
                } else {
                    mHolder.chapterlistBinding.pbProgress.setVisibility(View.INVISIBLE);
                    mHolder.chapterlistBinding.line.setVisibility(View.VISIBLE);
                    mHolder.chapterlistBinding.ivDown.setImageResource(R.drawable.list_btn_down);
                    // Clearing the task and tag makes any listener still attached to this recycled
                    // holder ignore later progress.
                    mHolder.setTask(null);
                    mHolder.setTag(null);
                }
            }
        }
    }

    /**
     * Keeps the row binding, the current download task, and the path tag that listener callbacks
     * are checked against.
     */
    public class ViewHolder extends BaseReclyerViewHolder<ItemChapterlistBinding> {
        private final ItemChapterlistBinding chapterlistBinding;

        public ViewHolder(View itemView) {
            super(itemView);
            chapterlistBinding = getItemBinder();
        }

        /**
         * The path of the chapter this holder currently shows. ListDownloadListener compares it by
         * reference.
         */
        private String tag;
        private DownloadTask task;
        public void setTask(DownloadTask task) {
            this.task = task;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getTag() {
            return tag;
        }

        /**
         * The bar runs from 0 to 10000, so a fraction of 0.4567 draws 4567.
         */
        public void refresh(Progress progress) {
            LogUtils.d(TAG, "refresh() called with: progress = [" + progress + "]");
            chapterlistBinding.pbProgress.setMax(10000);
            chapterlistBinding.pbProgress.setProgress((int) (progress.fraction * 10000));
            // PAUSE and NONE have no break and fall through into ERROR, so all three end with the
            // plain download icon and a visible bar. LOADING only swaps the icon for the animated
            // GIF.
            switch (progress.status) {
                case Progress.PAUSE:
                    chapterlistBinding.line.setVisibility(View.GONE);
                    chapterlistBinding.pbProgress.setVisibility(View.VISIBLE);
                    chapterlistBinding.ivDown.setImageResource(R.drawable.list_btn_down);
                case Progress.NONE:
                    chapterlistBinding.line.setVisibility(View.GONE);
                    chapterlistBinding.pbProgress.setVisibility(View.VISIBLE);
                    chapterlistBinding.ivDown.setImageResource(R.drawable.list_btn_down);
                case Progress.ERROR:
                    chapterlistBinding.line.setVisibility(View.GONE);
                    chapterlistBinding.pbProgress.setVisibility(View.VISIBLE);
                    chapterlistBinding.ivDown.setImageResource(R.drawable.list_btn_down);
                    break;
                case Progress.LOADING:
                    Glide.with(context).load(R.drawable.down).asGif().into(chapterlistBinding.ivDown);
                    break;
                case Progress.WAITING:
                    chapterlistBinding.line.setVisibility(View.GONE);
                    chapterlistBinding.pbProgress.setVisibility(View.VISIBLE);
                    chapterlistBinding.ivDown.setImageResource(R.drawable.list_btn_down);
                    break;
                // A finished record counts as downloaded only if its file still exists on disk.
                case Progress.FINISH:
                    String s = progress.filePath;
                    if (new File(s).exists()) {
                        chapterlistBinding.ivDown.setImageResource(R.drawable.list_btn_downcomplete);
                        chapterlistBinding.line.setVisibility(View.VISIBLE);
                        chapterlistBinding.pbProgress.setVisibility(View.GONE);
                    } else {
                        // When the file is gone, the task record is removed and the row goes back
                        // to the not-downloaded look, so the chapter can be fetched again.
                        task.remove();
                        chapterlistBinding.ivDown.setImageResource(R.drawable.list_btn_down);
                        chapterlistBinding.line.setVisibility(View.GONE);
                        chapterlistBinding.pbProgress.setProgress(0);
                    }
                    break;
            }
        }

        /**
         * Only tasks in NONE, PAUSE or ERROR are started. Loading, waiting or finished tasks are
         * just redrawn, and a null task does nothing.
         */
        public void start() {
            if (task != null) {
                Progress progress = task.progress;
                switch (progress.status) {
                    case Progress.NONE:
                    case Progress.PAUSE:
                    case Progress.ERROR:
                        task.start();
                        break;
                }
                refresh(progress);
            }
        }

        /**
         * Installs the download-icon click handler. The itemView tag is unboxed to int here, so a
         * null or non-Integer tag throws.
         */
        public void bind(final ViewHolder mHolder, final ItemsBean itemsBean) {
            final int pos= (Integer) mHolder.itemView.getTag();
            LogUtils.d(TAG, "bind() called with:--pos--"+pos+"-- mHolder = [" + mHolder + "], itemsBean = [" + itemsBean + "]");
            mHolder.chapterlistBinding.ivDown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (TextUtils.isEmpty(itemsBean.getPath())){
                        Toast.makeText(v.getContext(),"下载链接不存在",Toast.LENGTH_SHORT).show();
                    }else {
                        // The download only goes ahead from the normal callback; sure and cancel
                        // do nothing.
                        UIUtil.showWifiPop(context, context.getResources().getString(R.string.open_wifi_tips), new ConfirmCallback() {
                            @Override
                            public void sure() {

                            }

                            @Override
                            public void cancel() {

                            }

                            @Override
                            public void normal() {
                                clickDown(v);
                            }
                        });

                    }
                }

                // The path serves as both URL and task tag. save() stores the record, so
                // DownloadManager.get(path) finds it on later binds.
                private void clickDown(View v) {
                    DownloadTask task = null;
                    if (!OkDownload.getInstance().hasTask(itemsBean.getPath())) {
                        GetRequest<File> request = OkGo.<File>get(itemsBean.getPath());
                        task = OkDownload.request(itemsBean.getPath(), request)
                                .save()
                                .register(new ListDownloadListener(itemsBean.getPath(), mHolder));
                    } else {
                        // When a task for this path already exists, task stays null. The holder
                        // then gets a null task, and start does nothing.
                        Toast.makeText(v.getContext(),"下载任务已存在",Toast.LENGTH_SHORT).show();
                    }
                    mHolder.setTask(task);
                    mHolder.setTag(itemsBean.getPath());
                    // start runs after the task and tag are set, so refresh and the listener's tag
                    // check see this chapter.
                    mHolder.start();
                }
            });
        }
    }

    /**
     * Forwards download callbacks to one holder, guarded by the path tag it was created with.
     */
    private  class ListDownloadListener extends DownloadListener {
        private ViewHolder holder;
        private ItemChapterlistBinding chapterlistBinding;

        ListDownloadListener(Object tag, ViewHolder holder) {
            super(tag);
            this.holder = holder;
        }

        @Override
        public void onStart(Progress progress) {

        }

        @Override
        public void onProgress(Progress progress) {
            // Updates are skipped when the tag is null or the holder has since been bound to a
            // different path object.
            if (tag == null || tag != holder.getTag())
                return;
            holder.refresh(progress);
        }

        @Override
        public void onError(Progress progress) {
            // Errors are only printed. The row redraws from refresh when progress updates reach
            // it.
            Throwable throwable = progress.exception;
            if (throwable != null)
                throwable.printStackTrace();
        }

        @Override
        public void onFinish(File file, Progress progress) {
            LogUtils.d(TAG,"下载--onFinish: --file--"+file.getAbsolutePath());
            String oldFilePath = file.getAbsolutePath();
            if (file.exists() && !file.isDirectory()) {
                String fileName = progress.fileName;
                if (EmptyUtils.isNotEmpty(fileName)) {
                    // Takes the text after the last dot: "chapter1.mp3" gives "mp3". A name
                    // without a dot gives the whole name, since lastIndexOf returns -1.
                    String substring = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length());
                    LogUtils.d(TAG,"下载--onFinish: --substring--"+substring);
                    // replace changes every occurrence of the extension text, not just the ending.
                    // "chapter1.mp3" becomes "chapter1.fy", and a dotless name becomes just "fy".
                    String newFilePath = fileName.replace(substring, "fy");
                    LogUtils.d(TAG,"下载--onFinish: --newFilePath--"+newFilePath);
                    File newFile = new File(OkDownload.getInstance().getFolder(), newFilePath);
                    try {
                        boolean b = file.renameTo(newFile);
                        if (b){
                            // On success the task record gets the new name and path and is saved,
                            // so a later restore finds the renamed file. This uses the task
                            // registered under this download's tag.
                            DownloadTask task = OkDownload.getInstance().getTask(progress.tag);
                            task.fileName(newFilePath);
                            task.progress.fileName = newFilePath;
                            task.progress.filePath = newFile.getAbsolutePath();
                            task.save();
                            LogUtils.d(TAG,"下载--onFinish: --改名ok--");

                        }else{
                            // On failure the file keeps its old name and the task record is left
                            // unchanged.
                            LogUtils.d(TAG,"下载--onFinish: --改名fail--");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        @Override
        public void onRemove(Progress progress) {

        }
    }

    /**
     * Each task's listener was registered under the same tag as its progress record, so
     * unregistering by that tag detaches these listeners and stops callbacks from reaching old
     * holders.
     */
    public void unRegister(){
        Map<String,DownloadTask> taskMap=OkDownload.getInstance().getTaskMap();
        for (DownloadTask task : taskMap.values()) {
            task.unRegister(task.progress.tag);
        }
    }
}
