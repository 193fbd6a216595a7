/*
 * Video call screen that adds a time limit, failure messages and a caller-name lookup on top of
 * VideoConverseActivity, plus static helpers that fetch account records from the backend through
 * HttpX. During a call, onCallDurationTime moves flagShowToast through three steps: a warning
 * before MaxDurationTime, a warning at it, then a hang-up after a grace window of CacheTime
 * seconds. On creation, the answering side looks up the caller's nickname through one of the
 * loaders, chosen by the subclass's isUser(). loadCall and loadCallByYBH chain two loaders, fall
 * back to a Fix request when the second record has no ucpaas login token, and hand two ClientUser
 * objects to an OnLoadForCallBack2. Every loader reports through OnLoadCallBack and treats a
 * response as usable only when data is present with code 0.
 */
package cn.brisarex.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.Toast;

import cn.brisarex.app.UserBean;
import cn.brisarex.app.YueBanApplication;
import cn.brisarex.http2.HttpX;
import cn.brisarex.http2.callback.SimpleCommonCallback;

import com.lanvolin.yb.video.VideoConverseActivity;
import com.lanvolin.yb.video.utils.ClientUser;
import com.lanvolin.yb.video.utils.ClientUserUtils;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.PostRequest;
import com.yzxtcp.UCSManager;

import java.io.Serializable;

import okhttp3.Call;
import okhttp3.Response;

public abstract class BaseVideoCallActivity extends VideoConverseActivity {
    /**
     * Intent extra key read in onCreate. Its value is the call limit in seconds, and 3000 is used
     * when the extra is absent.
     */
    public static String ExtraMaxDurationTimeInt = "ExtraMaxDurationTimeInt";

    /**
     * Grace window in seconds (5 * 60 = 300), used on both sides of MaxDurationTime: the first
     * warning comes this many seconds early and the forced hang-up this many seconds late.
     */
    protected int CacheTime = 5 * 60;
    /**
     * Set once in onCreate from the intent and zero until then.
     */
    protected int MaxDurationTime;

    /**
     * Tracks the warnings: 0 before any, 1 after the early warning, 2 after the limit warning. It
     * only moves forward and is never reset, so each warning appears at most once per activity
     * instance.
     */
    private int flagShowToast = 0;

    /**
     * Maps a call-end reason code to a fixed user-facing text. Any code not listed yields null,
     * which onCallFinish replaces with a generic failure text.
     */
    private static String getErrorDesc(int errorCode) {
        switch (errorCode) {
            case 300207:
                return "账号在其它地方登录,服务器强制下线";
            case 300210:
                return "平台服务器错误";
            case 300211:
                return "商户余额不足，请联系客服";
            case 300212:
                return "对方正忙";
            case 300213:
                return "对方拒绝接听";
            case 300214:
                return "该用户不在线";
            case 300215:
                return "被叫号码错误";
            case 300216:
                return "主叫号码冻结";
            case 300217:
                return "被叫号码冻结";
            case 300218:
                return "主叫账号过期";
            case 300219:
                return "不能拨打自己绑定号码";
            case 300220:
                return "呼叫请求超时";
            case 300221:
                return "对方无人应答";
            case 300223:
                return "鉴权失败，需要重新登录";
            case 300224:
                return "未知错误";
            case 300225:
                return "主叫挂断电话";
            case 300226:
                return "被叫挂断电话";
            case 300244:
                return "呼叫 ID 不存在";
            case 300247:
                return "对方正在响铃";
            case 300248:
                return "自己拒绝接听";
            case 300249:
                return "该机器不支持视频通话";
            case 300250:
                return "呼叫失败(频繁呼叫已被列入黑名单)";
            case 300257:
                return "线路无法接通";
            case 300318:
                return "呼叫失败(无网络或未连接到云平台)";
        }
        return null;
    }

