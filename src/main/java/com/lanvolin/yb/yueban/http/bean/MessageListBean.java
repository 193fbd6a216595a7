/*
 * Holds a page of messages under data.items and hands it to the base type as its items. Each
 * message row carries an id, type, title, time and read flag, every one of them a string.
 */
package com.lanvolin.yb.yueban.http.bean;

import java.util.List;

public class MessageListBean extends BaseBean {
    private DataBean data;

    @Override
    public List getItems() {
        // Null when the data part is missing; an absent items list is also returned as null.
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
        private String id;
        private String type;
        private String title;
        private String time;
        /**
         * A string rather than a boolean, so callers compare its text themselves; nothing here
         * interprets it.
         */
        private String is_read;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getIs_read() {
            return is_read;
        }

        public void setIs_read(String is_read) {
            this.is_read = is_read;
        }
    }
}
