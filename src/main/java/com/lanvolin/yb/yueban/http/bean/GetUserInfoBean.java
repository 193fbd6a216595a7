/*
 * Response for a user profile that is Parcelable at three levels: this bean wraps a BaseDataBean,
 * which wraps an InfoBean. This BaseDataBean subclasses BaseBean.BaseDataBean and keeps its own
 * copy of code, writing it through to the parent, so getCode and getError agree. Only the data
 * chain is written to a Parcel, so the top-level msg and ret do not survive a round trip.
 */
package com.lanvolin.yb.yueban.http.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class  GetUserInfoBean extends BaseBean implements Parcelable {

    /**
     * Typed as this file's nested BaseDataBean, not BaseBean's. It is named "data" so BaseBean's
     * reflection reads its overridden getCode.
     */
    private BaseDataBean data;

    public BaseDataBean getData() {
        return data;
    }

    public GetUserInfoBean() {
    }

    @Override
    public List getItems() {
        // Returns null because the response holds a single profile, not a list.
        return null;
    }

    public void setData(BaseDataBean data) {
        this.data = data;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only data. After unparceling, msg and ret are null and 0, and getResultCode then
        // depends on data's code.
        dest.writeParcelable(this.data, flags);
    }

    protected GetUserInfoBean(Parcel in) {
        // Uses the nested class's loader so the Parcel can resolve the BaseDataBean type it
        // recorded.
        this.data = in.readParcelable(BaseDataBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<GetUserInfoBean> CREATOR = new Parcelable.Creator<GetUserInfoBean>() {
        @Override
        public GetUserInfoBean createFromParcel(Parcel source) {
            return new GetUserInfoBean(source);
        }

        @Override
        public GetUserInfoBean[] newArray(int size) {
            return new GetUserInfoBean[size];
        }
    };

    /**
     * Shares its simple name with the parent's nested class. Inside this file, an unqualified
     * BaseDataBean means this subclass.
     */
    public static class BaseDataBean extends BaseBean.BaseDataBean implements Parcelable {

        private InfoBean info;
        /**
         * Hides the parent's private code. getCode and setCode use this copy, while the inherited
         * getError still reads the parent's field, which setCode and the Parcel constructor also set.
         */
        private int code;

        /**
         * BaseBean.getResultCode calls this override, so the result code comes from the shadowing
         * field.
         */
        @Override
        public int getCode() {
            return code;
        }

        /**
         * For example, setCode(400) makes both getCode and the inherited getError return 400.
         */
        @Override
        public void setCode(int code) {
            this.code = code;
            super.setCode(code);
        }

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }


        public BaseDataBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes only code and info. The parent's msg is not written, so getMsg returns null
            // on a copy rebuilt from a Parcel.
            dest.writeInt(this.code);
            dest.writeParcelable(this.info, flags);
        }

        /**
         * Reads code before info to match writeToParcel. It pushes code into the parent as well so
         * getError stays in step.
         */
        protected BaseDataBean(Parcel in) {
            this.code = in.readInt();
            super.setCode(this.code);
            this.info = in.readParcelable(InfoBean.class.getClassLoader());
        }

        /**
         * Android uses this CREATOR when GetUserInfoBean calls readParcelable on its data.
         */
        public static final Parcelable.Creator<BaseDataBean> CREATOR = new Parcelable.Creator<BaseDataBean>() {
            @Override
            public BaseDataBean createFromParcel(Parcel source) {
                return new BaseDataBean(source);
            }

            @Override
            public BaseDataBean[] newArray(int size) {
                return new BaseDataBean[size];
            }
        };

        /**
         * Profile details. The Parcel constructor must read the fields in the same order
         * writeToParcel writes them.
         */
        public static class InfoBean implements Parcelable {
            /**
             * status 宝宝是否出生,1:已经出生,2:怀孕中,3:备孕中,4:待字闺中
             * EDC	预产期
             * baby_birthday	宝宝生日
             */
            private String id;
            private String pic;
            private String nickname;
            private String mobile;
            private String status;
            private String edc;
            private String baby_birthday;
            private String baby_sex;
            /**
             * Values "1" to "4" follow the field comment above, and anything else, including
             * null, gives an empty string.
             */
            public String getStatusStr(){
                if(status == null){
                    return "";
                }
                if(status.equals("1")){
                    return "宝宝已出生";
                }else if(status.equals("2")){
                    return "怀孕中";
                }else if(status.equals("3")){
                    return "备孕中";
                }else if(status.equals("4")){
                    return "待字闺中";
                }
                return "";
            }
            /**
             * Parceled with writeFloat and readFloat between baby_sex and introduce.
             */
            private float money;
            private String introduce;
            /**
             * The ucpaas fields from here on are not written by writeToParcel, so they are null on
             * a copy rebuilt from a Parcel.
             */
            private String ucpaas_clientNumber;
            private String ucpaas_clientPwd;
            private String ucpaas_createDate;
            private String ucpaas_loginToken;
            private String ucpaas_userId;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public String getNickname() {
                return nickname;
            }
            /**
             * Second setter for nickname, so a value set through setName is returned by
             * getNickname.
             */
            public void setName(String name){

                this.nickname=name;
            }
            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getUcpaas_clientNumber() {
                return ucpaas_clientNumber;
            }

            public void setUcpaas_clientNumber(String ucpaas_clientNumber) {
                this.ucpaas_clientNumber = ucpaas_clientNumber;
            }

            public String getUcpaas_clientPwd() {
                return ucpaas_clientPwd;
            }

            public void setUcpaas_clientPwd(String ucpaas_clientPwd) {
                this.ucpaas_clientPwd = ucpaas_clientPwd;
            }

            public String getUcpaas_createDate() {
                return ucpaas_createDate;
            }

            public void setUcpaas_createDate(String ucpaas_createDate) {
                this.ucpaas_createDate = ucpaas_createDate;
            }

            public String getUcpaas_loginToken() {
                return ucpaas_loginToken;
            }

            public void setUcpaas_loginToken(String ucpaas_loginToken) {
                this.ucpaas_loginToken = ucpaas_loginToken;
            }

            public String getUcpaas_userId() {
                return ucpaas_userId;
            }

            public void setUcpaas_userId(String ucpaas_userId) {
                this.ucpaas_userId = ucpaas_userId;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getEdc() {
                return edc;
            }

            public void setEdc(String edc) {
                this.edc = edc;
            }

            public String getBaby_birthday() {
                return baby_birthday;
            }

            public void setBaby_birthday(String baby_birthday) {
                this.baby_birthday = baby_birthday;
            }

            public String getBaby_sex() {
                return baby_sex;
            }

            public void setBaby_sex(String baby_sex) {
                this.baby_sex = baby_sex;
            }

            public float getMoney() {
                return money;
            }

            public void setMoney(float money) {
                this.money = money;
            }

            public String getIntroduce() {
                return introduce;
            }

            public void setIntroduce(String introduce) {
                this.introduce = introduce;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Order: id, pic, nickname, mobile, status, edc, baby_birthday, baby_sex, money,
                // introduce. The Parcel constructor below mirrors it.
                dest.writeString(this.id);
                dest.writeString(this.pic);
                dest.writeString(this.nickname);
                dest.writeString(this.mobile);
                dest.writeString(this.status);
                dest.writeString(this.edc);
                dest.writeString(this.baby_birthday);
                dest.writeString(this.baby_sex);
                dest.writeFloat(this.money);
                dest.writeString(this.introduce);
            }

            public InfoBean() {
            }

            protected InfoBean(Parcel in) {
                this.id = in.readString();
                this.pic = in.readString();
                this.nickname = in.readString();
                this.mobile = in.readString();
                this.status = in.readString();
                this.edc = in.readString();
                this.baby_birthday = in.readString();
                this.baby_sex = in.readString();
                this.money = in.readFloat();
                this.introduce = in.readString();
            }

            /**
             * Android uses this CREATOR when BaseDataBean reads info with readParcelable.
             */
            public static final Creator<InfoBean> CREATOR = new Creator<InfoBean>() {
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
}
