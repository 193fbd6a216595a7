/*
 * Order tab that requests order_type 4 from the shop order list.
 */
package com.lanvolin.yb.yueban.activity.happycenter.order;

public class CompleteOrderFragment extends BaseShopOrderFragment {


    @Override
    protected int getOrderType() {
        return 4;
    }

}
