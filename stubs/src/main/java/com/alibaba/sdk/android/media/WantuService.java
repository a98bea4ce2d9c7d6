// Stand-in for the Alibaba Wantu media SDK: the upload service; there is no storage service, so every upload fails.
package com.alibaba.sdk.android.media;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.media.core.MediaContext;
import com.alibaba.sdk.android.media.upload.UploadListener;
import com.alibaba.sdk.android.media.upload.UploadTask;
import com.alibaba.sdk.android.media.utils.FailReason;

import java.io.File;

public class WantuService {

    private static final WantuService INSTANCE = new WantuService();

    public static WantuService getInstance() {
        return INSTANCE;
    }

    public void asyncInit(Context context) {
        MediaContext.context = context.getApplicationContext();
    }

    /**
     * Reports onUploadFailed on the main thread.
     */
    public void upload(File file, final UploadListener listener, String token) {
        final UploadTask task = new UploadTask();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onUploadFailed(task, new FailReason("media upload is not available"));
            }
        });
    }
}
