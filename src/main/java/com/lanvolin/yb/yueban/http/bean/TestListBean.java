/*
 * The tests list: data.info is a list of rows with id, title and pic, and getItems returns that
 * list. TestCollBean.ItemBean extends the row class, so fields added here also appear on collected
 * tests.
 */
package com.lanvolin.yb.yueban.http.bean;

import java.util.List;

public class TestListBean extends BaseBean {
    private DataBean data;

    @Override
    public List getItems() {
        // Reads the private info field directly. It is null if data or its info list is absent,
        // and otherwise the same list object as getData().getInfo().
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
            private String id;
            private String title;
            private String pic;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }
        }
    }
}
