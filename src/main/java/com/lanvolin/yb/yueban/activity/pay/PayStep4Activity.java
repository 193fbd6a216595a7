/*
 * Abstract base for an order-complete screen: onCreate inflates the step-4 layout, binds the view
 * fields, sets the title and then fills the end-time text with the description a subclass returns
 * from getOrderDesc.
 */
package com.lanvolin.yb.yueban.activity.pay;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.roundview.RoundFrameLayout;
import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.base.BaseHeadActivity;
import com.lanvolin.yb.yueban.view.StepLayout;

public abstract class PayStep4Activity extends BaseHeadActivity {

    @BindView(R.id.hotline_item_iv)
    protected ImageView userInfoIv;
    @BindView(R.id.hotline_item_name)
    protected TextView userInfoName;
    @BindView(R.id.hotline_item_desc)
    protected TextView userInfoDesc;
    @BindView(R.id.hotline_step2_pay_endtime)
    protected TextView hotlineStep2PayEndtime;
    @BindView(R.id.hotline_item_date)
    protected TextView userInfoData;
    @BindView(R.id.pay_steplayout)
    protected StepLayout stepLayout;
    @BindView(R.id.hotline_step3_call)
    protected RoundFrameLayout callLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_step4);
        ButterKnife.bind(this);
        setTitle("订单完成", 0);
        initView();
    }

    protected void initView() {
        // getOrderDesc runs inside the base onCreate, so a subclass must not rely on fields it
        // sets after calling super.onCreate.
        hotlineStep2PayEndtime.setText(getOrderDesc());
    }

    private void setOrderDesc() {

    }


    /**
     * A null result leaves the end-time text empty, since TextView shows null as blank text.
     */
    protected abstract String getOrderDesc();
}
