// Backend stand-in: banners, messages, help articles and configuration services.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Collections;
import java.util.List;

import static server.BackendServer.*;

class Content {

    static void register(BackendServer s) {
        s.on("Advertise.GetTopList", r -> o("items", ads(s, "home")));
        s.on("Advertise.GetShopTopList", r -> o("items", ads(s, "shop")));
        s.on("Ucenter.GetUnreadMessageCount", r -> {
            JSONObject u = r.user();
            int n = 0;
            for (JSONObject m : messages(s, u)) if (!read(u, m)) n++;
            return o("count", n);
        });
        s.on("Ucenter.GetMessageList", r -> {
            JSONObject u = r.user();
            JSONArray items = page(r, messages(s, u));
            for (int i = 0; i < items.size(); i++) {
                JSONObject m = items.getJSONObject(i);
                items.set(i, o("id", m.get("id"), "type", m.get("type"), "title", m.get("title"), "time", m.get("time"), "is_read", read(u, m) ? "1" : "0"));
            }
            return o("items", items);
        });
        s.on("Ucenter.GetMessageInfo", r -> {
            JSONObject u = r.user();
            JSONObject m = null;
            for (JSONObject x : messages(s, u)) if (x.getString("id").equals(r.s("id"))) m = x;
            if (m == null) throw new Fail("消息不存在");
            if (!read(u, m)) readIds(u).add(m.getString("id"));
            return o("items", pick(m, "id", "type", "title", "keyword", "content", "time"));
        });
        s.on("Article.GetHelpList", r -> o("info", s.rows("help")));
        s.on("Config.GetServicePhone", r -> o("info", s.config.getString("service_phone")));
        s.on("Config.GetServiceQQ", r -> o("items", s.config.getJSONArray("service_qq")));
        s.on("Config.GetPrice", r -> o("info", s.config.getJSONObject("price").get(r.s("type"))));
        String[][] configs = {{"Attend", "attend"}, {"Consult", "consult"}, {"Shop", "shop"}, {"Class", "class"}, {"Exam", "exam"}};
        for (String[] c : configs) s.on("Config.Get" + c[0] + "Config", r -> o("info", s.config.getJSONObject(c[1])));
    }

    static List<JSONObject> ads(BackendServer s, String place) {
        return s.where("ads", a -> place.equals(a.getString("place")));
    }

    /** Messages for everyone (user_id 0) and for this user, newest first. */
    static List<JSONObject> messages(BackendServer s, JSONObject u) {
        List<JSONObject> list = s.where("messages", m -> m.getString("user_id").matches("0|" + u.getString("id")));
        Collections.reverse(list);
        return list;
    }

    static boolean read(JSONObject u, JSONObject m) {
        return readIds(u).contains(m.getString("id"));
    }

    static JSONArray readIds(JSONObject u) {
        if (!u.containsKey("read")) u.put("read", new JSONArray());
        return u.getJSONArray("read");
    }

    /** Adds a message for one user (order and payment notices). */
    static void notify(BackendServer s, JSONObject u, String title, String content) {
        s.insert("messages", o("user_id", u.getString("id"), "type", "系统通知", "title", title, "keyword", title, "content", content, "time", now()));
    }
}
