/*
 * Detail of one test sits in data.info: id, title, subhead, picture, contents, use_count,
 * use_time, q_count and price. InfoBean extends ParcelBean, so the whole detail can be passed in
 * an Intent extra and rebuilt by the shared CREATOR. It travels as its class name plus fastjson
 * text. getItems returns null.
 */
package com.lanvolin.yb.yueban.http.bean;

import java.util.List;

public class TestInfoBean extends BaseBean {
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

        /**
         * Static and with only the implicit no-argument constructor, which CREATOR needs to
         * rebuild it by class name. Renaming a getter changes the JSON key fastjson writes for
         * that field.
         */
        public static class InfoBean extends ParcelBean {
            private String id;
            private String title;
            private String subhead;
            private String pic;
            private String contents;
            /**
             * use_count and use_time are strings and need parsing before any arithmetic, while
             * q_count is an int and price a float.
             */
            private String use_count;
            private String use_time;
            private int q_count;
            /**
             * As a float, a price with cents such as 9.9 is held only approximately; round before
             * display or comparison.
             */
            private float price;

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

            public String getSubhead() {
                return subhead;
            }

            public void setSubhead(String subhead) {
                this.subhead = subhead;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public String getContents() {
                return contents;
            }

            public void setContents(String contents) {
                this.contents = contents;
            }

            public String getUse_count() {
                return use_count;
            }

            public void setUse_count(String use_count) {
                this.use_count = use_count;
            }

            public String getUse_time() {
                return use_time;
            }

            public void setUse_time(String use_time) {
                this.use_time = use_time;
            }

            public int getQ_count() {
                return q_count;
            }

            public void setQ_count(int q_count) {
                this.q_count = q_count;
            }

            public float getPrice() {
                return price;
            }

            public void setPrice(float price) {
                this.price = price;
            }
        }
    }
}
