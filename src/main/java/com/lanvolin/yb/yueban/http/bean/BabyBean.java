/*
 * Unlike its sibling beans, the outer class does not extend BaseBean, so it has no getItems
 * override and callers reach the list through getData().getItems(). The nested DataBean still
 * extends BaseBean.BaseDataBean. Each ItemsBean stores id, nick_name, birthday and sex as raw
 * strings, with no parsing or validation.
 */
package com.lanvolin.yb.yueban.http.bean;

import java.util.List;

public class BabyBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Refers to BaseDataBean through BaseBean because the outer class does not inherit it.
     */
    public static class DataBean extends BaseBean.BaseDataBean {
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        /**
         * Extends ParcelBean; birthday and sex stay as the strings received.
         */
        public static class ItemsBean extends ParcelBean {
            private String id;
            private String nick_name;
            private String birthday;
            private String sex;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getNick_name() {
                return nick_name;
            }

            public void setNick_name(String nick_name) {
                this.nick_name = nick_name;
            }

            public String getBirthday() {
                return birthday;
            }

            public void setBirthday(String birthday) {
                this.birthday = birthday;
            }

            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }
        }
    }
}
