/*
 * Application base class that keeps the signed-in user and sets up the app's libraries at startup.
 * onCreate publishes the instance for getInstance, runs initCreate only when the subclass's
 * isCurrentProcess allows it, and registers the crash manager in every process. The user is held
 * in one field backed by the file user.txt. The setter writes both, del clears both, userBean()
 * loads the file only while the field is null, and getUserBean always reads the file. initCreate
 * configures the image picker, OkGo, the video utilities, JPush and the common library, then wraps
 * the default uncaught-exception handler.
 */
package cn.brisarex.app;

import android.app.Activity;
import android.net.Uri;
import android.support.multidex.MultiDexApplication;
import android.util.Log;
import android.widget.ImageView;

import cn.brisarex.LibCommonUtils;
import cn.brisarex.local.FilePersistenceUtils;
import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.stetho.InspectorModulesProvider;
import com.facebook.stetho.Stetho;
import com.facebook.stetho.inspector.console.RuntimeReplFactory;
import com.facebook.stetho.inspector.protocol.ChromeDevtoolsDomain;
import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.facebook.stetho.rhino.JsRuntimeReplFactoryBuilder;
import com.lanvolin.yb.video.utils.AppUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.loader.ImageLoader;
import com.lzy.imagepicker.view.CropImageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.pgyersdk.crash.PgyCrashManager;
import com.yzxtcp.UCSManager;

import java.io.File;

import okhttp3.OkHttpClient;

public abstract class YueBanApplication extends MultiDexApplication {
    /**
     * Set in onCreate, and null until the framework has created the application.
     */
    private static YueBanApplication instance;
    private UserBean userBean ;

    public static YueBanApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        if (isCurrentProcess()) {
            initCreate();
        }
        PgyCrashManager.register(this);
    }
    /**
     * Writes through to user.txt. A null argument clears the field and is still passed to write as
     * is.
     */
    public void userBean(UserBean userBean){
        this.userBean = userBean ;
        //写入UserBean
        FilePersistenceUtils.getInstance(this, "user").write("user.txt",userBean);
    }
    public void del() {
        this.userBean = null ;
        FilePersistenceUtils.getInstance(this, "user").delFile("user.txt");
    }
    /**
     * This is a lazy read: once a non-null user is cached, changes to the file made without del()
     * or the setter are not seen here.
     */
    public UserBean userBean() {
        if(this.userBean == null){
            //尝试读取
            this.userBean = (UserBean) FilePersistenceUtils.getInstance(this, "user").readObj("user.txt");
        }
        return this.userBean ;
    }
    /**
     * Bypasses the cached field and reads user.txt on every call, without storing the result.
     */
    public UserBean getUserBean(){
        UserBean userBean = (UserBean) FilePersistenceUtils.getInstance(this, "user").readObj("user.txt");
        return userBean ;
    }
    protected void getNewToken(UserBean.DataBean.InfoBean info){

    }
    protected abstract boolean isCurrentProcess();
    protected void initCreate(){
        // isDebug() is read once and handed to the init steps. It switches JPush debug mode and
        // Stetho, and it is passed on to LibCommonUtils.
        boolean Debug = isDebug() ;
        //Glide 图片选择器
        this.initImagePicker(Debug);
        //OKGo
        this.initOKGo(Debug);
        //视频的
        AppUtils.onCreate(this);
        //JPush
        this.initJpush(Debug);
        LibCommonUtils.onCreate(this,Debug);
        //设置未捕获异常的处理
        final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                e.printStackTrace();
                if (defaultHandler != null) {
                    defaultHandler.uncaughtException(t, e);
                }
            }
        });
    }
    protected abstract boolean isDebug() ;

    /**
     * 断开 UCS
     */
    public void disconnect(){
        UCSManager.disconnect();
    }
    private void initJpush(boolean bePool){
        JPushInterface.init(this);
        JPushInterface.setDebugMode(bePool);
        Log.d("RegistrationID",JPushInterface.getRegistrationID(this));
    }
    private void initOKGo(boolean okgoBool){
        //okGo
        try{
            //a. 使用OkGo需要调用init初始化，第一个参数需要传Application，不要传其他
            OkGo.init(this);
            //b. 默认的初始化方法就可以使用了，但是这里可以进行更多的全局超时/缓存等参数筛着使用
            OkGo okGo = OkGo.getInstance();
            //如下所有配置都可以不设置，不用纠结，都可以直接下一步
            //设置缓存
            okGo.setCacheMode(CacheMode.DEFAULT);
            //打开调试日志
            okGo.debug("OkGo");
            //设置缓存时间(-1:永久)
            okGo.setCacheTime(-1);
            //证书设置
            okGo.setCertificates();
            // Stetho and its network interceptor are installed only when debug is on. Any
            // exception during OkGo setup is printed, and startup continues without the rest of
            // this block.
            if(okgoBool) {
                //需要Stetho
                InspectorModulesProvider modulesProvider = new InspectorModulesProvider() {
                    @Override
                    public Iterable<ChromeDevtoolsDomain> get() {
                        // Builds the default inspector modules with a Rhino JavaScript REPL for
                        // the DevTools console.
                        RuntimeReplFactory runtimeReplFactory = new JsRuntimeReplFactoryBuilder(YueBanApplication.this).build();
                        Stetho.DefaultInspectorModulesBuilder defaultInspectorModulesBuilder = new Stetho.DefaultInspectorModulesBuilder(YueBanApplication.this).
                                runtimeRepl(runtimeReplFactory);
                        return defaultInspectorModulesBuilder.finish();
                    }
                };
                //Stetho
                Stetho.Initializer initializer = Stetho.newInitializerBuilder(this).
                        enableWebKitInspector(modulesProvider).
                        build();
                Stetho.initialize(initializer);
                OkHttpClient.Builder builder = okGo.getOkHttpClientBuilder() ;
                //Stetho 网络拦截器
                builder.addNetworkInterceptor(new StethoInterceptor());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Adapter that lets the image picker show local files through Glide, using the default image
     * both while loading and on failure. clearMemoryCache does nothing.
     */
    public class GlideImageLoader implements ImageLoader {

            @Override
            public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
                Glide.with(activity)//配置上下文
                        .load(Uri.fromFile(new File(path)))      //设置图片路径
                        .error(R.mipmap.default_image)           //设置错误图片
                        .placeholder(R.mipmap.default_image)     //设置占位图片
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imageView);
            }

            @Override
            public void clearMemoryCache() {
                //这里是清除缓存的方法,根据自己的需求实现
            }
        }
    private void initImagePicker(boolean debug){
            ImagePicker imagePicker = ImagePicker.getInstance();
            imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
            imagePicker.setShowCamera(true);                      //显示拍照按钮
            imagePicker.setCrop(true);                            //允许裁剪（单选才有效）
            imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
            // Allows up to 9 images per selection. Cropping to the 800 by 800 rectangle applies
            // only in single-select mode, and crops are saved at 1000 by 1000 pixels.
            imagePicker.setSelectLimit(9);                       //选中数量限制
            imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
            imagePicker.setFocusWidth(800);                       //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
            imagePicker.setFocusHeight(800);                      //裁剪框的高度。单位像素（圆形自动取宽高最小值）
            imagePicker.setOutPutX(1000);                         //保存文件的宽度。单位像素
            imagePicker.setOutPutY(1000);
        }
    }
