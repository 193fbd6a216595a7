/*
 * Holds one order detail: data wraps an InfoBean with order number, code, contact, address, start,
 * end and finish times, and total and discount prices. It has no list, so getItems() is null, and
 * values are read through getData().getInfo(), where either level may be null.
 */
package com.lanvolin.yb.yueban.http.bean;

import java.util.List;

public class ConsultationOrderDetailBean extends BaseBean {
    private DataBean data;

    @Override
    public List getItems() {
        return null;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean extends BaseDataBean {
        private InfoBean info;

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }
    }

    /**
     * Shares order_no, code, contact and address with CityShopOrderDetailBean.InfoBean but is a
     * separate class with no common parent, so code handling both must treat them as distinct
     * types.
     */
    public static class InfoBean {
        private String order_no;
        private String code;
        private String contact;
        private String address;
        /**
         * The three times are unparsed Strings; comparing or ordering them is textual unless the
         * caller parses them, and each is null when never set.
         */
        private String start_time;
        private String end_time;
        private String finish_time;
        /**
         * Both floats default to 0.0 when absent, which looks the same as an actual zero amount.
         */
        private float total_price;
        private float discount_price;

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getContact() {
            return contact;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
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

        public String getFinish_time() {
            return finish_time;
        }

        public void setFinish_time(String finish_time) {
            this.finish_time = finish_time;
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
}
