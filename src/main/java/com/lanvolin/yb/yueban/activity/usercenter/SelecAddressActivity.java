/*
 * Lets the user pick a province, city and county with an embedded AddressSelector and returns the
 * ids and names to the caller. onCreate sizes the window and shows the back arrow only when the
 * "style" extra is 1. It then adds the selector, fed by MyAddressProvider, to the frame. The
 * selector's listener copies the choice into the fields, and setdata sends them back with result
 * code 66 and closes. Each of the three tap targets closes the screen without setting a result.
 */
package com.lanvolin.yb.yueban.activity.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import chihane.jdaddressselector.AddressSelector;
import chihane.jdaddressselector.OnAddressSelectedListener;
import chihane.jdaddressselector.model.City;
import chihane.jdaddressselector.model.County;
import chihane.jdaddressselector.model.Province;
import chihane.jdaddressselector.model.Street;

import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.base.BaseActivity;
import com.lanvolin.yb.yueban.util.MyAddressProvider;

public class SelecAddressActivity extends BaseActivity {
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.addr_back)
    ImageView addrBack;
    @BindView(R.id.addr_img)
    ImageView addrImg;
    @BindView(R.id.addr_title)
    TextView addrTitle;
    @BindView(R.id.select_Re)
    RelativeLayout selectRe;
    /**
     * Hold the latest selection until setdata sends it; they stay 0 and null until a choice is
     * made.
     */
    int provinceid = 0, cityid = 0, addrid = 0;
    String provincename, cityname, addrname;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_address);
        ButterKnife.bind(this);
        Window dialogWindow = getWindow();
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the window fills the screen width and
        // takes the height of its content.
        dialogWindow.setLayout(-1, -2);//自己调大小
        if (getIntent().getIntExtra("style", 0) == 1) {
            addrBack.setVisibility(View.VISIBLE);
        } else {
            addrBack.setVisibility(View.GONE);
        }
        AddressSelector addressSelector = new AddressSelector(this);
        addressSelector.setAddressProvider(new MyAddressProvider(this));
        addressSelector.setOnAddressSelectedListener(new AddressSelectorLiseter());
        assert frameLayout != null;
        frameLayout.addView(addressSelector.getView());
    }

    @OnClick({R.id.select_Re, R.id.addr_back, R.id.addr_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.select_Re://全国
                finish();
                break;
            case R.id.addr_back://返回
                finish();
                break;
            case R.id.addr_img://关闭
                finish();
                break;
        }
    }

    private class AddressSelectorLiseter implements OnAddressSelectedListener {

        @Override
        public void onAddressSelected(Province province, City city, County county, Street street) {
            provinceid = province.id;
            provincename = province.name;
            // For these three province ids, city and county are not read: the ids become 0 and the
            // names empty. For any other id, city and county are read, so the selector must supply
            // both.
            if (provinceid == 710000 || provinceid == 810000 || provinceid == 820000) {
                cityid = 0;
                addrid = 0;
                cityname = "";
                addrname = "";
            } else {
                cityid = city.id;
                addrid = county.id;
                cityname = city.name;
                addrname = county.name;
            }

            setdata();
        }
    }

    private void setdata() {
        Intent mIntent = new Intent();
        // 设置结果，并进行传送
        mIntent.putExtra("provinceid", provinceid);
        mIntent.putExtra("cityid", cityid);
        mIntent.putExtra("addrid", addrid);
        // Concatenating with "" turns a null name into the text "null"; the empty names set above
        // stay empty.
        mIntent.putExtra("provincename", provincename + "");
        mIntent.putExtra("cityname", cityname + "");
        mIntent.putExtra("addrname", addrname + "");
        // The result code is 66 rather than RESULT_OK, so the caller must compare against 66 to
        // read these extras.
        this.setResult(66, mIntent);
        finish();
    }
}
