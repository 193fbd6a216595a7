/*
 * BaseShopBean subclass whose getItems always returns null, so it carries no item list.
 */
package com.lanvolin.yb.yueban.activity.happybean;

import com.lanvolin.yb.yueban.http.bean.BaseShopBean;

import java.util.List;

public class SimpleShopBean extends BaseShopBean{

    @Override
    public List getItems() {
        return null;
    }
}
