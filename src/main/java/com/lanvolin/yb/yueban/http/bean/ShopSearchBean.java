/*
 * Same fields as ShopPsyBean under a separate type name.
 */
package com.lanvolin.yb.yueban.http.bean;

public class ShopSearchBean extends ShopPsyBean {
}
