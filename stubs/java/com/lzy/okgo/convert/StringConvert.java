// Stand-in for the OkGo HTTP library: only the members this app calls, over OkHttp 3.
package com.lzy.okgo.convert;

public class StringConvert implements Converter<String> {
    @Override
    public String convertSuccess(okhttp3.Response response) throws Exception {
        return response.body().string();
    }
}
