/*
 * Edits one baby profile, either new or existing, made of a nickname, a birthday and a sex. The
 * TYPE extra selects the mode: 1 pre-fills the fields from the parcelled item, and any other value
 * leaves the defaults of a checked girl button and empty text. The nickname and birthday come back
 * through onActivityResult from ChangeDataActivity and ChooseDateActivity, and are held in the
 * nickName and birthday fields. Saving from the header posts Ucenter.EditBaby. When that reply has
 * code 0, a User.Info request follows, and StatusHttpCallBack updates the cached user status and
 * closes the screen.
 */
package com.lanvolin.yb.yueban.activity.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brisarex.app.UserBean;
import cn.brisarex.app.UserBeanUtils;
import cn.brisarex.http2.HttpX;
import cn.brisarex.http2.callback.SimpleCommonCallback;
import cn.brisarex.utils.GsonTools;

import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.activity.login.ChooseDateActivity;
import com.lanvolin.yb.yueban.base.BaseHeadActivity;
import com.lanvolin.yb.yueban.base.MyApplication;
import com.lanvolin.yb.yueban.http.bean.AddCollectionBean;
import com.lanvolin.yb.yueban.http.bean.BabyBean;
import com.lanvolin.yb.yueban.http.bean.UserInfoBean;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

public class BabyManagerActivity extends BaseHeadActivity {

