package com.lanvolin.yb.yueban.activity.happycenter.order;

/**
 * 全部
 * 待付款	等待支付
 * 待发货  	已支付
 * 待收货    已发货
 * 已完成
 */
public class AllOrderFragment extends BaseShopOrderFragment{

    @Override
    protected int getOrderType() {
        // Sent as order_type in the list request; this fragment asks with 0 for the full list, as
        // the class comment describes.
        return 0;
    }
}
