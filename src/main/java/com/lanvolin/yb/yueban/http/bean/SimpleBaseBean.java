/*
 * Response whose data is an empty inner DataBean, returned as BaseBean.BaseDataBean; getItems
 * always returns null.
 */
package com.lanvolin.yb.yueban.http.bean;

import java.util.List;

public class SimpleBaseBean extends BaseBean {

    DataBean data;

    public void setData(DataBean data) {
        this.data = data;
    }

    public BaseBean.BaseDataBean getData() {
        return data;
    }

    @Override
    public List getItems() {
        return null;
    }

    public class DataBean extends BaseBean.BaseDataBean {

    }
}
