// Stand-in for the OkGo library: the common request builder (tag, cache settings, asynchronous execute).
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.db.CacheManager;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.ResponseBody;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {

    protected final String url;
    protected String cacheKey;
    protected CacheMode cacheMode = CacheMode.NO_CACHE;
    protected long cacheTime = -1;

    public Request(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    /** Nothing here looks requests up by tag, so it is not kept. */
    public R tag(Object tag) {
        return (R) this;
    }

    public R cacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return (R) this;
    }

    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return (R) this;
    }

    /** How long a cached reply stays valid, in ms; -1 = for ever. */
    public R cacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
        return (R) this;
    }

    /** The okhttp request to send. */
    public abstract okhttp3.Request generateRequest();

    /** Runs the request on a worker thread; the callback's on* methods run on the main thread. */
    public void execute(final AbsCallback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        final String key = cacheKey != null ? cacheKey : url;
        OkGo.getInstance().getOkHttpClient().dispatcher().executorService().execute(new Runnable() {
            @Override
            public void run() {
                if (cacheMode == CacheMode.FIRST_CACHE_THEN_REQUEST) deliverCache(main, key, callback);
                final Response<T> result;
                try {
                    // The call is made only once. The library's request retries a failed call up
                    // to its retry count.
                    okhttp3.Response raw = OkGo.getInstance().getOkHttpClient().newCall(generateRequest()).execute();
                    MediaType type = raw.body().contentType();
                    byte[] bytes = raw.body().bytes();
                    if (cacheMode != CacheMode.NO_CACHE && raw.isSuccessful()) {
                        CacheManager.getInstance().put(key, raw.code(), type == null ? null : type.toString(), bytes);
                    }
                    okhttp3.Response copy = raw.newBuilder().body(ResponseBody.create(type, bytes)).build();
                    result = Response.success(callback.convertResponse(copy));
                } catch (Throwable e) {
                    if (cacheMode == CacheMode.REQUEST_FAILED_READ_CACHE && deliverCache(main, key, callback)) return;
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(Response.<T>error(e));
                        }
                    });
                    return;
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(result);
                    }
                });
            }
        });
    }

    /** Converts a valid cached reply and posts it to onCacheSuccess; false when there is none. */
    private boolean deliverCache(Handler main, String key, final AbsCallback<T> callback) {
        try {
            CacheManager.Entry entry = CacheManager.getInstance().get(key, cacheTime);
            if (entry == null) return false;
            okhttp3.Response raw = new okhttp3.Response.Builder()
                    .request(generateRequest()).protocol(Protocol.HTTP_1_1).code(entry.code).message("cache")
                    .body(ResponseBody.create(entry.type == null ? null : MediaType.parse(entry.type), entry.data))
                    .build();
            final Response<T> result = Response.success(callback.convertResponse(raw));
            main.post(new Runnable() {
                @Override
                public void run() {
                    callback.onCacheSuccess(result);
                }
            });
            return true;
        } catch (Throwable e) {
            return false;
        }
    }
}
