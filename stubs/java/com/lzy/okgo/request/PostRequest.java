// Stand-in for the OkGo HTTP library: only the members this app calls, over OkHttp 3.
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.adapter.Call;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.ResponseBody;

/** A form POST: params become the body; 404 and 5xx count as errors. */
public class PostRequest<T> {
    private final String url;
    private final Map<String, String> params = new LinkedHashMap<>();
    private Object tag;
    private CacheMode cacheMode;

    public PostRequest(String url) {
        this.url = url;
    }

    public PostRequest<T> params(String key, String value) {
        if (value != null) params.put(key, value);
        return this;
    }

    public PostRequest<T> params(String key, int value) {
        return params(key, String.valueOf(value));
    }

    public PostRequest<T> params(String key, long value) {
        return params(key, String.valueOf(value));
    }

    public PostRequest<T> params(String key, float value) {
        return params(key, String.valueOf(value));
    }

    public PostRequest<T> params(String key, double value) {
        return params(key, String.valueOf(value));
    }

    public PostRequest<T> params(String key, boolean value) {
        return params(key, String.valueOf(value));
    }

    public PostRequest<T> params(String key, char value) {
        return params(key, String.valueOf(value));
    }

    public PostRequest<T> tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public PostRequest<T> cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return this;
    }

    private okhttp3.Call newCall() {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) form.add(e.getKey(), e.getValue());
        Request request = new Request.Builder().url(url).post(form.build()).tag(tag).build();
        return OkGo.getInstance().getOkHttpClient().newCall(request);
    }

    private static void check(okhttp3.Response r) throws IOException {
        if (r.code() == 404 || r.code() >= 500) throw new IOException("HTTP " + r.code() + " " + r.request().url());
    }

    /** Synchronous call on the calling thread. */
    public <E> Call<E> getCall(final Converter<E> converter) {
        final okhttp3.Call call = newCall();
        return new Call<E>() {
            @Override
            public Response<E> execute() throws Exception {
                try (okhttp3.Response r = call.execute()) {
                    check(r);
                    return new Response<>(converter.convertSuccess(r));
                }
            }
        };
    }

    /** Asynchronous call; with FIRST_CACHE_THEN_REQUEST the cached body (or a miss) is reported first. */
    public <E> void execute(final AbsCallback<E> callback) {
        final OkGo okGo = OkGo.getInstance();
        // Only FIRST_CACHE_THEN_REQUEST touches the cache; every other mode acts as NO_CACHE,
        // whereas OkGo honours each mode.
        final boolean cached = (cacheMode != null ? cacheMode : okGo.getCacheMode()) == CacheMode.FIRST_CACHE_THEN_REQUEST;
        final String key = url + params;
        final okhttp3.Call call = newCall();
        callback.onBefore(this);
        final Callback network = new Callback() {
            @Override
            public void onFailure(okhttp3.Call c, IOException e) {
                deliver(callback, c, null, null, e, false);
            }

            @Override
            public void onResponse(okhttp3.Call c, okhttp3.Response r) {
                try {
                    check(r);
                    if (cached) {
                        String body = r.body().string();
                        // Cached bodies stay in process memory and vanish on restart; OkGo keeps
                        // its cache in a database.
                        okGo.getCache().put(key, body);
                        r = r.newBuilder().body(ResponseBody.create(r.body().contentType(), body)).build();
                    }
                    deliver(callback, c, r, callback.convertSuccess(r), null, false);
                } catch (Exception e) {
                    deliver(callback, c, r, null, e, false);
                } finally {
                    r.close();
                }
            }
        };
        if (cached) {
            // The in-memory cache is read at once, so the network call is queued (and counted) before execute returns.
            String body = okGo.getCache().get(key);
            try {
                if (body == null) throw new IllegalStateException("no cache for " + url);
                okhttp3.Response r = new okhttp3.Response.Builder().request(call.request()).protocol(Protocol.HTTP_1_1)
                        .code(200).message("OK").body(ResponseBody.create(null, body)).build();
                deliver(callback, call, null, callback.convertSuccess(r), null, true);
            } catch (Exception e) {
                deliver(callback, call, null, null, e, true);
            }
        }
        call.enqueue(network);
    }

    private static <E> void deliver(final AbsCallback<E> cb, final okhttp3.Call call, final okhttp3.Response r,
                                    final E data, final Exception e, final boolean fromCache) {
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                if (fromCache) {
                    if (e == null) cb.onCacheSuccess(data, call);
                    else cb.onCacheError(call, e);
                    return;
                }
                if (!call.isCanceled()) {
                    if (e == null) cb.onSuccess(data, call, r);
                    else cb.onError(call, r, e);
                }
                cb.onAfter(data, e);
            }
        });
    }
}
