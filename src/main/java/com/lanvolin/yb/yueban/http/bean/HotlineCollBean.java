/*
 * Holds the collected hotline companions: data.info is a list of wrappers, and each wrapper holds
 * one item that reuses the hotline list row and adds an avatar address. getItems returns the
 * wrapper list, not the inner items.
 */
package com.lanvolin.yb.yueban.http.bean;

import java.util.List;

public class HotlineCollBean extends BaseBean {
    private DataBean data;

    @Override
    public List getItems() {
        // Returns null when the data part is absent; each element is an InfoBean, so callers
        // unwrap getItem themselves.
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

            /** A collected companion: a row of the hotline list plus the avatar address the collection list sends. */
            public static class ItemBean extends HotLineListBean.InfoBean {
                private String avatar_url;

                public String getAvatar_url() {
                    return avatar_url;
                }

                public void setAvatar_url(String avatar_url) {
                    this.avatar_url = avatar_url;
                }

                /**
                 * Returns the inherited integer status unchanged; the same value also drives the
                 * inherited getStatusStr.
                 */
                public int getStatusLevel() {
                    return getStatus();
                }
            }
        }
    }
}
