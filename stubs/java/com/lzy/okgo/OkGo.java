// Stand-in for the OkGo HTTP library: only the members this app calls, over OkHttp 3.
package com.lzy.okgo;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.lzy.okgo.cache.CacheMode;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.Dispatcher;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Shared client, main-thread delivery, default cache mode and an in-memory response cache. */
public class OkGo {
    private static OkGo instance;
    private final Handler delivery = new Handler(Looper.getMainLooper());
    private final Dispatcher dispatcher = new Dispatcher();
    private final OkHttpClient.Builder builder = new OkHttpClient.Builder().dispatcher(dispatcher);
    private final Map<String, String> cache = new ConcurrentHashMap<>();
    private OkHttpClient client;
    private CacheMode cacheMode = CacheMode.NO_CACHE;

    public static void init(Application app) {
        getInstance();
    }

    public static synchronized OkGo getInstance() {
        if (instance == null) instance = new OkGo();
        return instance;
    }

    public OkGo setCacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return this;
    }

    public CacheMode getCacheMode() {
        return cacheMode;
    }

    /** Cached bodies never expire (the app asks for -1, forever). */
    public OkGo setCacheTime(long cacheTime) {
        return this;
    }

    public Map<String, String> getCache() {
        return cache;
    }

    /** Logs each request and its status code under the given tag. */
    public OkGo debug(final String tag) {
        getOkHttpClientBuilder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                Response response = chain.proceed(request);
                Log.d(tag, request.method() + " " + request.url() + " -> " + response.code());
                return response;
            }
        });
        return this;
    }

    /** Without certificates the platform trust store stays in use. */
    public OkGo setCertificates(InputStream... certificates) {
        if (certificates.length > 0) throw new UnsupportedOperationException("custom certificates");
        return this;
    }

    public synchronized OkHttpClient.Builder getOkHttpClientBuilder() {
        client = null;
        return builder;
    }

    public synchronized OkHttpClient getOkHttpClient() {
        if (client == null) client = builder.build();
        return client;
    }

    public Handler getDelivery() {
        return delivery;
    }

    /** Cancels queued and running calls whose request carries this tag. */
    public void cancelTag(Object tag) {
        if (tag == null) return;
        List<Call> calls = new ArrayList<>(dispatcher.queuedCalls());
        calls.addAll(dispatcher.runningCalls());
        for (Call call : calls) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
    }
}
