// Stand-in for the OkGo library: callback whose convertResponse runs on a worker thread and the rest on the main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

/**
 * This stub has no onStart, onFinish or progress hooks, which the library's callback also has.
 */
public abstract class AbsCallback<T> {

    /** Worker thread: turns the raw reply (network or cache) into T. */
    public abstract T convertResponse(okhttp3.Response response) throws Throwable;

    /** Main thread: the network reply. */
    public abstract void onSuccess(Response<T> response);

    /** Main thread: a reply read from the cache. */
    public void onCacheSuccess(Response<T> response) {
    }

    /** Main thread: the request or the conversion failed. */
    public void onError(Response<T> response) {
        if (response.getException() != null) response.getException().printStackTrace();
    }
}
