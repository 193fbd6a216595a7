/*
 * Application class that reports whether it runs in the main process, renews the login token and
 * sets up app-wide tools at startup. Token renewal posts a User.Token request with method delay
 * and, when the response code is 0, copies the returned expire time into the stored user bean.
 * Startup initializes the dialog and social helpers, replaces the VM policy on API 24 and up, and
 * configures the image picker singleton. A static list gathers activities so they can all be
 * finished in one call.
 */
package com.lanvolin.yb.yueban.base;

import android.app.Activity;
import android.os.Build;
import android.os.StrictMode;

import cn.brisarex.app.UserBean;
import cn.brisarex.app.YueBanApplication;
import cn.brisarex.http2.HttpX;
import cn.brisarex.utils.PhoneInfo;

import com.alibaba.fastjson.JSON;
import com.dou361.dialogui.DialogUIUtils;
import com.lanvolin.yb.yueban.http.bean.NewTokenBean;
import com.hj.jiapu.libumengsocial.UmengSocialAppUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.view.CropImageView;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MyApplication extends YueBanApplication {
    /**
     * Upper limit on images picked at once, passed to the picker as its select limit.
     */
    private int maxImgCount = 8;               //允许选择图片最大数
    private static List<Activity> destoryActivitys = new ArrayList<>();

    @Override
    protected boolean isCurrentProcess() {
        // True only in the process named after the package, so a secondary process, such as one
        // whose name ends in :push, returns false.
        return "com.lanvolin.yb.yueban".equals(PhoneInfo.getProcessName(this));
    }

    @Override
    protected boolean isDebug() {
        return false;
    }

    @Override
    protected void getNewToken(UserBean.DataBean.InfoBean info) {
        if (info != null) {
            HttpX.post().params("service", "User.Token")
                    .params("user_id", info.getUser_id())
                    .params("token", info.getToken())
                    .params("method", "delay")
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            NewTokenBean tokenBean = JSON.parseObject(s, NewTokenBean.class);
                            // Only a response code of 0 updates the bean; any other code leaves
                            // the stored expire time as it was.
                            if (tokenBean != null && tokenBean.getData().getCode() == 0) {
                                UserBean _yb = userBean();
                                // Only the expire time changes: the stored bean is read, patched
                                // and written back through userBean(_yb).
                                _yb.getData().getInfo().setExpire_time(tokenBean.getData().getInfo().getExpire_time());
                                userBean(_yb);
                            }

                        }
                    });
        }
    }

    UserBean userBean;

    @Override
    protected void initCreate() {
        super.initCreate();
        DialogUIUtils.init(this);
        UmengSocialAppUtils.onCreate(this, isDebug());
        if (Build.VERSION.SDK_INT>=24){//N及以上使用默认的VmPolicy
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            // A builder with no detections set yields a policy with no VM checks, which replaces
            // whatever policy was active.
            StrictMode.setVmPolicy(builder.build());
        }
    }


    @Override
    public void onCreate() {
        super.onCreate();
        initImagePicker();
    }

    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(true);                            //允许裁剪
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        imagePicker.setSelectLimit(maxImgCount);              //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        // The crop box is 800x800 px, and the saved file is 1000x1000 px.
        imagePicker.setFocusWidth(800);                       //裁剪框的宽度。单位像素
        imagePicker.setFocusHeight(800);                      //裁剪框的高度。单位像素
        imagePicker.setOutPutX(1000);                         //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);                         //保存文件的高度。单位像素
    }

    public static void addDestoryActivity(Activity activity) {
        destoryActivitys.add(activity);

    }

    public static void destoryActivity() {
        // Finishes every registered activity, then empties the list.
        for (Activity activity : destoryActivitys) {
            activity.finish();
        }
        // Clearing the list drops its references, so activities added later form a new batch.
        destoryActivitys.clear();
    }
}
