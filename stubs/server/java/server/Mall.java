// Backend stand-in: the goods shop paths (yb_shop_wap/...): catalogue, cart, addresses, goods orders, freight, logistics, reviews.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static server.BackendServer.*;
import static server.Money.*;

class Mall {

    static void register(BackendServer s) {
        s.shop("getLunbo", r -> s.where("ads", a -> "mall".equals(a.getString("place"))));
        // Goods off the shelf are listed nowhere.
        s.shop("getTuijian", r -> table(r, s.where("goods", g -> online(g) && g.getIntValue("is_tuijian") == 1)));
        s.shop("search", r -> table(r, s.where("goods", g -> online(g) && (has(g.getString("goods_name"), r.s("keywords")) || has(g.getString("goods_subtitle"), r.s("keywords"))))));
        s.shop("getFenlei", r -> {
            List<JSONObject> list = s.where("goods", g -> online(g) && (r.s("goods_type").isEmpty() || r.s("goods_type").equals(g.getString("goods_type")))
                    && (r.s("right_age").isEmpty() || r.s("right_age").equals(g.getString("right_age"))));
            String key = r.s("is_new").equals("1") ? "create_time" : r.s("sale_count").equals("1") ? "sale_count" : r.s("by_price").equals("1") ? "price_seal" : null;
            if (key != null) {
                Comparator<JSONObject> by = key.equals("create_time") ? Comparator.comparing(g -> g.getString(key)) : Comparator.comparingDouble(g -> g.getDoubleValue(key));
                list.sort(r.s(key.equals("create_time") ? "new_type" : key.equals("sale_count") ? "sale_type" : "price_type").equals("desc") ? by.reversed() : by);
            }
            return table(r, list);
        });
        s.shop("goods/detailview", r -> goods(s, r.s("goodsId")));

        // ---- cart ----
        s.shop("cart/addsubmit", r -> {
            JSONObject u = user(s, r), pro = product(s, r.s("pro_id")), line = null;
            int n = r.i("goods_num", 1);
            if (!online(goods(s, pro.getString("goods_product_id")))) throw new Fail("该商品已下架");
            for (JSONObject c : s.where("cart", c -> mine(c, u))) if (c.getString("pro_id").equals(pro.getString("goods_product_id"))) line = c;
            if (n < 1 || (line == null ? 0 : line.getIntValue("goods_num")) + n > pro.getIntValue("product_store_nums")) throw new Fail("库存不足");
            if (line == null) line = s.insert("cart", o("user_id", u.getString("id"), "pro_id", pro.get("goods_product_id"), "goods_num", 0));
            line.put("goods_num", line.getIntValue("goods_num") + n);
            return shopOk(o("cart_id", line.get("id"), "goods_num", line.get("goods_num")), "加入购物车成功");
        });
        s.shop("cart/listview", r -> {
            JSONObject u = user(s, r);
            JSONArray out = new JSONArray();
            for (JSONObject c : s.where("cart", c -> mine(c, u))) out.add(line(s, c.getString("pro_id"), c.getIntValue("goods_num"), o("cart_id", c.get("id"))));
            return out;
        });
        s.shop("cart/changeCartNums", r -> {
            JSONObject c = s.find("cart", "id", r.s("cart_id"));
            if (c == null) throw new Fail("购物车商品不存在");
            int stock = product(s, c.getString("pro_id")).getIntValue("product_store_nums");
            c.put("goods_num", Math.max(1, Math.min(stock, r.i("goods_num", 1))));
            return shopOk(o("cart_id", c.get("id"), "goods_num", c.get("goods_num")), "修改成功");
        });
        s.shop("cart/delsubmit", r -> {
            for (String id : r.s("cart_ids").split(",")) s.rows("cart").remove(s.find("cart", "id", id.trim()));
            return shopOk(null, "删除成功");
        });
        s.shop("cart/getCartCount", r -> {
            int n = 0;
            for (JSONObject c : s.where("cart", c -> c.getString("user_id").equals(r.s("user_id")))) n += c.getIntValue("goods_num");
            return n;
        });

        // ---- addresses and regions ----
        s.shop("order/addressList", r -> {
            JSONObject u = user(s, r);
            return s.where("addresses", a -> mine(a, u));
        });
        s.shop("order/addressSubmit", r -> {
            JSONObject u = user(s, r);
            for (String k : new String[]{"accept_name", "accept_mobile", "province_name", "city_name", "address"}) {
                if (r.s(k).isEmpty()) throw new Fail("请填写完整的收货信息");
            }
            if (!r.s("accept_mobile").matches("1\\d{10}")) throw new Fail("请输入正确的手机号");
            List<JSONObject> mine = s.where("addresses", a -> mine(a, u));
            JSONObject a = r.i("address_id", 0) == 0 ? s.insert("addresses", o("user_id", u.getString("id"))) : address(s, u, r.s("address_id"));
            for (String k : new String[]{"accept_name", "accept_mobile", "province_name", "city_name", "area_name", "address", "zip"}) a.put(k, r.s(k));
            for (String k : new String[]{"province", "city", "area"}) a.put(k, r.i(k, 0));
            a.put("address_id", a.get("id"));
            boolean dflt = r.s("is_default").equals("1") || mine.isEmpty();
            if (dflt) for (JSONObject x : mine) x.put("is_default", 0);
            a.put("is_default", dflt ? 1 : a.getIntValue("is_default"));
            return shopOk(a, "保存成功");
        });
        s.shop("order/rmAddress", r -> {
            JSONObject u = user(s, r), a = address(s, u, r.s("address_id"));
            s.rows("addresses").remove(a);
            List<JSONObject> left = s.where("addresses", x -> mine(x, u));
            if (a.getIntValue("is_default") == 1 && !left.isEmpty()) left.get(0).put("is_default", 1);
            return shopOk(null, "删除成功");
        });
        s.shop("order/getProvince", r -> regions(s, "0"));
        s.shop("order/getCity", r -> regions(s, r.s("pid")));
        s.shop("order/getArea", r -> regions(s, r.s("pid")));

        // ---- goods orders ----
        s.shop("order/calculatedFreight", r -> {
            String province = r.s("province_name");
            if (r.i("address_id", 0) > 0) {
                JSONObject a = s.find("addresses", "id", r.s("address_id"));
                if (a != null) province = a.getString("province_name");
            }
            return freight(s, lines(s, r, null), province);
        });
        s.shop("order/ordersubmit", r -> {
            JSONObject u = user(s, r), a = address(s, u, r.s("address_id"));
            JSONArray items = lines(s, r, u);
            double amount = 0;
            for (Object x : items) {
                JSONObject l = (JSONObject) x, pro = product(s, l.getString("pro_id"));
                if (l.getIntValue("goods_isonline") != 1) throw new Fail(l.getString("goods_name") + "已下架");
                if (l.getIntValue("goods_num") < 1 || l.getIntValue("goods_num") > pro.getIntValue("product_store_nums")) throw new Fail(l.getString("goods_name") + "库存不足");
                amount += l.getDoubleValue("total_price");
            }
            if (items.isEmpty()) throw new Fail("请选择商品");
            double coupon = 0;
            JSONObject c = r.s("coupon_id").isEmpty() ? null : s.find("coupons", "id", r.s("coupon_id"));
            if (c != null) {
                if (!mine(c, u) || state(c) != 1 || c.getDoubleValue("min_amount") > amount) throw new Fail("优惠券不可用");
                c.put("is_use", 2);
                coupon = Math.min(amount, c.getDoubleValue("value"));
            }
            for (Object x : items) {
                JSONObject l = (JSONObject) x, pro = product(s, l.getString("pro_id"));
                pro.put("product_store_nums", pro.getIntValue("product_store_nums") - l.getIntValue("goods_num"));
            }
            if (!r.s("cartids").isEmpty()) for (String id : r.s("cartids").split(",")) s.rows("cart").remove(s.find("cart", "id", id.trim()));
            double freight = freight(s, items, a.getString("province_name")), total = round(amount + freight - coupon);
            long now = System.currentTimeMillis();
            JSONObject o = s.insert("goods_orders", o("order_no", "G" + new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(now) + (1000 + s.random.nextInt(9000)),
                    "user_id", u.getIntValue("id"), "status_order", 0, "status_pay", 0, "status_deliver", 0, "order_total_status", 1, "isComment", 0,
                    "goods_amount", round(amount), "real_freight", freight, "payable_freight", freight, "coupon_id", c == null ? 0 : c.getIntValue("id"),
                    "coupon_amount", round(coupon), "order_amount", total, "payable_amount", total, "real_amount", total, "pay_type", 0, "payment_name", "",
                    "user_remark", r.s("user_remark"), "order_time", time(now), "time_create", now / 1000, "order_items", items.size(),
                    "express_no", "", "express_company_name", "", "express_company_code", "", "goodsList", items,
                    "order_express", o("acceptName", a.get("accept_name"), "acceptMobile", a.get("accept_mobile"), "provinceName", a.get("province_name"),
                            "cityName", a.get("city_name"), "areaName", a.get("area_name"), "address", a.get("address"), "zip", a.get("zip"))));
            o.put("order_id", o.get("id"));
            for (Object x : items) ((JSONObject) x).put("order_id", o.get("id"));
            return shopOk(o, o.getString("id"));
        });
        s.shop("order/orderPaysubmit", r -> {
            JSONObject u = r.user(), o = goodsOrder(s, r); // money moves only for a live session
            if (o.getIntValue("order_total_status") != 1) throw new Fail("订单不是待付款状态");
            double price = o.getDoubleValue("order_amount");
            if (u.getDoubleValue("money") < price) throw new Fail("余额不足");
            u.put("money", round(u.getDoubleValue("money") - price));
            o.putAll(o("status_order", 1, "status_pay", 1, "order_total_status", 2, "pay_type", 1, "payment_name", "余额支付", "pay_time", System.currentTimeMillis() / 1000));
            s.insert("funds", o("user_id", u.getString("id"), "type", "2", "money", "-" + money(price), "note", "悦购商城",
                    "order_no", o.getString("order_no"), "status", 1, "create_time", now()));
            return shopOk(o, "支付成功");
        });
        // WeChat Pay app payment normally takes its prepay id from WeChat Pay's server and a sign
        // computed over the fields, but here every field is made locally: the prepay id is "wx"
        // plus the order number, the partner id is fixed and the sign is constant text, so the
        // WeChat SDK cannot complete a real payment with it.
        s.shop("order/weixinorder", r -> o("prepayid", "wx" + goodsOrder(s, r).getString("order_no"), "noncestr", Long.toHexString(s.random.nextLong()),
                "partnerid", "1000000001", "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", "stand-in"));
        // An Alipay order string normally carries a signature and the trade's details, but this
        // one holds only a fixed app_id and the order number, so the Alipay SDK cannot pay it.
        s.shop("order/alipayorder", r -> "app_id=alipay-stand-in&out_trade_no=" + goodsOrder(s, r).getString("order_no"));
        s.shop("order/userOrderInfo", r -> {
            JSONObject u = user(s, r);
            int type = r.i("order_type", 0);
            List<JSONObject> list = newest(s.where("goods_orders", o -> mine(o, u) && (type == 0 || o.getIntValue("order_total_status") == type)));
            JSONObject t = table(r, list);
            t.put("tableData", t.remove("table_data"));
            return t;
        });
        s.shop("order/findOrderDetail", r -> {
            JSONObject o = goodsOrder(s, r).clone();
            o.put("goods_list", o.get("goodsList"));
            return o;
        });
        s.shop("order/cancellationOrder", r -> {
            JSONObject o = goodsOrder(s, r);
            if (o.getIntValue("order_total_status") == 2 && o.getIntValue("status_order") == 1) {
                o.put("status_order", -1);
                o.put("refund_reason", r.s("msg"));
                return shopOk(null, "退款申请已提交");
            }
            if (o.getIntValue("order_total_status") != 1) throw new Fail("该订单不能取消");
            o.putAll(o("status_order", 9, "order_total_status", 4));
            for (Object x : o.getJSONArray("goodsList")) {
                JSONObject pro = product(s, ((JSONObject) x).getString("pro_id"));
                pro.put("product_store_nums", pro.getIntValue("product_store_nums") + ((JSONObject) x).getIntValue("goods_num"));
            }
            JSONObject c = s.find("coupons", "id", o.get("coupon_id"));
            if (c != null) c.put("is_use", 1);
            return shopOk(null, "订单已取消");
        });
        s.shop("order/receiptOrder", r -> {
            JSONObject o = goodsOrder(s, r);
            if (o.getIntValue("order_total_status") != 3) throw new Fail("订单尚未发货");
            o.putAll(o("status_order", 2, "status_deliver", 4, "order_total_status", 4));
            o.getJSONArray("traces").add(o("acceptTime", now(), "acceptStation", "已签收，签收人：" + o.getJSONObject("order_express").getString("acceptName")));
            return shopOk(null, "已确认收货");
        });
        s.shop("order/buyAgain", r -> {
            JSONObject o = goodsOrder(s, r);
            Req add = new Req(s, new java.util.HashMap<>());
            int added = 0;
            for (Object x : o.getJSONArray("goodsList")) {
                add.p.put("user_id", o.getString("user_id"));
                add.p.put("pro_id", ((JSONObject) x).getString("pro_id"));
                add.p.put("goods_num", ((JSONObject) x).getString("goods_num"));
                try {
                    s.shopPaths.get("cart/addsubmit").handle(add);
                    added++;
                } catch (Fail f) {
                    // sold out or off the shelf: left out
                }
            }
            if (added == 0) throw new Fail("商品已下架或库存不足");
            return shopOk(null, "已加入购物车");
        });
        // The state and traces come only from what ship stored on a matching order; no courier's
        // tracking service is asked, so an order never passed to ship answers state "0" with no
        // traces.
        s.shop("order/trackQuery", r -> {
            for (JSONObject o : s.rows("goods_orders")) {
                if (!r.s("LogisticCode").isEmpty() && r.s("LogisticCode").equals(o.getString("express_no")) && r.s("ShipperCode").equals(o.getString("express_company_code"))) {
                    return o("state", o.getIntValue("order_total_status") == 4 ? "3" : "2", "traces", o.get("traces"));
                }
            }
            return o("state", "0", "traces", new JSONArray());
        });
        s.shop("goodsCommentList", r -> s.where("goods_comments", c -> c.getString("order_id").equals(r.s("order_id")) && c.getString("user_id").equals(r.s("user_id"))));
        s.shop("addGoodsComment", r -> {
            JSONObject o = goodsOrder(s, r);
            if (o.getIntValue("status_order") != 2 || o.getIntValue("isComment") == 1) throw new Fail("该订单不能评价");
            for (Object x : JSON.parseArray(r.s("list"))) {
                JSONObject c = (JSONObject) x;
                s.insert("goods_comments", o("order_id", o.get("id"), "user_id", o.get("user_id"), "goods_id", c.getIntValue("goods_id"),
                        "level", c.getIntValue("level"), "comment", c.getString("comment"), "create_time", now()));
            }
            o.put("isComment", 1);
            return shopOk(o, "评价成功");
        });
    }

