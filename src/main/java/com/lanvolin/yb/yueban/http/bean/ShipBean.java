/*
 * A shop response whose data is a single float number rather than an object; getItems returns
 * null.
 */
package com.lanvolin.yb.yueban.http.bean;

import java.util.List;

public class ShipBean extends BaseShopBean {
    private float data;

    @Override
    public List getItems() {
        return null;
    }

    public float getData() {
        return data;
    }

    public void setData(float data) {
        this.data = data;
    }
}
