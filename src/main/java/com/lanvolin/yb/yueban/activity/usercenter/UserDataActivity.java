/*
 * Shows the signed-in user's profile and routes each row tap to its editor. loadData posts
 * User.GetUserInfo with the stored user_id and token and passes the returned info to show, which
 * fills the texts and avatar and toggles the status-dependent rows. onViewClicked builds one
 * Intent per row, but starts the image picker for a result on the avatar row; onActivityResult
 * compresses and encodes the chosen image, uploads it, and on success forces loadData to run again
 * so the page reflects the server.
 */
package com.lanvolin.yb.yueban.activity.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.brisarex.app.UserBean;
import cn.brisarex.app.UserBeanUtils;
import cn.brisarex.http2.HttpX;
import cn.brisarex.utils.BitmapUtils;

import com.bumptech.glide.Glide;
import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.activity.login.BabySexActivity;
import com.lanvolin.yb.yueban.activity.login.ExpectantDayActivity;
import com.lanvolin.yb.yueban.activity.login.SelectStatusActivity;
import com.lanvolin.yb.yueban.base.BaseHeadActivity;
import com.lanvolin.yb.yueban.http.HttpCallBack;
import com.lanvolin.yb.yueban.http.bean.GetUserInfoBean;
import com.lanvolin.yb.yueban.http.bean.UserInfoBean;
import com.lanvolin.yb.yueban.util.PictureFormatUtil;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.io.File;
import java.io.IOException;
import java.util.List;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The profile page: reloads User.GetUserInfo on every resume; each row opens its editor, and the
 * avatar row picks a picture and uploads it to User.Info as Base64 "pic".
 */
public class UserDataActivity extends BaseHeadActivity {
    /**
     * Marks the picker result in onActivityResult; results with any other code are left to super
     * alone.
     */
    private static final int REQUEST_AVATAR = 101;

    CircleImageView headImg;
    RelativeLayout headre;
    TextView nicknameTv;
    RelativeLayout nicknamere;
    TextView desc;
    RelativeLayout descre;
    TextView tv_status;
    TextView babysex;
    RelativeLayout babysexre;
    TextView userdataBabybirth;
    RelativeLayout babybirthre;
    TextView userdataWaitbirth;
    RelativeLayout waitbirthre;
    TextView tvBaby;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_data);
        // bind must follow setContentView, since it looks up the views that call just created.
        ButterKnife.bind(this);
        setTitle("个人资料", 0);
    }

    @Override
    protected void loadData(boolean hasLoadData) {
        // Without a stored user no request is made, and the page keeps whatever it showed before.
        UserBean userBean = UserBeanUtils.getUser(this, true);
        if (userBean != null) {
            HttpX.post().params("service", "User.GetUserInfo")
                    .params("user_id", userBean.getData().getInfo().getUser_id())
                    .params("token", userBean.getData().getInfo().getToken())
                    .tag(this).execute(new HttpCallBack<GetUserInfoBean>(this) {
                        @Override
                        protected void onSuccess(GetUserInfoBean bean) {
                            show(bean.getData().getInfo());
                        }
                    });
        }
    }

    private void show(GetUserInfoBean.BaseDataBean.InfoBean info) {
        // If the pic URL fails to load, the icon_user image is shown instead; dontAnimate skips
        // Glide's transition and sets the result directly.
        Glide.with(this).load(info.getPic()).error(R.mipmap.icon_user).dontAnimate().into(headImg);
        nicknameTv.setText(info.getNickname());
        desc.setText(info.getIntroduce());
        String status = info.getStatus();
        // A null status shows an empty label instead of calling getStatusStr.
        tv_status.setText(status == null ? "" : info.getStatusStr());
        // Baby sex codes: "1" shows 男, "2" shows 女, anything else (including null) shows nothing;
        // equals is called on the literal, so a null code does not throw.
        babysex.setText("1".equals(info.getBaby_sex()) ? "男" : "2".equals(info.getBaby_sex()) ? "女" : "");
        userdataBabybirth.setText(info.getBaby_birthday());
        userdataWaitbirth.setText(info.getEdc());
        // Baby rows only for a born baby, the expected day only during pregnancy.
        int born = "1".equals(status) ? View.VISIBLE : View.GONE;
        tvBaby.setVisibility(born);
        babysexre.setVisibility(born);
        babybirthre.setVisibility(born);
        // Any status other than "1" or "2", null included, hides all four of these views; for
        // example status "3" leaves none of them visible.
        waitbirthre.setVisibility("2".equals(status) ? View.VISIBLE : View.GONE);
    }

    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.userdata_head_re:
                // A limit of 1 matches onActivityResult, which only uploads the first item.
                ImagePicker.getInstance().setSelectLimit(1);
                startActivityForResult(new Intent(this, ImageGridActivity.class), REQUEST_AVATAR);
                // Returns instead of breaking, so the picker is not followed by the startActivity
                // below.
                return;
            case R.id.userdata_nickname_re:
                // nameid 0 goes with the current nickname in "name"; the intro row below uses
                // nameid 3 with the text in "desc".
                intent = new Intent(this, ChangeDataActivity.class).putExtra("nameid", 0).putExtra("name", nicknameTv.getText().toString());
                break;
            case R.id.userdata_desc_re:
                intent = new Intent(this, ChangeDataActivity.class).putExtra("nameid", 3).putExtra("desc", desc.getText().toString());
                break;
            case R.id.userdata_babysex_re:
                intent = new Intent(this, BabySexActivity.class).putExtra("status", "1");
                break;
            case R.id.userdata_babybirth_re:
                intent = new Intent(this, BabyListActivity.class);
                break;
            case R.id.userdata_waitbirth_re:
                intent = new Intent(this, ExpectantDayActivity.class).putExtra("status", "2");
                break;
            default:
                // Any id not listed above lands here and opens SelectStatusActivity.
                intent = new Intent(this, SelectStatusActivity.class);
        }
        startActivity(intent);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a picker result with items and non-null data goes on; a cancel or any other result
        // code returns here.
        if (requestCode != REQUEST_AVATAR || resultCode != ImagePicker.RESULT_CODE_ITEMS || data == null) {
            return;
        }
        List<ImageItem> items = (List<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
        UserBean userBean = UserBeanUtils.getUserBean(this, true);
        // An empty selection or no stored user stops before any file work.
        if (items == null || items.isEmpty() || userBean == null) {
            return;
        }
        String pic;
        try {
            // Only the first item is used; it is compressed to a file first, and that file, not
            // the original, is encoded as Base64.
            pic = PictureFormatUtil.fileToBase64(new File(BitmapUtils.getCompressFile(items.get(0).path, this)));
        } catch (IOException e) {
            // A read failure shows a toast and skips the upload entirely.
            toast("图片读取失败");
            return;
        }
        // Sends the same user_id and token pair as the load request, plus the encoded image as
        // pic.
        HttpX.post().params("service", "User.Info")
                .params("user_id", userBean.getData().getInfo().getUser_id())
                .params("token", userBean.getData().getInfo().getToken())
                .params("pic", pic)
                .tag(this).execute(new HttpCallBack<UserInfoBean>(this) {
                    @Override
                    protected void onSuccess(UserInfoBean bean) {
                        toast("头像已更新");
                        // Reloads the profile so the avatar shown comes from the server's updated
                        // data.
                        loadDataForce();
                    }
                }.setShowProgress(true));
    }
}