    /**
     * The branches are checked in order and each one needs the previous flag value, so at most one
     * acts per tick. With the default limit of 3000 s and CacheTime 300, the first warning shows
     * at 2700 s, the second at 3000 s, and the hang-up comes at 3300 s. A first tick already past
     * 3300 s shows both warnings on two ticks before hanging up on the third. A limit of 300 or
     * less makes the early warning fire on the first tick.
     */
    @Override
    protected void onCallDurationTime(long durationTimeSecond) {
        super.onCallDurationTime(durationTimeSecond);
        if (durationTimeSecond >= MaxDurationTime - CacheTime && flagShowToast == 0) {
            showSurplusMessage("还有5分钟");
            flagShowToast = 1;
        } else if (durationTimeSecond >= MaxDurationTime && flagShowToast == 1) {
            showSurplusMessage("时间已到，5分钟后自动断开");
            flagShowToast = 2;
        } else if (durationTimeSecond >= MaxDurationTime + CacheTime) {
            // This branch has no flag guard, so once past MaxDurationTime + CacheTime,
            // onHangUpClick is called again on every later tick until the call ends.
            onHangUpClick();
        }
    }

    /**
     * Chooses the backend lookup that loadCallerName uses for the caller: true resolves it through
     * loadMember, false through loadUserNickName.
     */
    protected abstract boolean isUser();

    private void showSurplusMessage(String str) {
        toast(str);
    }

    @Override
    protected void onCallSuccess() {
        super.onCallSuccess();
    }

    /**
     * A duration of zero or less counts as a call that never connected, so the reason is shown as
     * a toast before the superclass handles the end. Calls that did connect finish without a
     * message.
     */
    @Override
    protected void onCallFinish(int reason, long callDurationTime) {
        if (callDurationTime <= 0) {
            String toastStr = getErrorDesc(reason);
            // Codes absent from getErrorDesc fall back to a generic failure text.
            if (toastStr == null) toastStr = "呼叫失败";
            toast(toastStr);
        }
        super.onCallFinish(reason, callDurationTime);
    }

    /**
     * Starts the asynchronous caller-name lookup, then reads the time limit from
     * ExtraMaxDurationTimeInt with a default of 3000 seconds.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        log("onCreate() called with: savedInstanceState = [" + savedInstanceState + "]");
        loadCallerName();
        this.MaxDurationTime = getIntent().getIntExtra(ExtraMaxDurationTimeInt, 3000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        log("onResume() called");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        log("onNewIntent() called with: intent = [" + intent + "]");
    }

    /**
     * Ensures the UCS client is connected. When it is not, this fetches the account record and
     * connects with its ucpaas login token. A non-empty userId takes priority and goes to
     * loadUser; otherwise a non-empty memberId goes to loadMemberInfo. If both are empty, or the
     * client is already connected, nothing happens. A failed lookup uses the default no-op
     * onLoadFailed, so no connect is attempted.
     */
    public static void checkConnect(ActivityCommBase context, String userId, String memberId, String token) {
        if (!UCSManager.isConnect()) {
            OnLoadCallBack callBack = new OnLoadCallBack() {
                @Override
                public void onLoadSuccess(GetUserInfoBean.DataBean.InfoBean userInfoBean) {
                    ClientUserUtils.connect(context, userInfoBean.getUcpaas_loginToken());
                }
            };
            if (!TextUtils.isEmpty(userId)) {
                loadUser(context, userId, token, callBack);
            } else if (!TextUtils.isEmpty(memberId)) {
                loadMemberInfo(context, memberId, token, callBack);
            }
        }

    }


    /**
     * Does its work only on the answering side, which it detects by the absence of the
     * ExtraCurrentUser extra. It fills clientName with the nickname of the user from
     * ExtraCallerUser. If the application holds no UserBean, or the fetched nickname is empty, the
     * default label is shown instead. The answer arrives asynchronously, so the label can change
     * after onCreate returns.
     */
    private void loadCallerName() {
        //主叫
        ClientUser currentUser = getIntent().getParcelableExtra("ExtraCurrentUser");
        if (currentUser == null) {
            //被叫
            ClientUser callerUser = getIntent().getParcelableExtra("ExtraCallerUser");
            OnLoadCallBack callBack = new OnLoadCallBack() {
                @Override
                public void onLoadSuccess(GetUserInfoBean.DataBean.InfoBean userInfoBean) {
                    log("onLoadSuccess() called with: nickname = [" + userInfoBean.getNickname() + "]");
                    clientName.setText(TextUtils.isEmpty(userInfoBean.getNickname()) ? "悦伴用户" : userInfoBean.getNickname());
                }
            };
            YueBanApplication application = ((YueBanApplication) getApplication());
            UserBean userBean = application.userBean();
            if (userBean == null) {
                clientName.setText("悦伴用户");
            } else {
                String loginToken = userBean.getData().getInfo().getToken();
                if (isUser()) {
                    loadMemberData(callerUser, loginToken, callBack);
                } else {
                    loadUserData(callerUser, loginToken, callBack);
                }
            }
        }

    }

