/*
 * Shopping-cart response model holding a description string, an error code and a list of cart line
 * items, each with goods, price, quantity, stock and two local flags. Both the outer bean and each
 * item can be written to a Parcel and rebuilt from it, and both are also Serializable. Parcel
 * writes and reads must use the same field order, so an added field has to go in the same place in
 * writeToParcel and in the Parcel constructor. The item list is exposed both through getData and,
 * untyped, through getItems.
 */
package com.lanvolin.yb.yueban.activity.usercenter;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvolin.yb.yueban.http.bean.BaseBean;
import com.lanvolin.yb.yueban.http.bean.BaseShopBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShopCarBean extends BaseShopBean implements Serializable, Parcelable {

    private String desc;
    private int error;
    private List<DataBean> data;

    @Override
    public String getDesc() {
        return desc;
    }

    @Override
    public void setDesc(String desc) {
        this.desc = desc;
    }

    @Override
    public int getError() {
        return error;
    }

    @Override
    public void setError(int error) {
        this.error = error;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Returns the same list object as getData but without a type parameter, so callers working
     * through BaseShopBean see the items as a raw List.
     */
    @Override
    public List getItems() {
        return getData();
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.desc);
        dest.writeInt(this.error);
        // The list goes last, after the string and the int, and the Parcel constructor reads in
        // exactly this order.
        dest.writeList(this.data);
    }

    public ShopCarBean() {
    }

    /**
     * Reads desc, then error, then the list, mirroring writeToParcel. The list is always a fresh
     * ArrayList filled by readList, so a bean written with a null data list comes back with an
     * empty list instead of null.
     */
    protected ShopCarBean(Parcel in) {
        this.desc = in.readString();
        this.error = in.readInt();
        this.data = new ArrayList<DataBean>();
        in.readList(this.data, DataBean.class.getClassLoader());
    }

    /**
     * Parcel and Intent APIs look up this creator by its field name to rebuild ShopCarBean
     * instances and arrays.
     */
    public static final Parcelable.Creator<ShopCarBean> CREATOR = new Parcelable.Creator<ShopCarBean>() {
        @Override
        public ShopCarBean createFromParcel(Parcel source) {
            return new ShopCarBean(source);
        }

        @Override
        public ShopCarBean[] newArray(int size) {
            return new ShopCarBean[size];
        }
    };

    /**
     * One cart line item. Besides its data fields it has two local flags, ischeck and iswrite,
     * which round-trip through the parcel like the other fields.
     */
    public static class DataBean extends BaseBean.BaseDataBean implements Parcelable, Serializable {

        private int cart_id;
        private int goods_freight;
        private int goods_id;
        private String goods_img_url;
        private int goods_isonline;
        private String goods_name;
        private int goods_num;
        private int goods_store_nums;
        private String nature_name;
        private int pro_id;

        /**
         * seal_price is the only float field; it is written with writeFloat and must be read with
         * readFloat at the same position.
         */
        private float seal_price;
        private int time_create;
        private int time_update;
        private int user_id;
        /**
         * Both flags are false for a bean made with the no-arg constructor; the Parcel constructor
         * overwrites both from the stream.
         */
        private boolean ischeck = false;
        private boolean iswrite = false;

        public DataBean() {
        }

        /**
         * Fields are read in the exact order writeToParcel writes them: ints and strings
         * interleaved, then seal_price as a float, three ints, and the two flags as bytes. Reading
         * one out of order shifts every later value.
         */
        protected DataBean(Parcel in) {
            this.cart_id = in.readInt();
            this.goods_freight = in.readInt();
            this.goods_id = in.readInt();
            this.goods_img_url = in.readString();
            this.goods_isonline = in.readInt();
            this.goods_name = in.readString();
            this.goods_num = in.readInt();
            this.goods_store_nums = in.readInt();
            this.nature_name = in.readString();
            this.pro_id = in.readInt();
            this.seal_price = in.readFloat();
            this.time_create = in.readInt();
            this.time_update = in.readInt();
            this.user_id = in.readInt();
            // Each boolean is stored as one byte. Any non-zero byte reads back as true, and
            // writeToParcel only ever writes 1 or 0.
            this.ischeck = in.readByte() != 0;
            this.iswrite = in.readByte() != 0;
        }

        public boolean ischeck() {
            return ischeck;
        }

        public void setIscheck(boolean ischeck) {
            this.ischeck = ischeck;
        }

        public boolean iswrite() {
            return iswrite;
        }

        public void setIswrite(boolean iswrite) {
            this.iswrite = iswrite;
        }

        public float getSeal_price() {
            return seal_price;
        }

        public void setSeal_price(float seal_price) {
            this.seal_price = seal_price;
        }

        public int getCart_id() {
            return cart_id;
        }

        public void setCart_id(int cart_id) {
            this.cart_id = cart_id;
        }

        public int getGoods_freight() {
            return goods_freight;
        }

        public void setGoods_freight(int goods_freight) {
            this.goods_freight = goods_freight;
        }

        public int getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(int goods_id) {
            this.goods_id = goods_id;
        }

        public String getGoods_img_url() {
            return goods_img_url;
        }

        public void setGoods_img_url(String goods_img_url) {
            this.goods_img_url = goods_img_url;
        }

        public int getGoods_isonline() {
            return goods_isonline;
        }

        public void setGoods_isonline(int goods_isonline) {
            this.goods_isonline = goods_isonline;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public int getGoods_num() {
            return goods_num;
        }

        public void setGoods_num(int goods_num) {
            this.goods_num = goods_num;
        }

        public int getGoods_store_nums() {
            return goods_store_nums;
        }

        public void setGoods_store_nums(int goods_store_nums) {
            this.goods_store_nums = goods_store_nums;
        }

        public String getNature_name() {
            return nature_name;
        }

        public void setNature_name(String nature_name) {
            this.nature_name = nature_name;
        }

        public int getPro_id() {
            return pro_id;
        }

        public void setPro_id(int pro_id) {
            this.pro_id = pro_id;
        }


        public int getTime_create() {
            return time_create;
        }

        public void setTime_create(int time_create) {
            this.time_create = time_create;
        }

        public int getTime_update() {
            return time_update;
        }

        public void setTime_update(int time_update) {
            this.time_update = time_update;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.cart_id);
            dest.writeInt(this.goods_freight);
            dest.writeInt(this.goods_id);
            dest.writeString(this.goods_img_url);
            dest.writeInt(this.goods_isonline);
            dest.writeString(this.goods_name);
            dest.writeInt(this.goods_num);
            dest.writeInt(this.goods_store_nums);
            dest.writeString(this.nature_name);
            dest.writeInt(this.pro_id);
            dest.writeFloat(this.seal_price);
            dest.writeInt(this.time_create);
            dest.writeInt(this.time_update);
            dest.writeInt(this.user_id);
            dest.writeByte(this.ischeck ? (byte) 1 : (byte) 0);
            dest.writeByte(this.iswrite ? (byte) 1 : (byte) 0);
        }
    }
}
