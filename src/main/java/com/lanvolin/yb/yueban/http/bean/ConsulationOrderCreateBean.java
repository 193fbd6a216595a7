/*
 * Wraps one InfoBean under data; it extends OrderCreateInfo with a type string and a check on that
 * string.
 */
package com.lanvolin.yb.yueban.http.bean;

import java.util.List;

public class ConsulationOrderCreateBean extends BaseBean {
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

    public static class InfoBean extends OrderCreateInfo {
        private String type;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * True only when type is exactly "2". Calling equals on the literal keeps it null-safe, so
         * a null type gives false, and so do "02" and " 2".
         */
        public boolean isFaceToFace() {
            return "2".equals(type);
        }
    }
}
