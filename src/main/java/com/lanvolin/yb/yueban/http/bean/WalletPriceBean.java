/*
 * Holds a parsed wallet price list: the data object carries an info list of InfoBean records, and
 * getItems hands that list out through the BaseBean contract, or null while data is unset.
 */
package com.lanvolin.yb.yueban.http.bean;

import java.util.List;

public class WalletPriceBean extends BaseBean {
    private DataBean data;

    @Override
    public List getItems() {
        // Yields null, not an empty list, both when data was never set and when it has no info
        // list, so callers must check before iterating.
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
            private String order_no;
            private String note;
            /**
             * Money arrives as text, so any sum or comparison needs parsing first.
             */
            private String money;
            private String create_time;
            /**
             * Left at 0 when never set, while the String fields above stay null.
             */
            private int status;

            public String getOrder_no() {
                return order_no;
            }

            public void setOrder_no(String order_no) {
                this.order_no = order_no;
            }

            public String getNote() {
                return note;
            }

            public void setNote(String note) {
                this.note = note;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
