// Backend stand-in: service orders, payment (balance, WeChat/Alipay prepay data, refund), coupons, wallet, withdrawals, collections.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static server.BackendServer.*;

class Money {
    /** Order kinds, as the app's pay type: 1 top-up, 2 class, 3 question, 4 hotline, 5 consultation, 6 offline shop, 7 test. */
    static final String RECHARGE = "1", CLASS = "2", QUESTION = "3", ATTEND = "4", CONSULT = "5", SHOP = "6", EXAM = "7";
    /** Order status: 1 unpaid, 2 paid (to use), 3 cancelled, 4 done, 5 refunded. */
    static final long PAY_WINDOW = 30 * 60 * 1000L;

    static void register(BackendServer s) {
        s.on("Pay.Yue", r -> {
            JSONObject u = r.user(), o = unpaid(s, r, u, "order_no");
            if (o.getString("kind").equals(RECHARGE) || r.has("type") && !r.s("type").equals(o.getString("kind"))) throw new Fail("订单类型错误");
            double price = o.getDoubleValue("price");
            if (u.getDoubleValue("money") < price) throw new Fail("余额不足");
            u.put("money", round(u.getDoubleValue("money") - price));
            o.put("status", "2");
            o.put("pay_time", now());
            if (o.containsKey("code")) o.put("code", String.format("%06d", s.random.nextInt(1000000)));
            s.insert("funds", o("user_id", u.getString("id"), "type", "2", "money", "-" + money(price), "note", r.s("note").isEmpty() ? o.getString("name") : r.s("note"),
                    "order_no", o.getString("order_no"), "status", 1, "create_time", now()));
            Content.notify(s, u, "支付成功", "订单" + o.getString("order_no") + "已支付" + money(price) + "元。");
            return o("msg", "支付成功", "info", view(o, u));
        });
        // WeChat / Alipay: hand out the prepay data; their stand-ins never report the order paid.
        s.on("Pay.UnifiedOrder", r -> {
            JSONObject o = unpaid(s, r, r.user(), "out_trade_no");
            String stamp = String.valueOf(System.currentTimeMillis() / 1000);
            // The prepay id here is just "wx" plus the order number. The sign is a Java hashCode
            // of the order number and timestamp. WeChat Pay, by contrast, issues the prepayid from
            // its own unified-order call and has the app's payment fields signed with the
            // merchant's API key.
            return o("info", o("appid", "wx-stand-in", "partnerid", "1000000001", "prepayid", "wx" + o.getString("order_no"),
                    "noncestr", Long.toHexString(s.random.nextLong()), "timestamp", stamp, "package", "Sign=WXPay",
                    "sign", Integer.toHexString((o.getString("order_no") + stamp).hashCode())));
        });
        s.on("Pay.AlipayTradeAppPay", r -> {
            JSONObject o = unpaid(s, r, r.user(), "out_trade_no");
            // This builds a plain, unsigned query string with the order fields at top level and
            // values not URL-encoded. Alipay's app-pay order string is different: it carries
            // out_trade_no, total_amount and subject inside a biz_content JSON field, URL-encodes
            // its values, and ends with sign_type and an RSA sign.
            return o("info", "app_id=alipay-stand-in&method=alipay.trade.app.pay&out_trade_no=" + o.getString("order_no")
                    + "&total_amount=" + money(o.getDoubleValue("price")) + "&subject=" + o.getString("name"));
        });
        s.on("Pay.ChongZhi", r -> {
            JSONObject u = r.user();
            double amount = r.d("price");
            if (amount <= 0) throw new Fail("请输入充值金额");
            JSONObject o = create(s, r, u, RECHARGE, 0, "余额充值", amount, o());
            s.insert("funds", o("user_id", u.getString("id"), "type", "1", "money", money(amount), "note", "充值",
                    "order_no", o.getString("order_no"), "status", 0, "create_time", now()));
            return o("info", o("info", view(o, u)));
        });
        s.on("Pay.Refund", r -> {
            JSONObject u = r.user(), o = order(s, r, u, "order_no");
            if (!o.getString("status").matches("[26]")) throw new Fail("该订单不能退款");
            double price = o.getDoubleValue("price");
            u.put("money", round(u.getDoubleValue("money") + price));
            o.put("status", "5");
            o.put("refund_time", now());
            s.insert("funds", o("user_id", u.getString("id"), "type", "2", "money", "+" + money(price), "note", r.s("note").isEmpty() ? "退款" : r.s("note"),
                    "order_no", o.getString("order_no"), "status", 1, "create_time", now()));
            return o("msg", "退款成功，款项已退回余额");
        });
        s.on("Ucenter.GetUsableCouponList", r -> {
            JSONObject u = r.user();
            double amount = r.d("amount");
            return o("items", s.where("coupons", c -> mine(c, u) && state(c) == 1 && c.getDoubleValue("min_amount") <= amount));
        });
        s.on("Ucenter.GetCouponList", r -> {
            JSONObject u = r.user();
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject c : s.where("coupons", c -> mine(c, u))) {
                JSONObject v = c.clone();
                v.put("is_use", state(c));
                list.add(v);
            }
            return o("items", page(r, list));
        });
        s.on("Ucenter.GetRechargeList", r -> {
            JSONObject u = r.user();
            return o("info", page(r, newest(s.where("funds", f -> mine(f, u) && r.s("type").equals(f.getString("type"))))));
        });
        s.on("Ucenter.GetPayFundList", r -> {
            JSONObject u = r.user();
            return o("items", page(r, newest(s.where("withdrawals", w -> mine(w, u)))));
        });
        s.on("Ucenter.GetPayAccountList", r -> {
            JSONObject u = r.user();
            return o("items", s.where("pay_accounts", a -> mine(a, u)));
        });
        s.on("Ucenter.AddPayAccount", r -> {
            JSONObject u = r.user();
            if (r.s("account").isEmpty() || r.s("account_name").isEmpty()) throw new Fail("请填写账户和姓名");
            if (!r.s("account_idcard").matches("\\d{15}|\\d{17}[\\dXx]")) throw new Fail("身份证号格式错误");
            Account.checkCode(s, r, "3");
            s.insert("pay_accounts", o("user_id", u.getString("id"), "pay_method", r.s("pay_method"), "account", r.s("account"),
                    "account_name", r.s("account_name"), "account_idcard", r.s("account_idcard")));
            return o("msg", "添加成功");
        });
        s.on("Ucenter.DelPayAccount", r -> {
            JSONObject u = r.user(), a = s.find("pay_accounts", "id", r.s("id"));
            if (a == null || !mine(a, u)) throw new Fail("账户不存在");
            s.rows("pay_accounts").remove(a);
            return o("msg", "删除成功", "items", s.where("pay_accounts", x -> mine(x, u)));
        });
        s.on("Ucenter.PayFund", r -> {
            JSONObject u = r.user();
            double amount = r.d("amount");
            if (amount < 100) throw new Fail("提现金额不能少于100元");
            if (amount > u.getDoubleValue("money")) throw new Fail("余额不足");
            if (s.where("pay_accounts", a -> mine(a, u) && a.getString("account").equals(r.s("payee_account"))).isEmpty()) throw new Fail("请选择提现账户");
            Account.checkCode(s, r, "4");
            u.put("money", round(u.getDoubleValue("money") - amount));
            s.insert("withdrawals", o("user_id", u.getString("id"), "amount", money(amount), "payee_account", r.s("payee_account"),
                    "payee_account_name", r.s("payee_account_name"), "type", "2", "statusName", "审核中",
                    "transfer_no", "TX" + System.currentTimeMillis(), "create_time", now()));
            return o("msg", "提现申请已提交");
        });
        // Answer code 0 = not collected, 1 = collected.
        s.on("Ucenter.IsCollection", r -> collection(s, r, r.user()) == null ? o("msg", "未收藏") : o("code", 1, "msg", "已收藏"));
        s.on("Ucenter.AddCollection", r -> {
            JSONObject u = r.user();
            if (collection(s, r, u) == null) {
                collected(s, r.s("type"), r.s("collection_id"));
                s.insert("collections", o("user_id", u.getString("id"), "type", r.s("type"), "collection_id", key(s, r), "create_time", now()));
            }
            return o("msg", "收藏成功");
        });
        s.on("Ucenter.DelCollection", r -> {
            s.rows("collections").remove(collection(s, r, r.user()));
            return o("msg", "已取消收藏");
        });
        s.on("Ucenter.GetCollectionList", r -> {
            JSONObject u = r.user();
            JSONArray rows = page(r, newest(s.where("collections", c -> mine(c, u) && c.getString("type").equals(r.s("type")))));
            JSONArray out = new JSONArray();
            for (Object c : rows) {
                JSONObject item = collected(s, r.s("type"), ((JSONObject) c).getString("collection_id"));
                out.add(o("id", ((JSONObject) c).get("id"), "type", r.s("type"), "item", item));
            }
            return o("info", out);
        });
        s.on("Ucenter.GetHeartClassList", r -> o("items", orders(s, r, CLASS)));
        s.on("Ucenter.GetAttendList", r -> o("items", orders(s, r, ATTEND)));
        s.on("Ucenter.GetConsultList", r -> o("items", orders(s, r, CONSULT)));
        s.on("Ucenter.GetShopList", r -> o("items", orders(s, r, SHOP)));
    }

    /** The collected item shown in the collection list: 1 companion, 2 counsellor, 3 test, 4 class, 5 goods. */
    static JSONObject collected(BackendServer s, String type, String id) {
        if (type.equals("5")) return Mall.card(Mall.goods(s, id));
        JSONObject row = s.find(type.matches("[1-4]") ? new String[]{"attendants", "counselors", "exams", "classes"}[Integer.parseInt(type) - 1] : "", "id", id);
        if (row == null) throw new Fail("收藏的内容不存在");
        JSONObject item = row.clone();
        item.putIfAbsent("avatar_url", item.get("pic"));
        return item;
    }

    /** The collected item's key: goods go by goods_id, whether the screen sent that or a package id (the shop list opens goods by package). */
    static String key(BackendServer s, Req r) {
        try {
            return r.s("type").equals("5") ? Mall.goods(s, r.s("collection_id")).getString("goods_id") : r.s("collection_id");
        } catch (Fail f) {
            return r.s("collection_id");
        }
    }

    static JSONObject collection(BackendServer s, Req r, JSONObject u) {
        String key = key(s, r);
        for (JSONObject c : s.where("collections", c -> mine(c, u))) {
            if (c.getString("type").equals(r.s("type")) && c.getString("collection_id").equals(key)) return c;
        }
        return null;
    }

    /** Creates an unpaid order of this kind for the item, applying the request's coupon_id. */
    static JSONObject create(BackendServer s, Req r, JSONObject u, String kind, Object itemId, String name, double total, JSONObject extra) {
        double discount = 0;
        if (!r.s("coupon_id").isEmpty()) {
            JSONObject c = s.find("coupons", "id", r.s("coupon_id"));
            if (c == null || !mine(c, u) || state(c) != 1) throw new Fail("优惠券不可用");
            if (c.getDoubleValue("min_amount") > total) throw new Fail("未达到优惠券使用金额");
            c.put("is_use", 2);
            discount = Math.min(total, c.getDoubleValue("value"));
        }
        long now = System.currentTimeMillis();
        JSONObject o = o("order_no", kind + new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(now) + (1000 + s.random.nextInt(9000)),
                "user_id", u.getString("id"), "kind", kind, "item_id", String.valueOf(itemId), "name", name, "status", "1",
                "total_price", round(total), "discount_price", round(discount), "price", round(total - discount), "coupon_id", r.s("coupon_id"),
                "create_time", time(now), "last_pay_time", time(now + PAY_WINDOW), "pay_time", "", "cancel_time", "", "refund_time", "");
        o.putAll(extra);
        return s.insert("orders", o);
    }

    /** The user's order named by the request's key. */
    static JSONObject order(BackendServer s, Req r, JSONObject u, String key) {
        JSONObject o = s.find("orders", "order_no", r.s(key));
        if (o == null || !mine(o, u)) throw new Fail("订单不存在");
        return o;
    }

    /** The user's order, which must still await payment. */
    static JSONObject unpaid(BackendServer s, Req r, JSONObject u, String key) {
        JSONObject o = order(s, r, u, key);
        if (!o.getString("status").equals("1")) throw new Fail("订单不是待支付状态");
        if (o.getString("last_pay_time").compareTo(now()) < 0) {
            cancel(s, o);
            throw new Fail("订单已超时取消");
        }
        return o;
    }

    static void cancel(BackendServer s, JSONObject o) {
        o.put("status", "3");
        o.put("cancel_time", now());
        JSONObject c = s.find("coupons", "id", o.getString("coupon_id"));
        if (c != null) c.put("is_use", 1);
    }

    /** Handler for *.CancelOrder (token, order_no). */
    static Handler canceller(BackendServer s) {
        return r -> {
            cancel(s, unpaid(s, r, r.user(), "order_no"));
            return o("msg", "订单已取消");
        };
    }

    /** The order as the app's order beans read it, with the wallet balance. */
    static JSONObject view(JSONObject o, JSONObject u) {
        JSONObject v = o.clone();
        v.put("account_money", u.getDoubleValue("money"));
        return v;
    }

    /** The user's orders of one kind whose status is in the request's "status" list; for hotline and shop orders it names
     *  the list's tab: "1" open (unpaid or paid and unused), "2" the rest. */
    static JSONArray orders(BackendServer s, Req r, String kind) {
        JSONObject u = r.user();
        List<String> wanted = Arrays.asList(r.s("status").split(","));
        boolean tab = kind.equals(ATTEND) || kind.equals(SHOP);
        return page(r, newest(s.where("orders", o -> mine(o, u) && o.getString("kind").equals(kind)
                && (tab ? o.getString("status").matches("[12]") == r.s("status").equals("1") : wanted.contains(o.getString("status"))))));
    }

    /** True when the user holds a paid order for this item (paid and not refunded). */
    static boolean bought(BackendServer s, JSONObject u, String kind, Object itemId) {
        return u != null && !s.where("orders", o -> mine(o, u) && o.getString("kind").equals(kind)
                && o.getString("item_id").equals(String.valueOf(itemId)) && o.getString("status").matches("[24]")).isEmpty();
    }

    /** The user's unpaid order for this item, or null. */
    static JSONObject pending(BackendServer s, JSONObject u, String kind, Object itemId) {
        for (JSONObject o : s.where("orders", o -> mine(o, u) && o.getString("kind").equals(kind) && o.getString("status").equals("1"))) {
            if (o.getString("item_id").equals(String.valueOf(itemId)) && o.getString("last_pay_time").compareTo(now()) > 0) return o;
        }
        return null;
    }

    /** Coupon state: 1 usable, 2 used, 3 expired. */
    static int state(JSONObject c) {
        int used = c.getIntValue("is_use");
        return used == 1 && c.getString("end_time").compareTo(now()) < 0 ? 3 : used;
    }

    static boolean mine(JSONObject row, JSONObject u) {
        return u.getString("id").equals(row.getString("user_id"));
    }

    static List<JSONObject> newest(List<JSONObject> rows) {
        List<JSONObject> out = new ArrayList<>(rows);
        java.util.Collections.reverse(out);
        return out;
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static String money(double v) {
        return String.format("%.2f", v);
    }
}
