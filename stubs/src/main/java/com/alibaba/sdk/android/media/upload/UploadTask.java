// Stand-in for the Alibaba Wantu media SDK: one upload; it never completes, so it has no result.
package com.alibaba.sdk.android.media.upload;

public class UploadTask {

    public Result getResult() {
        return null;
    }

    /**
     * Where the uploaded file can be fetched.
     */
    public static class Result {
        public String url;
    }
}
