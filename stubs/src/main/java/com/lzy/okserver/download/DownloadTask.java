// Stand-in for the OkServer library: one resumable file download with its record and listeners.
package com.lzy.okserver.download;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class DownloadTask {

    public final Progress progress;
    private final Map<Object, DownloadListener> listeners = new LinkedHashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    /** Bumped by start and pause: a running download whose number is no longer current stops. */
    private volatile int generation;
    private Runnable queued;

    public DownloadTask(Progress progress) {
        this.progress = progress;
    }

    public DownloadTask priority(int priority) {
        progress.priority = priority;
        return this;
    }

    public DownloadTask extra1(Object extra1) {
        progress.extra1 = extra1;
        return this;
    }

    public DownloadTask fileName(String fileName) {
        progress.fileName = fileName;
        return this;
    }

    /** Stores the record. */
    public DownloadTask save() {
        DownloadManager.getInstance().replace(progress);
        return this;
    }

    /** A listener replaces the one registered under the same tag. */
    public DownloadTask register(DownloadListener listener) {
        synchronized (listeners) {
            listeners.put(listener.tag, listener);
        }
        return this;
    }

    public void unRegister(String tag) {
        synchronized (listeners) {
            listeners.remove(tag);
        }
    }

    /** Queues the download; it goes on from the bytes already in the file. */
    public synchronized void start() {
        // Any status but waiting or loading, finished included, queues a download here. OkServer
        // instead throws IllegalStateException when the task was not saved first, and reports a
        // finished task again through onFinish or onError without downloading.
        if (progress.status == Progress.WAITING || progress.status == Progress.LOADING) return;
        final int id = ++generation;
        progress.exception = null;
        progress.status = Progress.WAITING;
        changed(false);
        queued = new Runnable() {
            @Override
            public void run() {
                download(id);
            }
        };
        // A plain Runnable ignores progress.priority, so tasks run in the pool's own queue order,
        // while OkServer wraps the task so that its executor orders waiting tasks by priority.
        OkDownload.getInstance().getThreadPool().execute(queued);
    }

    public synchronized void pause() {
        generation++;
        if (progress.status == Progress.WAITING || progress.status == Progress.LOADING) {
            OkDownload.getInstance().getThreadPool().remove(queued);
            progress.status = Progress.PAUSE;
            changed(false);
        }
    }

    /** Starts again from the first byte. */
    public void restart() {
        pause();
        if (progress.filePath != null) new File(progress.filePath).delete();
        progress.currentSize = 0;
        progress.fraction = 0;
        progress.status = Progress.NONE;
        start();
    }

    /** Stops the download and forgets the task and its record (the file stays). */
    public void remove() {
        pause();
        OkDownload.getInstance().removeTask(progress.tag);
        DownloadManager.getInstance().delete(progress.tag);
        final ArrayList<DownloadListener> copy = listeners();
        main.post(new Runnable() {
            @Override
            public void run() {
                for (DownloadListener l : copy) l.onRemove(progress);
            }
        });
    }

    private void download(int id) {
        synchronized (this) {
            if (id != generation) return;
            progress.status = Progress.LOADING;
        }
        // onStart is posted only when a pool thread picks the download up. OkServer posts it from
        // start() itself, ahead of the waiting status.
        final ArrayList<DownloadListener> starting = listeners();
        main.post(new Runnable() {
            @Override
            public void run() {
                for (DownloadListener l : starting) l.onStart(progress);
            }
        });
        changed(false);
        try {
            new File(progress.folder).mkdirs();
            if (progress.fileName == null) progress.fileName = nameOf(progress.url);
            File file = new File(progress.folder, progress.fileName);
            progress.filePath = file.getAbsolutePath();
            long start = file.exists() && file.length() == progress.currentSize ? progress.currentSize : 0;
            Request.Builder builder = new Request.Builder().url(progress.url);
            if (start > 0) builder.header("Range", "bytes=" + start + "-");
            Response response = OkGo.getInstance().getOkHttpClient().newCall(builder.build()).execute();
            try {
                if (!response.isSuccessful()) throw new IOException("HTTP " + response.code() + " for " + progress.url);
                if (response.code() != 206) start = 0;
                long length = response.body().contentLength();
                progress.totalSize = length < 0 ? -1 : start + length;
                progress.currentSize = start;
                InputStream in = response.body().byteStream();
                OutputStream out = new FileOutputStream(file, start > 0);
                try {
                    byte[] buffer = new byte[8192];
                    long lastReport = 0;
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        if (id != generation) return; // paused: pause() has reported it
                        out.write(buffer, 0, n);
                        progress.currentSize += n;
                        if (progress.totalSize > 0) progress.fraction = progress.currentSize * 1f / progress.totalSize;
                        if (System.currentTimeMillis() - lastReport > 300) {
                            lastReport = System.currentTimeMillis();
                            changed(false);
                        }
                    }
                } finally {
                    out.close();
                }
            } finally {
                response.close();
            }
            synchronized (this) {
                if (id != generation) return;
                progress.totalSize = progress.currentSize;
                progress.fraction = 1;
                progress.status = Progress.FINISH;
                changed(false);
            }
            final File done = file;
            final ArrayList<DownloadListener> finished = listeners();
            main.post(new Runnable() {
                @Override
                public void run() {
                    for (DownloadListener l : finished) l.onFinish(done, progress);
                }
            });
        } catch (Exception e) {
            synchronized (this) {
                if (id != generation) return;
                progress.exception = e;
                progress.status = Progress.ERROR;
                changed(true);
            }
        }
    }

    /** Stores the record and tells the listeners (onProgress, then onError when failed). */
    private void changed(final boolean failed) {
        save();
        final ArrayList<DownloadListener> copy = listeners();
        main.post(new Runnable() {
            @Override
            public void run() {
                for (DownloadListener l : copy) {
                    l.onProgress(progress);
                    if (failed) l.onError(progress);
                }
            }
        });
    }

    private ArrayList<DownloadListener> listeners() {
        synchronized (listeners) {
            return new ArrayList<>(listeners.values());
        }
    }

    /** The last path segment of the URL, without the query. */
    private static String nameOf(String url) {
        String path = url.split("[?#]")[0];
        String name = path.substring(path.lastIndexOf('/') + 1);
        return name.isEmpty() ? String.valueOf(url.hashCode()) : name;
    }
}
