/*
 * As a ParcelBean, an instance can travel in an Intent extra as its class name plus its fastjson
 * text and be rebuilt by the shared CREATOR. Its getters and setters are what that JSON round trip
 * reads and writes.
 */
package com.lanvolin.yb.yueban.http.bean;

/** What the server answers for a new order: its number, the time to pay by and the amounts. */
public class OrderCreateInfo extends ParcelBean {
    private String order_no;
    private String last_pay_time;
    /**
     * Both amounts are float, so a value such as 0.1 is held only approximately; round before
     * showing or comparing them.
     */
    private float total_price;
    private float discount_price;

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getLast_pay_time() {
        return last_pay_time;
    }

    public void setLast_pay_time(String last_pay_time) {
        this.last_pay_time = last_pay_time;
    }

    public float getTotal_price() {
        return total_price;
    }

    public void setTotal_price(float total_price) {
        this.total_price = total_price;
    }

    public float getDiscount_price() {
        return discount_price;
    }

    public void setDiscount_price(float discount_price) {
        this.discount_price = discount_price;
    }
}
