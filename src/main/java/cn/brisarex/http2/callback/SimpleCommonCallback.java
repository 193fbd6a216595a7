/*
 * Turns an HTTP response into the T named by a subclass's type argument, using fastjson for every
 * type except String and Object, which get the raw body. The progress field links onBefore and
 * onAfter: the dialog created before the request is dismissed and dropped after it, on success or
 * failure.
 */
package cn.brisarex.http2.callback;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.PostRequest;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Parses the response body into T with fastjson (T read from the subclass's type arguments),
 * optionally shows a progress dialog while the request runs, and toasts network errors.
 */
public abstract class SimpleCommonCallback<T> extends AbsCallback<T> {
    protected Activity activity;
    private boolean showProgress;
    private KProgressHUD progress;

    public SimpleCommonCallback(Activity activity) {
        this.activity = activity;
    }

    public SimpleCommonCallback(Fragment fragment) {
        // fragment.getActivity() is null for a detached fragment, so activity may be null and each
        // use below checks it.
        this(fragment.getActivity());
    }

    public SimpleCommonCallback<T> setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
        return this;
    }

    @Override
    public void onBefore(PostRequest<?> request) {
        if (showProgress && activity != null && !activity.isFinishing()) progress = KProgressHUD.create(activity).show();
    }

    @Override
    public void onAfter(T t, Exception e) {
        // Clearing progress after dismissing keeps a second onAfter from dismissing the same
        // dialog again.
        if (progress != null) progress.dismiss();
        progress = null;
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        if (activity != null && !activity.isFinishing()) Toast.makeText(activity, "网络连接失败，请稍后重试", Toast.LENGTH_SHORT).show();
    }

    @Override
    @SuppressWarnings("unchecked")
    public T convertSuccess(Response response) throws Exception {
        String body = response.body().string();
        Type type = resultType();
        // Object is also what resultType gives when T cannot be resolved, so such callbacks
        // receive the text unparsed.
        if (type == String.class || type == Object.class) return (T) body;
        return JSON.parseObject(body, type);
    }

    /** Resolves T by walking the generic superclasses from the runtime class up to this one. */
    private Type resultType() {
        Map<TypeVariable<?>, Type> bound = new HashMap<>();
        for (Class<?> c = getClass(); c != SimpleCommonCallback.class; c = c.getSuperclass()) {
            Type s = c.getGenericSuperclass();
            if (!(s instanceof ParameterizedType)) continue;
            Type[] args = ((ParameterizedType) s).getActualTypeArguments();
            TypeVariable<?>[] vars = c.getSuperclass().getTypeParameters();
            // Each step maps the superclass's type variables to this class's arguments, replacing
            // an argument that is itself an already-bound variable. For C extends B<String> and
            // B<X> extends SimpleCommonCallback<X>, the first pass binds X to String and the
            // second binds T to String.
            for (int i = 0; i < args.length; i++) bound.put(vars[i], bound.containsKey(args[i]) ? bound.get(args[i]) : args[i]);
        }
        Type t = bound.get(SimpleCommonCallback.class.getTypeParameters()[0]);
        while (t instanceof TypeVariable) t = ((TypeVariable<?>) t).getBounds()[0];
        return t == null ? Object.class : t;
    }
}
