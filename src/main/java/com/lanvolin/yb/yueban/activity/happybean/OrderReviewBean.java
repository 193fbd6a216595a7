/*
 * Holds one review entry as plain getters and setters: a goods id, an integer level and a comment
 * text. The outer class has no members of its own, so callers work with OrderReviewBean.DataBean
 * directly.
 */
package com.lanvolin.yb.yueban.activity.happybean;

public class OrderReviewBean {
    public static class DataBean {
        private int goods_id;
        private int level;
        private String comment;

        public int getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(int goods_id) {
            this.goods_id = goods_id;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }
    }
}
