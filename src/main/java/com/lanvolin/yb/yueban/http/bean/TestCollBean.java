/*
 * A list of collected tests: data.info is a list of wrappers, each holding one item that inherits
 * id, title and pic from a tests-list row. getItems returns the wrapper list itself.
 */
package com.lanvolin.yb.yueban.http.bean;

import java.util.List;

public class TestCollBean extends BaseBean {
    private DataBean data;

    @Override
    public List getItems() {
        // Gives null both when data is missing and when data holds no info list.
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

        public static class InfoBean {
            private ItemBean item;

            public ItemBean getItem() {
                return item;
            }

            public void setItem(ItemBean item) {
                this.item = item;
            }

            /** A collected test: the same fields as a row of the tests list. */
            public static class ItemBean extends TestListBean.DataBean.InfoBean {
            }
        }
    }
}
