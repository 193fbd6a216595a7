/*
 * Carries a list of Items, each a nick_name and a QQ string, under data.items, and returns that
 * list from getItems().
 */
package com.lanvolin.yb.yueban.http.bean;

import java.util.List;

public class CustomerBean extends BaseBean {
    private DataBean data;

    /**
     * Null when data is unset; otherwise the same list, which can still be null.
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
        private List<Item> items;

        public List<Item> getItems() {
            return items;
        }

        public void setItems(List<Item> items) {
            this.items = items;
        }
    }

    public static class Item {
        private String nick_name;
        /**
         * The field and its accessors keep QQ in capitals, so the getter is getQQ and the setter
         * is setQQ.
         */
        private String QQ;

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public String getQQ() {
            return QQ;
        }

        public void setQQ(String QQ) {
            this.QQ = QQ;
        }
    }
}
