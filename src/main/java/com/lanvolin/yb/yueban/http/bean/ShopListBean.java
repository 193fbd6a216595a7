/*
 * A distinct type with exactly the fields of ShopPsyBean.
 */
package com.lanvolin.yb.yueban.http.bean;

public class ShopListBean extends ShopPsyBean {
}
