/*
 * The reply to creating an order for a test: data.info gives the order number, the time to pay by,
 * the price and account_money. InfoBean extends ParcelBean, so that info can be passed through an
 * Intent extra.
 */
package com.lanvolin.yb.yueban.http.bean;

import java.util.List;

public class TestCreatOrderBean extends BaseBean {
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

        /**
         * fastjson writes these getters and reads these setters when the bean is parcelled, so a
         * field without both would not survive the trip through CREATOR.
         */
        public static class InfoBean extends ParcelBean {
            private String order_no;
            private String last_pay_time;
            /**
             * Both amounts are float, so a value like 0.1 is held only approximately.
             */
            private float price;
            private float account_money;

            public String getOrder_no() {
                return order_no;
            }

            public void setOrder_no(String order_no) {
                this.order_no = order_no;
            }

            public String getLast_pay_time() {
                return last_pay_time;
            }

            public void setLast_pay_time(String last_pay_time) {
                this.last_pay_time = last_pay_time;
            }

            public float getPrice() {
                return price;
            }

            public void setPrice(float price) {
                this.price = price;
            }

            public float getAccount_money() {
                return account_money;
            }

            public void setAccount_money(float account_money) {
                this.account_money = account_money;
            }
        }
    }
}
