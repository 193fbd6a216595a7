/*
 * Carries a list of ItemsBean records under data.items and returns that list from getItems(). Each
 * record extends MyOrderRow and adds id, attend_id, name, sign, pic, price, duration, call_time
 * and refund_time, all as Strings. Unlike the other beans here, ItemsBean is nested inside
 * DataBean, so it is referred to as CompanyBean.DataBean.ItemsBean.
 */
package com.lanvolin.yb.yueban.http.bean;

import java.util.List;

public class CompanyBean extends BaseBean {
    private DataBean data;

    /**
     * Returns null when data is unset, otherwise the DataBean's items list itself, not a copy.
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
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        /**
         * Subclasses MyOrderRow, so an instance can be passed wherever a MyOrderRow is expected
         * and carries these extra fields along.
         */
        public static class ItemsBean extends MyOrderRow {
            private String id;
            private String attend_id;
            private String name;
            private String sign;
            private String pic;
            /**
             * price, duration and the two times are Strings here, unlike the float prices in
             * several other beans in this package, so arithmetic or ordering needs parsing and a
             * null check first.
             */
            private String price;
            private String duration;
            private String call_time;
            private String refund_time;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getAttend_id() {
                return attend_id;
            }

            public void setAttend_id(String attend_id) {
                this.attend_id = attend_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getSign() {
                return sign;
            }

            public void setSign(String sign) {
                this.sign = sign;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getDuration() {
                return duration;
            }

            public void setDuration(String duration) {
                this.duration = duration;
            }

            public String getCall_time() {
                return call_time;
            }

            public void setCall_time(String call_time) {
                this.call_time = call_time;
            }

            public String getRefund_time() {
                return refund_time;
            }

            public void setRefund_time(String refund_time) {
                this.refund_time = refund_time;
            }
        }
    }
}
