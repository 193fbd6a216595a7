/*
 * Subclass of SimpleShopBean that declares no fields or methods.
 */
package com.lanvolin.yb.yueban.activity.happybean;

public class DeleteAddrBean extends SimpleShopBean {
}
