/*
 * Holds a hotline order's number and price under data.info; getItems always returns null, so
 * nothing in this response is treated as a list.
 */
package com.lanvolin.yb.yueban.http.bean;

import java.util.List;

public class HotLineOrderInfo extends BaseBean {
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
     * Unlike HotLineOrderCreateBean's row, this one extends nothing, so it carries only a string
     * order number and a float price.
     */
    public static class InfoBean {
        private String order_no;
        private float price;

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public float getPrice() {
            return price;
        }

        public void setPrice(float price) {
            this.price = price;
        }
    }
}
