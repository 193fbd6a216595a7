package com.lanvolin.yb.yueban.http.bean;

import java.util.List;

public class MyConsultationBean extends BaseBean {
    private DataBean data;

    @Override
    public List getItems() {
        return data == null ? null : data.items;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    static String statusStr(String status) {
        int i = "0123456".indexOf(status == null || status.length() != 1 ? "-" : status);
        return i < 0 ? "" : new String[]{"已支付", "待支付", "待使用", "已取消", "已完成", "已退款", "退款中"}[i];
    }

    public static class DataBean extends BaseDataBean {
        private List<InfoBean> items;

        public List<InfoBean> getItems() {
            return items;
        }

        public void setItems(List<InfoBean> items) {
            this.items = items;
        }
    }

    public static class InfoBean {
        private String order_no;
        private String type;
        private String status;
        private String counselor_id;
        private String counselor_name;
        private String counselor_avatar;
        private String create_time;
        private String pay_time;
        private String last_pay_time;
        private String cancel_time;
        private String refund_time;
        private String begin_time;
        private String start_time;
        private String end_time;
        private float price;

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getCounselor_id() {
            return counselor_id;
        }

        public void setCounselor_id(String counselor_id) {
            this.counselor_id = counselor_id;
        }

        public String getCounselor_name() {
            return counselor_name;
        }

        public void setCounselor_name(String counselor_name) {
            this.counselor_name = counselor_name;
        }

        public String getCounselor_avatar() {
            return counselor_avatar;
        }

        public void setCounselor_avatar(String counselor_avatar) {
            this.counselor_avatar = counselor_avatar;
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

        public String getLast_pay_time() {
            return last_pay_time;
        }

        public void setLast_pay_time(String last_pay_time) {
            this.last_pay_time = last_pay_time;
        }

        public String getCancel_time() {
            return cancel_time;
        }

        public void setCancel_time(String cancel_time) {
            this.cancel_time = cancel_time;
        }

        public String getRefund_time() {
            return refund_time;
        }

        public void setRefund_time(String refund_time) {
            this.refund_time = refund_time;
        }

        public String getBegin_time() {
            return begin_time;
        }

        public void setBegin_time(String begin_time) {
            this.begin_time = begin_time;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public float getPrice() {
            return price;
        }

        public void setPrice(float price) {
            this.price = price;
        }

        public String getStatusStr() {
            return statusStr(status);
        }
    }
}
