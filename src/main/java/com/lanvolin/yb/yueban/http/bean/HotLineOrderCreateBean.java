/*
 * Holds the result of creating a hotline order under data.info and returns no item list. The row
 * extends OrderCreateInfo and adds the creation time as a string and an account money amount as a
 * float.
 */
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

    /**
     * Whatever OrderCreateInfo declares is inherited here; only the two fields below are added.
     */
    public static class InfoBean extends OrderCreateInfo {
        private String create_time;
        private float account_money;

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public float getAccount_money() {
            return account_money;
        }

        public void setAccount_money(float account_money) {
            this.account_money = account_money;
        }
    }
}
