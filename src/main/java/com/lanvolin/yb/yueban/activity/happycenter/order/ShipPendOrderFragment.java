/*
 * Order list page that differs from BaseShopOrderFragment only by reporting order type 2.
 */
package com.lanvolin.yb.yueban.activity.happycenter.order;

public class ShipPendOrderFragment extends BaseShopOrderFragment {


    @Override
    protected int getOrderType() {
        return 2;
    }
}
