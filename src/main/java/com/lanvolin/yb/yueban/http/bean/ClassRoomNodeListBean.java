/*
 * Carries a list of id/title Items under data.items and returns it from getItems(), or null when
 * data is unset.
 */
package com.lanvolin.yb.yueban.http.bean;

import java.util.List;

public class ClassRoomNodeListBean extends BaseBean {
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
        private List<Item> items;

        public List<Item> getItems() {
            return items;
        }

        public void setItems(List<Item> items) {
            this.items = items;
        }
    }

    /**
     * Extends ParcelBean while DataBean does not, so only single Items, not the whole response,
     * have ParcelBean's type.
     */
    public static class Item extends ParcelBean {
        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
