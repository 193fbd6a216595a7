/*
 * Lists shops as data.items of InfoBean entries, each with id, name and pic strings; getItems
 * unwraps the list and returns null when data is missing.
 */
package com.lanvolin.yb.yueban.http.bean;

import java.util.List;

public class CityShopListBean extends BaseBean {
    private DataBean data;

    @Override
    public List getItems() {
        // Returns null, not an empty list, when data is absent.
        return data == null ? null : data.items;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean extends BaseDataBean {
        private List<InfoBean> items;

        public List<InfoBean> getItems() {
            return items;
        }

        public void setItems(List<InfoBean> items) {
            this.items = items;
        }
    }

    /**
     * A minimal shop entry; the detail view uses its own, larger InfoBean.
     */
    public static class InfoBean extends ParcelBean {
        private String id;
        private String name;
        private String pic;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }
    }
}
