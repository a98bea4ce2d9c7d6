// Replacement for the Alibaba Wantu media SDK: one upload; its result holds the uploaded file's address once it completes.
package com.alibaba.sdk.android.media.upload;

public class UploadTask {

    private final Result result = new Result();

    public Result getResult() {
        return result;
    }

    /**
     * Where the uploaded file can be fetched.
     */
    public static class Result {
        public String url;
    }
}
