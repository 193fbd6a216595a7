/*
 * Holds a city response whose data wraps a list of CitiesBean nodes, and getItems unwraps that
 * list. Each node can carry its own child list, so the cities form a tree. getItemType lets a
 * MultiItemEntity-aware adapter tell branch nodes from leaf nodes.
 */
package com.lanvolin.yb.yueban.drop;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lanvolin.yb.yueban.http.bean.BaseBean;
import java.util.List;

public class HttpCityBean extends BaseBean {
    private DataBean data;

    @Override
    public List getItems() {
        // Returns null when data is absent, so callers must check for null before iterating.
        return data == null ? null : data.items;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean extends BaseDataBean {
        private List<CitiesBean> items;

        public List<CitiesBean> getItems() {
            return items;
        }

        public void setItems(List<CitiesBean> items) {
            this.items = items;
        }
    }

    public static class CitiesBean implements MultiItemEntity {
        private String code;
        private String name;
        /**
         * Recursive children; null or empty marks a leaf.
         */
        private List<CitiesBean> child;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<CitiesBean> getChild() {
            return child;
        }

        public void setChild(List<CitiesBean> child) {
            this.child = child;
        }

        @Override
        public int getItemType() {
            // A node with children reports 1; a node whose child is null or empty reports 2. For
            // example, child=[] gives 2.
            return child != null && !child.isEmpty() ? 1 : 2;
        }
    }
}