    /** The back office ships a paid order: a waybill and the courier's first scans, which trackQuery answers from. */
    static void ship(BackendServer s, String orderNo) {
        JSONObject o = s.find("goods_orders", "order_no", orderNo);
        if (o == null || o.getIntValue("order_total_status") != 2 || o.getIntValue("status_order") != 1) throw new Fail("订单不是待发货状态");
        long now = System.currentTimeMillis();
        JSONArray traces = new JSONArray();
        traces.add(o("acceptTime", time(now - 3600000), "acceptStation", "悦伴商城仓库 已揽件"));
        traces.add(o("acceptTime", time(now), "acceptStation", "快件已发往 " + o.getJSONObject("order_express").getString("cityName")));
        o.putAll(o("status_deliver", 3, "order_total_status", 3, "express_company_name", "顺丰速运", "express_company_code", "SF",
                "express_no", "SF" + orderNo.substring(1), "traces", traces));
    }

    /** A shop-path user: these paths carry user_id only. */
    static JSONObject user(BackendServer s, Req r) {
        JSONObject u = s.find("users", "id", r.s("user_id"));
        if (u == null) throw new Fail("请先登录");
        return u;
    }

    /** The goods by goods_id, or the goods owning this package id (list screens pass package ids). */
    static JSONObject goods(BackendServer s, String id) {
        JSONObject g = s.find("goods", "goods_id", id);
        if (g == null) for (JSONObject x : s.rows("goods")) if (find(x, id) != null) g = x;
        if (g == null) throw new Fail("商品不存在");
        JSONObject pro = g.getJSONArray("pro_list").getJSONObject(0);
        g.put("goods_product_id", pro.get("goods_product_id"));
        g.put("product_store_nums", pro.get("product_store_nums"));
        return g;
    }

