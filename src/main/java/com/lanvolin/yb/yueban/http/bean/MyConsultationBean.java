/*
 * Holds consultation orders under data.items and hands them to the base type as its items. Each
 * row inherits the order number, a string status and the create, pay and cancel times from
 * MyOrderRow. It adds the consultation type, counselor details, further times and a float price.
 * It keeps MyOrderRow's status labels unchanged, so status "2" reads as to-use here, while
 * MyClassroomBean shows it as bought.
 */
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

    public static class DataBean extends BaseDataBean {
        private List<InfoBean> items;

        public List<InfoBean> getItems() {
            return items;
        }

        public void setItems(List<InfoBean> items) {
            this.items = items;
        }
    }

    /**
     * Declares no getStatusStr of its own, so the label comes from MyOrderRow's seven-entry table,
     * and any code outside "0" to "6" yields an empty string.
     */
    public static class InfoBean extends MyOrderRow {
        /**
         * The type is a free string; this class gives it no meaning.
         */
        private String type;
        private String counselor_id;
        private String counselor_name;
        private String counselor_avatar;
        /**
         * All five times from here on are kept as raw strings; nothing here parses or orders them.
         */
        private String last_pay_time;
        private String refund_time;
        private String begin_time;
        private String start_time;
        private String end_time;
        /**
         * A float, unlike the string prices in MyQAListBean and MindTestBean rows; formatting is
         * left to the caller.
         */
        private float price;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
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

        public String getLast_pay_time() {
            return last_pay_time;
        }

        public void setLast_pay_time(String last_pay_time) {
            this.last_pay_time = last_pay_time;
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
    }
}
