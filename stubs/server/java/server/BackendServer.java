// Backend stand-in: a small HTTP server on 127.0.0.1 answering the app's API and shop POSTs from in-memory records seeded from /seed.json.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

public class BackendServer {

    public interface Handler {
        Object handle(Req r);
    }

    /** A refused request: becomes data.code/data.msg (or error/desc on shop paths). */
    public static class Fail extends RuntimeException {
        final int code;

        public Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }

        public Fail(String msg) {
            this(1, msg);
        }
    }

    final Map<String, Handler> services = new HashMap<>(), shopPaths = new HashMap<>();
    final Map<String, List<JSONObject>> tables = new HashMap<>();
    final JSONObject config;
    /** SMS codes by "mobile/type", the last code sent by mobile; mobiles that passed User.CheckCode. */
    final Map<String, String> smsCodes = new HashMap<>();
    final Set<String> verified = new HashSet<>();
    /** Pictures uploaded with questions, by path. */
    final Map<String, byte[]> uploads = new HashMap<>();
    final Random random = new Random();
    private HttpServer http;

    BackendServer(JSONObject seed) {
        config = seed.getJSONObject("config");
        for (String k : seed.keySet()) {
            if (seed.get(k) instanceof JSONArray) {
                List<JSONObject> rows = new ArrayList<>();
                for (Object o : seed.getJSONArray(k)) rows.add((JSONObject) o);
                tables.put(k, rows);
            }
        }
        Account.register(this);
        Content.register(this);
        Booking.register(this);
        Learning.register(this);
        Money.register(this);
        Mall.register(this);
    }

    public static BackendServer start(int port) throws IOException {
        InputStream in = BackendServer.class.getResourceAsStream("/seed.json");
        if (in == null) in = new FileInputStream(new File("stubs/server/data/seed.json"));
        BackendServer s = new BackendServer(JSON.parseObject(new String(read(in), StandardCharsets.UTF_8)));
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.http.createContext("/", s::exchange);
        s.http.start();
        System.out.println("Backend stand-in listening on " + s.url());
        return s;
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
    }

    /** For tests only: gives a user a coupon worth value on orders of at least minAmount. */
    public synchronized void addCoupon(String mobile, int value, int minAmount) {
        insert("coupons", o("user_id", find("users", "mobile", mobile).getString("id"), "title", "咨询优惠券", "contents", "满" + minAmount + "元可用",
                "value", value, "min_amount", minAmount, "end_time", "2099-12-31 23:59:59", "is_use", 1));
    }

    /** For tests only: the booked time comes: the order's slot is moved to run from start to end. */
    public synchronized void reschedule(String orderNo, long start, long end) {
        JSONObject o = find("orders", "order_no", orderNo);
        o.put("start_time", time(start));
        o.put("end_time", time(end));
    }

    /** For tests only: the shop's back office ships a paid order (a waybill and the courier's first scans). */
    public synchronized void ship(String orderNo) {
        Mall.ship(this, orderNo);
    }

    /** For tests only: the counsellor ends the session or the shop checks the visitor's code in: a paid booking is done. */
    public synchronized void complete(String orderNo) {
        JSONObject o = find("orders", "order_no", orderNo);
        if (o == null || !o.getString("status").equals("2")) throw new Fail("订单不是待使用状态");
        o.put("status", "4");
        o.put("finish_time", now());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** For tests: the SMS code last sent to this mobile for this purpose (1 register, 2 reset, 3 bind account, 4 withdraw), or null. */
    public synchronized String smsCode(String mobile, int type) {
        return smsCodes.get(mobile + "/" + type);
    }

    /** For tests only: puts money in this mobile's wallet (wallets start empty); answers the new balance. */
    public synchronized double addMoney(String mobile, double amount) {
        JSONObject u = find("users", "mobile", mobile);
        u.put("money", Money.round(u.getDoubleValue("money") + amount));
        return u.getDoubleValue("money");
    }

    /** For tests only: puts a goods item on or off the shelf (the shop's staff do that outside the app). */
    public synchronized void setGoodsOnline(int goodsId, boolean online) {
        find("goods", "goods_id", goodsId).put("goods_isonline", online ? 1 : 0);
    }

    public void stop() {
        http.stop(0);
    }

    /** For tests only: a counsellor answers the question with this text (answering happens outside the app). */
    public synchronized void addAnswer(String question, String counsellor, String answer) {
        insert("answers", o("question_id", find("questions", "content", question).get("id"), "name", counsellor, "author_type", "心理咨询师",
                "author_avatar", "{host}img/c1.png", "content", answer, "create_time", now(), "is_best", "0"));
    }
    void on(String service, Handler h) {
        services.put(service, h);
    }

    void shop(String path, Handler h) {
        shopPaths.put(path, h);
    }

    private void exchange(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().trim();
        Map<String, String> p = new HashMap<>();
        parse(ex.getRequestURI().getRawQuery(), p);
        parse(new String(read(ex.getRequestBody()), StandardCharsets.UTF_8), p);
        String type = "application/json", body, host = ex.getRequestHeaders().getFirst("Host");
        int status = 200;
        if (path.startsWith("/img/")) {
            picture(ex, path);
            return;
        }
        if (path.startsWith("/audio/")) {
            send(ex, 200, "audio/mpeg", silence());
            return;
        }
        synchronized (this) {
            if (path.startsWith("/service/") && path.endsWith(".htm")) {
                String page = config.getJSONObject("pages").getString(path.substring(9, path.length() - 4));
                type = "text/html";
                status = page == null ? 404 : 200;
                body = "<html><head><meta charset=\"utf-8\"></head><body>" + (page == null ? "Not found" : page) + "</body></html>";
            } else if (path.startsWith("/wx/")) {
                type = "text/html";
                body = share(path.substring(4), p.get("id"));
            } else if (path.contains("yb_shop_wap/")) {
                body = shopAnswer(path.substring(path.indexOf("yb_shop_wap/") + 12).trim(), new Req(this, p));
            } else {
                body = serviceAnswer(p.get("service"), new Req(this, p));
            }
        }
        // Picture addresses in the records are written "{host}img/x.png": they point back at this server.
        send(ex, status, type + ";charset=utf-8", body.replace("{host}", host == null ? url() : "http://" + host + "/").getBytes(StandardCharsets.UTF_8));
    }

    /** A plain coloured picture standing in for every image the records name. */
    private void picture(HttpExchange ex, String path) throws IOException {
        if (uploads.containsKey(path)) {
            send(ex, 200, "image/jpeg", uploads.get(path));
            return;
        }
        BufferedImage img = new BufferedImage(240, 160, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(path.hashCode() & 0x7f7f7f | 0x404040));
        g.fillRect(0, 0, 240, 160);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        send(ex, 200, "image/png", out.toByteArray());
    }

    /** One second of silent MP3 (38 empty MPEG-1 Layer III frames, 128 kbit/s, 44.1 kHz, mono) standing in for every voice recording. */
    private static byte[] silence() {
        byte[] mp3 = new byte[38 * 417];
        for (int i = 0; i < mp3.length; i += 417) {
            mp3[i] = (byte) 0xFF;
            mp3[i + 1] = (byte) 0xFB;
            mp3[i + 2] = (byte) 0x90;
            mp3[i + 3] = (byte) 0xC0;
        }
        return mp3;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The shared class / goods page (HttpX.wxUrl + "classroom_details?id=" / "goods_details?id="). */
    String share(String page, String id) {
        JSONObject row;
        try {
            row = page.equals("classroom_details") ? get("classes", id, "") : Mall.goods(this, id);
        } catch (Fail f) {
            return "<html><body>内容不存在</body></html>";
        }
        String name = row.containsKey("goods_name") ? row.getString("goods_name") : row.getString("name");
        return "<html><head><meta charset=\"utf-8\"><title>" + name + "</title></head><body><h3>" + name + "</h3>"
                + (row.containsKey("goods_desc") ? row.getString("goods_desc") : row.getString("summary")) + "</body></html>";
    }

    String serviceAnswer(String service, Req r) {
        JSONObject data = o("code", 0, "msg", "");
        try {
            Handler h = services.get(service);
            if (h == null) throw new Fail("未知服务 " + service);
            Object payload = h.handle(r);
            if (payload != null) data.putAll((JSONObject) payload);
        } catch (Fail f) {
            data = o("code", f.code, "msg", f.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            data = o("code", 1, "msg", "参数错误");
        }
        // A refusal's message also goes on top: the login screens toast that one, and the session check reads it;
        // a lost session is also ret 400 there (MyFragment and MyWalletActivity test ret, not data.code).
        return o("ret", data.getIntValue("code") == 400 ? 400 : 200, "msg", data.getIntValue("code") == 0 ? "" : data.getString("msg"), "data", data).toJSONString();
    }

    String shopAnswer(String path, Req r) {
        JSONObject env;
        try {
            Handler h = shopPaths.get(path);
            if (h == null) throw new Fail("未知服务 " + path);
            Object out = h.handle(r);
            env = out instanceof JSONObject && ((JSONObject) out).containsKey("error") ? (JSONObject) out : shopOk(out, "");
        } catch (Fail f) {
            env = o("error", f.code, "desc", f.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            env = o("error", 1, "desc", "参数错误");
        }
        // Shop beans read error/desc; some read ret/msg.
        env.put("ret", env.get("error"));
        env.put("msg", env.get("desc"));
        return env.toJSONString();
    }

    static JSONObject shopOk(Object data, String desc) {
        return o("error", 0, "desc", desc, "data", data);
    }

    private static void parse(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        in.close();
        return out.toByteArray();
    }

    // ---- records ----

    List<JSONObject> rows(String table) {
        return tables.computeIfAbsent(table, k -> new ArrayList<>());
    }

    List<JSONObject> where(String table, Predicate<JSONObject> test) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject row : rows(table)) if (test.test(row)) out.add(row);
        return out;
    }

    JSONObject find(String table, String key, Object value) {
        for (JSONObject row : rows(table)) if (String.valueOf(value).equals(row.getString(key))) return row;
        return null;
    }

    /** The row with this id, or a refusal with the given message. */
    JSONObject get(String table, Object id, String missing) {
        JSONObject row = find(table, "id", id);
        if (row == null) throw new Fail(missing);
        return row;
    }

    JSONObject insert(String table, JSONObject row) {
        int max = 0;
        for (JSONObject r : rows(table)) max = Math.max(max, r.getIntValue("id"));
        row.put("id", max + 1);
        rows(table).add(row);
        return row;
    }

    // ---- helpers ----

    static JSONObject o(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    /** A copy of the row holding only the given keys (missing ones as ""). */
    static JSONObject pick(JSONObject row, String... keys) {
        JSONObject o = new JSONObject(true);
        for (String k : keys) o.put(k, row.containsKey(k) ? row.get(k) : "");
        return o;
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    static String now() {
        return time(System.currentTimeMillis());
    }

    static boolean has(String text, String keyword) {
        return keyword.isEmpty() || text != null && text.contains(keyword);
    }

    /** The request's page of the list: page/count (PageID/Perpage on shop paths, 8 rows by default); all rows when no page is asked. */
    static JSONArray page(Req r, List<JSONObject> all) {
        if (!r.has("page") && !r.has("PageID")) return new JSONArray(new ArrayList<>(all));
        int page = Math.max(1, r.i(r.has("PageID") ? "PageID" : "page", 1));
        int count = Math.max(1, r.i(r.has("Perpage") ? "Perpage" : "count", 8));
        JSONArray out = new JSONArray();
        for (int i = (page - 1) * count; i < all.size() && i < page * count; i++) out.add(all.get(i));
        return out;
    }

    /** A request's parameters plus the logged-in user lookup. */
    public static class Req {
        final BackendServer s;
        final Map<String, String> p;

        Req(BackendServer s, Map<String, String> p) {
            this.s = s;
            this.p = p;
        }

        boolean has(String k) {
            return p.containsKey(k);
        }

        String s(String k) {
            String v = p.get(k);
            return v == null || v.equals("null") ? "" : v.trim();
        }

        int i(String k, int dflt) {
            try {
                return Integer.parseInt(s(k));
            } catch (NumberFormatException e) {
                return dflt;
            }
        }

        double d(String k) {
            try {
                return Double.parseDouble(s(k));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        /** The user owning the token (and user_id, when sent); code 400 when the session is gone. */
        JSONObject user() {
            JSONObject u = s.find("users", "token", s("token"));
            if (s("token").isEmpty() || u == null || has("user_id") && !s("user_id").equals(u.getString("id"))
                    || u.getLongValue("expire") < System.currentTimeMillis()) {
                throw new Fail(400, "登录已失效，请重新登录");
            }
            return u;
        }

        /** The logged-in user if a valid session was sent, else null. */
        JSONObject userOrNull() {
            try {
                return user();
            } catch (Fail f) {
                return null;
            }
        }
    }
}
