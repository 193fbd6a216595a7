/*
 * Lets the user pick an address and hands it back to the calling screen with result code 998, then
 * closes. onCreate binds the views and builds the list. When the "style" extra is 0 it also adds a
 * header that shows the current location, and tapping that header returns the located address.
 * onResume posts the user id to the address-list endpoint each time the screen comes to the front.
 * There are three ways to choose: tap a saved address, tap the location header, or pick a region
 * from the picker that is opened with request 66. All three end in onSelectResult.
 */
package com.lanvolin.yb.yueban.activity.happycity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brisarex.app.UserBean;
import cn.brisarex.app.UserBeanUtils;
import cn.brisarex.http2.HttpX;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.activity.usercenter.AddNewAddressActivity;
import com.lanvolin.yb.yueban.activity.usercenter.SelecAddressActivity;
import com.lanvolin.yb.yueban.base.BaseActivity;
import com.lanvolin.yb.yueban.http.HttpListActivityCallBack;
import com.lanvolin.yb.yueban.http.RefreshLoadMoreListener;
import com.lanvolin.yb.yueban.http.bean.AddrListBean;
import com.lanvolin.yb.yueban.view.ListRecycleView;
import com.lanvolin.yb.yueban.view.ListRefreshLayout;

import java.util.ArrayList;

/**   选择地址
 *
 */

public class SelectAddrActivity extends BaseActivity {
    /**
     * Filled by ButterKnife.bind in onCreate. getListAddressData still checks mList and mRefrash
     * for null before it uses them.
     */
    @BindView(R.id.select_shop_lr)
    ListRecycleView mList;
    @BindView(R.id.select_shop_lrl)
    ListRefreshLayout mRefrash;
    @BindView(R.id.select_shop_head_back)
    ImageView back;
    @BindView(R.id.select_shop_other_addr)
    TextView otherAddr;
    @BindView(R.id.select_shop_Re)
    RelativeLayout shopRe;

    /**
     * Read from the intent extra "style", which is -1 when the caller passes none. Only 0 adds the
     * location header and sends "other address" to the region picker.
     */
    int style ;     //style 0:显示定位头部

