/*
 * Sends the app's HTTP requests and hands the parsed results to IHttpCallBack. post and get build
 * the URL from HttpConstant.URL, the caller's path and the token from SyPlatform, send it through
 * OkGo, and turn the body into the requested class with Gson. When the status is not 200 or
 * parsing fails, they return a BaseRes-shaped failure object instead. post bodies are form strings
 * signed by GetSignUrl, whose signature is an uppercase MD5 from getMD5. Uploads skip OkGo and use
 * the shared OkHttpClient. The byHandler and RetHandler variants wrap these calls and deliver the
 * results again through an Android Handler.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.http;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.format.DateFormat;
import android.util.Log;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.callback.BitmapCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import selvenix.cn.it.picliu.fanyu.selvenix.bean.BaseRes;
import selvenix.cn.it.picliu.fanyu.selvenix.constant.HttpConstant;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Description: 网络请求
 */

public class HttpUtils {

    /**
     * Lazily created singleton returned by init; because it is the tag on OkGo requests, every
     * request made through it shares one tag.
     */
    private static HttpUtils httpUtils;

    /**
     * Used only by UpLoadImgUrl; every other request goes through OkGo.
     */
    private static OkHttpClient ok = new OkHttpClient();

    /**
     * Every uploaded file part is labeled image/png, whatever its real type.
     */
    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");


    /**
     * synchronized, so concurrent first calls still create a single instance.
     */
    public static synchronized HttpUtils init() {
        if (httpUtils == null)
            httpUtils = new HttpUtils();
        return httpUtils;
    }

