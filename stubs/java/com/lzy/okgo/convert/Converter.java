// Stand-in for the OkGo HTTP library: only the members this app calls, over OkHttp 3.
package com.lzy.okgo.convert;

public interface Converter<T> {
    T convertSuccess(okhttp3.Response response) throws Exception;
}
