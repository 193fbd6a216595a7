/*
 * Holds a parsed list of withdrawal accounts. data wraps an items list, and each ItemsBean carries
 * an id, account, account_name and account_idcard, all as strings. Unlike its sibling beans the
 * outer class does not extend BaseBean and has no getItems override, while its DataBean still
 * extends BaseBean.BaseDataBean.
 */
package com.lanvolin.yb.yueban.http.bean;

import java.io.Serializable;
import java.util.List;

public class WithdrawBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean extends BaseBean.BaseDataBean {
        private List<ItemsBean> items;

        /**
         * Null until set, so a missing list must be handled by the caller.
         */
        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        /**
         * Serializable, so a single account can be written out whole; every field is a String and
         * needs nothing extra to serialize.
         */
        public static class ItemsBean implements Serializable {
            private String id;
            private String account;
            private String account_name;
            private String account_idcard;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getAccount() {
                return account;
            }

            public void setAccount(String account) {
                this.account = account;
            }

            public String getAccount_name() {
                return account_name;
            }

            public void setAccount_name(String account_name) {
                this.account_name = account_name;
            }

            public String getAccount_idcard() {
                return account_idcard;
            }

            public void setAccount_idcard(String account_idcard) {
                this.account_idcard = account_idcard;
            }
        }
    }
}
