/*
 * Data holder for one shop order's details: OrderDetailBean wraps a DataBean, which carries the
 * order's identifiers, amounts, freight, status codes, time, coupon, an OrderExpressBean of
 * recipient fields and a goods list. Every getter and setter stores or returns its field
 * unchanged, with no checks. The only derived value is getPay_typeStr, which turns pay_type into a
 * label. getItems, required by BaseShopBean, returns null. DataBean's goods list holds
 * OrderListBean.GoodsListBean items, not the GoodsListBean declared here.
 */
package com.lanvolin.yb.yueban.activity.happybean;

import com.lanvolin.yb.yueban.http.bean.BaseShopBean;

import java.util.List;

/**
 * 订单详情
 */
public class OrderDetailBean extends BaseShopBean {


    /**
     * Stays null until setData is called, so a chain through getData() fails on a bean that was
     * never filled.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Returns null for every instance; callers of the base getItems get no list from this type,
     * and the raw List type carries no element type.
     */
    @Override
    public List getItems() {
        return null;
    }

    /**
     * Unset fields keep Java defaults: 0 for int, 0.0 for double, and null for String, list and
     * object fields.
     */
    public static class DataBean {

        private int order_id;
        /**
         * order_no is text while order_id is an int; both are kept exactly as given.
         */
        private String order_no;
        //订单总状态
        private int order_total_status;
        /**
         * Amounts are doubles stored independently; nothing here derives one from another, so
         * setting goods_amount leaves order_amount and payable_amount unchanged.
         */
        private double goods_amount;
        private double order_amount;
        private double payable_amount;
        //支付方式(1：线上支付，2：货到付款，3：预付款方式，其他：未付款)
        private int pay_type;
        /**
         * A separate text field; getPay_typeStr ignores it and reads only pay_type, so the two can
         * disagree.
         */
        private String payment_name;
        //订单状态
        private int status_order;
        //支付状态
        private int status_pay;
        //审核状态
        private int status_check;
        //发货状态
        private int status_deliver;
        /**
         * Kept as a string; no parsing or format check happens here.
         */
        private String order_time;
        private int user_id;
        private int order_source;
        /**
         * 0 when never set; coupon_amount below is stored separately and is not looked up from
         * this id.
         */
        private int coupon_id;
        /**
         * Real and payable amounts and freights are four independent doubles.
         */
        private double real_amount;
        private double real_freight;
        private double payable_freight;
        //配送方式
        private int ship_type;
        /**
         * Null until set; recipient details live in this nested object.
         */
        private OrderExpressBean order_express;
        /**
         * A stored count; nothing keeps it equal to the size of goods_list.
         */
        private int order_items;
        private double coupon_amount;
        /**
         * Elements are OrderListBean.GoodsListBean, declared outside this file, so edits to the
         * nested GoodsListBean below do not change this list's type. The list is null if never
         * set.
         */
        private List<OrderListBean.GoodsListBean> goods_list;
        private String express_no;
        private String express_company_name;
        private String express_company_code;
        private String user_remark;
        /**
         * An int flag returned as stored; no value range is enforced.
         */
        private int isComment;//是否已评论

        public int getIsComment() {
            return isComment;
        }

        public void setIsComment(int isComment) {
            this.isComment = isComment;
        }

        public String getExpress_company_code() {
            return express_company_code;
        }

        public void setExpress_company_code(String express_company_code) {
            this.express_company_code = express_company_code;
        }

        public String getUser_remark() {
            return user_remark;
        }

        public void setUser_remark(String user_remark) {
            this.user_remark = user_remark;
        }

        public double getReal_freight() {
            return real_freight;
        }

        public int getOrder_total_status() {
            return order_total_status;
        }

        public int getCoupon_id() {
            return coupon_id;
        }

        public void setCoupon_id(int coupon_id) {
            this.coupon_id = coupon_id;
        }

        public void setOrder_total_status(int order_total_status) {
            this.order_total_status = order_total_status;
        }

        public String getExpress_no() {
            return express_no;
        }

        public void setExpress_no(String express_no) {
            this.express_no = express_no;
        }

        public String getExpress_company_name() {
            return express_company_name;
        }

        public void setExpress_company_name(String express_company_name) {
            this.express_company_name = express_company_name;
        }

        public void setReal_freight(double real_freight) {
            this.real_freight = real_freight;
        }

        public double getReal_amount() {
            return real_amount;
        }

        public void setReal_amount(double real_amount) {
            this.real_amount = real_amount;
        }

        public double getPayable_freight() {
            return payable_freight;
        }

        public void setPayable_freight(double payable_freight) {
            this.payable_freight = payable_freight;
        }

        public OrderExpressBean getOrder_express() {
            return order_express;
        }

        public void setOrder_express(OrderExpressBean order_express) {
            this.order_express = order_express;
        }

        public int getShip_type() {
            return ship_type;
        }

        public void setShip_type(int ship_type) {
            this.ship_type = ship_type;
        }

        /**
         * Returns the raw code; this class holds no constants or text mapping for any status
         * field.
         */
        public int getStatus_order() {
            return status_order;
        }

        public void setStatus_order(int status_order) {
            this.status_order = status_order;
        }

        public int getOrder_id() {
            return order_id;
        }

        public void setOrder_id(int order_id) {
            this.order_id = order_id;
        }

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public double getGoods_amount() {
            return goods_amount;
        }

