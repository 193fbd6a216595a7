// Backend stand-in: bookable services — counselling (Consult.*), the companion hotline (Attend.*), offline shops (Shop.*).
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import static server.BackendServer.*;
import static server.Money.*;

class Booking {

    static void register(BackendServer s) {
        // ---- counselling ----
        s.on("Consult.GetCity", r -> o("items", cities(s, s.rows("counselors"))));
        s.on("Consult.GetCounselorList", r -> {
            String[] price = r.s("price").split("-"), time = r.s("time").split("-");
            return o("items", page(r, s.where("counselors", c -> inCity(c, r.s("city"))
                    && (has(c.getString("name"), r.s("keyword")) || has(c.getString("resume"), r.s("keyword")))
                    && (price.length < 2 || c.getDoubleValue("price") >= Double.parseDouble(price[0]) && c.getDoubleValue("price") <= Double.parseDouble(price[1]))
                    && (time.length < 2 || worksAt(c, time[0], time[1])))));
        });
        s.on("Consult.GetInfo", r -> o("info", member(s, r.s("id"))));
        s.on("Consult.GetSchedule", r -> {
            r.user();
            return o("info", schedule(s, s.get("counselors", r.s("counselor_id"), "咨询师不存在")));
        });
        s.on("Consult.AddOrder", r -> {
            JSONObject u = r.user(), c = s.get("counselors", r.s("Counselor_id"), "咨询师不存在"), slot = null;
            JSONObject days = schedule(s, c);
            for (String day : days.keySet()) {
                for (Object t : days.getJSONObject(day).getJSONArray("time")) {
                    if (((JSONObject) t).getString("id").equals(r.s("schedule_id"))) slot = o("day", day, "slot", t);
                }
            }
            if (slot == null) throw new Fail("该时段已被预约，请重新选择");
            JSONObject t = slot.getJSONObject("slot");
            if (!t.getString("type").contains(r.s("type")) || r.s("type").isEmpty()) throw new Fail("该时段不支持此咨询方式");
            String day = slot.getString("day");
            JSONObject o = create(s, r, u, CONSULT, c.get("id"), "心理咨询-" + c.getString("name"), c.getDoubleValue("price"),
                    o("type", r.s("type"), "schedule_id", r.s("schedule_id"), "counselor_id", c.getString("id"), "counselor_name", c.get("name"),
                            "counselor_avatar", c.get("avatar_url"), "start_time", day + " " + t.getString("start") + ":00",
                            "end_time", day + " " + t.getString("end") + ":00", "begin_time", "", "finish_time", "", "code", "",
                            "address", r.s("type").equals("2") ? c.get("address") : "", "contact", c.get("contact")));
            return o("info", view(o, u));
        });
        s.on("Consult.CancelOrder", canceller(s));
        s.on("Consult.GetOrderInfo", r -> {
            JSONObject u = r.user();
            return o("info", view(order(s, r, u, "order_no"), u));
        });
        s.on("Consult.StartOrder", r -> {
            JSONObject u = r.user(), o = order(s, r, u, "order_no");
            if (!o.getString("status").equals("2")) throw new Fail("订单不可使用");
            if (o.getString("begin_time").isEmpty()) o.put("begin_time", now());
            return o("info", view(o, u));
        });

        // Counsellor-side lookups for the video call (nickname + call account).
        s.on("Member.GetInfo", r -> o("info", member(s, r.s("member_id"))));
        s.on("Member.GetUserNickname", r -> o("info", Account.profile(s.get("users", r.s("user_id"), "用户不存在"))));

        // ---- companion hotline ----
        s.on("Attend.GetList", r -> o("items", page(r, s.where("attendants", a -> has(a.getString("name"), r.s("keyword"))
                || has(a.getString("sign"), r.s("keyword"))))));
        s.on("Attend.GetInfo", r -> o("info", s.get("attendants", r.s("id"), "陪伴师不存在")));
        s.on("Attend.AddOrder", r -> {
            JSONObject u = r.user(), a = s.get("attendants", r.s("attend_id"), "陪伴师不存在");
            if (a.getIntValue("status") != 1) throw new Fail("陪伴师当前不在线");
            JSONObject o = create(s, r, u, ATTEND, a.get("id"), "陪伴热线-" + a.getString("name"), a.getDoubleValue("price"),
                    o("attend_id", a.getString("id"), "pic", a.get("pic"), "sign", a.get("sign"), "call_time", "", "duration", "0"));
            return o("info", view(o, u));
        });
        s.on("Attend.CancelOrder", canceller(s));
        s.on("Attend.GetOrderInfo", r -> {
            JSONObject u = r.user();
            return o("info", view(order(s, r, u, "order_no"), u));
        });
        s.on("Attend.Call", r -> {
            JSONObject u = r.user(), o = order(s, r, u, "order_no");
            if (!o.getString("status").equals("2")) throw new Fail("订单未支付或已使用");
            o.put("call_time", now());
            o.put("status", "4");
            // Nothing rings the user back: the request is only written to standard output and the
            // order is marked used, even though the answer tells the user to wait for the call.
            System.out.println("Hotline call-back requested: order " + o.getString("order_no") + " to " + u.getString("mobile"));
            return o("msg", "呼叫成功，请耐心等待");
        });

        // ---- offline shops ----
        s.on("Shop.GetCity", r -> o("items", cities(s, s.rows("shops"))));
        s.on("Shop.GetType", r -> o("info", s.rows("shop_types")));
        s.on("Shop.GetShopList", r -> o("items", s.where("shops", x -> inCity(x, r.s("city"))
                && (r.s("type").matches("0?") || r.s("type").equals(x.getString("type"))))));
        s.on("Shop.GetShopInfo", r -> o("info", s.get("shops", r.s("id"), "门店不存在")));
        s.on("Shop.GetCourseList", r -> o("items", courses(s, s.get("shops", r.s("shop_id"), "门店不存在"))));
        s.on("Shop.AddOrder", r -> {
            JSONObject u = r.user(), c = null;
            int adults = r.i("adult_count", 0), children = r.i("children_count", 0);
            for (JSONObject shop : s.rows("shops")) {
                for (Object x : courses(s, shop)) if (((JSONObject) x).getString("schedule_id").equals(r.s("schedule_id"))) c = (JSONObject) x;
            }
            if (c == null) throw new Fail("该场次不存在");
            if (adults < 0 || children < 0 || adults + children == 0) throw new Fail("请选择人数");
            if (adults + children > c.getIntValue("remain")) throw new Fail("票额不足");
            JSONObject shop = s.get("shops", c.get("shop_id"), "门店不存在");
            JSONObject o = create(s, r, u, SHOP, c.get("course_id"), c.getString("shop_name") + "-" + c.getString("name"),
                    (adults + children) * c.getDoubleValue("price"), o("schedule_id", c.get("schedule_id"), "persons", adults + children,
                            "adult_count", adults, "children_count", children, "shop_id", shop.get("id"), "shop_name", shop.get("name"),
                            "course_name", c.get("name"), "pic", shop.get("pic"), "date", c.get("date"), "start_time", c.get("start_time"),
                            "end_time", c.get("end_time"), "address", shop.get("address"), "contact", shop.get("contact"), "code", ""));
            return o("info", view(o, u));
        });
        s.on("Shop.CancelOrder", canceller(s));
        s.on("Shop.GetOrderInfo", r -> {
            JSONObject u = r.user();
            return o("info", view(order(s, r, u, "order_no"), u));
        });
    }