    /**
     * 加载图片
     *
     * @param url      路径
     * @param callBack 回调
     */
    public void getBitmap(String url, final IHttpCallBack<Bitmap> callBack) {
        // The URL is used as given, with no base URL, token or signature added.
        OkGo.getInstance()
                .<Bitmap>get(url)
                .tag(this)
                .execute(new BitmapCallback() {
                    @Override
                    public void onSuccess(Response<Bitmap> response) {
                        Bitmap bitmap = response.body();
                        // A null bitmap returns without calling either callback method, so the
                        // caller hears nothing.
                        if (bitmap == null) return;
                        if (callBack != null) {
                            // Exceptions thrown by the caller's onSuccess are printed and not
                            // passed back into OkGo.
                            try {
                                callBack.onSuccess(bitmap);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<Bitmap> response) {
                        super.onError(response);
                        if (callBack != null)
                            callBack.onError(response.getException());
                    }
                });


    }


    public <T> void post(String url, Map<String, String> data, final Class<T> clazz, final IHttpCallBack<T> callBack) {
        // GetSignUrl puts a nonce into the caller's map, so data is changed by this call; the
        // signed query string becomes the form body.
        String parms = GetSignUrl(data);
        OkGo.getInstance()
                .<T>post(HttpConstant.URL + url + "&token=" + SyPlatform.GetToken())
                .upRequestBody(RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), parms))
                .tag(this)
                .execute(new AbsCallback<T>() {

                    @Override
                    public T convertResponse(okhttp3.Response response) throws Throwable {

                        Gson gson = new Gson();

                        T t;
                        // Both failure branches build a BaseRes with status 0, serialize it and
                        // parse it back as clazz. For example, a 500 response becomes a clazz
                        // instance whose status and status_msg fields, if it has them, read 0 and
                        // the failure message. Callers must check status, because onSuccess is
                        // still called.
                        if (response.code() == 200) {
                            try {
                                Log.i("convertSuccess", "convertSuccess");
                                t = gson.fromJson(response.body().string(), clazz);
                            } catch (Exception ex) {
                                BaseRes baseRes = new BaseRes();
                                baseRes.setStatus(0);
                                baseRes.setStatus_msg("网络连接失败！错误代码：-1");
                                t = gson.fromJson(gson.toJson(baseRes), clazz);
                            }
                        } else {
                            BaseRes baseRes = new BaseRes();
                            baseRes.setStatus(0);
                            baseRes.setStatus_msg("网络连接失败！错误代码：-1");
                            t = gson.fromJson(gson.toJson(baseRes), clazz);
                        }
                        return t;
                    }


                    @Override
                    public void onSuccess(Response<T> response) {
                        if (callBack != null)
                            try {
                                callBack.onSuccess(response.body());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                    }

                    // Reached for transport failures or for exceptions thrown in convertResponse,
                    // such as reading the body.
                    @Override
                    public void onError(Response<T> response) {
                        if (callBack != null)
                            callBack.onError(response.getException());
                    }


                });


    }


    //旧版管理类的调用形式，不用缓存
    public <T> void get(String url, Class<T> clazz, IHttpCallBack<T> callBack) {
        get(false, CacheMode.NO_CACHE, url, clazz, callBack);
    }

    /**
     * Shorthand for the no-cache handler variant with cached data not forwarded.
     */
    public <T> void getbyHandler(String url, Class<T> clazz, IHttpCallBack<T> callBack) {
        getbyHandler(false, CacheMode.NO_CACHE, url, clazz, callBack);
    }

    //使用url的get请求 分页等信息就不需要签名了
    public <T> void get(final Boolean isuse, CacheMode cacheMode, final String url, final Class<T> clazz, final IHttpCallBack<T> callBack) {
        // Builds the URL the same way as post but sends no signature, so any parameters must
        // already be in url.
        OkGo.getInstance()
                .<T>get(HttpConstant.URL + url + "&token=" + SyPlatform.GetToken())
                .tag(this)

                .cacheKey(url) //只有非 CacheMode.NO_CACHE模式才生效
                .cacheMode(cacheMode)//缓存模式
                .cacheTime(7 * 24 * 60 * 60 * 1000) //只有非 CacheMode.NO_CACHE模式才生效
                .execute(new AbsCallback<T>() {

                    @Override
                    public T convertResponse(okhttp3.Response response) throws Throwable {

                        Gson gson = new Gson();
                        T t;
                        // Same conversion as post: a non-200 status or a parse error becomes a
                        // status-0 BaseRes parsed as clazz.
                        if (response.code() == 200) {
                            try {
                                Log.i("convertSuccess", "convertSuccess");
                                t = gson.fromJson(response.body().string(), clazz);
                            } catch (Exception ex) {
                                BaseRes baseRes = new BaseRes();
                                baseRes.setStatus(0);
                                baseRes.setStatus_msg("网络连接失败！错误代码：-1");
                                t = gson.fromJson(gson.toJson(baseRes), clazz);
                            }
                        } else {
                            BaseRes baseRes = new BaseRes();
                            baseRes.setStatus(0);
                            baseRes.setStatus_msg("网络连接失败！错误代码：-1");
                            t = gson.fromJson(gson.toJson(baseRes), clazz);
                        }
                        return t;
                    }

                    @Override
                    public void onSuccess(Response<T> response) {
                        Log.i("convertSuccess", "onSuccess");
                        if (callBack != null)
                            try {
                                callBack.onSuccess(response.body());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                    }

                    @Override
                    public void onError(Response<T> response) {
                        if (callBack != null)
                            callBack.onError(response.getException());
                    }

                    // Passing cached data through onSuccess gives it the same exception handling
                    // as network data.
                    @Override
                    public void onCacheSuccess(Response<T> response) {
                        Log.d("convertSuccess", "response--" + response.body());
                        // 只有 isuse 为真时才把缓存数据交给回调
                        if (isuse)
                            onSuccess(response);
                    }
                });
    }


    /*
    利用handder机制从数据的加载
     */
    public <T> void getbyHandler(final Boolean ture, CacheMode cacheMode, String url, Class<T> clazz, final IHttpCallBack<T> callBack) {
        // With a null callback no request is sent at all. Handler() with no looper binds to the
        // calling thread's Looper, so the caller must be on a thread that has one, such as the
        // main thread.
        if (callBack != null) {
            final Handler handler = new Handler() {

                @Override
                public void handleMessage(Message msg) {
                    // what 1 carries the parsed value and any other value carries the error; the
                    // cast to T is unchecked.
                    if (msg.what == 1)
                        try {
                            callBack.onSuccess((T) msg.obj);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    else
                        callBack.onError((Exception) msg.obj);
                }
            };

            get(ture, cacheMode, url, clazz, new IHttpCallBack<T>() {
                // This template Message is copied by Message.obtain before each send, so the
                // queued message is a fresh instance.
                Message message = new Message();

                @Override
                public void onSuccess(T t) {
                    message.what = 1;
                    message.obj = t;
                    handler.sendMessage(Message.obtain(message));
                }

                @Override
                public void onError(Throwable ex) {
                    message.what = -1;
                    message.obj = ex;
                    handler.sendMessage(Message.obtain(message));
                }
            });
        }
    }

    //handder的使用
    public <T> void postbyHandler(String url, Map<String, String> data, final Class<T> clazz, final IHttpCallBack<T> callBack) {
        // Results are delivered on the main thread whatever thread called. The request is sent
        // even when callBack is null; the null check happens only when the result arrives.
        final Handler handler = new Handler(Looper.getMainLooper()) {

            @Override
            public void handleMessage(Message msg) {
                if (callBack != null) {
                    if (msg.what == 1)
                        try {
                            callBack.onSuccess((T) msg.obj);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    else
                        callBack.onError((Exception) msg.obj);
                }
            }
        };
        // post's OkGo callbacks are passed on as what 1 for success and what -1 for error.
        post(url, data, clazz, new IHttpCallBack<T>() {
            Message message = new Message();

            @Override
            public void onSuccess(T t) {
                message.what = 1;
                message.obj = t;
                handler.sendMessage(message);
            }


            @Override
            public void onError(Throwable ex) {
                message.what = -1;
                message.obj = ex;
                handler.sendMessage(message);
            }
        });

    }


    // 请求会用到的参数，包括最基本的参数签名
    public static String GetSignUrl(Map<String, String> params) {

        // A null map is replaced with a new TreeMap, so the output is still a signed string
        // holding only the nonce.
        if (params == null) //可能为空
            params = new TreeMap<>();
        // The nonce is the current time as yyyyMMddhhmmss and replaces any nonce already in the
        // map.
        params.put("nonce", DateFormat.format("yyyyMMddhhmmss", new Date()).toString());
        StringBuffer sb = new StringBuffer();

        // The keys are sorted so the signed string does not depend on the map's iteration order.
        List<String> keys = new ArrayList<String>(params.keySet());
        Collections.sort(keys);

        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            String value = params.get(key);

            // Entries with empty values are left out of both the returned body and the signed
            // string.
            if (!value.equals("")) {
                sb.append(key + "=" + value);
                sb.append("&");
            }

        }
        // The body text is taken before the key pair is appended, so the key affects only the
        // signature and never appears in the returned string.
        String tempUrl = sb.toString();
        sb.append("key=SIGN_KEY_PLACEHOLDER");
        // Example: {b=2, a=1} gives "a=1&b=2&nonce=...&", the key pair is appended to that, and
        // the result is hashed and upper-cased.
        String sign = getMD5(sb.toString()).toUpperCase();

        // The result has the form "a=1&b=2&nonce=...&sign=<32 uppercase hex>"; the trailing "&"
        // from the loop separates sign from the rest.
        return tempUrl + "sign=" + sign;

    }


    // 上传图片，结果通过 Handler 回调
    public static <T> void UpLoadImgUrlRetHandler(final String url, final ArrayList<File> files, final Class<T> tClass, final IHttpCallBack<T> callBack) {
        // Bound to the calling thread's Looper like getbyHandler. callBack must be non-null here,
        // because handleMessage calls it without a check.
        final Handler handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1)
                    try {
                        callBack.onSuccess((T) msg.obj);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                else
                    callBack.onError((Exception) msg.obj);
            }
        };
        // Raw wrapper whose OkHttp worker-thread results are queued onto the handler's thread; the
        // same Message object is filled in and sent each time.
        UpLoadImgUrl(url, files, tClass, new IHttpCallBack() {
            Message message = new Message();

            @Override
            public void onError(Throwable e) {
                message.what = -1;
                message.obj = e;
                handler.sendMessage(message);
            }

            @Override
            public void onSuccess(Object data) {
                message.what = 1;
                message.obj = data;
                handler.sendMessage(message);
            }
        });

    }


    //上传图片，这里可以是一张 也可以是多张
    public static <T> void UpLoadImgUrl(final String url, ArrayList<File> files, final Class<T> tClass, final IHttpCallBack callBack) {

        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);


        // Each non-null file becomes a part named "img". If the list is empty or every entry is
        // null, build() throws, because OkHttp requires at least one part.
        for (File file : files) {
            if (file != null) // 跳过为空的项
                builder.addFormDataPart("img",
                        file.getName(), RequestBody.create(MEDIA_TYPE_PNG, file));

        }
        MultipartBody requestBody = builder.build();
        //构建请求

        Request request = new Request.Builder()
                .url(HttpConstant.URL + url + "&token=" + SyPlatform.GetToken())//地址
                .post(requestBody)//添加请求体
                .build();
        // 将Request封装为Call
        Call call = ok.newCall(request);                        //发起请求
        // enqueue runs these callbacks on an OkHttp worker thread, which is why
        // UpLoadImgUrlRetHandler moves results onto a Handler.
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                callBack.onError(e);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                // The body is read and parsed whatever the status code; string() reads the body
                // only once.
                String res = response.body().string();
                Gson gson = new Gson();
                T t;
                // A Gson parse failure goes to onError and stops; exceptions thrown by the
                // caller's onSuccess are only printed.
                try {
                    t = gson.fromJson(res, tClass);
                } catch (Exception e) {
                    callBack.onError(e);
                    return;
                }
                try {
                    callBack.onSuccess(t);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }


    //md5
    public static String getMD5(String info) {
        // Stays empty when MD5 or UTF-8 is unavailable, so callers get "" instead of an exception.
        String s = "";
        try {
            //获得MD5摘要算法的 MessageDigest 对象
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            //使用指定的字节更新摘要
            md5.update(info.getBytes("UTF-8"));
            //获得密文
            byte[] encryption = md5.digest();

            //把密文转换成十六进制的字符串形式
            StringBuffer strBuf = new StringBuffer();
            for (int i = 0; i < encryption.length; i++) {
                // Each byte is masked to 0–255 and padded to two hex digits; for example, byte
                // 0x0a gives "a", which is padded to "0a", so the result is always 32 characters.
                if (Integer.toHexString(0xff & encryption[i]).length() == 1) {
                    strBuf.append("0").append(Integer.toHexString(0xff & encryption[i]));
                } else {
                    strBuf.append(Integer.toHexString(0xff & encryption[i]));
                }
            }
            s = strBuf.toString();


        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
        }
        return s;
    }


}
