/*
 * Holds a single info text under data; unlike its neighbours the outer type does not extend
 * BaseBean, and only its data part reuses BaseBean's data base.
 */
package com.lanvolin.yb.yueban.http.bean;

public class HelpServiceBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean extends BaseBean.BaseDataBean {
        private String info;

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }
    }
}
