// Stand-in for the OkGo HTTP library: only the members this app calls, over OkHttp 3.
package com.lzy.okgo.adapter;

import com.lzy.okgo.model.Response;

public interface Call<T> {
    /** Runs the request on the calling thread. */
    Response<T> execute() throws Exception;
}
