/*
 * Response for a consultant list. The data payload holds one info entry and an items list.
 * getItems hands that list to list callbacks, and each InfoBean can cross Android component
 * boundaries as a Parcelable whose write and read orders mirror each other.
 */
package com.lanvolin.yb.yueban.http.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

public class ConsultationListBean extends BaseBean {

    /**
     * Named "data" so BaseBean's reflection reads its code and msg.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    @Override
    public List getItems() {
        // Returns null when data is absent, and HttpListBabyCallBack handles that the same way as
        // an empty list.
        return data == null ? null : data.items;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean extends BaseDataBean {

        private InfoBean info;
        private List<InfoBean> items;

        public List<InfoBean> getItems() {
            return items;
        }

        public void setItems(List<InfoBean> items) {
            this.items = items;
        }

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }
    }


    /**
     * The Parcel constructor must read the fields in exactly the order writeToParcel writes them,
     * ending with voice. Adding a field means adding it at the same position in both.
     */
    public static class InfoBean implements Parcelable {
            /**
             * 咨询师音频介绍
             */
        private String voice;

        public String getVoice() {
            return voice;
        }

        public void setVoice(String voice) {
            this.voice = voice;
        }

        private String id;
        private String name;
        private String avatar_url;
        private String grade;
        private String resume;
        private float price;
        private String type;
        private String city_name;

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

        /**
         * Declared as Object even though the field is a String, so callers need a cast or toString
         * to get text.
         */
        public Object getAvatar_url() {
            return avatar_url;
        }

        public String getGrade() {
            return grade;
        }

        /**
         * A null or empty grade gives "初级", and "1" gives the same label. "2" to "5" map to the
         * next four labels, so grade "3" gives "二级". Any other non-empty value gives an empty
         * string.
         */
        public String getGradeStr() {
            if (!TextUtils.isEmpty(grade)) {
                if (grade.equals("1"))
                    return "初级";
                else if (grade.equals("2"))
                    return "一级";
                else if (grade.equals("3"))
                    return "二级";
                else if(grade.equals("4")){
                    return "三级";
                }else if(grade.equals("5")){
                    return "四级";
                }
                return "";
            }
            return "初级";
        }

        public String getResume() {
            return resume;
        }

        public float getPrice() {
            return price;
        }

        public void setAvatar_url(String avatar_url) {
            this.avatar_url = avatar_url;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public void setResume(String resume) {
            this.resume = resume;
        }

        public void setPrice(float price) {
            this.price = price;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getCity_name() {
            return city_name;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }


        @Override
        public int describeContents() {
            // Returns 0 because no file descriptors are written into the Parcel.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes price as a float between the string fields, so the reader must call readFloat
            // at the sixth position.
            dest.writeString(this.id);
            dest.writeString(this.name);
            dest.writeString(this.avatar_url);
            dest.writeString(this.grade);
            dest.writeString(this.resume);
            dest.writeFloat(this.price);
            dest.writeString(this.type);
            dest.writeString(this.city_name);
            dest.writeString(this.voice);
        }

        public InfoBean() {
        }

        protected InfoBean(Parcel in) {
            this.id = in.readString();
            this.name = in.readString();
            this.avatar_url = in.readString();
            this.grade = in.readString();
            this.resume = in.readString();
            this.price = in.readFloat();
            this.type = in.readString();
            this.city_name = in.readString();
            this.voice = in.readString();
        }

        /**
         * Android locates this static CREATOR to rebuild InfoBean objects and arrays from a
         * Parcel.
         */
        public static final Parcelable.Creator<InfoBean> CREATOR = new Parcelable.Creator<InfoBean>() {
            @Override
            public InfoBean createFromParcel(Parcel source) {
                return new InfoBean(source);
            }

            @Override
            public InfoBean[] newArray(int size) {
                return new InfoBean[size];
            }
        };
    }
}