        public void setGoods_amount(double goods_amount) {
            this.goods_amount = goods_amount;
        }

        public int getStatus_deliver() {
            return status_deliver;
        }

        public void setStatus_deliver(int status_deliver) {
            this.status_deliver = status_deliver;
        }

        public double getOrder_amount() {
            return order_amount;
        }

        public void setOrder_amount(double order_amount) {
            this.order_amount = order_amount;
        }

        public int getStatus_check() {
            return status_check;
        }

        public void setStatus_check(int status_check) {
            this.status_check = status_check;
        }

        public String getOrder_time() {
            return order_time;
        }

        public void setOrder_time(String order_time) {
            this.order_time = order_time;
        }

        /**
         * Raw pay_type code; getPay_typeStr turns it into a label.
         */
        public int getPay_type() {
            return pay_type;
        }

        public void setPay_type(int pay_type) {
            this.pay_type = pay_type;
        }

        public String getPayment_name() {
            return payment_name;
        }

        public void setPayment_name(String payment_name) {
            this.payment_name = payment_name;
        }

        public double getPayable_amount() {
            return payable_amount;
        }

        public void setPayable_amount(double payable_amount) {
            this.payable_amount = payable_amount;
        }

        public int getOrder_items() {
            return order_items;
        }

        public void setOrder_items(int order_items) {
            this.order_items = order_items;
        }

        public int getOrder_source() {
            return order_source;
        }

        public void setOrder_source(int order_source) {
            this.order_source = order_source;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public int getStatus_pay() {
            return status_pay;
        }

        /**
         * Accepts any int; no status value is rejected.
         */
        public void setStatus_pay(int status_pay) {
            this.status_pay = status_pay;
        }

        public double getCoupon_amount() {
            return coupon_amount;
        }

        public void setCoupon_amount(double coupon_amount) {
            this.coupon_amount = coupon_amount;
        }

        public List<OrderListBean.GoodsListBean> getGoods_list() {
            return goods_list;
        }

        public void setGoods_list(List<OrderListBean.GoodsListBean> goods_list) {
            this.goods_list = goods_list;
        }

        /**
         * Checks 1, 2 and 3 in turn and returns their labels; any other code, including the
         * default 0 of an unfilled bean, gives "未付款". For example pay_type 3 yields "预付款方式" and
         * pay_type 4 yields "未付款".
         */
        public String getPay_typeStr() {
            return pay_type == 1 ? "线上支付" : pay_type == 2 ? "货到付款" : pay_type == 3 ? "预付款方式" : "未付款";
        }
    }

    /**
     * Recipient and address fields for an order's delivery, all strings; the parts are kept
     * separately and no combined address is built here.
     */
    public static class OrderExpressBean {

        /**
         * Stored as text with no format check.
         */
        private String acceptMobile;
        private String zip;
        private String areaName;
        private String address;
        private String acceptName;
        private String cityName;

        /**
         * Province, city and area names are separate fields alongside address.
         */
        private String provinceName;

        public String getAcceptMobile() {
            return acceptMobile;
        }

        public void setAcceptMobile(String acceptMobile) {
            this.acceptMobile = acceptMobile;
        }

        public String getZip() {
            return zip;
        }

        public void setZip(String zip) {
            this.zip = zip;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAcceptName() {
            return acceptName;
        }

        public void setAcceptName(String acceptName) {
            this.acceptName = acceptName;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }
    }

    /**
     * Static nested line-item type, usable without an OrderDetailBean instance; DataBean's
     * goods_list does not use it.
     */
    public static class GoodsListBean {

        private int order_id;
        private int goods_id;
        /**
         * An int count with no bound enforced, so zero or negative values are stored as given.
         */
        private int goods_num;
        private int pro_id;
        private String nature_name;
        private double price_market;
        private double seal_price;
        /**
         * Stored, not computed: with goods_num 2 and seal_price 10.0 it stays whatever was set,
         * 0.0 by default.
         */
        private double total_price;
        /**
         * Image address as text; loading it is left to callers.
         */
        private String goods_img_url;
        private String goods_name;


        public int getGoods_num() {
            return goods_num;
        }

        public void setGoods_num(int goods_num) {
            this.goods_num = goods_num;
        }

        public int getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(int goods_id) {
            this.goods_id = goods_id;
        }

        public String getNature_name() {
            return nature_name;
        }

        public void setNature_name(String nature_name) {
            this.nature_name = nature_name;
        }


        public int getPro_id() {
            return pro_id;
        }

        public void setPro_id(int pro_id) {
            this.pro_id = pro_id;
        }

        public double getPrice_market() {
            return price_market;
        }

        public void setPrice_market(double price_market) {
            this.price_market = price_market;
        }

        public double getSeal_price() {
            return seal_price;
        }

        public void setSeal_price(double seal_price) {
            this.seal_price = seal_price;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public int getOrder_id() {
            return order_id;
        }

        public void setOrder_id(int order_id) {
            this.order_id = order_id;
        }

        public double getTotal_price() {
            return total_price;
        }

        public void setTotal_price(double total_price) {
            this.total_price = total_price;
        }

        public String getGoods_img_url() {
            return goods_img_url;
        }

        public void setGoods_img_url(String goods_img_url) {
            this.goods_img_url = goods_img_url;
        }

    }
}
