package com.lanvolin.yb.yueban.http.bean;

import com.lanvolin.yb.yueban.activity.happybean.SimpleShopBean;

/**
 * Adds nothing to SimpleShopBean and only gives the add-order result a distinct type.
 */
public class AddOrderBean extends SimpleShopBean {
}
