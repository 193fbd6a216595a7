/*
 * Holds one question's detail under data.info: the author's name and avatar, the question text, a
 * string price and the list of answers. getItems reaches two levels down and returns that answer
 * list, so code that treats this response as a list sees the answers, not the question.
 */
package com.lanvolin.yb.yueban.http.bean;

import java.util.List;

public class MyQaDetailBean extends BaseBean {
    private DataBean data;

    @Override
    public List getItems() {
        // Checks data and then info before reading answer, so a response missing either level
        // returns null instead of throwing; the answer list itself may also be null. For example,
        // data present but info absent gives null.
        return data == null || data.info == null ? null : data.info.answer;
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
         * Nested as DataBean.InfoBean, so from outside the answer type is named
         * MyQaDetailBean.DataBean.InfoBean.AnswerBean.
         */
        public static class InfoBean {
            private String author_name;
            private String author_avatar;
            private String content;
            /**
             * Kept as a string, as in MyQAListBean's rows, so callers parse it themselves.
             */
            private String price;
            /**
             * Typed with AnswerBean, so the raw List that getItems returns holds AnswerBean
             * elements.
             */
            private List<AnswerBean> answer;

            public String getAuthor_name() {
                return author_name;
            }

            public void setAuthor_name(String author_name) {
                this.author_name = author_name;
            }

            public String getAuthor_avatar() {
                return author_avatar;
            }

            public void setAuthor_avatar(String author_avatar) {
                this.author_avatar = author_avatar;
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

            public List<AnswerBean> getAnswer() {
                return answer;
            }

            public void setAnswer(List<AnswerBean> answer) {
                this.answer = answer;
            }

            /**
             * One answer: its id, the name and avatar address, the text and the creation time, all
             * strings with no parsing here.
             */
            public static class AnswerBean {
                private String id;
                private String name;
                private String avatar_url;
                private String content;
                private String create_time;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getAvatar_url() {
                    return avatar_url;
                }

                public void setAvatar_url(String avatar_url) {
                    this.avatar_url = avatar_url;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public String getCreate_time() {
                    return create_time;
                }

                public void setCreate_time(String create_time) {
                    this.create_time = create_time;
                }
            }
        }
    }
}
