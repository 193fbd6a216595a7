/*
 * Collects a recipient name, phone, region and street address, lets the user toggle a default
 * flag, and posts them to the address-submit endpoint. Tapping the region field opens
 * SelecAddressActivity with request code 66, and onActivityResult stores the returned ids and
 * names in fields that submitaddAddr later sends. The title-bar right action runs isCheck first
 * and submits only when every check passes. A response with error 0 shows a toast and closes the
 * screen.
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
import com.lanvolin.yb.yueban.http.StringUtils;
import com.lanvolin.yb.yueban.http.bean.AddAddrBean;
import com.lanvolin.yb.yueban.view.ClearEditText;

import okhttp3.Call;
import okhttp3.Response;

public class AddNewAddressActivity extends BaseHeadActivity {


   @BindView(R.id.edit_addr_name)
    ClearEditText name;
    @BindView(R.id.edit_addr_phone)
    ClearEditText phone;
    @BindView(R.id.edit_addr_addr)
    TextView addr;
    @BindView(R.id.edit_addr_detail)
    EditText addrDetail;
    @BindView(R.id.addr_setdefault_switch)
    ImageView isdefault;
    // 1 = default address, 0 = not default
    private int defalt = 1;
    private String address_id;
    /**
     * Region ids come from the picker result and stay 0 until a region is picked; all three being
     * 0 clears the displayed region.
     */
    private int province;
    private int city;
    private int area;
    private String province_name;
    private String city_name;
    private String area_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_address);
        ButterKnife.bind(this);
        setTitle(getString(R.string.add_new_addr),0);
        setTitleRight(getString(R.string.save), null);
    }



    /**
     * When getUserBean returns null, no request is sent and nothing is shown. Ids become strings
     * by concatenating with an empty string, zip is always sent empty, and is_default carries the
     * 1 or 0 set by the switch.
     */
    private void submitaddAddr() {
        UserBean userBean = UserBeanUtils.getUserBean(this, true);
        if (userBean != null) {
            HttpX.postData("yb_shop_wap/order/addressSubmit")
                    .params("user_id",userBean.getData().getInfo().getUser_id())
                    .params("address_id", address_id)
                    .params("accept_name", name.getText().toString())
                    .params("accept_mobile", phone.getText().toString())
                    .params("province", province+"")
                    .params("province_name", province_name+"")
                    .params("city", city+"")
                    .params("city_name", city_name+"")
                    .params("area", area +"")
                    .params("area_name",  area_name)
                    .params("address", addrDetail.getText().toString())
                    .params("zip", "")
                    .params("is_default", defalt)
                    .execute(new AddAddrHttpCallBack());
        }
    }

    /**
     * Only an error value of 0 toasts and finishes the activity; any other value leaves the form
     * open with no message from this handler.
     */
    private class AddAddrHttpCallBack extends SimpleCommonCallback<AddAddrBean> {

        public AddAddrHttpCallBack() {
            super(AddNewAddressActivity.this);
        }

        @Override
        public void onSuccess(AddAddrBean addAddrBean, Call call, Response response) {
            if (addAddrBean.getError() == 0 ) {
                toast("添加成功");
                finish();
            }
        }
    }

    /**
     * Checks run in order and stop at the first failure with a toast: name, phone present, phone
     * format, region label, then detail. The phone must be either 11 digits, or 7-8 digits
     * optionally preceded by a 3-4 digit area code and hyphen and optionally followed by a hyphen
     * and a 1-4 digit extension. For example, 13800000000 and 010-12345678-123 pass, but 12345
     * fails.
     */
    private boolean isCheck() {
        String phoneStr = phone.getText().toString();
        String nameStr = name.getText().toString();
        String addrStr = addr.getText().toString();
        String addrDetaikStr = addrDetail.getText().toString();
        if (nameStr.length() == 0) {
            toast(getString(R.string.getPersonNull));
            return false;
        } else if (phoneStr.length() == 0) {
            toast("请输入联系电话");
            return false;
        } else if (!phoneStr.matches("((\\d{11})|^((\\d{7,8})|(\\d{4}|\\d{3})-(\\d{7,8})|(\\d{4}|\\d{3})-(\\d{7,8})-(\\d{4}|\\d{3}|\\d{2}|\\d{1})|(\\d{7,8})-(\\d{4}|\\d{3}|\\d{2}|\\d{1}))$)")) {
            toast("联系电话格式错误");
            return false;
        } else if (addrStr.length() == 0) {
            toast(getString(R.string.addrNull));
            return false;
        } else if (addrDetaikStr.length() == 0) {
            toast(getString(R.string.addrNull));
            return false;
        }
        return true;
    }

    /**
     * Save action in the title bar; the request is only sent after validation succeeds.
     */
    @Override
    protected void onRightClick() {
        if (isCheck()) {
            submitaddAddr();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 66 matches the request code used when the region field starts the picker.
        if (requestCode == 66) {

            province = data.getIntExtra("provinceid",0);
            city = data.getIntExtra("cityid",0);
            area = data.getIntExtra("addrid",0);

            province_name = data.getStringExtra("provincename");
            city_name = data.getStringExtra("cityname");
            area_name = data.getStringExtra("addrname");
            // Missing id extras read as 0, so a result with no ids clears the label. Otherwise the
            // three names are joined with no separator, e.g. "A"+"B"+"C" shows "ABC".
            if (province == 0 && city == 0 && area == 0) {
                addr.setText("");
            } else {
                addr.setText(StringUtils.getStr(data.getStringExtra("provincename")) +
                        StringUtils.getStr(data.getStringExtra("cityname")) +
                        StringUtils.getStr(data.getStringExtra("addrname")));
            }

        }
    }

    @OnClick({R.id.edit_addr_addr, R.id.addr_setdefault_switch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.edit_addr_addr:
                startActivityForResult(new Intent(this, SelecAddressActivity.class), 66);
                break;
            case R.id.addr_setdefault_switch:
                // Flips between 1 and 0 and swaps the switch icon to match; the flag starts at 1,
                // so the first tap turns it off.
                if (defalt == 1) {
                    defalt = 0;
                    isdefault.setImageResource(R.mipmap.switch_off);
                } else {
                    defalt = 1;
                    isdefault.setImageResource(R.mipmap.switch_on);
                }

                break;
        }
    }

}
