/*
 * Carries a list of InfoBean coupons under data.items and returns it from getItems(). Each coupon
 * has id, title, contents, end time and a numeric value, and extends ParcelBean.
 */
package com.lanvolin.yb.yueban.http.bean;

import java.util.List;

public class CouponsListBean extends BaseBean {
    private DataBean data;

    /**
     * Null when data is unset, otherwise the DataBean's list object itself.
     */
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
     * Differs from CouponListBean.DataBean.ItemsBean: it has an id and a float value but no is_use
     * state, and it sits directly in the outer class.
     */
    public static class InfoBean extends ParcelBean {
        private String id;
        private String title;
        private String contents;
        private String end_time;
        /**
         * Defaults to 0.0 when absent.
         */
        private float value;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContents() {
            return contents;
        }

        public void setContents(String contents) {
            this.contents = contents;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public float getValue() {
            return value;
        }

        public void setValue(float value) {
            this.value = value;
        }
    }
}
