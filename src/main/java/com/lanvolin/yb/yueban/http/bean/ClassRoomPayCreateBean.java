/*
 * Wraps one Info object under data and exposes no list, so getItems() is null.
 */
package com.lanvolin.yb.yueban.http.bean;

import java.util.List;

public class ClassRoomPayCreateBean extends BaseBean {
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
     * Declares no members; all of its state and behaviour come from OrderCreateInfo, so changes
     * there reach this type too.
     */
    public static class Info extends OrderCreateInfo {
    }
}
