// Stand-in for the OkGo HTTP library: only the members this app calls, over OkHttp 3.
package com.lzy.okgo.callback;

import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.request.PostRequest;

import okhttp3.Call;
import okhttp3.Response;

/** Request callback: onBefore on the caller's thread, conversion on the worker, the rest on the main thread. */
public abstract class AbsCallback<T> implements Converter<T> {
    public void onBefore(PostRequest<?> request) {
    }

    public abstract void onSuccess(T t, Call call, Response response);

    public void onCacheSuccess(T t, Call call) {
    }

    public void onError(Call call, Response response, Exception e) {
    }

    public void onCacheError(Call call, Exception e) {
    }

    public void onAfter(T t, Exception e) {
    }
}
