/*
 * Shared base for the order rows of MyClassroomBean, MyConsultationBean and MyMagicBean; it holds
 * the fields they have in common and turns the one-character status code into a display label.
 */
package com.lanvolin.yb.yueban.http.bean;

/** A row of one of my order lists: the order's number, state and times, and the state as the lists name it. */
public class MyOrderRow {
    private String order_no;
    private String status;
    private String create_time;
    private String pay_time;
    private String cancel_time;

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getPay_time() {
        return pay_time;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public String getCancel_time() {
        return cancel_time;
    }

    public void setCancel_time(String cancel_time) {
        this.cancel_time = cancel_time;
    }

    public String getStatusStr() {
        // A one-character code is looked up by its position in "0123456". Null, empty or longer
        // codes become "-", which is not in that string, so their index is -1. For example, "3"
        // gives 3, while "12" gives -1.
        int i = "0123456".indexOf(status == null || status.length() != 1 ? "-" : status);
        // Index 3 picks the cancelled label; an index of -1, and so any unknown code, returns an
        // empty string instead of throwing.
        return i < 0 ? "" : new String[]{"已支付", "待支付", "待使用", "已取消", "已完成", "已退款", "退款中"}[i];
    }
}
