package com.lanvolin.yb.yueban.http.bean;

import java.util.List;

public class HotLineOrderCreateBean extends BaseBean {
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

    public static class InfoBean extends ParcelBean {
        private String order_no;
        private String create_time;
        private String last_pay_time;
        private float total_price;
        private float discount_price;
        private float account_money;

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getLast_pay_time() {
            return last_pay_time;
        }

        public void setLast_pay_time(String last_pay_time) {
            this.last_pay_time = last_pay_time;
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

        public float getAccount_money() {
            return account_money;
        }

        public void setAccount_money(float account_money) {
            this.account_money = account_money;
        }
    }
}
