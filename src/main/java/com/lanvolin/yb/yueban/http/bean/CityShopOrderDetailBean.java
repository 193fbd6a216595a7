/*
 * Holds a single order-detail result: the top-level object wraps a DataBean, which wraps one
 * InfoBean with order number, code, contact, address, adult and child counts and price. Callers
 * reach the values through getData().getInfo() and must check each level for null, since nothing
 * here fills them in. The result is one record, not a list, so getItems() is fixed to null.
 */
package com.lanvolin.yb.yueban.http.bean;

import java.util.List;

public class CityShopOrderDetailBean extends BaseBean {
    private DataBean data;

    /**
     * Returns null on every call, even when data is set, so any code that lists rows through
     * getItems() sees none for this response.
     */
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

    public static class InfoBean {
        private String order_no;
        private String code;
        private String contact;
        private String address;
        /**
         * Primitive counts default to 0 when never set, so a 0 here cannot be told apart from an
         * absent value.
         */
        private int adult_count;
        private int children_count;
        /**
         * Likewise reads 0.0 when never set, the same as a real zero price.
         */
        private float price;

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

        public int getAdult_count() {
            return adult_count;
        }

        public void setAdult_count(int adult_count) {
            this.adult_count = adult_count;
        }

        public int getChildren_count() {
            return children_count;
        }

        public void setChildren_count(int children_count) {
            this.children_count = children_count;
        }

        public float getPrice() {
            return price;
        }

        public void setPrice(float price) {
            this.price = price;
        }
    }
}
