// Stand-in for the OkGo library (jeasonlzy): request builders on okhttp 3 with a response cache and main-thread callbacks.
package com.lzy.okgo;

import android.app.Application;
import android.content.Context;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import okhttp3.OkHttpClient;

public class OkGo {

    private static final OkGo INSTANCE = new OkGo();

    /**
     * This is a plain default client that nothing here can replace. The library's OkGo offers
     * setOkHttpClient for that.
     */
    private final OkHttpClient client = new OkHttpClient();
    private Context context;

    public static OkGo getInstance() {
        return INSTANCE;
    }

    /** Must be called once from Application.onCreate: the cache and download records live in the app's database. */
    public OkGo init(Application app) {
        context = app;
        return this;
    }

    public Context getContext() {
        if (context == null) throw new IllegalStateException("OkGo.getInstance().init(app) was not called");
        return context;
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }
}