    /**
     * Strips every occurrence of "member" from the caller's UCS id before the lookup, so
     * "member42" becomes "42".
     */
    private void loadMemberData(ClientUser callerUser, String loginToken, OnLoadCallBack callBack) {
        String member = callerUser.getUserId().replaceAll("member", "");
        loadMember(this, member, callBack);
    }

    /**
     * Same pattern as loadMemberData, but strips "user" ("user17" becomes "17") and looks the id
     * up through loadUserNickName.
     */
    private void loadUserData(ClientUser callerUser, String loginToken, OnLoadCallBack callBack) {
        String member = callerUser.getUserId().replaceAll("user", "");
        loadUserNickName(this, member, callBack);
    }

    /**
     * Long-duration toast, used for both duration warnings and call failure messages.
     */
    private void toast(String string) {
        Toast.makeText(this, string, Toast.LENGTH_LONG).show();
    }


    /**
     * The loaders below invoke onLoadSuccess only when the response has data with code 0. Any
     * other answer, and a network error, calls onLoadFailed instead.
     */
    private interface OnLoadCallBack {
        /**
         * The argument is data.info exactly as parsed and is not checked for null before this
         * call.
         */
        void onLoadSuccess(GetUserInfoBean.DataBean.InfoBean userInfoBean);

        /**
         * The default does nothing, so callers that only care about success override onLoadSuccess
         * alone.
         */
        default void onLoadFailed() {
        }
    }

    /**
     * Fetches a user record by user id through User.GetUserInfo, sending the token along.
     * checkConnect uses it for the user side, and loadCall uses it as its second step.
     */
    protected static void loadUser(Activity context, String userId, String token, OnLoadCallBack callBack) {
        PostRequest request = HttpX.post()
                .params("service", "User.GetUserInfo")
                .params("user_id", userId)
                .params("token", token)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST);

        request
                .execute(new SimpleCommonCallback<GetUserInfoBean>(context) {

                    @Override
                    public void onSuccess(GetUserInfoBean getUserInfoBean, Call call, Response response) {
                        if (getUserInfoBean.getData() != null
                                && getUserInfoBean.getData().getCode() == 0) {
                            GetUserInfoBean.DataBean.InfoBean currentUserInfo
                                    = getUserInfoBean.getData().getInfo();
                            callBack.onLoadSuccess(currentUserInfo);
                        } else {
                            callBack.onLoadFailed();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // The base callback's own error handling runs first, then the caller is
                        // told of the failure.
                        super.onError(call, response, e);
                        callBack.onLoadFailed();
                    }
                });
    }

    /**
     * Fetches a record by id through Consult.GetInfo and, unlike loadUser, sends no token. It
     * resolves the caller's name when isUser() is true and is the first step of loadCall.
     */
    protected static void loadMember(Activity context, String memberId, OnLoadCallBack callBack) {
        PostRequest request = HttpX.post()
                .params("service", "Consult.GetInfo")
                .params("id", memberId)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST);
        request.execute(new SimpleCommonCallback<GetUserInfoBean>(context) {
            @Override
            public void onSuccess(GetUserInfoBean getUserInfoBean, Call call, Response response) {
                if (getUserInfoBean.getData() != null && getUserInfoBean.getData().getCode() == 0) {
                    GetUserInfoBean.DataBean.InfoBean currentUserInfo
                            = getUserInfoBean.getData().getInfo();
                    callBack.onLoadSuccess(currentUserInfo);
                } else {
                    callBack.onLoadFailed();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                callBack.onLoadFailed();
            }
        });
    }

    /**
     * Fetches a member record by member id and token through Member.GetInfo, built with
     * HttpX.post2(). checkConnect uses it, and loadCallByYBH uses it as its second step.
     */
    protected static void loadMemberInfo(Activity context, String memberId, String token, OnLoadCallBack callBack) {
        PostRequest request = HttpX.post2()
                .params("service", "Member.GetInfo")
                .params("member_id", memberId)
                .params("token", token)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST);
        request.execute(new SimpleCommonCallback<GetUserInfoBean>(context) {
            @Override
            public void onSuccess(GetUserInfoBean getUserInfoBean, Call call, Response response) {
                if (getUserInfoBean.getData() != null && getUserInfoBean.getData().getCode() == 0) {
                    GetUserInfoBean.DataBean.InfoBean currentUserInfo
                            = getUserInfoBean.getData().getInfo();
                    callBack.onLoadSuccess(currentUserInfo);
                } else {
                    callBack.onLoadFailed();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                callBack.onLoadFailed();
            }
        });
    }

