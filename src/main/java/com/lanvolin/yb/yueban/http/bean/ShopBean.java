/*
 * A shop response whose data is a top-level list of entries, each a picture string and an int url.
 */
package com.lanvolin.yb.yueban.http.bean;

import java.util.List;

public class ShopBean extends BaseShopBean {
    private List<DataBean> data;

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
        private String pic;
        private int url;

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public int getUrl() {
            return url;
        }

        public void setUrl(int url) {
            this.url = url;
        }
    }
}