    static boolean online(JSONObject goods) {
        return goods.getIntValue("goods_isonline") == 1;
    }

    static JSONObject find(JSONObject goods, String proId) {
        for (Object p : goods.getJSONArray("pro_list")) if (((JSONObject) p).getString("goods_product_id").equals(proId)) return (JSONObject) p;
        return null;
    }

    static JSONObject product(BackendServer s, String proId) {
        for (JSONObject g : s.rows("goods")) if (find(g, proId) != null) return find(g, proId);
        throw new Fail("商品不存在");
    }

    /** A goods list row (search, recommendations, categories, collections). */
    static JSONObject card(JSONObject g) {
        JSONObject c = pick(g, "goods_id", "goods_name", "goods_subtitle", "goods_img_url", "price_market", "goods_isonline");
        c.put("goods_price", g.get("price_seal"));
        c.put("pro_id", g.getJSONArray("pro_list").getJSONObject(0).get("goods_product_id"));
        return c;
    }

    /** One cart or order line for a package: names, prices, stock. */
    static JSONObject line(BackendServer s, String proId, int n, JSONObject extra) {
        JSONObject pro = product(s, proId), g = goods(s, proId);
        JSONObject l = o("pro_id", pro.get("goods_product_id"), "goods_id", g.get("goods_id"), "goods_name", g.get("goods_name"),
                "goods_img_url", pro.get("goods_img_url"), "nature_name", pro.get("goods_sku"), "seal_price", pro.get("price_seal"),
                "price_market", g.get("price_market"), "goods_num", n, "total_price", round(n * pro.getDoubleValue("price_seal")),
                "goods_store_nums", pro.get("product_store_nums"), "goods_isonline", g.get("goods_isonline"));
        l.putAll(extra);
        return l;
    }