    /**
     * Fetches a record by user id through Member.GetUserNickname, without a token, built with
     * post2(). Its info supplies the caller label and, in loadCallByYBH, the user side's ucpaas
     * fields.
     */
    protected static void loadUserNickName(Activity context, String userId, OnLoadCallBack callBack) {
        PostRequest request = HttpX.post2()
                .params("service", "Member.GetUserNickname")
                .params("user_id", userId)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST);

        request
                .execute(new SimpleCommonCallback<GetUserInfoBean>(context) {

                    @Override
                    public void onSuccess(GetUserInfoBean getUserInfoBean, Call call, Response response) {
                        if (getUserInfoBean.getData() != null
                                && getUserInfoBean.getData().getCode() == 0) {
                            GetUserInfoBean.DataBean.InfoBean currentUserInfo
                                    = getUserInfoBean.getData().getInfo();
                            callBack.onLoadSuccess(currentUserInfo);
                        } else {
                            callBack.onLoadFailed();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        callBack.onLoadFailed();
                    }
                });
    }

    /**
     * Looks up the member, then the user, strictly in sequence, and passes (member, user) to the
     * callback. If the user has no ucpaas login token, FixUcpaasAccount is called and its result
     * replaces the user entry. The member entry always comes from the first lookup. The progress
     * dialog is dismissed when the user lookup answers, or when either lookup fails.
     */
    public static void loadCall(ActivityCommBase context, String memberId, String userId, String token, OnLoadForCallBack2 callBack) {
        // The dialog is shown before the first request and dismissed on each failure and on the
        // second lookup's answer. The dismissal comes before any Fix request, so that request runs
        // without it.
        KProgressHUD dialog = HttpX.showProgressDialog(context);
        loadMember(context, memberId, new OnLoadCallBack() {
            @Override
            public void onLoadFailed() {
                dialog.dismiss();
            }

            @Override
            public void onLoadSuccess(GetUserInfoBean.DataBean.InfoBean userInfoBean) {
                loadUser(context, userId, token, new OnLoadCallBack() {
                    @Override
                    public void onLoadFailed() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onLoadSuccess(GetUserInfoBean.DataBean.InfoBean userInfoBean2) {
                        dialog.dismiss();
                        // Only the second record is checked, and a null info counts the same as an
                        // empty token. The member record from the first lookup is passed on even
                        // if its own token is empty.
                        if (userInfoBean2 == null || TextUtils.isEmpty(userInfoBean2.getUcpaas_loginToken())) {

                            FixUcpaasAccount(context, userId, token, new OnLoadCallBack() {
                                @Override
                                public void onLoadSuccess(GetUserInfoBean.DataBean.InfoBean userInfoBean3) {

                                    ClientUser memberClient = new ClientUser();
                                    memberClient.setUserId(userInfoBean.getUcpaas_userId());
                                    memberClient.setNickName(userInfoBean.getNickname());
                                    memberClient.setLoginToken(userInfoBean.getUcpaas_loginToken());
                                    ClientUser userClient = new ClientUser();
                                    // These fields come from the record returned by
                                    // FixUcpaasAccount, not from the second lookup.
                                    userClient.setUserId(userInfoBean3.getUcpaas_userId());
                                    userClient.setNickName(userInfoBean3.getNickname());
                                    userClient.setLoginToken(userInfoBean3.getUcpaas_loginToken());
                                    callBack.onCallBack(memberClient, userClient);
                                }
                            });
                        } else {

                            ClientUser memberClient = new ClientUser();
                            memberClient.setUserId(userInfoBean.getUcpaas_userId());
                            memberClient.setNickName(userInfoBean.getNickname());
                            memberClient.setLoginToken(userInfoBean.getUcpaas_loginToken());
                            ClientUser userClient = new ClientUser();
                            userClient.setUserId(userInfoBean2.getUcpaas_userId());
                            userClient.setNickName(userInfoBean2.getNickname());
                            userClient.setLoginToken(userInfoBean2.getUcpaas_loginToken());
                            callBack.onCallBack(memberClient, userClient);
                        }
                    }
                });

            }
        });

    }

