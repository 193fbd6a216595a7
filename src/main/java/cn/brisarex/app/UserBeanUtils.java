/*
 * Reads the signed-in user held by YueBanApplication, and when it is missing or incomplete, sends
 * the user to the login or user-data screen; it also resets the session after a token error. Each
 * lookup treats a user as absent when the bean, its data or its info is null. The get flag decides
 * whether an absent user triggers navigation or is just returned as is. Screens are opened with
 * startActivityForResult under RequestCodeForLogin, so the calling activity's onActivityResult
 * receives the outcome.
 */
package cn.brisarex.app;

import android.content.Intent;
import android.text.TextUtils;

import cn.brisarex.base.ActivityCommBase;
import cn.brisarex.base.FragmentCommBase;
import cn.brisarex.local.FilePersistenceUtils;

/**
 * UserBean的读取帮助类
 */
public class UserBeanUtils {
    /**
     * Request code that every lookup method below passes to startActivityForResult, so the login
     * or user-data result comes back under this value.
     */
    public static final int RequestCodeForLogin = 3098;
    public static final int RequestCodeForTokenError = 3099;
    public static final String IntentActionUserData = "com.hj.yueban.login.data";
    public static final String IntentActionLogin = "com.hj.yueban.login";
    public static final String IntentActionMessageHome = "com.hj.yueban.message.home";
    public static final String IntentType = "IntentType";

    public static final int LoginForBuy = 11;
    public static final int LoginForTokenError = 11;
    //跳转登录时传递的登录来源
    public static final String ExtraLoginFor= "for";
    public static final String IntentExtraLogin = "userBean";
    /**
     * token无效
     */
    public static final int HttpCodeForTokenError = 400;

    /**
     * Returns the cached user. When the user is absent and get is true, it starts the login screen
     * and returns null. With get false, an absent user is returned as whatever userBean() gave,
     * which may be null.
     */
    public static UserBean getUserBean(ActivityCommBase act, boolean get) {
        YueBanApplication app = (YueBanApplication) act.getApplication();
        UserBean userBean = app.userBean();
        boolean nullUser = userBean == null || userBean.getData() == null || userBean.getData().getInfo() == null;
        if(nullUser && get){
            Intent login = new Intent(IntentActionLogin);
            login.setPackage(act.getPackageName());
            login.putExtra(ExtraLoginFor,LoginForBuy);
            act.startActivityForResult(login,RequestCodeForLogin);
            return null ;
        }else {
            return userBean ;
        }
    }
    public static UserBean getUser(ActivityCommBase act, boolean get) {
        YueBanApplication app = (YueBanApplication) act.getApplication();
        UserBean userBean = app.userBean();
        boolean nullUser = userBean == null || userBean.getData() == null || userBean.getData().getInfo() == null;
        if(nullUser && get){
            // When createNum is above 1, the activity is closed instead of opening login, and the
            // caller still gets null.
            if (act.createNum > 1){
                act.finish();
            }else {
                Intent login = new Intent(IntentActionLogin);
                login.setPackage(act.getPackageName());
                login.putExtra(ExtraLoginFor,LoginForBuy);
                act.startActivityForResult(login,RequestCodeForLogin);
            }
            return null ;
        }else {
            return userBean ;
        }
    }
    public static UserBean getUserBean01(ActivityCommBase act, boolean get) {
        YueBanApplication app = (YueBanApplication) act.getApplication();
        UserBean userBean = app.userBean();
        boolean nullUser = userBean == null || userBean.getData() == null || userBean.getData().getInfo() == null;
        if(nullUser && get){
            Intent login = new Intent(IntentActionLogin);
            login.setPackage(act.getPackageName());
            login.putExtra(ExtraLoginFor,LoginForBuy);
            act.startActivityForResult(login,RequestCodeForLogin);
            return null ;

        }else {
            // A present user whose info status is null or empty is sent to the user-data screen
            // instead, and null is returned. This check runs even when get is false.
            if (!nullUser && TextUtils.isEmpty(userBean.getData().getInfo().getStatus())){
                Intent login = new Intent(IntentActionUserData);
                login.setPackage(act.getPackageName());
                login.putExtra(ExtraLoginFor,LoginForBuy);
                act.startActivityForResult(login,RequestCodeForLogin);
                return null ;
            }
            return userBean ;
        }
    }
    /**
     * token 错误之后的登录
     */
    public static void goLoginForTokenError(ActivityCommBase activity) {
        // The stored file is removed here and again inside app.del(), which also drops the cached
        // field, so userBean() cannot hand back the old session from memory.
        FilePersistenceUtils.getInstance(activity, "user").delFile("user.txt");
        Intent login = new Intent(UserBeanUtils.IntentActionLogin);
        login.setPackage(activity.getPackageName());
        login.putExtra(UserBeanUtils.IntentType,0);
        login.addCategory("android.intent.category.DEFAULT");
        activity.startActivity(login);
        YueBanApplication app = (YueBanApplication) activity.getApplication();
        app.del();
        //断开 UCS
        app.disconnect();
    }
    /**
     * In the fragment variant, the host activity is cast to ActivityCommBase, and login is started
     * through the fragment without the DEFAULT category added above.
     */
    public static void goLoginForTokenError(FragmentCommBase activity) {
        FilePersistenceUtils.getInstance(activity.getActivity(), "user").delFile("user.txt");
        ActivityCommBase act = (ActivityCommBase) activity.getActivity();
        Intent login = new Intent(UserBeanUtils.IntentActionLogin);
        login.setPackage(act.getPackageName());
        login.putExtra(UserBeanUtils.IntentType,0);
        activity.startActivity(login);
        YueBanApplication app = (YueBanApplication) act.getApplication();
        app.del();
        //断开 UCS
        app.disconnect();
    }
}
