package com.lanvolin.yb.yueban.http.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;

/**
 * Base of the beans passed in Intent extras: a bean parcels as its class name plus its JSON, and
 * the shared CREATOR parses it back into that class.
 */
public abstract class ParcelBean implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getClass().getName());
        dest.writeString(JSON.toJSONString(this));
    }

    public static final Creator<ParcelBean> CREATOR = new Creator<ParcelBean>() {
        @Override
        public ParcelBean createFromParcel(Parcel source) {
            try {
                Class<?> type = Class.forName(source.readString(), true, ParcelBean.class.getClassLoader());
                return (ParcelBean) JSON.parseObject(source.readString(), type);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public ParcelBean[] newArray(int size) {
            return new ParcelBean[size];
        }
    };
}
