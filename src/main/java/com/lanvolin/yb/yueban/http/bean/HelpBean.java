/*
 * Holds a help response whose data carries a list of title-and-content entries, and hands that
 * list to the base type as its items.
 */
package com.lanvolin.yb.yueban.http.bean;

import java.util.List;

public class HelpBean extends BaseBean {
    private DataBean data;

    @Override
    public List getItems() {
        // Reads the field directly and returns null instead of failing when the response had no
        // data part; an absent info list also comes back as null.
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

        /**
         * One help entry: a title and its body text.
         */
        public static class InfoBean {
            private String title;
            private String content;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
