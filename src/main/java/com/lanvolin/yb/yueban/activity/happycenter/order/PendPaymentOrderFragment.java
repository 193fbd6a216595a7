/*
 * Order list page that differs from BaseShopOrderFragment only by reporting order type 1.
 */
package com.lanvolin.yb.yueban.activity.happycenter.order;

public class PendPaymentOrderFragment extends BaseShopOrderFragment {
    @Override
    protected int getOrderType() {
        return 1;
    }
}
