/*
 * Describes one classroom entry: data wraps an InfoBean with id, name, author, cover image,
 * creation time, summary, up and view amounts and a price. InfoBean extends ParcelBean while the
 * wrappers do not, so only the inner record has ParcelBean as its type. getItems() returns null
 * since there is a single record.
 */
package com.lanvolin.yb.yueban.http.bean;

import java.util.List;

public class ClassRoomDetailBean extends BaseBean {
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
    }

    public static class InfoBean extends ParcelBean {
        /**
         * id and the up and view amounts are Strings, not numbers, so callers must parse them
         * before comparing or summing; as text, "9" sorts after "12".
         */
        private String id;
        private String name;
        private String author_name;
        private String cover_image;
        private String create_time;
        private String summary;
        private String up_amount;
        private String view_amount;
        /**
         * Only price is numeric; it stays 0.0 when absent, which cannot be told apart from a real
         * price of zero.
         */
        private float price;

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

        public String getAuthor_name() {
            return author_name;
        }

        public void setAuthor_name(String author_name) {
            this.author_name = author_name;
        }

        public String getCover_image() {
            return cover_image;
        }

        public void setCover_image(String cover_image) {
            this.cover_image = cover_image;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getUp_amount() {
            return up_amount;
        }

        public void setUp_amount(String up_amount) {
            this.up_amount = up_amount;
        }

        public String getView_amount() {
            return view_amount;
        }

        public void setView_amount(String view_amount) {
            this.view_amount = view_amount;
        }

        public float getPrice() {
            return price;
        }

        public void setPrice(float price) {
            this.price = price;
        }
    }
}