    /** The counsellor record, also named as the video call's peer (nickname, call account "member<id>"). */
    static JSONObject member(BackendServer s, String id) {
        JSONObject c = s.get("counselors", id, "咨询师不存在").clone();
        c.put("nickname", c.get("name"));
        c.put("ucpaas_userId", "member" + c.getString("id"));
        return c;
    }

    /** Province → city tree (codes from "regions") of the places the rows are in. */
    static JSONArray cities(BackendServer s, List<JSONObject> rows) {
        JSONArray out = new JSONArray();
        JSONObject byCode = new JSONObject(true);
        for (JSONObject row : rows) {
            JSONObject p = s.find("regions", "id", row.get("province_code")), c = s.find("regions", "id", row.get("city_code"));
            if (p == null || c == null) continue;
            if (!byCode.containsKey(p.getString("id"))) {
                byCode.put(p.getString("id"), o("code", p.getString("id"), "name", p.get("name"), "child", new JSONArray()));
                out.add(byCode.get(p.getString("id")));
            }
            JSONArray child = byCode.getJSONObject(p.getString("id")).getJSONArray("child");
            JSONObject city = o("code", c.getString("id"), "name", c.get("name"));
            if (!child.contains(city)) child.add(city);
        }
        return out;
    }

    static boolean inCity(JSONObject row, String code) {
        return code.matches("0?") || code.equals(row.getString("province_code")) || code.equals(row.getString("city_code"));
    }

