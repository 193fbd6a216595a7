/*
 * One step of a test arrives as data.info, which pairs a single question with its list of answer
 * choices. Each choice carries an id, text, a score and an ischeck flag. getItems returns null, so
 * the answers are reached only through getData().getInfo().getAnswer().
 */
package com.lanvolin.yb.yueban.http.bean;

import java.util.List;

public class PsyMindTestBean extends BaseBean {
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

        public static class InfoBean {
            private QuestionBean question;
            /**
             * Stays null until set, so check it before iterating.
             */
            private List<AnswerBean> answer;

            public QuestionBean getQuestion() {
                return question;
            }

            public void setQuestion(QuestionBean question) {
                this.question = question;
            }

            public List<AnswerBean> getAnswer() {
                return answer;
            }

            public void setAnswer(List<AnswerBean> answer) {
                this.answer = answer;
            }

            public static class QuestionBean {
                private int id;
                private String contents;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getContents() {
                    return contents;
                }

                public void setContents(String contents) {
                    this.contents = contents;
                }
            }

            public static class AnswerBean {
                private int id;
                private String contents;
                /**
                 * Whole-number points for this choice; as an int, sums of scores stay exact until
                 * they pass the int range.
                 */
                private int score;
                /**
                 * Starts false on every new AnswerBean and changes only through setIscheck; it is
                 * bean state with no tie to id or score.
                 */
                private boolean ischeck;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getContents() {
                    return contents;
                }

                public void setContents(String contents) {
                    this.contents = contents;
                }

                public int getScore() {
                    return score;
                }

                public void setScore(int score) {
                    this.score = score;
                }

                /**
                 * A boolean getter takes the is prefix over the field name, giving isIscheck. Bean
                 * mappers such as fastjson read this pair as the property ischeck.
                 */
                public boolean isIscheck() {
                    return ischeck;
                }

                public void setIscheck(boolean ischeck) {
                    this.ischeck = ischeck;
                }
            }
        }
    }
}
