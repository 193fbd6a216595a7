/*
 * Holds one page of a goods list: an error code and description, plus a DataBean with paging
 * counters, a FilterBean of filter values and table_data rows of TableDataBean items. The
 * overridden getItems hands out table_data by going through getData, so the rows are reachable
 * without knowing the DataBean type. Nothing here validates or converts values; every field keeps
 * whatever was set.
 */
package com.lanvolin.yb.yueban.http.bean;

import java.util.List;

/**
 * Like the detail response, this keeps its own error and desc fields and points the inherited
 * accessors at them.
 */
public class ShopPsyBean extends BaseShopBean {

    private int error;
    private String desc;

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public String getDesc() {
        return desc;
    }

    @Override
    public void setDesc(String desc) {
        this.desc = desc;
    }

    @Override
    public int getError() {
        return error;
    }

    @Override
    public void setError(int error) {
        this.error = error;
    }

    /**
     * Requires data to have been set: if getData() returns null, this line throws
     * NullPointerException. With data present, it returns the table_data field itself, which is
     * null when no rows were set. Any change a caller makes to the list therefore shows up in the
     * bean.
     */
    @Override
    public List getItems() {
        return getData().getTable_data();
    }

    /**
     * Paging block for one page of results. The four counters are stored as set with no bounds
     * checks, so, for example, a pageId larger than pages is kept unchanged.
     */
    public static class DataBean extends BaseBean.BaseDataBean {

        private int pageId;
        private int pages;
        private int perpage;
        private int results;

        /**
         * Null when no filter object was set; getFilter returns it without a check.
         */
        private FilterBean filter;

        /**
         * Rows of the current page, and the same list that ShopPsyBean.getItems returns.
         */
        private List<TableDataBean> table_data;


        public FilterBean getFilter() {
            return filter;
        }

        public void setFilter(FilterBean filter) {
            this.filter = filter;
        }

        public int getPageId() {
            return pageId;
        }

        public void setPageId(int pageId) {
            this.pageId = pageId;
        }

        public int getPages() {
            return pages;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public int getPerpage() {
            return perpage;
        }

        public void setPerpage(int perpage) {
            this.perpage = perpage;
        }

        public int getResults() {
            return results;
        }

        public void setResults(int results) {
            this.results = results;
        }

        public List<TableDataBean> getTable_data() {
            return table_data;
        }

        public void setTable_data(List<TableDataBean> table_data) {
            this.table_data = table_data;
        }

        /**
         * One row of the page: two doubles, texts and two int ids. Nothing is validated, so
         * missing values stay at 0, 0.0 or null.
         */
        public static class TableDataBean {


            /**
             * Kept separate from goods_price; this class neither relates the two nor computes one
             * from the other.
             */
            private double price_market;
            private double goods_price;
            private String goods_subtitle;
            private int goods_id;
            private int pro_id;
            private String goods_name;
            private String goods_img_url;

            public double getPrice_market() {
                return price_market;
            }

            public void setPrice_market(double price_market) {
                this.price_market = price_market;
            }

            public double getGoods_price() {
                return goods_price;
            }

            public void setGoods_price(double goods_price) {
                this.goods_price = goods_price;
            }

            public String getGoods_subtitle() {
                return goods_subtitle;
            }

            public void setGoods_subtitle(String goods_subtitle) {
                this.goods_subtitle = goods_subtitle;
            }

            public int getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(int goods_id) {
                this.goods_id = goods_id;
            }

            public int getPro_id() {
                return pro_id;
            }

            public void setPro_id(int pro_id) {
                this.pro_id = pro_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public String getGoods_img_url() {
                return goods_img_url;
            }

            public void setGoods_img_url(String goods_img_url) {
                this.goods_img_url = goods_img_url;
            }
        }

        /**
         * Every filter value is kept as a String, even is_new and sale_count. Nothing here parses
         * them, so any numeric comparison or conversion falls to the caller, and a missing value
         * is null.
         */
        public static class FilterBean {
            private String price_type;
            private String is_new;
            private String new_type;
            private String goods_type;
            private String sale_count;
            private String by_price;
            private String right_age;
            private String sale_type;

            public String getPrice_type() {
                return price_type;
            }

            public void setPrice_type(String price_type) {
                this.price_type = price_type;
            }

            public String getIs_new() {
                return is_new;
            }

            public void setIs_new(String is_new) {
                this.is_new = is_new;
            }

            public String getNew_type() {
                return new_type;
            }

            public void setNew_type(String new_type) {
                this.new_type = new_type;
            }

            public String getGoods_type() {
                return goods_type;
            }

            public void setGoods_type(String goods_type) {
                this.goods_type = goods_type;
            }

            public String getSale_count() {
                return sale_count;
            }

            public void setSale_count(String sale_count) {
                this.sale_count = sale_count;
            }

            public String getBy_price() {
                return by_price;
            }

            public void setBy_price(String by_price) {
                this.by_price = by_price;
            }

            public String getRight_age() {
                return right_age;
            }

            public void setRight_age(String right_age) {
                this.right_age = right_age;
            }

            public String getSale_type() {
                return sale_type;
            }

            public void setSale_type(String sale_type) {
                this.sale_type = sale_type;
            }
        }

    }
}