    /**
     * Mirrors loadCall with the roles swapped. It first fetches the user through loadUserNickName,
     * then the member through loadMemberInfo, and repairs the member side with
     * FixUcpaasAccountByYBH when that record is null or has an empty login token. The callback
     * receives (user, member), the reverse of loadCall's order. The progress dialog follows the
     * same rules as in loadCall.
     */
    public static void loadCallByYBH(ActivityCommBase context, String userId, String memberId, String token, OnLoadForCallBack2 callBack) {
        KProgressHUD dialog = HttpX.showProgressDialog(context);
        loadUserNickName(context, userId, new OnLoadCallBack() {
            @Override
            public void onLoadFailed() {
                dialog.dismiss();
            }

            @Override
            public void onLoadSuccess(GetUserInfoBean.DataBean.InfoBean userInfoBean) {
                loadMemberInfo(context, memberId, token, new OnLoadCallBack() {
                    @Override
                    public void onLoadFailed() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onLoadSuccess(GetUserInfoBean.DataBean.InfoBean userInfoBean2) {
                        dialog.dismiss();
                        // Only the member record is checked here. The user record from the first
                        // lookup is passed on as returned.
                        if (userInfoBean2 == null || TextUtils.isEmpty(userInfoBean2.getUcpaas_loginToken())) {

                            FixUcpaasAccountByYBH(context, memberId, token, new OnLoadCallBack() {
                                @Override
                                public void onLoadSuccess(GetUserInfoBean.DataBean.InfoBean userInfoBean3) {

                                    ClientUser userClient = new ClientUser();
                                    userClient.setUserId(userInfoBean.getUcpaas_userId());
                                    userClient.setNickName(userInfoBean.getNickname());
                                    userClient.setLoginToken(userInfoBean.getUcpaas_loginToken());
                                    ClientUser memberClient = new ClientUser();
                                    // These fields come from the record returned by
                                    // FixUcpaasAccountByYBH, not from loadMemberInfo.
                                    memberClient.setUserId(userInfoBean3.getUcpaas_userId());
                                    memberClient.setNickName(userInfoBean3.getNickname());
                                    memberClient.setLoginToken(userInfoBean3.getUcpaas_loginToken());
                                    callBack.onCallBack(userClient, memberClient);
                                }
                            });
                        } else {

                            ClientUser userClient = new ClientUser();
                            userClient.setUserId(userInfoBean.getUcpaas_userId());
                            userClient.setNickName(userInfoBean.getNickname());
                            userClient.setLoginToken(userInfoBean.getUcpaas_loginToken());
                            ClientUser memberClient = new ClientUser();
                            memberClient.setUserId(userInfoBean2.getUcpaas_userId());
                            memberClient.setNickName(userInfoBean2.getNickname());
                            memberClient.setLoginToken(userInfoBean2.getUcpaas_loginToken());
                            callBack.onCallBack(userClient, memberClient);
                        }
                    }
                });

            }
        });

    }

    /**
     * Asks User.FixUcpaasAccount to repair the user's ucpaas account and passes the returned info
     * to onLoadSuccess. Only that path reaches the callback. Missing data, a non-zero code or a
     * network error calls neither callback method, so a waiting chain such as loadCall receives no
     * answer.
     */
    protected static void FixUcpaasAccount(Activity context, String userId, String token, OnLoadCallBack callBack) {
        PostRequest request = HttpX.post()
                .params("service", "User.FixUcpaasAccount")
                .params("user_id", userId)
                .params("token", token)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST);

