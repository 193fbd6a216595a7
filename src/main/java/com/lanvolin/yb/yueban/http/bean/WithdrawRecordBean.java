/*
 * Holds a parsed page of withdrawal records. data wraps an items list of ItemsBean, and getItems
 * exposes it through the BaseBean contract. Each record keeps type, payee account, transfer
 * number, amount, status name and creation time as plain strings.
 */
package com.lanvolin.yb.yueban.http.bean;

import java.util.List;

public class WithdrawRecordBean extends BaseBean {
    private DataBean data;

    @Override
    public List getItems() {
        // Null when data is unset or carries no items, so list code must treat null as empty.
        return data == null ? null : data.items;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean extends BaseDataBean {
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }
    }

    /**
     * Declared beside DataBean rather than inside it, so it is referred to as
     * WithdrawRecordBean.ItemsBean.
     */
    public static class ItemsBean {
        private String type;
        private String payee_account;
        private String transfer_no;
        /**
         * Amount stays text; parse it before any arithmetic.
         */
        private String amount;
        /**
         * The status arrives as a ready-made name rather than a code, unlike the int status in
         * WalletPriceBean.
         */
        private String statusName;
        private String create_time;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getPayee_account() {
            return payee_account;
        }

        public void setPayee_account(String payee_account) {
            this.payee_account = payee_account;
        }

        public String getTransfer_no() {
            return transfer_no;
        }

        public void setTransfer_no(String transfer_no) {
            this.transfer_no = transfer_no;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getStatusName() {
            return statusName;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }
}
