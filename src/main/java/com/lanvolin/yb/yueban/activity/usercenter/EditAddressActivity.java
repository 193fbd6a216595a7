/*
 * Edits a saved shipping address and posts it back to the server. The launching intent pre-fills
 * the form and the region ids, names and default flag. Picking a region opens a selector with
 * request code 66, and its result replaces those ids and names. The right title button validates
 * the form first and submits only if every check passes. A server reply with error 0 closes the
 * screen; any other reply shows the server's description.
 */
package com.lanvolin.yb.yueban.activity.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brisarex.app.UserBean;
import cn.brisarex.app.UserBeanUtils;
import cn.brisarex.http2.HttpX;
import cn.brisarex.http2.callback.SimpleCommonCallback;

import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.base.BaseHeadActivity;
import com.lanvolin.yb.yueban.http.bean.AddAddrBean;
import com.lanvolin.yb.yueban.view.ClearEditText;
import com.lzy.okgo.request.PostRequest;

import okhttp3.Call;
import okhttp3.Response;

public class EditAddressActivity extends BaseHeadActivity {

    @BindView(R.id.edit_addr_addr)
    TextView addr;
    @BindView(R.id.edit_addr_name)
    ClearEditText name;
    @BindView(R.id.edit_addr_phone)
    ClearEditText phone;
    @BindView(R.id.edit_addr_detail)
    EditText addrDetail;
    @BindView(R.id.addr_setdefault_switch)
    ImageView isdefault;
    /**
     * Region ids sent as strings on submit; all three being 0 is treated as no region chosen.
     */
    private int province = 0, city = 0, area = 0;
    private String province_name, city_name, area_name;
    /**
     * 1 means default, 0 not; the switch click and the submit both read this value.
     */
    private int defalt;//是否是默认地址
    private String address_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_address);
        ButterKnife.bind(this);
        setTitle(getString(R.string.edit_new_addr), 0);
        setTitleRight(getString(R.string.save), null);
        initView();

    }

    private void initView() {
        name.setText(getIntent().getStringExtra("receiver_name") + "");
        phone.setText(getIntent().getStringExtra("mobile")+"");
        addr.setText(getIntent().getStringExtra("province_name") + getIntent().getStringExtra("city_name") + getIntent().getStringExtra("area_name"));
        addrDetail.setText(getIntent().getStringExtra("address") + "");
        province = getIntent().getIntExtra("province", 0);
        city = getIntent().getIntExtra("city", 0);
        area = getIntent().getIntExtra("area", 0);
        province_name = getIntent().getStringExtra("province_name");
        city_name = getIntent().getStringExtra("city_name");
        area_name = getIntent().getStringExtra("area_name");
        // Falls back to 1 when the intent has no flag, so the switch starts on; any value other
        // than 1 shows it off.
        defalt = getIntent().getIntExtra("is_default", 1);
        if(defalt!=1){
            isdefault.setImageResource(R.mipmap.switch_off);
        }else{
            isdefault.setImageResource(R.mipmap.switch_on);
        }

    }

    private void submitaddAddr() {

        // With no user bean nothing is sent and no message is shown.
        UserBean userBean = UserBeanUtils.getUserBean(this, true);

        if (userBean != null) {
            // The address id comes from the launching intent's "id" extra, 0 if absent; the detail
            // text and contact fields are read fresh from the views at send time.
            HttpX.postData("yb_shop_wap/order/addressSubmit")
                    .params("user_id", userBean.getData().getInfo().getUser_id())
                    .params("address_id", getIntent().getIntExtra("id", 0))
                    .params("accept_name", name.getText().toString())
                    .params("accept_mobile", phone.getText().toString())
                    .params("province", province + "")
                    .params("province_name", province_name + "")
                    .params("city", city + "")
                    .params("city_name", city_name + "")
                    .params("area", area + "")
                    .params("area_name", area_name)
                    .params("address", addrDetail.getText().toString())
                    .params("zip", "")
                    .params("is_default", defalt)
                    .execute(new AddAddrHttpCallBack());
        }

    }

    /**
     * Checks run in a fixed order and only the first failure is toasted; true is returned only
     * when name, phone, region text and detail text all pass.
     */
    private boolean isCheck() {
        boolean ret = false;
        String phoneStr = phone.getText().toString();
        String nameStr = name.getText().toString();
        String addrStr = addr.getText().toString();
        String addrDetaikStr = addrDetail.getText().toString();

        if (nameStr.length() == 0) {
            toast(getString(R.string.getPersonNull));
        } else if (phoneStr.length() == 0) {
            toast("请输入联系电话");
        // 11-digit mobile number, or landline with optional area code and extension
        } else if (!phoneStr.matches("((\\d{11})|^((\\d{7,8})|(\\d{4}|\\d{3})-(\\d{7,8})|(\\d{4}|\\d{3})-(\\d{7,8})-(\\d{4}|\\d{3}|\\d{2}|\\d{1})|(\\d{7,8})-(\\d{4}|\\d{3}|\\d{2}|\\d{1}))$)")) {
            toast("联系电话格式错误");
        } else if (addrStr.length() == 0) {
            toast(getString(R.string.addrNull));
        } else if (addrDetaikStr.length() == 0) {
            toast(getString(R.string.addrNull));
        } else {
            ret = true;
        }

        return ret;
    }

    @Override
    protected void onRightClick() {
        if (isCheck()) {
            submitaddAddr();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result code is not checked, so any returned intent under request code 66 overwrites
        // the stored region.
        if (requestCode == 66 && data != null) {
            province = data.getIntExtra("provinceid", 0);
            city = data.getIntExtra("cityid", 0);
            area = data.getIntExtra("addrid", 0);

            province_name = data.getStringExtra("provincename");
            city_name = data.getStringExtra("cityname");
            area_name = data.getStringExtra("addrname");

            // The names are stored even in this branch, though the displayed text is cleared.
            if (province == 0 && city == 0 && area == 0) {
                addr.setText("");
            } else {
                addr.setText(data.getStringExtra("provincename") + data.getStringExtra("cityname") + data.getStringExtra("addrname"));
            }

        }

    }

    @OnClick({R.id.edit_addr_addr, R.id.addr_setdefault_switch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.edit_addr_addr:
                // Request code 66 must match the check in onActivityResult.
                startActivityForResult(new Intent(EditAddressActivity.this, SelecAddressActivity.class), 66);

                break;
            case R.id.addr_setdefault_switch:
                // Toggling turns 0 into 1 and any other value into 0, for example a stored 2
                // becomes 0.
                if (defalt == 0) {
                    defalt = 1;
                    isdefault.setImageResource(R.mipmap.switch_on);
                } else {
                    defalt = 0;
                    isdefault.setImageResource(R.mipmap.switch_off);
                }


                break;
        }
    }


    /**
     * Bound to this activity so toast and finish act on the edit screen.
     */
    private class AddAddrHttpCallBack extends SimpleCommonCallback<AddAddrBean> {

        public AddAddrHttpCallBack() {
            super(EditAddressActivity.this);
        }

        @Override
        public void onSuccess(AddAddrBean addAddrBean, Call call, Response response) {
            // Error 0 counts as saved; the screen closes without returning a result to its caller.
            if (addAddrBean.getError() == 0) {
                toast("修改成功");
                finish();
            } else {
                toast(addAddrBean.getDesc());
            }

        }
    }

}