    /**
     * Created only on the style 0 path, so it stays null otherwise.
     */
    private AMapLocationClient client ;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_shop_addr);
        ButterKnife.bind(this);
        // Set after setContentView, so the window fills the width and is only as tall as its
        // content.
        getWindow().setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Must run after ButterKnife.bind, because initView uses the bound views.
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers screens opened without style 0, where no client was created.
        if(client!=null)client.onDestroy();
    }

    private void initView(){
        style = getIntent().getIntExtra("style" , -1);

        mList.setLayoutManager(new LinearLayoutManager(this));
        MyAddressAdapter adapter = new MyAddressAdapter(this);
        adapter.setUpFetchEnable(false);
        // Attaches the adapter to mList before the header is added to it.
        adapter.bindToRecyclerView(mList);
        if(style == 0){
            // Reuses the list row layout as the header, which initHeadr then adapts.
            View view = LayoutInflater.from(this).inflate(R.layout.item_shoplist, null);
            TextView headTxt = initHeadr(view);
            adapter.addHeaderView(view);
            // The header starts out showing a placeholder, and the listener in getLocation
            // replaces that text later.
            getLocation(headTxt);
        }

        // One listener serves both pull-to-refresh on mRefrash and load-more on the adapter.
        RefreshLoadMoreListener mLoadListener = new RefreshLoadMoreListener(this);
        mRefrash.addEasyEvent(mLoadListener);
        adapter.setOnLoadMoreListener(mLoadListener);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, LinearLayout.VERTICAL);
        Drawable drawable = getResources().getDrawable(R.drawable.list_divider_line);
        dividerItemDecoration.setDrawable(drawable);
        mList.addItemDecoration(dividerItemDecoration);
        loadDataForce();
    }

    private TextView initHeadr(View view) {
        ImageView check = (ImageView) view.findViewById(R.id.item_shoplist_check);
        final TextView headTxt = (TextView)view.findViewById(R.id.item_shoplist_txt);
        RelativeLayout headRe= (RelativeLayout) view.findViewById(R.id.select_other_addr);
        check =  (ImageView) view.findViewById(R.id.item_shoplist_check);
        // The header is not a saved address, so its check mark is hidden.
        check.setVisibility(View.GONE);
        headTxt.setText("定位中...");
        headRe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag is set only on a successful fix, so a null tag means no location has
                // arrived yet.
                if(headTxt.getTag() == null){
                    toast("定位失败");
                }else {
                    AMapLocation location  = (AMapLocation) headTxt.getTag();
                    // The area id joins the ad code and the city code with no separator, so
                    // "110105" and "010" give "110105010". The data and address id are null
                    // because this is not a saved address.
                    onSelectResult("" + location.getAdCode() + location.getCityCode(), location.getAddress(), location.getProvince(),location.getCity(),null,null);
                }
            }
        });
        return headTxt;
    }

    private void getLocation(final TextView headTxt) {
        // 高德定位
        client = new AMapLocationClient(getApplicationContext());
        // Error code 0 means success: the header shows the address and keeps the whole location in
        // its tag for the click handler. Any other code shows a failure message and leaves the tag
        // as it was.
        AMapLocationListener aMapLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (null != aMapLocation) {
                    if (aMapLocation.getErrorCode() == 0) {
                        headTxt.setText(aMapLocation.getAddress());
                        headTxt.setTag(aMapLocation);
                    } else {
                        headTxt.setText("定位失败");
                        Log.e("AmapError", "location Error, ErrCode:"
                                + aMapLocation.getErrorCode() + ", errInfo:"
                                + aMapLocation.getErrorInfo());
                    }
                }
            }
        };

        // 设置定位监听
        client.setLocationListener(aMapLocationListener);
        // 设置定位参数
        AMapLocationClientOption clientOption = new AMapLocationClientOption();
        // An address is requested so that getAddress has text for the header.
        clientOption.setNeedAddress(true);
        clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        clientOption.setKillProcess(false);
        clientOption.setOnceLocationLatest(true);
        // 5 × 60 × 1000 = 300000 ms, which is five minutes.
        clientOption.setHttpTimeOut(5 * 60 * 1000);

        client.setLocationOption(clientOption);
        // 启动定位
        client.startLocation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first start too, since onResume follows onCreate. Running it on every return
        // also refreshes the list after the add-address screen closes.
        getListAddressData();
    }

    private void getListAddressData() {
        UserBean userBean = UserBeanUtils.getUser(this, true);
        // Without a logged-in user no request is sent, and the list stays empty.
        if(userBean==null)return;
        if(mList==null)return;
        if(mRefrash==null)return;
        // The empty anonymous subclass fixes the callback's generic type to AddrListBean. The
        // callback is given both the list and the refresh layout.
        HttpX.postData("yb_shop_wap/order/addressList")
                .params("user_id", userBean.getData().getInfo().getUser_id())
                .execute(new HttpListActivityCallBack<AddrListBean>(this, mList, mRefrash) {
                }.setNoDataShowEmptyView(false));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The extras are read only when the returning screen actually sent an intent back.
        if (data != null) {
            // 66 is the request code used when the region picker is opened for style 0.
            if (requestCode == 66) {
                int provinceCode = data.getIntExtra("provinceid", 0);
                int cityCode = data.getIntExtra("cityid", 0);
                // Missing ids default to 0, and only addrCode is used as the area id.
                int addrCode = data.getIntExtra("addrid", 0);
                String provinceName = data.getStringExtra("provincename");
                String cityName = data.getStringExtra("cityname");
                String addrName = data.getStringExtra("addrname");
                // Without a province name the result is ignored and this screen stays open. With
                // one, the names are joined, so "A", "B" and "C" give "ABC".
                if (provinceName != null) {
                    onSelectResult("" + addrCode, provinceName+ cityName + addrName, provinceName,cityName,null,null);
                }
            }
        }
    }

    /**
     * The extras use ShopDetailActivity's key constants, and the caller reads them under result
     * code 998. Only a saved-address row supplies the Parcelable data and the address id.
     */
    private void onSelectResult(String areaID , String descAddress, String province, String city,Parcelable data,String addressId) {
        Intent mIntent = new Intent();
        mIntent.putExtra(ShopDetailActivity.ADDRESS_DESC, descAddress);
        mIntent.putExtra(ShopDetailActivity.ADDRESS_CODE, areaID);

        mIntent.putExtra(ShopDetailActivity.ADDRESS_ID, addressId);
        mIntent.putExtra(ShopDetailActivity.PROVINCE, province);
        mIntent.putExtra(ShopDetailActivity.CITY, city);
        mIntent.putExtra("data", data);
        // 设置结果，并进行传送  mIntent
        setResult(998, mIntent);
        // setResult has to come before finish for the caller to receive the intent.
        finish();
    }

    @OnClick({R.id.select_shop_Re, R.id.select_shop_head_back, R.id.select_shop_other_addr})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Tapping the outer layout or the back icon closes the screen without setting a
            // result.
            case R.id.select_shop_Re:
                finish();
                break;
            case R.id.select_shop_head_back:
                finish();
                break;
            case R.id.select_shop_other_addr:
                 // For style 0 the region picker opens with style 1, and its answer arrives in
                 // onActivityResult. Otherwise the add-new-address screen opens without waiting
                 // for a result, and onResume reloads the list when it closes.
                 if(style == 0) {
                     Intent intent2 = new Intent(this, SelecAddressActivity.class);
                     intent2.putExtra("style", 1);
                     startActivityForResult(intent2, 66);
                 }else {
                     Intent intent2 = new Intent(this, AddNewAddressActivity.class);
                     startActivity(intent2);
                 }
                break;
        }
    }

    /**
     * Starts with an empty list and registers itself as its own item-click listener.
     */
    private class MyAddressAdapter extends BaseQuickAdapter<AddrListBean.DataBean,BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener{
        BaseActivity context;
        public MyAddressAdapter(BaseActivity context) {
            super(R.layout.item_shoplist,new ArrayList<AddrListBean.DataBean>());
            this.context = context;
            setOnItemClickListener(this);
        }

        @Override
        protected void convert(BaseViewHolder helper, AddrListBean.DataBean item) {
            // The check mark shows only for items whose check flag is set.
            if(!item.isCheck()){
                helper.setVisible(R.id.item_shoplist_check,false);
            }else {
                helper.setVisible(R.id.item_shoplist_check,true);
            }
            // The row text joins province, city, area and street address with no separators.
            helper.setText(R.id.item_shoplist_txt, item.getProvince_name()+item.getCity_name()+item.getArea_name()+item.getAddress())
            ;
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            AddrListBean.DataBean bean = (AddrListBean.DataBean) adapter.getItem(position);
            // The whole bean goes back as the Parcelable extra. The address id becomes a string,
            // so 12 gives "12".
            onSelectResult("" + bean.getArea(), bean.getAddressDesc(), bean.getProvince_name(),bean.getCity_name() ,bean ,bean.getAddress_id()+"");
        }
    }

}
