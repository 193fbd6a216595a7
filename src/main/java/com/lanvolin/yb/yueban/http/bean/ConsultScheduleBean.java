/*
 * Response whose payload carries an untyped fastjson JSON value. It exposes no list items.
 */
package com.lanvolin.yb.yueban.http.bean;

import com.alibaba.fastjson.JSON;

import java.util.List;

public class ConsultScheduleBean extends BaseBean{

    /**
     * This field is named "data" so that BaseBean's reflective lookup finds it, and its code and
     * msg then drive getResultCode and getResultMsg.
     */
    DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public List getItems() {
        return null;
    }

    /**
     * A non-static inner class, so an instance can only be created with an enclosing
     * ConsultScheduleBean.
     */
    public class DataBean extends BaseDataBean{

        JSON info;

        public JSON getInfo() {
            return info;
        }

        public void setInfo(JSON info) {
            this.info = info;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "info=" + info +
                    '}';
        }
    }

}
