/*
 * Shows the signed-in user's profile page and routes its menu taps to other screens. Every
 * onResume posts a "User.GetUserInfo" request with the stored user id and token, and
 * UseInfosHttpCallBack fills the avatar, nickname, introduction and balance and keeps the returned
 * info bean; with no stored user the page shows a logged-out placeholder instead. onVisible asks
 * ActivityMessageList2 whether messages are waiting and shows or hides the badge. onViewClicked
 * opens the chosen screen, and the profile and wallet screens receive the info bean and the
 * balance text left by the last successful fetch.
 */
package com.lanvolin.yb.yueban.fragment.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.brisarex.app.UserBean;
import cn.brisarex.app.UserBeanUtils;
import cn.brisarex.app.YueBanApplication;
import cn.brisarex.base.ActivityCommBase;
import cn.brisarex.http2.HttpX;
import cn.brisarex.http2.callback.SimpleCommonCallback;

import com.bumptech.glide.Glide;
import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.activity.happycenter.OrderListActivity;
import com.lanvolin.yb.yueban.activity.other.ActivityMessageList2;
import com.lanvolin.yb.yueban.activity.psychtest.TestActivity;
import com.lanvolin.yb.yueban.activity.usercenter.AddressActivity;
import com.lanvolin.yb.yueban.activity.usercenter.CustomerActivity;
import com.lanvolin.yb.yueban.activity.usercenter.MyCityShopActivity;
import com.lanvolin.yb.yueban.activity.usercenter.MyClassroomActivity;
import com.lanvolin.yb.yueban.activity.usercenter.MyCollectionActivity;
import com.lanvolin.yb.yueban.activity.usercenter.MyConsultationActivity;
import com.lanvolin.yb.yueban.activity.usercenter.MyHelpActivity;
import com.lanvolin.yb.yueban.activity.usercenter.MyHotLineActivity;
import com.lanvolin.yb.yueban.activity.usercenter.MyQAListActivity;
import com.lanvolin.yb.yueban.activity.usercenter.MyWalletActivity;
import com.lanvolin.yb.yueban.activity.usercenter.SettingActivity;
import com.lanvolin.yb.yueban.activity.usercenter.UserDataActivity;
import com.lanvolin.yb.yueban.base.BaseActivity;
import com.lanvolin.yb.yueban.base.BaseFragment;
import com.lanvolin.yb.yueban.http.StringUtils;
import com.lanvolin.yb.yueban.http.bean.GetUserInfoBean;
import com.lanvolin.yb.yueban.view.MessageTagView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class MyFragment extends BaseFragment {
    @BindView(R.id.usercenter_mywallet)
    RelativeLayout wallet;
    @BindView(R.id.usercenter_mywallet_balance)
    TextView balance;
    @BindView(R.id.usercenter_myaddress)
    RelativeLayout address;
    @BindView(R.id.usercenter_myhelp)
    RelativeLayout help;
    @BindView(R.id.usercenter_setting_img)
    ImageView settingImg;
    @BindView(R.id.usercenter_user_img)
    CircleImageView userImg;
    @BindView(R.id.usercenter_msg_img)
    MessageTagView homeMesssageTag;
    @BindView(R.id.usercenter_username_tv)
    TextView usernameTv;
    @BindView(R.id.usercenter_userid_tv)
    TextView useridTv;
    /**
     * Kept from onCreateView so that onDestroyView can release the bindings made for this view.
     */
    Unbinder unbinder;
    View view;
    private List<Map<String, Object>> datalist;
    /**
     * Last user info from a successful response; it stays null until the first success and is
     * passed unchanged as the "userdata" extra when the avatar is tapped.
     */
    private GetUserInfoBean.BaseDataBean.InfoBean infoBeen;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_my, container, false);
        // Binding must happen before initView and before any bound field is read, or those fields
        // are still null.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The result comes back through a callback, so the badge is set only when it arrives; the
        // null check skips the update if the bound tag view is not there at that moment.
        ActivityMessageList2.checkMessageNum(((BaseActivity) getContext()), new ActivityMessageList2.CheckMessageNumCallBack() {
            @Override
            public void callBack(boolean hasMessage) {

                if (homeMesssageTag != null) {
                    homeMesssageTag.setVisibility(hasMessage ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching on every resume makes edits made on the settings, profile or wallet screens
        // appear as soon as the user comes back.
        getUseInfo();
    }

    private void initView() {
        datalist = new ArrayList<>();

    }


    private void getUseInfo() {
        // Passes false here, while the click handlers below pass true for the same lookup before
        // opening a screen.
        UserBean userBean = UserBeanUtils.getUserBean(((ActivityCommBase) getActivity()), false);
        if (userBean != null) {
            // Both the id and the token come from the stored user bean, so a user bean with
            // missing data or info would fail here before any request is sent.
            HttpX.post().params("service", "User.GetUserInfo")
                    .params("user_id", userBean.getData().getInfo().getUser_id())
                    .params("token", userBean.getData().getInfo().getToken())
                    .execute(new UseInfosHttpCallBack());
        } else {
            // Logged-out state: the name line shows the not-logged-in text and the id line is
            // emptied.
            usernameTv.setText("未登录");
            useridTv.setText("");
            // Loads the default avatar drawable, with the mipmap icon as the fallback if that load
            // fails.
            Glide.with(getActivity())
                    .load(R.drawable.icon_user2)
                    .error(R.mipmap.icon_user)
                    .into(userImg);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings when the view is torn down; a new set is made the next time
        // onCreateView runs.
        unbinder.unbind();
    }

    /**
     * One handler serves all fifteen clickable views, and the switch on the view id picks the
     * screen to open.
     */
    @OnClick({R.id.usercenter_setting_img, R.id.usercenter_msg_img, R.id.usercenter_user_img, R.id.ll_company, R.id.ll_consulting, R.id.ll_question, R.id.ll_classroom, R.id.ll_test, R.id.ll_order, R.id.ll_appoint, R.id.usercenter_mywallet, R.id.rl_collection, R.id.usercenter_myaddress, R.id.usercenter_customer, R.id.usercenter_myhelp})
    public void onViewClicked(View view) {
        UserBean userBean;
        switch (view.getId()) {
            case R.id.usercenter_setting_img:
                // Passing true to getUserBean is the gate used before each screen except customer
                // service and help; the screen opens only when a user bean comes back.
                userBean = UserBeanUtils.getUserBean(((ActivityCommBase) getActivity()), true);
                if (userBean != null) {
                    startActivity(new Intent(getActivity(), SettingActivity.class));
                }
                break;
            case R.id.usercenter_msg_img:
                userBean = UserBeanUtils.getUserBean(((ActivityCommBase) getActivity()), true);
                if (userBean != null) {
                    startActivity(new Intent(getActivity(), ActivityMessageList2.class));
                }

                break;
            case R.id.usercenter_user_img:
                userBean = UserBeanUtils.getUserBean(((ActivityCommBase) getActivity()), true);
                if (userBean != null) {
                    Intent intent = new Intent(getActivity(), UserDataActivity.class);
                    // Sends whatever infoBeen holds at the moment of the tap, which is null if no
                    // fetch has succeeded yet.
                    intent.putExtra("userdata", infoBeen);
                    startActivity(intent);
                }

                break;
            case R.id.ll_company:
                userBean = UserBeanUtils.getUserBean(((ActivityCommBase) getActivity()), true);
                if (userBean != null) {
                    startActivity(new Intent(getActivity(), MyHotLineActivity.class));
                }
                break;
            case R.id.ll_consulting:  //我的咨询
                userBean = UserBeanUtils.getUserBean(((ActivityCommBase) getActivity()), true);
                if (userBean != null) {
                    startActivity(new Intent(getActivity(), MyConsultationActivity.class));
                }
                break;
            case R.id.ll_question: //我的问答
                userBean = UserBeanUtils.getUserBean(((ActivityCommBase) getActivity()), true);
                if (userBean != null) {
                    startActivity(new Intent(getActivity(), MyQAListActivity.class));
                }
                break;
            case R.id.ll_classroom:  //我的课堂
                userBean = UserBeanUtils.getUserBean(((ActivityCommBase) getActivity()), true);
                if (userBean != null) {
                    startActivity(new Intent(getActivity(), MyClassroomActivity.class));
                }
                break;
            case R.id.ll_test: //心理测试
                userBean = UserBeanUtils.getUserBean(((ActivityCommBase) getActivity()), true);
                if (userBean != null) {
                    startActivity(new Intent(getActivity(), TestActivity.class));
                }
                break;
            case R.id.ll_order:   //我的订单
                userBean = UserBeanUtils.getUserBean(((ActivityCommBase) getActivity()), true);
                if (userBean != null) {
                    startActivity(new Intent(getActivity(), OrderListActivity.class));
                }
                break;
            case R.id.ll_appoint:  //我的预约
                userBean = UserBeanUtils.getUserBean(((ActivityCommBase) getActivity()), true);
                if (userBean != null) {
                    startActivity(new Intent(getActivity(), MyCityShopActivity.class));
                }
                break;
            case R.id.usercenter_mywallet:
                userBean = UserBeanUtils.getUserBean(((ActivityCommBase) getActivity()), true);
                if (userBean != null) {
                    Intent intent1 = new Intent(getActivity(), MyWalletActivity.class);
                    // Forwards the balance text as displayed, with its "¥ " prefix, or the
                    // layout's initial text if no fetch has filled it yet.
                    intent1.putExtra("balance", balance.getText().toString());
                    startActivity(intent1);
                }
                break;
            case R.id.rl_collection:
                userBean = UserBeanUtils.getUserBean(((ActivityCommBase) getActivity()), true);
                if (userBean != null) {
                    startActivity(new Intent(getActivity(), MyCollectionActivity.class));
                }
                break;
            case R.id.usercenter_myaddress:
                userBean = UserBeanUtils.getUserBean(((ActivityCommBase) getActivity()), true);
                if (userBean != null) {
                    startActivity(new Intent(getActivity(), AddressActivity.class));
                }
                break;
            // Customer service and help open without any login check.
            case R.id.usercenter_customer:
                startActivity(new Intent(getActivity(), CustomerActivity.class));

                break;
            case R.id.usercenter_myhelp:
                startActivity(new Intent(getActivity(), MyHelpActivity.class));
                break;
            default:
                break;
        }
    }

    private class UseInfosHttpCallBack extends SimpleCommonCallback<GetUserInfoBean> {

        public UseInfosHttpCallBack() {
            // Hands the fragment to SimpleCommonCallback, which supplies the activity field used
            // in onSuccess.
            super(MyFragment.this);
        }

        @Override
        public void onSuccess(GetUserInfoBean getUserInfoBean, Call call, Response response) {
            // A 400 result whose message contains the re-login phrase makes the application clear
            // its session through del(). A 400 with any other message falls through to the next
            // check, which only updates the page when data is present and its code is 0.
            if (getUserInfoBean.getRet() == 400 && getUserInfoBean.getMsg().contains("重新登录")) {
                YueBanApplication application = (YueBanApplication) activity.getApplication();
                application.del();
            } else if (getUserInfoBean.getData() != null && getUserInfoBean.getData().getCode() == 0) {
                GetUserInfoBean.BaseDataBean.InfoBean info = getUserInfoBean.getData().getInfo();
                infoBeen = info;
                // With no picture URL the avatar keeps whatever image it already shows.
                if (info.getPic() != null) {
                    Glide.with(MyFragment.this.getActivity())
                            .load(info.getPic())
                            .error(R.mipmap.icon_user)
                            .into(userImg);
                }

                // Empty or null nickname and introduction are replaced by fixed placeholder texts.
                usernameTv.setText(TextUtils.isEmpty(info.getNickname()) ? "未设置昵称" : info.getNickname());
                useridTv.setText(TextUtils.isEmpty(info.getIntroduce()) ? "未设置简介" : info.getIntroduce());
                float money = info.getMoney();
                // The float balance is formatted by the shared decimal format and then prefixed
                // with "¥ ".
                balance.setText("¥ " + StringUtils.getDecimalFormat().format(money));

            }
        }
    }
}
