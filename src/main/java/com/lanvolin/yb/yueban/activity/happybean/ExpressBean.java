/*
 * Response bean extending BaseShopBean whose content sits in data: a state string and a list of
 * traces, each with a station and a time as plain strings.
 */
package com.lanvolin.yb.yueban.activity.happybean;

import com.lanvolin.yb.yueban.http.bean.BaseShopBean;
import java.util.List;

public class ExpressBean extends BaseShopBean {
    private DataBean data;

    /**
     * Returns null, so anything calling getItems on this bean gets no list; the traces are reached
     * through getData instead.
     */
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

    public static class DataBean {
        private String state;
        private List<TracesBean> traces;

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public List<TracesBean> getTraces() {
            return traces;
        }

        public void setTraces(List<TracesBean> traces) {
            this.traces = traces;
        }

        /**
         * Both fields are kept as the text received; nothing here parses acceptTime or orders the
         * entries.
         */
        public static class TracesBean {
            private String acceptStation;
            private String acceptTime;

            public String getAcceptStation() {
                return acceptStation;
            }

            public void setAcceptStation(String acceptStation) {
                this.acceptStation = acceptStation;
            }

            public String getAcceptTime() {
                return acceptTime;
            }

            public void setAcceptTime(String acceptTime) {
                this.acceptTime = acceptTime;
            }
        }
    }
}