    /** The lines a freight or order request names: cart rows (cart_ids/cartids) or one package (pro_id + goods_num). */
    static JSONArray lines(BackendServer s, Req r, JSONObject u) {
        JSONArray out = new JSONArray();
        String carts = r.s(r.has("cartids") ? "cartids" : "cart_ids");
        if (!carts.isEmpty()) {
            for (String id : carts.split(",")) {
                JSONObject c = s.find("cart", "id", id.trim());
                if (c == null || u != null && !mine(c, u)) throw new Fail("购物车商品不存在");
                out.add(line(s, c.getString("pro_id"), c.getIntValue("goods_num"), o()));
            }
        } else if (!r.s("pro_id").isEmpty() || !r.s("goods_id").isEmpty()) {
            String pro = r.s("pro_id").isEmpty() ? goods(s, r.s("goods_id")).getString("goods_product_id") : r.s("pro_id");
            out.add(line(s, pro, Math.max(1, r.i("goods_num", 1)), o()));
        }
        return out;
    }

    /** Freight: the highest goods freight among charged lines, free above the threshold, plus the remote-area surcharge. */
    static double freight(BackendServer s, JSONArray lines, String province) {
        JSONObject cfg = s.config.getJSONObject("mall");
        double amount = 0, fee = 0;
        for (Object x : lines) {
            JSONObject l = (JSONObject) x, g = goods(s, l.getString("pro_id"));
            amount += l.getDoubleValue("total_price");
            if (g.getIntValue("is_freight") == 1) fee = Math.max(fee, g.getDoubleValue("goods_freight"));
        }
        if (lines.isEmpty() || amount >= cfg.getDoubleValue("free_freight")) fee = 0;
        for (Object p : cfg.getJSONArray("remote")) if (province != null && province.startsWith((String) p) && !lines.isEmpty()) fee += cfg.getDoubleValue("remote_fee");
        return round(fee);
    }

