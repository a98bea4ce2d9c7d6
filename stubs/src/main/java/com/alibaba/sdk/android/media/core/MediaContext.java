// Replacement for the Alibaba Wantu media SDK: holds the application context, set by WantuService.asyncInit.
package com.alibaba.sdk.android.media.core;

import android.content.Context;

public class MediaContext {

    public static Context context;
}
