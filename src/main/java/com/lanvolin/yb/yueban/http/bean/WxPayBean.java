/*
 * Holds the server's answer to a WeChat Pay order. data.info carries the fields a WeChat Pay app
 * request is built from, and the response has no list, so getItems always returns null.
 */
package com.lanvolin.yb.yueban.http.bean;

import java.util.List;

public class WxPayBean extends BaseBean {
    private DataBean data;

    @Override
    public List getItems() {
        // No list in this response, so any code that pages through getItems gets null here.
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

        /**
         * Returns the same value as getMsg from BaseDataBean, under a second name.
         */
        public String getMsgX() {
            return getMsg();
        }
    }

    /**
     * Every field is kept as a string, the timestamp included, and is handed on as given.
     */
    public static class InfoBean {
        private String partnerid;
        private String prepayid;
        private String noncestr;
        private String timestamp;
        private String sign;

        public String getPartnerid() {
            return partnerid;
        }

        public void setPartnerid(String partnerid) {
            this.partnerid = partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public void setNoncestr(String noncestr) {
            this.noncestr = noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }
}