        request
                .execute(new SimpleCommonCallback<GetUserInfoBean>(context) {

                    @Override
                    public void onSuccess(GetUserInfoBean getUserInfoBean, Call call, Response response) {
                        if (getUserInfoBean.getData() != null
                                && getUserInfoBean.getData().getCode() == 0) {
                            GetUserInfoBean.DataBean.InfoBean currentUserInfo
                                    = getUserInfoBean.getData().getInfo();
                            callBack.onLoadSuccess(currentUserInfo);

                        }
                    }
                });
    }

    /**
     * Member-side counterpart of FixUcpaasAccount, built with post2(). Its userId parameter is
     * sent as member_id. As there, only a response with data and code 0 reaches the callback.
     */
    protected static void FixUcpaasAccountByYBH(Activity context, String userId, String token, OnLoadCallBack callBack) {

        PostRequest request = HttpX.post2()
                .params("service", "Member.FixUcpaasAccount")
                .params("member_id", userId)
                .params("token", token)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST);

        request
                .execute(new SimpleCommonCallback<GetUserInfoBean>(context) {

                    @Override
                    public void onSuccess(GetUserInfoBean getUserInfoBean, Call call, Response response) {
                        if (getUserInfoBean.getData() != null
                                && getUserInfoBean.getData().getCode() == 0) {
                            GetUserInfoBean.DataBean.InfoBean currentUserInfo
                                    = getUserInfoBean.getData().getInfo();
                            callBack.onLoadSuccess(currentUserInfo);

                        }
                    }
                });
    }


    /**
     * Response shape shared by every request in this class: ret and msg at the top level, and data
     * holding code and info. Success is decided only by data being present with code 0; ret and
     * msg are not read in this class.
     */
    public static class GetUserInfoBean implements Serializable {

        private int ret;
        private DataBean data;
        private String msg;

        public int getRet() {
            return ret;
        }

        public void setRet(int ret) {
            this.ret = ret;
        }

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public static class DataBean implements Serializable {

            private int code;
            private InfoBean info;

            public int getCode() {
                return code;
            }

            public void setCode(int code) {
                this.code = code;
            }

            public InfoBean getInfo() {
                return info;
            }

            public void setInfo(InfoBean info) {
                this.info = info;
            }

            /**
             * Account fields returned by the lookups. In this class only nickname, ucpaas_userId
             * and ucpaas_loginToken are read; the other fields are carried along and appear in
             * toString.
             */
            public static class InfoBean implements Serializable {

                private String nickname;
                private String mobile;
                private String ucpaas_clientNumber;
                private String ucpaas_clientPwd;
                private String ucpaas_createDate;
                private String ucpaas_loginToken;
                private String ucpaas_userId;

                @Override
                public String toString() {
                    return "InfoBean{" +
                            "nickname='" + nickname + '\'' +
                            ", mobile='" + mobile + '\'' +
                            ", ucpaas_clientNumber='" + ucpaas_clientNumber + '\'' +
                            ", ucpaas_clientPwd='" + ucpaas_clientPwd + '\'' +
                            ", ucpaas_createDate='" + ucpaas_createDate + '\'' +
                            ", ucpaas_loginToken='" + ucpaas_loginToken + '\'' +
                            ", ucpaas_userId='" + ucpaas_userId + '\'' +
                            '}';
                }

                public String getNickname() {
                    return nickname;
                }

                public void setNickname(String nickname) {
                    this.nickname = nickname;
                }

                /**
                 * Alias of setNickname that writes the same field.
                 */
                public void setName(String nickname) {
                    this.nickname = nickname;
                }

                public String getMobile() {
                    return mobile;
                }

                public void setMobile(String mobile) {
                    this.mobile = mobile;
                }

                public String getUcpaas_clientNumber() {
                    return ucpaas_clientNumber;
                }

                public void setUcpaas_clientNumber(String ucpaas_clientNumber) {
                    this.ucpaas_clientNumber = ucpaas_clientNumber;
                }

                public String getUcpaas_clientPwd() {
                    return ucpaas_clientPwd;
                }

                public void setUcpaas_clientPwd(String ucpaas_clientPwd) {
                    this.ucpaas_clientPwd = ucpaas_clientPwd;
                }

                public String getUcpaas_createDate() {
                    return ucpaas_createDate;
                }

                public void setUcpaas_createDate(String ucpaas_createDate) {
                    this.ucpaas_createDate = ucpaas_createDate;
                }

                public String getUcpaas_loginToken() {
                    return ucpaas_loginToken;
                }

                public void setUcpaas_loginToken(String ucpaas_loginToken) {
                    this.ucpaas_loginToken = ucpaas_loginToken;
                }

                public String getUcpaas_userId() {
                    return ucpaas_userId;
                }

                public void setUcpaas_userId(String ucpaas_userId) {
                    this.ucpaas_userId = ucpaas_userId;
                }
            }
        }
    }

    /**
     * Receives the two call parties built by loadCall and loadCallByYBH. The order differs:
     * loadCall passes (member, user), while loadCallByYBH passes (user, member).
     */
    public interface OnLoadForCallBack2 {
        void onCallBack(ClientUser client1, ClientUser client2);
    }

}
