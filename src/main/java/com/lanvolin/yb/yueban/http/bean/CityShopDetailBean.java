/*
 * Holds one shop's detail, nested as data.info. getItems always returns null because the payload
 * is a single record, not a list. InfoBean keeps every field as a String, including the image
 * fields pic and manager_pic and the descriptive content.
 */
package com.lanvolin.yb.yueban.http.bean;

import java.util.List;

public class CityShopDetailBean extends BaseBean {
    private DataBean data;

    @Override
    public List getItems() {
        // Fixed null, so list-based consumers of BaseBean see no items for this response.
        return null;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean extends BaseDataBean {
        /**
         * The single shop record; it may be null if the response omits it.
         */
        private InfoBean info;

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }
    }

    /**
     * A separate class from CityShopListBean.InfoBean, adding address, city_name, content, manager
     * and manager_pic to id, name and pic.
     */
    public static class InfoBean extends ParcelBean {
        private String id;
        private String name;
        private String pic;
        private String address;
        private String city_name;
        private String content;
        private String manager;
        private String manager_pic;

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

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getCity_name() {
            return city_name;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getManager() {
            return manager;
        }

        public void setManager(String manager) {
            this.manager = manager;
        }

        public String getManager_pic() {
            return manager_pic;
        }

        public void setManager_pic(String manager_pic) {
            this.manager_pic = manager_pic;
        }
    }
}
