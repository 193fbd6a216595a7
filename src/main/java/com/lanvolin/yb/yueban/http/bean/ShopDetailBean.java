/*
 * Holds the response for one goods item's detail: an error code and description, plus a DataBean
 * with the item's names, codes, prices, freight, stock and a list of ProListBean entries. DataBean
 * and ProListBean implement Parcelable. writeToParcel flattens a filled DataBean into a Parcel,
 * and CREATOR rebuilds it by calling the Parcel constructor. Each Parcel constructor reads its
 * fields in exactly the order writeToParcel writes them, and DataBean passes its list to
 * ProListBean's own write and read methods.
 */
package com.lanvolin.yb.yueban.http.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Keeps its own error and desc fields and points the inherited accessors for them at these private
 * copies.
 */
public class ShopDetailBean extends BaseShopBean {

    private int error;
    private String desc;

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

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

    /**
     * Returns null rather than a list, so a caller that loops over getItems must check for null
     * first.
     */
    @Override
    public List getItems() {
        return null;
    }

    /**
     * Detail payload; its Parcel layout covers the nineteen fields declared here, the nested list
     * included.
     */
    public static class DataBean extends BaseBean.BaseDataBean implements Parcelable {

        /**
         * Leaves every field at 0, 0.0 or null until setters run.
         */
        public DataBean() {
        }

        /**
         * 商品详情实体
         */

        // 商品类型ID	int
        private int category_id;

        // 商品名称	string
        private String goods_name;

        // 商品编号	string
        private String goods_item_num;

        // 商品编码	string
        private String goods_code;

        // 商品介绍	string
        private String goods_desc;

        // 商品主图片	string
        private String goods_img_url;

        // 商品市场价格	double
        private double price_market;

        // 商品折扣价格	double
        private double price_seal;

        // 商品是否收藏	int
        private int favo_goods_id;

        // 运费	double
        private double goods_freight;

        // 商品ID	int
        private int goods_id;

        // 商品SKU	string
        private String goods_sku;

        // 商品副标题	string
        private String goods_subtitle;

        // 商品是否免运费	int
        private int is_freight;

        // 商品上下架	int
        private int goods_isonline;

        // 品牌名称	string
        private String brand_name;

        // 商品ProID	 int
        private int goods_product_id;

        // 库存
        private int product_store_nums;

        // 商品详情数据	list
        private List<ProListBean> pro_list;

        /**
         * Reads the nineteen values in the order writeToParcel writes them, starting with
         * brand_name. A Parcel carries no field names, so moving, adding or removing one read
         * without the matching write shifts every later read into the wrong field.
         */
        protected DataBean(Parcel in) {
            brand_name = in.readString();
            category_id = in.readInt();
            favo_goods_id = in.readInt();
            goods_code = in.readString();
            goods_desc = in.readString();
            goods_freight = in.readDouble();
            goods_id = in.readInt();
            goods_img_url = in.readString();
            goods_isonline = in.readInt();
            goods_item_num = in.readString();
            goods_name = in.readString();
            goods_product_id = in.readInt();
            goods_sku = in.readString();
            goods_subtitle = in.readString();
            is_freight = in.readInt();
            // price_market and price_seal are two doubles read back to back. Swapping either the
            // reads or the writes would swap the two prices without any error, because Parcel
            // cannot tell same-typed values apart.
            price_market = in.readDouble();
            price_seal = in.readDouble();
            product_store_nums = in.readInt();
            // Reads the count written by writeTypedList and builds each entry through
            // ProListBean.CREATOR. A count of -1, written for a null list, gives null, and a count
            // of 0 gives an empty list.
            pro_list = in.createTypedArrayList(ProListBean.CREATOR);
        }

        public double getPrice_market() {
            return price_market;
        }

        public void setPrice_market(double price_market) {
            this.price_market = price_market;
        }

        public double getPrice_seal() {
            return price_seal;
        }

