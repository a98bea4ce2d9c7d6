// Stand-in for the OkServer library (jeasonlzy): the download manager on top of OkGo (folder, thread pool, live tasks).
package com.lzy.okserver;

import android.os.Environment;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * This stub lacks the library's startAll, pauseAll and removeAll, and its listeners for when all
 * tasks end.
 */
public class OkDownload {

    private static final OkDownload INSTANCE = new OkDownload();

    private String folder = Environment.getExternalStorageDirectory() + File.separator + "download" + File.separator;
    private final ThreadPoolExecutor threadPool =
            new ThreadPoolExecutor(3, Integer.MAX_VALUE, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
    private final Map<String, DownloadTask> taskMap = new LinkedHashMap<>();

    public static OkDownload getInstance() {
        return INSTANCE;
    }

    /** The live task of tag, or a new one downloading request's URL into the current folder. */
    public static DownloadTask request(String tag, GetRequest<File> request) {
        synchronized (INSTANCE.taskMap) {
            DownloadTask task = INSTANCE.taskMap.get(tag);
            if (task == null) {
                Progress progress = new Progress();
                progress.tag = tag;
                progress.url = request.getUrl();
                progress.folder = INSTANCE.folder;
                task = new DownloadTask(progress);
                INSTANCE.taskMap.put(tag, task);
            }
            return task;
        }
    }

    /** The live task of a stored record, or a new one rebuilt from it. */
    public static DownloadTask restore(Progress progress) {
        synchronized (INSTANCE.taskMap) {
            DownloadTask task = INSTANCE.taskMap.get(progress.tag);
            if (task == null) {
                // nothing runs for a record read back from the database
                if (progress.status == Progress.WAITING || progress.status == Progress.LOADING) {
                    progress.status = Progress.PAUSE;
                }
                task = new DownloadTask(progress);
                INSTANCE.taskMap.put(progress.tag, task);
            }
            return task;
        }
    }

    public static List<DownloadTask> restore(List<Progress> progressList) {
        List<DownloadTask> tasks = new ArrayList<>();
        for (Progress progress : progressList) {
            tasks.add(restore(progress));
        }
        return tasks;
    }

    public String getFolder() {
        return folder;
    }

    public void setFolder(String folder) {
        this.folder = folder;
    }

    public ThreadPoolExecutor getThreadPool() {
        return threadPool;
    }

    public boolean hasTask(String tag) {
        synchronized (taskMap) {
            return taskMap.containsKey(tag);
        }
    }

    public DownloadTask getTask(String tag) {
        synchronized (taskMap) {
            return taskMap.get(tag);
        }
    }

    public Map<String, DownloadTask> getTaskMap() {
        return taskMap;
    }

    /** Forgets a live task (after DownloadTask.remove). */
    public void removeTask(String tag) {
        synchronized (taskMap) {
            taskMap.remove(tag);
        }
    }
}
