/*
 * Models a list of shop orders. OrderListBean wraps a Data object whose tableData list holds one
 * TableData per order, and getItems exposes that list through the BaseShopBean contract. Each
 * TableData carries the order's amounts, identifiers, status codes and timestamps, plus a
 * goodsList of GoodsListBean line items whose quantities getGoodsNum totals. The static
 * getOrderState turns an order status and a delivery status into display text, and it looks at the
 * delivery status only for paid orders. TableData and GoodsListBean can also be rebuilt from an
 * Android Parcel through their CREATOR objects, which read values in a fixed order that has to
 * match how the parcel was written.
 */
package com.lanvolin.yb.yueban.activity.happybean;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvolin.yb.yueban.activity.happycenter.order.OrderDoClick;
import com.lanvolin.yb.yueban.http.bean.BaseShopBean;

import java.io.Serializable;
import java.util.List;

/**
 * Response bean for an order list. data must be set before getItems is called, because getItems
 * reads through it without a null check.
 */
public class OrderListBean extends BaseShopBean {
    /**
     * Stays null until setData is called, so code that calls getData on a fresh instance has to
     * expect null.
     */
    private Data data;

    public Data getData() {
        return this.data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Overrides BaseShopBean's item accessor and returns the raw tableData list, so callers cast
     * each element to TableData. It throws NullPointerException when data is null. It returns null
     * when data exists but tableData was never set.
     */
    @Override
    public List getItems() {
        return this.data.tableData;
    }

    /**
     * Intermediate holder between the response and its rows. Its only state is the tableData list.
     */
    public static class Data {
        /**
         * Each element is one order. OrderListBean.getItems hands this list back untyped.
         */
        private List<TableData> tableData;

        public List<TableData> getTableData() {
            return tableData;
        }

        public void setTableData(List<TableData> tableData) {
            this.tableData = tableData;
        }

    }

    /**
     * 按订单状态 -1 退款审核中，0 待付款，1 已付款，2 已完成，9 已取消 返回对应的文字
     *
     * @param StatusOrder   order的状态
     * @param stateDeliver   发货的状态
     * @return 订单状态的文字
     */
    public static String getOrderState(int StatusOrder,int stateDeliver){

        // Refund review (-1) and cancelled (9) are tested first, so they take priority over every
        // later branch whatever stateDeliver holds.
        if (StatusOrder == -1){
            return "退款审核中";
        }
        if (StatusOrder == 9){
            return "已取消";
        }


        // An unpaid order (0) returns here before stateDeliver is ever examined.
        if (StatusOrder == 0){
            return "待付款";
        }else if (StatusOrder == 1){


            //0-未发货 1-配货中 2-发货中 3-已发货 4-已收货
            if (stateDeliver == 0){
                return "未发货";
            }else if (stateDeliver == 1){
                return "配货中";
            }else if (stateDeliver == 2){
                return "发货中";
            }else if (stateDeliver == 3){
                // Example: (1, 3) fails the -1, 9 and 0 tests, enters the status-1 branch, skips
                // delivery codes 0 to 2 and returns here.
                return "已发货";
            }else if (stateDeliver == 4){
                return "已收货";
            }

        }else if (StatusOrder == 2){
            return "已完成";
        }else if (OrderDoClick.CODE == StatusOrder){
            // Reached only when StatusOrder equals OrderDoClick.CODE and is none of -1, 9, 0, 1 or
            // 2, because those values are matched earlier. It yields the same cancelled text as
            // status 9.
            return "已取消";
        }


        // Fallback for any unmatched StatusOrder, and also for StatusOrder 1 with a stateDeliver
        // outside 0 to 4. For example, (1, 7) passes the -1, 9 and 0 checks, enters the status-1
        // branch, matches no delivery code and ends here.
        return "不详";
    }


    /**
     * One order row. It is built either by the no-argument constructor plus setters, or from a
     * Parcel through CREATOR.
     */
    public static class TableData implements Serializable  {
        /**
         * Not among the values the Parcel constructor reads, so it stays 0 on instances built from
         * a parcel.
         */
        private int isComment;

        public int getIsComment() {
            return isComment;
        }

        public void setIsComment(int isComment) {
            this.isComment = isComment;
        }

        /**
         * Declared first but read last by the Parcel constructor, after user_id. The parcel layout
         * follows that read order, not the field order.
         */
        private int order_total_status;
        private double balance_amount;
        private double coupon_amount;
        private int coupon_id;
        private double dispay_amount;
        private double goods_amount;
        private double integral;
        private double integral_amount;
        private int invoice_type;
        private int is_invoice;
        private int is_print;
        private int is_split;
        private int isfree;
        private double order_amount;
        private int order_count;
        // 订单的id
        private int order_id;
        private int order_items;
        private String order_no;
        private int order_source;
        private double package_fee;
        private double pay_amount;
        private int pay_time;
        private int pay_type;
        private double payable_amount;
        private double payable_freight;
        private int payment;
        private double real_amount;
        private double real_freight;
        private int ship_type;
        private int shop_id;
        private int status_check;
        private int status_delete;
        /**
         * Passed to getOrderState as stateDeliver. It only affects the text when status_order is
         * 1.
         */
        private int status_deliver;
        // order的状态
        private int status_order;
        private int status_pay;
        private double tax;
        private int time_completion;
        /**
         * The only long field and is read with readLong, while the other time fields are int and
         * read with readInt. Changing either type shifts every later value read from the parcel.
         */
        private long time_create;
        private int time_update;
        private int user_id;

        /**
         * Sums goods_num over goodsList, so items with quantities 2 and 3 give 5, and an empty
         * list gives 0. A null goodsList, the default until it is set or unparceled, throws
         * NullPointerException. The int sum wraps around if the quantities exceed the int range.
         */
        public int getGoodsNum(){
            int result = 0;
            for (GoodsListBean goodsListBean:goodsList){
                result += goodsListBean.getGoods_num();
            }
            return result;
        }

        public int getOrder_total_status() {
            return order_total_status;
        }

        public void setOrder_total_status(int order_total_status) {
            this.order_total_status = order_total_status;
        }

        public double getBalance_amount() {
            return balance_amount;
        }

        public void setBalance_amount(double balance_amount) {
            this.balance_amount = balance_amount;
        }

        public double getCoupon_amount() {
            return coupon_amount;
        }

        public void setCoupon_amount(double coupon_amount) {
            this.coupon_amount = coupon_amount;
        }

        public int getCoupon_id() {
            return coupon_id;
        }

        public void setCoupon_id(int coupon_id) {
            this.coupon_id = coupon_id;
        }

        public double getDispay_amount() {
            return dispay_amount;
        }

        public void setDispay_amount(double dispay_amount) {
            this.dispay_amount = dispay_amount;
        }

        public double getGoods_amount() {
            return goods_amount;
        }

        public void setGoods_amount(double goods_amount) {
            this.goods_amount = goods_amount;
        }

        public double getIntegral() {
            return integral;
        }

        public void setIntegral(double integral) {
            this.integral = integral;
        }

        public double getIntegral_amount() {
            return integral_amount;
        }

        public void setIntegral_amount(double integral_amount) {
            this.integral_amount = integral_amount;
        }

        public int getInvoice_type() {
            return invoice_type;
        }

        public void setInvoice_type(int invoice_type) {
            this.invoice_type = invoice_type;
        }

        public int getIs_invoice() {
            return is_invoice;
        }

        public void setIs_invoice(int is_invoice) {
            this.is_invoice = is_invoice;
        }

        public int getIs_print() {
            return is_print;
        }

        public void setIs_print(int is_print) {
            this.is_print = is_print;
        }

        public int getIs_split() {
            return is_split;
        }

        public void setIs_split(int is_split) {
            this.is_split = is_split;
        }

        public int getIsfree() {
            return isfree;
        }

        public void setIsfree(int isfree) {
            this.isfree = isfree;
        }

        public double getOrder_amount() {
            return order_amount;
        }

        public void setOrder_amount(double order_amount) {
            this.order_amount = order_amount;
        }

        public int getOrder_count() {
            return order_count;
        }

        public void setOrder_count(int order_count) {
            this.order_count = order_count;
        }

        public int getOrder_id() {
            return order_id;
        }

        public void setOrder_id(int order_id) {
            this.order_id = order_id;
        }

        public int getOrder_items() {
            return order_items;
        }

        public void setOrder_items(int order_items) {
            this.order_items = order_items;
        }

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public int getOrder_source() {
            return order_source;
        }

        public void setOrder_source(int order_source) {
            this.order_source = order_source;
        }

        public double getPackage_fee() {
            return package_fee;
        }

        public void setPackage_fee(double package_fee) {
            this.package_fee = package_fee;
        }

        public double getPay_amount() {
            return pay_amount;
        }

        public void setPay_amount(double pay_amount) {
            this.pay_amount = pay_amount;
        }

        public int getPay_time() {
            return pay_time;
        }

        public void setPay_time(int pay_time) {
            this.pay_time = pay_time;
        }

        public int getPay_type() {
            return pay_type;
        }

        public void setPay_type(int pay_type) {
            this.pay_type = pay_type;
        }

        public double getPayable_amount() {
            return payable_amount;
        }

        public void setPayable_amount(double payable_amount) {
            this.payable_amount = payable_amount;
        }

        public double getPayable_freight() {
            return payable_freight;
        }

        public void setPayable_freight(double payable_freight) {
            this.payable_freight = payable_freight;
        }

        public int getPayment() {
            return payment;
        }

        public void setPayment(int payment) {
            this.payment = payment;
        }

        public double getReal_amount() {
            return real_amount;
        }

        public void setReal_amount(double real_amount) {
            this.real_amount = real_amount;
        }

        public double getReal_freight() {
            return real_freight;
        }

        public void setReal_freight(double real_freight) {
            this.real_freight = real_freight;
        }

        public int getShip_type() {
            return ship_type;
        }

        public void setShip_type(int ship_type) {
            this.ship_type = ship_type;
        }

        public int getShop_id() {
            return shop_id;
        }

        public void setShop_id(int shop_id) {
            this.shop_id = shop_id;
        }

        public int getStatus_check() {
            return status_check;
        }

        public void setStatus_check(int status_check) {
            this.status_check = status_check;
        }

        public int getStatus_delete() {
            return status_delete;
        }

        public void setStatus_delete(int status_delete) {
            this.status_delete = status_delete;
        }

        public int getStatus_deliver() {
            return status_deliver;
        }

        public void setStatus_deliver(int status_deliver) {
            this.status_deliver = status_deliver;
        }

        public int getStatus_order() {
            return status_order;
        }

        public void setStatus_order(int status_order) {
            this.status_order = status_order;
        }

        public int getStatus_pay() {
            return status_pay;
        }

        public void setStatus_pay(int status_pay) {
            this.status_pay = status_pay;
        }

        public double getTax() {
            return tax;
        }

        public void setTax(double tax) {
            this.tax = tax;
        }

        public int getTime_completion() {
            return time_completion;
        }

        public void setTime_completion(int time_completion) {
            this.time_completion = time_completion;
        }

        public long getTime_create() {
            return time_create;
        }

        public void setTime_create(long time_create) {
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

        /**
         * Line items of this order. It is filled by setGoodsList or by createTypedArrayList in the
         * Parcel constructor, and getGoodsNum reads it.
         */
        private List<GoodsListBean> goodsList;

        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }

        public void setGoodsList(List<GoodsListBean> goodsList) {
            this.goodsList = goodsList;
        }


        /**
         * Rebuilds a TableData by delegating to the protected Parcel constructor. newArray only
         * allocates an array of the requested size with null entries.
         */
        public static final Parcelable.Creator<TableData> CREATOR = new Parcelable.Creator<TableData>() {
            @Override
            public TableData createFromParcel(Parcel source) {
                return new TableData(source);
            }

            @Override
            public TableData[] newArray(int size) {
                return new TableData[size];
            }
        };

        /**
         * Used when the object is filled through setters. Until then every field keeps its default
         * of 0, 0.0 or null.
         */
        public TableData() {
        }

        /**
         * Values are consumed strictly in sequence: each readDouble, readInt, readLong or
         * readString takes the next value in the parcel. The order and types here must match the
         * writer exactly, or every later field receives a shifted value.
         */
        protected TableData(Parcel in) {
            this.balance_amount = in.readDouble();
            this.coupon_amount = in.readDouble();
            this.coupon_id = in.readInt();
            this.dispay_amount = in.readDouble();
            this.goods_amount = in.readDouble();
            this.integral = in.readDouble();
            this.integral_amount = in.readDouble();
            this.invoice_type = in.readInt();
            this.is_invoice = in.readInt();
            this.is_print = in.readInt();
            this.is_split = in.readInt();
            this.isfree = in.readInt();
            this.order_amount = in.readDouble();
            this.order_count = in.readInt();
            this.order_id = in.readInt();
            this.order_items = in.readInt();
            // readString can yield null, so order_no may be null after unparceling.
            this.order_no = in.readString();
            this.order_source = in.readInt();
            this.package_fee = in.readDouble();
            this.pay_amount = in.readDouble();
            this.pay_time = in.readInt();
            this.pay_type = in.readInt();
            this.payable_amount = in.readDouble();
            this.payable_freight = in.readDouble();
            this.payment = in.readInt();
            this.real_amount = in.readDouble();
            this.real_freight = in.readDouble();
            this.ship_type = in.readInt();
            this.shop_id = in.readInt();
            this.status_check = in.readInt();
            this.status_delete = in.readInt();
            this.status_deliver = in.readInt();
            this.status_order = in.readInt();
            this.status_pay = in.readInt();
            this.tax = in.readDouble();
            this.time_completion = in.readInt();
            this.time_create = in.readLong();
            this.time_update = in.readInt();
            this.user_id = in.readInt();
            this.order_total_status = in.readInt();
            // Reads the goods list with GoodsListBean.CREATOR, so each element is decoded by
            // GoodsListBean's own Parcel constructor in its field order.
            this.goodsList = in.createTypedArrayList(GoodsListBean.CREATOR);
        }
    }

    /**
     * One goods line within an order. TableData.getGoodsNum adds up the goods_num of these items.
     */
    public static class GoodsListBean implements Serializable {

        /**
         * comment and level are not read by the Parcel constructor, so unparceled instances keep
         * null and 0 for them.
         */
        private String comment;
        private int level;

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        /**
         * Quantity on this line, which is the value getGoodsNum totals.
         */
        private int goods_num;
        private int goods_id;
        private String nature_name;
        private int pro_id;
        private double price_market;
        private double seal_price;
        private String goods_name;
        private int order_id;
        private double total_price;
        private String goods_img_url;

        public int getGoods_num() {
            return goods_num;
        }

        public void setGoods_num(int goods_num) {
            this.goods_num = goods_num;
        }

        public int getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(int goods_id) {
            this.goods_id = goods_id;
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

        public double getPrice_market() {
            return price_market;
        }

        public void setPrice_market(double price_market) {
            this.price_market = price_market;
        }

        public double getSeal_price() {
            return seal_price;
        }

        public void setSeal_price(double seal_price) {
            this.seal_price = seal_price;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public int getOrder_id() {
            return order_id;
        }

        public void setOrder_id(int order_id) {
            this.order_id = order_id;
        }

        public double getTotal_price() {
            return total_price;
        }

        public void setTotal_price(double total_price) {
            this.total_price = total_price;
        }

        public String getGoods_img_url() {
            return goods_img_url;
        }

        public void setGoods_img_url(String goods_img_url) {
            this.goods_img_url = goods_img_url;
        }


        /**
         * Works the same way as TableData.CREATOR. TableData's Parcel constructor passes it to
         * createTypedArrayList to decode goodsList.
         */
        public static final Parcelable.Creator<GoodsListBean> CREATOR = new Parcelable.Creator<GoodsListBean>() {
            @Override
            public GoodsListBean createFromParcel(Parcel source) {
                return new GoodsListBean(source);
            }

            @Override
            public GoodsListBean[] newArray(int size) {
                return new GoodsListBean[size];
            }
        };

        public GoodsListBean() {
        }

        /**
         * Reads from goods_num through to goods_img_url. Values are consumed by position, so this
         * sequence and these types must mirror the writer.
         */
        protected GoodsListBean(Parcel in) {
            this.goods_num = in.readInt();
            this.goods_id = in.readInt();
            this.nature_name = in.readString();
            this.pro_id = in.readInt();
            this.price_market = in.readDouble();
            this.seal_price = in.readDouble();
            this.goods_name = in.readString();
            this.order_id = in.readInt();
            this.total_price = in.readDouble();
            this.goods_img_url = in.readString();
        }

    }




}
