/*
 * Order list page that differs from BaseShopOrderFragment only by reporting order type 3.
 */
package com.lanvolin.yb.yueban.activity.happycenter.order;

public class ReceivedGoodOrderFragment extends BaseShopOrderFragment {

    @Override
    protected int getOrderType() {
        return 3;
    }
}
