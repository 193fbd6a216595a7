/*
 * Holds the result of creating an order as data.info. getItems always returns null, and InfoBean
 * adds nothing to OrderCreateInfo.
 */
package com.lanvolin.yb.yueban.http.bean;

import java.util.List;

public class CityShopOrderCreateBean extends BaseBean {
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
     * An empty subclass; all its fields and behaviour come from OrderCreateInfo.
     */
    public static class InfoBean extends OrderCreateInfo {
    }
}
