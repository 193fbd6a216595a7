/*
 * Declares an empty public class with no fields, methods or constructors.
 */
package com.lanvolin.yb.yueban.http.bean;

public class AddShopCarBean {
}
