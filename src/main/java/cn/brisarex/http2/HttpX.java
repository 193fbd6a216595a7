package cn.brisarex.http2;

import android.app.Activity;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.request.PostRequest;

/**
 * Builds the app's POST requests. The server base comes from the system property "yueban.server"
 * (default http://127.0.0.1:8090/); tests may repoint it with setServer.
 */
public class HttpX {
    public static String PostUrl;
    public static String wxUrl;

    static {
        setServer(System.getProperty("yueban.server", "http://127.0.0.1:8090/"));
    }

    public static void setServer(String baseUrl) {
        PostUrl = baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
        wxUrl = PostUrl + "wx/";
    }

    /** The API endpoint; the call is named by the form field "service". */
    public static <T> PostRequest<T> post() {
        return new PostRequest<>(PostUrl);
    }

    public static <T> PostRequest<T> post2() {
        return new PostRequest<>(PostUrl);
    }

    /** A shop path such as "yb_shop_wap/order/addressList", relative to the server base. */
    public static <T> PostRequest<T> postData(String path) {
        return new PostRequest<>(PostUrl + path);
    }

    public static KProgressHUD showProgressDialog(Activity activity) {
        return KProgressHUD.create(activity).show();
    }
}
