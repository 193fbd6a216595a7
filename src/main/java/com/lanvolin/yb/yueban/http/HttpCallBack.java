/*
 * Base response callback that screens each decoded BaseBean before a subclass sees it. A null bean
 * is dropped silently. Result code 400 with a message containing 重新登录 calls the application's
 * del() and shows the offline dialog. Code 0, or any code the subclass accepts through
 * onErrorCode, reaches the abstract onSuccess(T). Any other code only toasts its result message,
 * and only if that message is non-empty.
 */
package com.lanvolin.yb.yueban.http;

import android.text.TextUtils;
import android.widget.Toast;

import cn.brisarex.app.YueBanApplication;
import cn.brisarex.http2.callback.SimpleCommonCallback;

import com.lanvolin.yb.yueban.base.BaseActivity;
import com.lanvolin.yb.yueban.base.BaseFragment;
import com.lanvolin.yb.yueban.http.bean.BaseBean;

import okhttp3.Call;
import okhttp3.Response;

public abstract class HttpCallBack<T extends BaseBean> extends SimpleCommonCallback<T> {
    BaseFragment fragment;
    BaseActivity activity;

    public HttpCallBack(BaseFragment fragment) {
        super(fragment);
        this.fragment = fragment;
        // The activity is read once here, then used for toasts, the application lookup and the
        // offline dialog.
        activity = (BaseActivity) fragment.getActivity();
    }

    public HttpCallBack(BaseActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onSuccess(T baseBean, Call call, Response response) {
        if (null != baseBean) {
            if (baseBean.getResultCode() == 400 && baseBean.getMsg().contains("重新登录")) {
                YueBanApplication application = (YueBanApplication) activity.getApplication();
                application.del();
                activity.showOffLineDialog();
            } else if (baseBean.getResultCode() == 0 || onErrorCode(baseBean.getResultCode())) {
                onSuccess(baseBean);
            } else {
                String resultMsg = baseBean.getResultMsg();
                if (!TextUtils.isEmpty(resultMsg)) {
                    toast(resultMsg);
                }
            }
        }
    }

    /**
     * Lets a subclass pass a nonzero code through to onSuccess(T). It is never consulted for the
     * 400 re-login case, because that case is checked first.
     */
    protected boolean onErrorCode(int errorCode) {
        return false;
    }

    protected abstract void onSuccess(T t);

    private void toast(String msg) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }

    public BaseActivity getActivity() {
        return activity;
    }
}
