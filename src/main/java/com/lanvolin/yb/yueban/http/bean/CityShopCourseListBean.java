/*
 * Lists course schedule entries. getItems unwraps data.items and returns null when data is
 * missing. Each InfoBean pairs course_id with schedule_id and keeps date, start_time and end_time
 * as strings, plus a float price and an int remain. sameTime compares two entries on those three
 * time strings only.
 */
package com.lanvolin.yb.yueban.http.bean;

import android.text.TextUtils;
import java.util.List;

public class CityShopCourseListBean extends BaseBean {
    private DataBean data;

    @Override
    public List getItems() {
        // Yields null, not an empty list, when the response has no data.
        return data == null ? null : data.items;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean extends BaseDataBean {
        private List<InfoBean> items;

        public List<InfoBean> getItems() {
            return items;
        }

        public void setItems(List<InfoBean> items) {
            this.items = items;
        }
    }

    /**
     * Each entry keeps the schedule's time slot as text, so ordering or overlap checks would need
     * parsing that this class does not do.
     */
    public static class InfoBean extends ParcelBean {
        private String course_id;
        private String schedule_id;
        private String name;
        private String shop_name;
        private String date;
        private String start_time;
        private String end_time;
        /**
         * price is a float, so amounts are subject to float rounding.
         */
        private float price;
        /**
         * A plain int with no bounds check; setRemain accepts any value, including negatives.
         */
        private int remain;

        public String getCourse_id() {
            return course_id;
        }

        public void setCourse_id(String course_id) {
            this.course_id = course_id;
        }

        public String getSchedule_id() {
            return schedule_id;
        }

        public void setSchedule_id(String schedule_id) {
            this.schedule_id = schedule_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public float getPrice() {
            return price;
        }

        public void setPrice(float price) {
            this.price = price;
        }

        public int getRemain() {
            return remain;
        }

        public void setRemain(int remain) {
            this.remain = remain;
        }

        /**
         * Returns true only if other is non-null and date, start_time and end_time each match by
         * TextUtils.equals, which also treats two nulls as equal. For example, entries with equal
         * dates and start times but end times "10:00" and "10:30" return false. Names, prices and
         * ids are ignored.
         */
        public boolean sameTime(InfoBean other) {
            return other != null && TextUtils.equals(date, other.date) && TextUtils.equals(start_time, other.start_time)
                    && TextUtils.equals(end_time, other.end_time);
        }
    }
}
