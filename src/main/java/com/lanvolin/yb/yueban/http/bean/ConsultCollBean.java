/*
 * Holds a list of InfoBean wrappers under data.info, each holding one ItemBean with id, name,
 * avatar, grade, city, type, price and resume. getItems() returns the wrapper list, so each
 * element needs getItem() before its fields can be read. ItemBean also turns the grade and type
 * strings into display text: grade through a fixed table of five labels, and type through
 * StringUtils.getTypeStr.
 */
package com.lanvolin.yb.yueban.http.bean;

import android.text.TextUtils;
import com.lanvolin.yb.yueban.http.StringUtils;
import java.util.List;

public class ConsultCollBean extends BaseBean {
    private DataBean data;

    /**
     * Null when data is unset, otherwise the InfoBean list itself; its elements are wrappers, not
     * ItemBean.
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

        /**
         * Each InfoBean wraps one ItemBean, which is null if never set, so callers check getItem()
         * before use.
         */
        public static class InfoBean {
            private ItemBean item;

            public ItemBean getItem() {
                return item;
            }

            public void setItem(ItemBean item) {
                this.item = item;
            }

            public static class ItemBean {
                private String id;
                private String name;
                private String avatar_url;
                private String grade;
                private String city_name;
                private String type;
                private String price;
                private String resume;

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

                public String getAvatar_url() {
                    return avatar_url;
                }

                public void setAvatar_url(String avatar_url) {
                    this.avatar_url = avatar_url;
                }

                public String getGrade() {
                    return grade;
                }

                public void setGrade(String grade) {
                    this.grade = grade;
                }

                public String getCity_name() {
                    return city_name;
                }

                public void setCity_name(String city_name) {
                    this.city_name = city_name;
                }

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public String getResume() {
                    return resume;
                }

                public void setResume(String resume) {
                    this.resume = resume;
                }

                /**
                 * Maps a one-character grade to a label by its position in "12345": "1" gives
                 * index 0 and "初级", "3" gives 2 and "二级", "5" gives 4 and "四级". A null or empty
                 * grade also gives "初级". Any other value gives "": "6" is not found (-1), and "23"
                 * is found at index 1 but fails the length check.
                 */
                public String getGradeStr() {
                    if (TextUtils.isEmpty(grade)) return "初级";
                    int i = "12345".indexOf(grade);
                    return grade.length() == 1 && i >= 0 ? new String[]{"初级", "一级", "二级", "三级", "四级"}[i] : "";
                }

                /**
                 * Returns "" for a null type without calling StringUtils.getTypeStr; any other
                 * value, including "", goes to that method.
                 */
                public String getConsultTypeStr() {
                    return type == null ? "" : StringUtils.getTypeStr(type);
                }
            }
        }
    }
}
