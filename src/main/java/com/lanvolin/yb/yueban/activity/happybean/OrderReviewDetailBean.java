/*
 * Wraps a list of review entries (goods id, level, comment) for a shop response. getItems and
 * getData return the same list reference, so BaseShopBean code that reads items and callers of
 * getData see one list. The list stays null until setData is called.
 */
package com.lanvolin.yb.yueban.activity.happybean;

import com.lanvolin.yb.yueban.http.bean.BaseShopBean;
import java.util.List;

public class OrderReviewDetailBean extends BaseShopBean {
    private List<DataBean> data;

    /**
     * Returns the raw List to fit BaseShopBean's untyped contract; its elements are DataBean
     * objects.
     */
    @Override
    public List getItems() {
        return data;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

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
