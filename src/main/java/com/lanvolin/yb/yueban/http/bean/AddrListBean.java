/*
 * Holds an address list where data itself is the list, unlike sibling beans that nest items inside
 * a DataBean, so getItems returns data directly. Each DataBean keeps the province, city and area
 * as both int codes and names, plus the street address. getAddressDesc joins the four names into
 * one display string.
 */
package com.lanvolin.yb.yueban.http.bean;

import com.lanvolin.yb.yueban.http.StringUtils;
import java.util.List;

public class AddrListBean extends BaseShopBean {
    /**
     * Returned as is by both getData and getItems; it may be null.
     */
    private List<DataBean> data;

    @Override
    public List getItems() {
        // Unlike the wrapper-based beans, no null check is needed here because the list is the
        // field itself.
        return data;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean extends ParcelBean {
        private int address_id;
        private String accept_name;
        private String accept_mobile;
        /**
         * The int codes province, city and area sit alongside their *_name strings, and only the
         * names are used in getAddressDesc.
         */
        private int province;
        private String province_name;
        private int city;
        private String city_name;
        private int area;
        private String area_name;
        private String address;
        /**
         * Stored as an int, not a boolean; both getIs_default and isIs_default return this same
         * value.
         */
        private int is_default;
        /**
         * check has its own accessors and is read by no other member here, including
         * getAddressDesc.
         */
        private boolean check;

        public int getAddress_id() {
            return address_id;
        }

        public void setAddress_id(int address_id) {
            this.address_id = address_id;
        }

        public String getAccept_name() {
            return accept_name;
        }

        public void setAccept_name(String accept_name) {
            this.accept_name = accept_name;
        }

        public String getAccept_mobile() {
            return accept_mobile;
        }

        public void setAccept_mobile(String accept_mobile) {
            this.accept_mobile = accept_mobile;
        }

        public int getProvince() {
            return province;
        }

        public void setProvince(int province) {
            this.province = province;
        }

        public String getProvince_name() {
            return province_name;
        }

        public void setProvince_name(String province_name) {
            this.province_name = province_name;
        }

        public int getCity() {
            return city;
        }

        public void setCity(int city) {
            this.city = city;
        }

        public String getCity_name() {
            return city_name;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public int getArea() {
            return area;
        }

        public void setArea(int area) {
            this.area = area;
        }

        public String getArea_name() {
            return area_name;
        }

        public void setArea_name(String area_name) {
            this.area_name = area_name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getIs_default() {
            return is_default;
        }

        public void setIs_default(int is_default) {
            this.is_default = is_default;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        /**
         * Returns the same int as getIs_default despite the is-prefix.
         */
        public int isIs_default() {
            return is_default;
        }

        /**
         * Each of the four parts goes through StringUtils.getStr and the results are concatenated
         * with no separator, in the order province, city, area, address.
         */
        public String getAddressDesc() {
            return StringUtils.getStr(province_name) + StringUtils.getStr(city_name) + StringUtils.getStr(area_name)
                    + StringUtils.getStr(address);
        }
    }
}
