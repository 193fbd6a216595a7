/*
 * Shop response adding no fields; getItems always returns null.
 */
package com.lanvolin.yb.yueban.http.bean;

import java.util.List;

public class ShopPayBean extends BaseShopBean {

    @Override
    public List getItems() {
        return null;
    }
}
