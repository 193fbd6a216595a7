/*
 * Carries a list of id/name types under data.info and exposes that list through getItems(), so
 * code that works with the BaseBean item list can use it.
 */
package com.lanvolin.yb.yueban.http.bean;

import java.util.List;

public class CityShopTypeBean extends BaseBean {
    private DataBean data;

    /**
     * Yields null when data is unset, otherwise the very list held in DataBean.info, which may
     * itself be null; no copy is made, so edits through either path change the same list.
     */
    @Override
    public List getItems() {
        return data == null ? null : data.info;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean extends BaseDataBean {
        private List<InfoBean> info;

        public List<InfoBean> getInfo() {
            return info;
        }

        public void setInfo(List<InfoBean> info) {
            this.info = info;
        }
    }

    public static class InfoBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
