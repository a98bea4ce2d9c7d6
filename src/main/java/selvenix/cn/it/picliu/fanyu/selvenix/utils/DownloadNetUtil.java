/*
 * Downloads a file with a shared OkHttpClient and writes it into targetFilePath under the last URL
 * path segment, or under update.apk when that segment is empty. downLoadApk returns at once, and
 * the request runs on an OkHttp worker thread, which writes the file and calls onProgress after
 * each chunk. Success and every failure are posted to the main thread through main, so onSuccess
 * and onFailed run there.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import selvenix.cn.it.picliu.fanyu.selvenix.inter.ReqProgressCallBack;

/**
 * Downloads the update apk into a folder. Progress is reported from the download thread;
 * success (with the File) and failure (with a message) on the main thread.
 */
public class DownloadNetUtil {
    /**
     * Shared by every instance so connections and threads are pooled.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());

    public void downLoadApk(String url, final String targetFilePath, final ReqProgressCallBack<Object> callBack) {
        Request request;
        try {
            // Request.Builder.url throws for a malformed or non-HTTP URL. That case is reported as
            // a failure before any call is made.
            request = new Request.Builder().url(url).build();
        } catch (Exception e) {
            failed(callBack, "下载地址无效");
            return;
        }
        // A path ending in a slash, such as /files/, has an empty last segment, which selects the
        // fallback name.
        String name = request.url().pathSegments().get(request.url().pathSize() - 1);
        final String fileName = name.isEmpty() ? "update.apk" : name;
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failed(callBack, "下载失败");
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                // Unsuccessful responses are closed and reported without creating the file.
                if (!response.isSuccessful() || body == null) {
                    response.close();
                    failed(callBack, "下载失败");
                    return;
                }
                final File file = new File(targetFilePath, fileName);
                // contentLength is -1 when the server sends no length, and onProgress then
                // receives -1 as total.
                long total = body.contentLength();
                long current = 0;
                byte[] buf = new byte[8192];
                try {
                    file.getParentFile().mkdirs();
                    InputStream in = body.byteStream();
                    OutputStream out = new FileOutputStream(file);
                    try {
                        int len;
                        while ((len = in.read(buf)) != -1) {
                            out.write(buf, 0, len);
                            current += len;
                            // Called on the download thread for each chunk. With a total of 20000
                            // and full 8192-byte reads, current goes 8192, 16384, 20000; reads may
                            // return fewer bytes.
                            callBack.onProgress(total, current);
                        }
                    } finally {
                        out.close();
                        // Closing the response also closes the body's input stream.
                        response.close();
                    }
                } catch (IOException e) {
                    failed(callBack, "下载失败");
                    return;
                }
                // Reached only after the whole body was written and the streams closed.
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onSuccess(file);
                    }
                });
            }
        });
    }

    private void failed(final ReqProgressCallBack<Object> callBack, final String msg) {
        main.post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailed(msg);
            }
        });
    }
}