    /** A paged goods table as the shop list beans read it. */
    static JSONObject table(Req r, List<JSONObject> rows) {
        List<JSONObject> cards = new ArrayList<>();
        for (JSONObject g : rows) cards.add(g.containsKey("pro_list") ? card(g) : g);
        int per = Math.max(1, r.i("Perpage", 8));
        return o("pageId", Math.max(1, r.i("PageID", 1)), "perpage", per, "results", cards.size(), "pages", (cards.size() + per - 1) / per,
                "table_data", page(r, cards));
    }

    static JSONObject address(BackendServer s, JSONObject u, String id) {
        JSONObject a = s.find("addresses", "id", id);
        if (a == null || !mine(a, u)) throw new Fail("请选择收货地址");
        return a;
    }

    static JSONObject goodsOrder(BackendServer s, Req r) {
        JSONObject o = s.find("goods_orders", "id", r.s("order_id"));
        if (o == null || r.has("user_id") && !o.getString("user_id").equals(r.s("user_id"))) throw new Fail("订单不存在");
        return o;
    }

    static JSONArray regions(BackendServer s, String parent) {
        JSONArray out = new JSONArray();
        for (JSONObject x : s.where("regions", x -> x.getString("parent").equals(parent))) out.add(pick(x, "id", "name"));
        return out;
    }
}
