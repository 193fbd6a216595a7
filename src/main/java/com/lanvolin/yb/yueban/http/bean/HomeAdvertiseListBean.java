/*
 * Holds a list of home-page advertisement rows and exposes it to the base type as its items; each
 * row is a picture plus a parameter type and id, all kept as strings.
 */
package com.lanvolin.yb.yueban.http.bean;

import java.util.List;

public class HomeAdvertiseListBean extends BaseBean {
    private DataBean data;

    @Override
    public List getItems() {
        // Null when the response had no data part, so callers must check before iterating.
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
    }

    /**
     * Declared on the outer type rather than inside DataBean, so other code names it
     * HomeAdvertiseListBean.ItemsBean.
     */
    public static class ItemsBean {
        private String pic;
        private String param_type;
        private String param_id;

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getParam_type() {
            return param_type;
        }

        public void setParam_type(String param_type) {
            this.param_type = param_type;
        }

        public String getParam_id() {
            return param_id;
        }

        public void setParam_id(String param_id) {
            this.param_id = param_id;
        }
    }
}
