/*
 * Holds one message's detail: title, time, content and keyword, all as strings. The outer type
 * does not extend BaseBean, and its data part's items field holds one ItemsBean rather than a
 * list, despite the plural name.
 */
package com.lanvolin.yb.yueban.http.bean;

import java.util.List;

public class MessageDetailBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean extends BaseBean.BaseDataBean {
        private ItemsBean items;

        public ItemsBean getItems() {
            return items;
        }

        public void setItems(ItemsBean items) {
            this.items = items;
        }
    }

    /**
     * Declared on the outer type, so other code names it MessageDetailBean.ItemsBean; the time
     * stays a raw string and is not parsed here.
     */
    public static class ItemsBean {
        private String title;
        private String time;
        private String content;
        private String keyword;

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

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getKeyword() {
            return keyword;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }
    }
}