    /** Filter "weekday|weekend" × "am|pm|night" against the counsellor's working days and slots. */
    static boolean worksAt(JSONObject c, String days, String part) {
        if (!c.getString("days").matches(".*[" + (days.equals("weekend") ? "67" : "12345") + "].*")) return false;
        for (Object t : c.getJSONArray("slots")) {
            String start = ((JSONObject) t).getString("start");
            if (part.equals("am") ? start.compareTo("12:00") < 0 : part.equals("pm") ? start.compareTo("12:00") >= 0 && start.compareTo("18:00") < 0 : start.compareTo("18:00") >= 0) return true;
        }
        return false;
    }

    /** Places held on this schedule slot by live orders (paid, done, or unpaid within the pay window). */
    static int taken(BackendServer s, String scheduleId) {
        int n = 0;
        for (JSONObject o : s.where("orders", o -> scheduleId.equals(o.getString("schedule_id")))) {
            String st = o.getString("status");
            if (st.matches("[24]") || st.equals("1") && o.getString("last_pay_time").compareTo(now()) > 0) n += Math.max(1, o.getIntValue("persons"));
        }
        return n;
    }

    /** Walks the row's weekly plan over the next 8 days ("days" holds working weekdays, 1 = Monday), skipping slots already begun. */
    static void days(JSONObject row, java.util.function.BiConsumer<String, JSONObject> slot) {
        Calendar cal = Calendar.getInstance();
        for (int d = 0; d < 8; d++, cal.add(Calendar.DATE, 1)) {
            int weekday = (cal.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
            if (!row.getString("days").contains(String.valueOf(weekday))) continue;
            String day = new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime());
            for (Object t : row.getJSONArray("slots")) {
                if ((day + " " + ((JSONObject) t).getString("start")).compareTo(now()) > 0) slot.accept(day, (JSONObject) t);
            }
        }
    }

    /** Counsellor schedule as ConsultScheduleBean reads it: { day: { time: [ {id, start, end, type, price} ] } } with free slots only. */
    static JSONObject schedule(BackendServer s, JSONObject c) {
        JSONObject out = new JSONObject(true);
        days(c, (day, t) -> {
            String id = "c" + c.getString("id") + "_" + day.replace("-", "") + "_" + t.getString("start").replace(":", "");
            if (!out.containsKey(day)) out.put(day, o("time", new JSONArray()));
            if (taken(s, id) == 0) out.getJSONObject(day).getJSONArray("time").add(o("id", id, "start", t.get("start"), "end", t.get("end"),
                    "type", t.get("type"), "price", c.get("price")));
        });
        return out;
    }

    /** A shop's course sessions over the next days, with the tickets left. */
    static JSONArray courses(BackendServer s, JSONObject shop) {
        JSONArray out = new JSONArray();
        for (JSONObject c : s.where("courses", c -> c.getString("shop_id").equals(shop.getString("id")))) {
            days(c, (day, t) -> {
                String id = "k" + c.getString("id") + "_" + day.replace("-", "") + "_" + t.getString("start").replace(":", "");
                out.add(o("schedule_id", id, "course_id", c.get("id"), "shop_id", shop.get("id"), "shop_name", shop.get("name"), "name", c.get("name"),
                        "price", c.get("price"), "date", day, "start_time", t.get("start"), "end_time", t.get("end"),
                        "remain", c.getIntValue("capacity") - taken(s, id)));
            });
        }
        return out;
    }
}
