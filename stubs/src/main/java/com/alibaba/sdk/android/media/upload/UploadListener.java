// Replacement for the Alibaba Wantu media SDK: progress and result callbacks of one upload.
package com.alibaba.sdk.android.media.upload;

import com.alibaba.sdk.android.media.utils.FailReason;

public interface UploadListener {

    void onUploading(UploadTask task);

    void onUploadFailed(UploadTask task, FailReason failReason);

    void onUploadComplete(UploadTask task);

    void onUploadCancelled(UploadTask task);
}
