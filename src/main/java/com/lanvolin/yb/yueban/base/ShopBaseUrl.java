/*
 * Holds the relative paths of the shop backend endpoints as string constants, all under the
 * yb_shop_wap prefix.
 */
package com.lanvolin.yb.yueban.base;

/**
 * 商城接口路径
 */

public class ShopBaseUrl {
    public static final String SHOPFEILEI = "yb_shop_wap/getFenlei ";
    /**
     * SHOPADDRESS and addressList hold the same path.
     */
    public static final String SHOPADDRESS = "yb_shop_wap/order/addressList";
    /**
     * SHOPCARPAY, SHOPAddOrder and ordersubmit all hold the same order submit path.
     */
    public static final String SHOPCARPAY = "yb_shop_wap/order/ordersubmit";
    public static final String SHOPAddOrder = "yb_shop_wap/order/ordersubmit";
    public static final String GET_LUNBO = "yb_shop_wap/getLunbo";
    public static final String GET_LISTTUIJIAN = "yb_shop_wap/getTuijian";
    public static final String SHOPORDER = "yb_shop_wap/order/findOrderDetail";
    public static final String SHOPSHIP = "yb_shop_wap/order/calculatedFreight";
    /**
     * SHOPPay points at the order payment submit path, while weixinPay and aliPay below hold the
     * WeChat Pay and Alipay order paths.
     */
    public static final String SHOPPay = "yb_shop_wap/order/orderPaysubmit";
    public static final String SHOPSearch = "yb_shop_wap/search";
    public static final String ADDSHOPCAR = "yb_shop_wap/cart/addsubmit ";
    public static final String GETFLEI = "yb_shop_wap/getFenlei";
    public static final String CARLIST = "yb_shop_wap/cart/listview ";
    public static final String DETAILVIEW = "yb_shop_wap/goods/detailview";
    /**
     * Province, city and area lists come from three order paths: PROVINCE, CITY and COUNTY, where
     * COUNTY maps to getArea.
     */
    public static final String CITY = "yb_shop_wap/order/getCity";
    public static final String DELETESHOPCAR = "yb_shop_wap/cart/delsubmit";
    public static final String PROVINCE = "yb_shop_wap/order/getProvince";
    public static final String COUNTY = "yb_shop_wap/order/getArea";
    public static final String addressList = "yb_shop_wap/order/addressList";
    public static final String addressSubmit = "yb_shop_wap/order/addressSubmit";
    public static final String rmAddress = "yb_shop_wap/order/rmAddress";
    /**
     * CARNUM reads the cart item count, and SETCARNUM changes cart item quantities.
     */
    public static final String CARNUM = "yb_shop_wap/cart/getCartCount";
    public static final String SETCARNUM = "yb_shop_wap/cart/changeCartNums";
    public static final String ordersubmit = "yb_shop_wap/order/ordersubmit";
    public static final String weixinPay = "yb_shop_wap/order/weixinorder";
    public static final String aliPay = "yb_shop_wap/order/alipayorder";
    //收藏列表
    public static final String GETCOLLECTIONLIST = "yb_shop_wap/getUsercoll";
    /**
     * Checking, adding and removing a collected item each have their own goods path, while the
     * collection list sits directly under yb_shop_wap.
     */
    public static final String ISLCOLLECTION = "yb_shop_wap/goods/iscollection";
    public static final String ADDCOLLECTION = "yb_shop_wap/goods/collection";
    public static final String DELCOLLECTION = "yb_shop_wap/goods/delcollection";


}
