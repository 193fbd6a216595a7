/*
 * Detail of one question sits in data.info: the author's id, name and avatar, plus the content,
 * price, answer deadline, status, image list and a list of answers. getItems returns null, so
 * nothing here goes through the list path of BaseBean. Callers walk getData().getInfo() and then
 * getAnswer() for the replies. Each AnswerBean stands alone, with its own avatar, author type,
 * content, creation time and is_best value.
 */
package com.lanvolin.yb.yueban.http.bean;

import java.util.List;

public class QusetionDetaiBean extends BaseBean {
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
         * Every scalar field except status is a string. price and last_answer_time need parsing
         * before use as numbers or times, and hide_author must be compared as text rather than
         * tested as a boolean.
         */
        public static class InfoBean {
            private String author_id;
            private String author_name;
            private String author_avatar;
            private String hide_author;
            private String content;
            private String price;
            private String last_answer_time;
            /**
             * The only int field; it is 0 until set, so a missing value cannot be told apart from
             * a stored 0.
             */
            private int status;
            /**
             * Both lists stay null until set, so code that iterates them should check for null as
             * well as for empty.
             */
            private List<String> images;
            private List<AnswerBean> answer;

            public String getAuthor_id() {
                return author_id;
            }

            public void setAuthor_id(String author_id) {
                this.author_id = author_id;
            }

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

            public String getHide_author() {
                return hide_author;
            }

            public void setHide_author(String hide_author) {
                this.hide_author = hide_author;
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

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public List<String> getImages() {
                return images;
            }

            public void setImages(List<String> images) {
                this.images = images;
            }

            public List<AnswerBean> getAnswer() {
                return answer;
            }

            public void setAnswer(List<AnswerBean> answer) {
                this.answer = answer;
            }

            /**
             * A type separate from PsyMindTestBean's AnswerBean and from QuestionBean's rows
             * despite the similar names, and it has no score.
             */
            public static class AnswerBean {
                /**
                 * A String here, while PsyMindTestBean's answers use int ids, so the two answer
                 * types cannot share id handling without conversion.
                 */
                private String id;
                private String name;
                private String author_avatar;
                /**
                 * Kept as raw text beside author_avatar; nothing here maps it to a fixed set of
                 * values.
                 */
                private String author_type;
                private String content;
                private String create_time;
                /**
                 * A string, not a boolean, so any check on it compares text and depends on exact
                 * case and format; it is null until set.
                 */
                private String is_best;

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

                public String getAuthor_avatar() {
                    return author_avatar;
                }

                public void setAuthor_avatar(String author_avatar) {
                    this.author_avatar = author_avatar;
                }

                public String getAuthor_type() {
                    return author_type;
                }

                public void setAuthor_type(String author_type) {
                    this.author_type = author_type;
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

                public String getIs_best() {
                    return is_best;
                }

                public void setIs_best(String is_best) {
                    this.is_best = is_best;
                }
            }
        }
    }
}
