/*
 * Holds a list of InfoBean wrappers under data.info, each wrapping one ItemBean with goods id,
 * name, subtitle, image URL, goods price, market price and an online flag. getItems() returns the
 * wrapper list, so callers call getItem() on each element and check it for null before reading
 * fields. The layout matches ConsultCollBean, with data.info holding wrappers around item, but the
 * item carries goods fields.
 */
package com.lanvolin.yb.yueban.http.bean;

import java.util.List;

public class GoodCollBean extends BaseBean {
    private DataBean data;

    /**
     * Returns null when data is unset, otherwise the info list itself, not a copy.
     */
    @Override
    public List getItems() {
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
            private ItemBean item;

            public ItemBean getItem() {
                return item;
            }

            public void setItem(ItemBean item) {
                this.item = item;
            }

            public static class ItemBean {
                private String goods_id;
                private String goods_name;
                private String goods_subtitle;
                private String goods_img_url;
                /**
                 * Both prices are Strings, so comparing goods_price with price_market needs
                 * parsing first; as text, "9.9" sorts after "19.9".
                 */
                private String goods_price;
                private String price_market;
                /**
                 * An int that reads 0 when never set; no accessor here turns it into a boolean, so
                 * each caller interprets the value itself.
                 */
                private int goods_isonline;

                public String getGoods_id() {
                    return goods_id;
                }

                public void setGoods_id(String goods_id) {
                    this.goods_id = goods_id;
                }

                public String getGoods_name() {
                    return goods_name;
                }

                public void setGoods_name(String goods_name) {
                    this.goods_name = goods_name;
                }

                public String getGoods_subtitle() {
                    return goods_subtitle;
                }

                public void setGoods_subtitle(String goods_subtitle) {
                    this.goods_subtitle = goods_subtitle;
                }

                public String getGoods_img_url() {
                    return goods_img_url;
                }

                public void setGoods_img_url(String goods_img_url) {
                    this.goods_img_url = goods_img_url;
                }

                public String getGoods_price() {
                    return goods_price;
                }

                public void setGoods_price(String goods_price) {
                    this.goods_price = goods_price;
                }

                public String getPrice_market() {
                    return price_market;
                }

                public void setPrice_market(String price_market) {
                    this.price_market = price_market;
                }

                public int getGoods_isonline() {
                    return goods_isonline;
                }

                public void setGoods_isonline(int goods_isonline) {
                    this.goods_isonline = goods_isonline;
                }
            }
        }
    }
}
