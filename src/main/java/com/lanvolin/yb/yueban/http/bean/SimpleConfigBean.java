/*
 * A response whose data.info holds two strings, tips and unit; getItems returns null.
 */
package com.lanvolin.yb.yueban.http.bean;

import java.util.List;

public class SimpleConfigBean extends BaseBean {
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
        private Info info;

        public Info getInfo() {
            return info;
        }

        public void setInfo(Info info) {
            this.info = info;
        }
    }

    /**
     * As a ParcelBean, the info alone can go in an Intent extra and be rebuilt by the shared
     * CREATOR from its class name and fastjson text. Being static with a default constructor lets
     * CREATOR instantiate it.
     */
    public static class Info extends ParcelBean {
        private String tips;
        private String unit;

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }
}
