/*
 * Describes a response whose data holds an info object with a single expire_time string. Unlike
 * most beans here, the outer class does not extend BaseBean; only its DataBean extends
 * BaseBean.BaseDataBean.
 */
package com.lanvolin.yb.yueban.http.bean;

public class NewTokenBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean extends BaseBean.BaseDataBean {
        private InfoBean info;

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }
    }

    public static class InfoBean {
        /**
         * Kept as a raw string, so it must be parsed before any time comparison.
         */
        private String expire_time;

        public String getExpire_time() {
            return expire_time;
        }

        public void setExpire_time(String expire_time) {
            this.expire_time = expire_time;
        }
    }
}
