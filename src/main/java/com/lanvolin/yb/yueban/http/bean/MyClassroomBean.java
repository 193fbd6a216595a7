/*
 * Holds a list of class orders under data.items and hands it to the base type as its items. Each
 * row inherits the order number, status and times from MyOrderRow and adds class and author
 * details plus a float price. Its status label follows MyOrderRow's table except for one code.
 */
package com.lanvolin.yb.yueban.http.bean;

import java.util.List;

public class MyClassroomBean extends BaseBean {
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
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        /**
         * The status is a string inherited from MyOrderRow, so the override below compares text,
         * not numbers.
         */
        public static class ItemsBean extends MyOrderRow {
            private String class_id;
            private String class_name;
            private String author_name;
            private String author_avatar;
            private float price;

            public String getClass_id() {
                return class_id;
            }

            public void setClass_id(String class_id) {
                this.class_id = class_id;
            }

            public String getClass_name() {
                return class_name;
            }

            public void setClass_name(String class_name) {
                this.class_name = class_name;
            }

            public String getAuthor_name() {
                return author_name;
            }

            public void setAuthor_name(String author_name) {
                this.author_name = author_name;
            }

            public String getAuthor_avatar() {
                return author_avatar;
            }

            public void setAuthor_avatar(String author_avatar) {
                this.author_avatar = author_avatar;
            }

            public float getPrice() {
                return price;
            }

            public void setPrice(float price) {
                this.price = price;
            }

            /**
             * Status "2" gives the bought label. Every other code, including null, falls through
             * to MyOrderRow, so "3" still reads as cancelled and an unknown code reads as an empty
             * string.
             */
            public String getStatusStr() {
                // A paid class order is bought, not "to use" as a paid consultation is.
                return "2".equals(getStatus()) ? "已购买" : super.getStatusStr();
            }
        }
    }
}
