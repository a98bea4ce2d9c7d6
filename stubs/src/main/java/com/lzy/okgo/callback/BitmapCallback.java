// Stand-in for the OkGo library: callback that decodes the reply body into a Bitmap.
package com.lzy.okgo.callback;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public abstract class BitmapCallback extends AbsCallback<Bitmap> {

    @Override
    public Bitmap convertResponse(okhttp3.Response response) throws Throwable {
        if (!response.isSuccessful()) throw new IllegalStateException("HTTP " + response.code());
        return BitmapFactory.decodeStream(response.body().byteStream());
    }
}
