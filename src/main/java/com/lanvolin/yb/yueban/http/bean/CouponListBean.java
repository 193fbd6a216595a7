/*
 * Carries a list of coupon rows under data.items, exposed through getItems(), and turns each row's
 * is_use code into a status label.
 */
package com.lanvolin.yb.yueban.http.bean;

import java.util.List;

public class CouponListBean extends BaseBean {
    private DataBean data;

    /**
     * Null-safe only on data; the result is the items list itself, which can still be null.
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

        public static class ItemsBean {
            private String title;
            private String contents;
            private String end_time;
            /**
             * value is a String here, while CouponsListBean.InfoBean keeps value as a float, so
             * the two row types cannot share numeric code without parsing.
             */
            private String value;
            private int is_use;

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

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public int getIs_use() {
                return is_use;
            }

            public void setIs_use(int is_use) {
                this.is_use = is_use;
            }

            /**
             * Checks 2 first, then 3: is_use 2 gives "已使用", 3 gives "已过期", and every other value,
             * including 1 and the 0 of a row where it was never set, gives "未使用".
             */
            public String getStateStr() {
                return is_use == 2 ? "已使用" : is_use == 3 ? "已过期" : "未使用";
            }
        }
    }
}
