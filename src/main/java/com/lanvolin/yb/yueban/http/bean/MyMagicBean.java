/*
 * Holds shop course orders under data.items and hands them to the base type as its items. Each row
 * inherits the order number, a string status and the create, pay and cancel times from MyOrderRow.
 * It adds the shop, course, picture, date, start and end times, last pay and refund times, and a
 * float price. Status labels come straight from MyOrderRow.
 */
package com.lanvolin.yb.yueban.http.bean;

import java.util.List;

public class MyMagicBean extends BaseBean {
    private DataBean data;

    @Override
    public List getItems() {
        // Null when the data part is absent; otherwise it returns the items list, which may itself
        // be null.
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
         * Like MyConsultationBean's row, it keeps MyOrderRow's labels, so status "2" reads as
         * to-use and codes outside "0" to "6" read as empty.
         */
        public static class ItemsBean extends MyOrderRow {
            private String shop_id;
            private String shop_name;
            private String course_name;
            private String pic;
            /**
             * The date and the start and end times are separate strings; combining them into one
             * moment is left to callers.
             */
            private String date;
            private String start_time;
            private String end_time;
            /**
             * These two times are not part of MyOrderRow, which has only create, pay and cancel
             * times, so this row declares them itself, as MyConsultationBean's row does.
             */
            private String last_pay_time;
            private String refund_time;
            private float price;

            public String getShop_id() {
                return shop_id;
            }

            public void setShop_id(String shop_id) {
                this.shop_id = shop_id;
            }

            public String getShop_name() {
                return shop_name;
            }

            public void setShop_name(String shop_name) {
                this.shop_name = shop_name;
            }

            public String getCourse_name() {
                return course_name;
            }

            public void setCourse_name(String course_name) {
                this.course_name = course_name;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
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

            public float getPrice() {
                return price;
            }

            public void setPrice(float price) {
                this.price = price;
            }
        }
    }
}
