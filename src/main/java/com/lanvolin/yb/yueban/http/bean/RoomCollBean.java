package com.lanvolin.yb.yueban.http.bean;

import java.util.List;

public class RoomCollBean extends BaseBean {
    private DataBean data;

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
                private String id;
                private String name;
                private String cover_image;
                private String up_amount;
                private String view_amount;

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

                public String getCover_image() {
                    return cover_image;
                }

                public void setCover_image(String cover_image) {
                    this.cover_image = cover_image;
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
            }
        }
    }
}
