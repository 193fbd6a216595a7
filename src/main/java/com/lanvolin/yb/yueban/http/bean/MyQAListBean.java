/*
 * Holds a question list under data.items and hands it to the base type as its items. Each row
 * keeps an id, nickname, picture, content, price and last answer time, all as strings.
 */
package com.lanvolin.yb.yueban.http.bean;

import java.util.List;

public class MyQAListBean extends BaseBean {
    /**
     * Typed as the nested BaseDataBean below, not BaseBean's, which is why getItems can read
     * data.items.
     */
    private BaseDataBean data;

    @Override
    public List getItems() {
        // Null when the data part is missing.
        return data == null ? null : data.items;
    }

    public BaseDataBean getData() {
        return data;
    }

    public void setData(BaseDataBean data) {
        this.data = data;
    }

    /**
     * Reuses the name BaseDataBean, so inside this class that name means this nested type; the
     * superclass must therefore be written out in full as BaseBean.BaseDataBean.
     */
    public static class BaseDataBean extends BaseBean.BaseDataBean {
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        public static class ItemsBean {
            private String id;
            private String nickname;
            private String pic;
            private String content;
            /**
             * The price stays a string; parse it before any arithmetic.
             */
            private String price;
            private String last_answer_time;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getLast_answer_time() {
                return last_answer_time;
            }

            public void setLast_answer_time(String last_answer_time) {
                this.last_answer_time = last_answer_time;
            }
        }
    }
}
