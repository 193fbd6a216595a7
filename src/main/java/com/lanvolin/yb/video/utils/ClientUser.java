/*
 * Carries four strings that Android can pass between components as a Parcelable: writeToParcel
 * writes them and the Parcel constructor reads them back through CREATOR.
 */
package com.lanvolin.yb.video.utils;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One side of a video call: user id, nick name, login token and client number.
 */
public class ClientUser implements Parcelable {
    private String userId;
    private String nickName;
    private String loginToken;
    private String clientNumber;

    public ClientUser() {
    }

    /**
     * Reads in the same order writeToParcel writes; changing one order without the other would put
     * each value into the wrong field.
     */
    protected ClientUser(Parcel in) {
        userId = in.readString();
        nickName = in.readString();
        loginToken = in.readString();
        clientNumber = in.readString();
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getLoginToken() {
        return loginToken;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    public String getClientNumber() {
        return clientNumber;
    }

    public void setClientNumber(String clientNumber) {
        this.clientNumber = clientNumber;
    }

    @Override
    public int describeContents() {
        // Zero because the object holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(nickName);
        dest.writeString(loginToken);
        dest.writeString(clientNumber);
    }

    /**
     * Android looks this field up by the name CREATOR when unparceling, so it must stay public,
     * static and named as it is.
     */
    public static final Creator<ClientUser> CREATOR = new Creator<ClientUser>() {
        @Override
        public ClientUser createFromParcel(Parcel source) {
            return new ClientUser(source);
        }

        @Override
        public ClientUser[] newArray(int size) {
            // Returns an array of nulls of the requested size.
            return new ClientUser[size];
        }
    };
}