        public void setPrice_seal(double price_seal) {
            this.price_seal = price_seal;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public void setBrand_name(String brand_name) {
            this.brand_name = brand_name;
        }

        public int getCategory_id() {
            return category_id;
        }

        public void setCategory_id(int category_id) {
            this.category_id = category_id;
        }

        public int getFavo_goods_id() {
            return favo_goods_id;
        }

        public void setFavo_goods_id(int favo_goods_id) {
            this.favo_goods_id = favo_goods_id;
        }

        public String getGoods_code() {
            return goods_code;
        }

        public void setGoods_code(String goods_code) {
            this.goods_code = goods_code;
        }

        public String getGoods_desc() {
            return goods_desc;
        }

        public void setGoods_desc(String goods_desc) {
            this.goods_desc = goods_desc;
        }

        public double getGoods_freight() {
            return goods_freight;
        }

        public void setGoods_freight(double goods_freight) {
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

        public String getGoods_item_num() {
            return goods_item_num;
        }

        public void setGoods_item_num(String goods_item_num) {
            this.goods_item_num = goods_item_num;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public int getGoods_product_id() {
            return goods_product_id;
        }

        public void setGoods_product_id(int goods_product_id) {
            this.goods_product_id = goods_product_id;
        }

        public String getGoods_sku() {
            return goods_sku;
        }

        public void setGoods_sku(String goods_sku) {
            this.goods_sku = goods_sku;
        }

        public String getGoods_subtitle() {
            return goods_subtitle;
        }

        public void setGoods_subtitle(String goods_subtitle) {
            this.goods_subtitle = goods_subtitle;
        }

        public int getIs_freight() {
            return is_freight;
        }

        public void setIs_freight(int is_freight) {
            this.is_freight = is_freight;
        }

        public int getProduct_store_nums() {
            return product_store_nums;
        }

        public void setProduct_store_nums(int product_store_nums) {
            this.product_store_nums = product_store_nums;
        }

        public List<ProListBean> getPro_list() {
            return pro_list;
        }

        public void setPro_list(List<ProListBean> pro_list) {
            this.pro_list = pro_list;
        }

        /**
         * Returns 0 because none of the written values is a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes fields in the fixed order the Parcel constructor reads them back; the flags
         * argument i is not used. Null strings are allowed, since writeString records null and
         * readString returns it.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(brand_name);
            parcel.writeInt(category_id);
            parcel.writeInt(favo_goods_id);
            parcel.writeString(goods_code);
            parcel.writeString(goods_desc);
            parcel.writeDouble(goods_freight);
            parcel.writeInt(goods_id);
            parcel.writeString(goods_img_url);
            parcel.writeInt(goods_isonline);
            parcel.writeString(goods_item_num);
            parcel.writeString(goods_name);
            parcel.writeInt(goods_product_id);
            parcel.writeString(goods_sku);
            parcel.writeString(goods_subtitle);
            parcel.writeInt(is_freight);
            parcel.writeDouble(price_market);
            parcel.writeDouble(price_seal);
            parcel.writeInt(product_store_nums);
            // Writes the element count, or -1 for a null list, then each ProListBean's own
            // writeToParcel output, marker byte included.
            parcel.writeTypedList(pro_list);
        }

        /**
         * Android looks up this public static field by name when it unparcels a DataBean.
         * createFromParcel delegates to the protected Parcel constructor, and newArray only
         * allocates an array of nulls of the given size.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        // 商品详情数据
        public static class ProListBean implements Parcelable {

            /**
             * Creates an empty entry with all fields at 0 or null. The entry holds a subset of
             * DataBean's fields and has its own Parcel layout, separate from DataBean's.
             */
            public ProListBean() {
            }

            // 商品折扣价格	  double
            private double price_seal;

            // 类别ID	 int
            private int category_id;

            // 商品是否收藏	int
            private int favo_goods_id;

            private String goods_img_url;

            // 商品ProID	int
            private int goods_product_id;

            // 商品SKU	string
            private String goods_sku;

            // 库存
            private int product_store_nums;

            /**
             * Reads five plain values, then a marker byte that decides whether a double follows,
             * then the stock count. price_seal is declared first but read sixth, so only the read
             * and write order matters, not the order of declaration.
             */
            protected ProListBean(Parcel in) {
                category_id = in.readInt();
                favo_goods_id = in.readInt();
                goods_img_url = in.readString();
                goods_product_id = in.readInt();
                goods_sku = in.readString();
                // 价格前有一个标记字节，0 表示价格为 0
                if (in.readByte() == 0) {
                    price_seal = 0;
                } else {
                    price_seal = in.readDouble();
                }
                product_store_nums = in.readInt();
            }

            public int getProduct_store_nums() {
                return product_store_nums;
            }

            public void setProduct_store_nums(int product_store_nums) {
                this.product_store_nums = product_store_nums;
            }

            public double getPrice_seal() {
                return price_seal;
            }

            public void setPrice_seal(double price_seal) {
                this.price_seal = price_seal;
            }

            public int getCategory_id() {
                return category_id;
            }

            public void setCategory_id(int category_id) {
                this.category_id = category_id;
            }

            public int getFavo_goods_id() {
                return favo_goods_id;
            }

            public void setFavo_goods_id(int favo_goods_id) {
                this.favo_goods_id = favo_goods_id;
            }

            public String getGoods_img_url() {
                return goods_img_url;
            }

            public void setGoods_img_url(String goods_img_url) {
                this.goods_img_url = goods_img_url;
            }

            public int getGoods_product_id() {
                return goods_product_id;
            }

            public void setGoods_product_id(int goods_product_id) {
                this.goods_product_id = goods_product_id;
            }

            public String getGoods_sku() {
                return goods_sku;
            }

            public void setGoods_sku(String goods_sku) {
                this.goods_sku = goods_sku;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes the same sequence the Parcel constructor reads, shrinking price_seal to the
             * marker alone when it is zero.
             */
            @Override
            public void writeToParcel(Parcel parcel, int i) {
                parcel.writeInt(category_id);
                parcel.writeInt(favo_goods_id);
                parcel.writeString(goods_img_url);
                parcel.writeInt(goods_product_id);
                parcel.writeString(goods_sku);
                // Example: price_seal 12.5 writes byte 1 and then 12.5, and reads back as 12.5.
                // price_seal 0 writes byte 0 alone and reads back as 0. -0.0 also compares equal
                // to 0 and comes back as 0.0, while NaN is not equal to 0 and is written in full.
                if (price_seal == 0) {
                    parcel.writeByte((byte) 0);
                } else {
                    parcel.writeByte((byte) 1);
                    parcel.writeDouble(price_seal);
                }
                parcel.writeInt(product_store_nums);
            }

            /**
             * DataBean's createTypedArrayList uses this to rebuild each list entry in turn.
             */
            public static final Creator<ProListBean> CREATOR = new Creator<ProListBean>() {
                @Override
                public ProListBean createFromParcel(Parcel in) {
                    return new ProListBean(in);
                }

                @Override
                public ProListBean[] newArray(int size) {
                    return new ProListBean[size];
                }
            };
        }
    }
}
