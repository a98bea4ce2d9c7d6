// Replacement for the Alibaba Wantu media SDK: the upload service; the file goes to the media host, which keeps it and answers the address it is served at.
package com.alibaba.sdk.android.media;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.media.core.MediaContext;
import com.alibaba.sdk.android.media.upload.UploadListener;
import com.alibaba.sdk.android.media.upload.UploadTask;
import com.alibaba.sdk.android.media.utils.FailReason;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class WantuService {

    /** The media host's upload address: a multipart POST of the file, answered {status, status_msg, paths: [address]}. */
    static final String UPLOAD_URL = "http://media.app.example/upload";

    private static final WantuService INSTANCE = new WantuService();

    /** Made at the first upload, not when the application starts. */
    private OkHttpClient client;

    public static WantuService getInstance() {
        return INSTANCE;
    }

    public void asyncInit(Context context) {
        MediaContext.context = context.getApplicationContext();
    }

    /**
     * Sends the file on a worker thread; onUploadComplete (with the served address in getResult().url)
     * or onUploadFailed runs on the main thread.
     */
    public void upload(File file, final UploadListener listener, String token) {
        // The token is never sent and this upload never calls onUploading, unlike the Wantu SDK,
        // which uses the token to authorise uploads and reports progress.
        final UploadTask task = new UploadTask();
        final Handler main = new Handler(Looper.getMainLooper());
        if (client == null) {
            client = new OkHttpClient();
        }
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file))
                .build();
        client.newCall(new Request.Builder().url(UPLOAD_URL).post(body).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failed(e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject reply = new JSONObject(response.body().string());
                    if (!response.isSuccessful() || reply.optInt("status") != 1) {
                        failed(reply.optString("status_msg", "HTTP " + response.code()));
                        return;
                    }
                    task.getResult().url = reply.getJSONArray("paths").getString(0);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onUploadComplete(task);
                        }
                    });
                } catch (Exception e) {
                    failed(e.toString());
                }
            }

            private void failed(final String reason) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onUploadFailed(task, new FailReason(reason));
                    }
                });
            }
        });
    }
}