    /**
     * Intent extra key for the mode: 1 means edit, and every other value, including the default of
     * -1, is treated as a new baby.
     */
    public static String TYPE="TYPE";
    /**
     * Intent extra key for the parcelled item. It is read only when TYPE is 1.
     */
    public static String ItemsBean="ItemsBean";
    @BindView(R.id.rb_boy)
    RadioButton rbBoy;
    @BindView(R.id.rb_girl)
    RadioButton rbGirl;
    @BindView(R.id.rg_sex)
    RadioGroup rgSex;
    @BindView(R.id.rl_sex)
    RelativeLayout rlSex;
    @BindView(R.id.rl_nickname)
    RelativeLayout rlNickname;
    @BindView(R.id.rl_birthday)
    RelativeLayout rlBirthday;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_time)
    TextView tvTime;
    private int type;//编辑类型  1是编辑  2是新增
    private String nickName;
    private String birthday;
    /**
     * Request code under which ChangeDataActivity returns a "name" extra in onActivityResult.
     */
    public static int REQUESTCODE = 100;
    /**
     * Request code under which ChooseDateActivity returns a "date" extra in onActivityResult.
     */
    public static int REQUESTCODE_DATE=200;
    /**
     * Set only in edit mode. onRightClick reads its id in that mode.
     */
    private BabyBean.DataBean.ItemsBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baby_manager);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        type = intent.getIntExtra(TYPE,-1);
        // Girl is the default selection. In edit mode initView runs afterwards and may switch it
        // to boy.
        rbGirl.setChecked(true);
        setTitleRight("保存",null);
        if(type==1){
           bean = intent.getParcelableExtra(ItemsBean);
            initView();
        }else if(type==2){//新增宝宝  默认界面就好
        }

    }

    private void initView() {
        if(bean!=null){
            tvNickname.setText(bean.getNick_name());
            tvTime.setText(bean.getBirthday());
            nickName = bean.getNick_name();
            birthday = bean.getBirthday();
            // Sex "1" shows boy, and every other value shows girl. This matches the "1"/"2"
            // mapping used when saving.
            if(bean.getSex().equals("1")){
                rbBoy.setChecked(true);
                rbGirl.setChecked(false);
            }else{
                rbBoy.setChecked(false);
                rbGirl.setChecked(true);
            }
        }
    }

    /**
     * Only the nickname and birthday rows have cases below. A click from any other listed id falls
     * to default and does nothing.
     */
    @OnClick({2131689674, 2131689676, 2131689680, 2131689677})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_nickname:
                Intent intent = new Intent(this, ChangeDataActivity.class);
                // nameid 1 makes ChangeDataActivity return the trimmed text as a result instead of
                // posting it to the server.
                intent.putExtra("nameid", 1);
                if(type==1){
                    intent.putExtra("name",tvNickname.getText().toString().trim());
                }
                startActivityForResult(intent,REQUESTCODE);
                break;
            case R.id.rl_birthday:
                Intent chooseIntent = new Intent(this,ChooseDateActivity.class);
                startActivityForResult(chooseIntent,REQUESTCODE_DATE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result counts only with RESULT_OK. An empty returned value keeps the previous nickname
        // or birthday, so cancelling never clears a field.
        if (requestCode ==REQUESTCODE&& resultCode == RESULT_OK) {
            String name = data.getStringExtra("name");
            if (!TextUtils.isEmpty(name)) {
                nickName = name;
                tvNickname.setText(nickName);
            }
        }else if(requestCode ==REQUESTCODE_DATE&& resultCode == RESULT_OK){
            String birthdays = data.getStringExtra("date");
            if (!TextUtils.isEmpty(birthdays)) {
                birthday = birthdays;
                tvTime.setText(birthdays);
            }
        }
    }


    @Override
    protected void onRightClick() {
        super.onRightClick();
        // If no user is returned, save does nothing at all.
        final UserBean userBean = UserBeanUtils.getUserBean(this,true);
        if(null!=userBean){
            String id = "0";//宝宝id  新增为0 编辑为该宝宝id
            if(type==1){
                // In edit mode the bean is non-null only if the item extra was present. In that
                // case its id replaces "0", so the server updates that baby instead of adding one.
                id = bean.getId();
            }
            UserBean.DataBean.InfoBean info = userBean.getData().getInfo();
            String token = info.getToken();
            String userId = info.getUser_id();
            String sex = null;
            // Boy maps to "1" and anything else to "2", so a girl selection sends "2".
            if(rbBoy.isChecked()){
                sex = "1";
            }else{
                sex = "2";
            }
            // Both fields are required; returning here sends neither request.
            if(TextUtils.isEmpty(nickName)){
                toast("请输入昵称");
                return;
            }else if(TextUtils.isEmpty(birthday)){
                toast("请选择宝宝生日");
                return;
            }else{
                HttpX.post()
                        .params("service", "Ucenter.EditBaby")
                        .params("token", token)
                        .params("id", id)
                        .params("user_id", userId)
                        .params("nick_name", nickName)
                        .params("birthday", birthday)
                        .params("sex", sex)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                // When the code is non-zero, its message is shown and the screen
                                // stays open. The User.Info request is sent only on code 0.
                                AddCollectionBean bean = GsonTools.changeGsonToBean(s,AddCollectionBean.class);
                                if(bean.getData().getCode()!=0){
                                    toast(bean.getData().getMsg());
                                }else{
                                    // Sent only after the EditBaby request succeeds. Its success
                                    // marks the local user status "1" and closes the screen.
                                    HttpX.post()
                                            .params("service", "User.Info")
                                            .params("user_id", userBean.getData().getInfo().getUser_id())
                                            .params("token", userBean.getData().getInfo().getToken())
                                            .params("status", "1")
                                            .execute(new StatusHttpCallBack());
                                }
                            }
                        });
            }

        }
    }

    /**
     * Handles the User.Info status reply. A non-zero code does nothing, so the screen stays open.
     */
    private class StatusHttpCallBack extends SimpleCommonCallback<UserInfoBean>{

        public StatusHttpCallBack() {
            super(BabyManagerActivity.this);
        }

        @Override
        public void onSuccess(UserInfoBean userInfoBean, Call call, Response response) {
            // On code 0 the cached user held by the application gets status "1" and is stored
            // back. Then destoryActivity is called and this screen finishes.
            if(userInfoBean.getData().getCode()==0){
                MyApplication application =  (MyApplication) getApplication();
                UserBean userBean = application.userBean();
                userBean.getData().getInfo().setStatus("1");
                application.userBean(userBean);
                MyApplication.destoryActivity();
                finish();
            }
        }
    }
}
