// Backend stand-in: account services (SMS codes, register, login, passwords, profile, babies).
package server;

import com.alibaba.fastjson.JSONObject;

import java.util.Base64;
import java.util.UUID;

import static server.BackendServer.*;

class Account {
    static final long SESSION = 30L * 24 * 3600 * 1000;

    static void register(BackendServer s) {
        s.on("User.CheckMobile", r -> {
            if (s.find("users", "mobile", mobile(r)) == null) throw new Fail("该手机号未注册");
            return o("msg", "该手机号已注册");
        });
        s.on("Sms.SendCode", r -> {
            String mobile = mobile(r), type = r.s("type");
            boolean known = s.find("users", "mobile", mobile) != null;
            if (type.equals("1") && known) throw new Fail("该手机号已注册");
            if (!type.equals("1") && !known) throw new Fail("该手机号未注册");
            String code = String.format("%06d", s.random.nextInt(1000000));
            s.smsCodes.put(mobile + "/" + type, code);
            System.out.println("SMS code for " + mobile + " (type " + type + "): " + code);
            return o("msg", "验证码已发送");
        });
        s.on("User.CheckCode", r -> {
            checkCode(s, r, r.has("type") ? r.s("type") : "2");
            s.verified.add(r.s("mobile"));
            return o("msg", "验证成功");
        });
        s.on("User.Register", r -> {
            String mobile = mobile(r);
            if (s.find("users", "mobile", mobile) != null) throw new Fail("该手机号已注册");
            String password = password(r, "password");
            checkCode(s, r, "1");
            JSONObject u = s.insert("users", o("mobile", mobile, "password", password, "nickname", "", "pic", "",
                    "status", "", "edc", "", "baby_birthday", "", "baby_sex", "", "introduce", "", "money", 0, "create_time", now()));
            return o("msg", "注册成功", "info", session(u));
        });
        s.on("User.Login", r -> {
            JSONObject u = s.find("users", "mobile", r.s("mobile"));
            if (u == null || !u.getString("password").equals(r.s("password"))) throw new Fail("手机号或密码错误");
            u.put("token", UUID.randomUUID().toString().replace("-", ""));
            u.put("expire", System.currentTimeMillis() + SESSION);
            u.put("eqid", r.s("eqid"));
            return o("msg", "登录成功", "info", session(u));
        });
        s.on("User.Token", r -> {
            JSONObject u = r.user();
            u.put("expire", System.currentTimeMillis() + SESSION);
            return o("info", o("expire_time", u.getLongValue("expire") / 1000));
        });
        s.on("User.ForgottenPassword", r -> {
            String mobile = r.s("mobile");
            JSONObject u = s.find("users", "mobile", mobile);
            if (u == null || !s.verified.contains(mobile)) throw new Fail("请先验证手机号");
            u.put("password", password(r, "password"));
            u.remove("token");
            s.verified.remove(mobile);
            return o("msg", "密码已重置，请登录");
        });
        s.on("User.ResetPassword", r -> {
            JSONObject u = r.user();
            if (!u.getString("password").equals(r.s("old_password"))) throw new Fail("原密码错误");
            u.put("password", password(r, "password"));
            u.remove("token");
            return o("msg", "修改成功");
        });
        s.on("User.Info", r -> {
            JSONObject u = r.user();
            if (r.has("status") && !r.s("status").matches("[1-4]")) throw new Fail("状态错误");
            if (r.s("nickname").length() > 10) throw new Fail("昵称不能超过10个字");
            for (String k : new String[]{"status", "edc", "baby_sex", "baby_birthday", "nickname", "introduce"}) {
                if (r.has(k)) u.put(k, r.s(k));
            }
            if (!r.s("pic").isEmpty()) {
                // The avatar comes as Base64; it is kept and served back from this server.
                String name = "/img/upload/u" + u.get("id") + "_" + s.uploads.size() + ".jpg";
                s.uploads.put(name, Base64.getMimeDecoder().decode(r.s("pic")));
                u.put("pic", "{host}" + name.substring(1));
            }
            return o("msg", "修改成功", "info", profile(u));
        });
        s.on("User.GetUserInfo", r -> o("info", profile(r.user())));
        s.on("User.FixUcpaasAccount", r -> {
            JSONObject u = r.user();
            u.put("ucpaas_clientNumber", "yb" + u.getString("id"));
            u.put("ucpaas_userId", "user" + u.getString("id"));
            u.put("ucpaas_loginToken", UUID.randomUUID().toString());
            return o("info", profile(u));
        });
        s.on("Ucenter.GetBabyList", r -> {
            String uid = r.user().getString("id");
            return o("items", s.where("babies", b -> uid.equals(b.getString("user_id"))));
        });
        s.on("Ucenter.EditBaby", r -> {
            String uid = r.user().getString("id");
            if (r.s("nick_name").isEmpty() || r.s("birthday").isEmpty()) throw new Fail("请填写宝宝昵称和生日");
            if (!r.s("sex").matches("[12]")) throw new Fail("请选择宝宝性别");
            JSONObject b = r.i("id", 0) == 0 ? s.insert("babies", o("user_id", uid)) : baby(s, r, uid);
            b.put("nick_name", r.s("nick_name"));
            b.put("birthday", r.s("birthday"));
            b.put("sex", r.s("sex"));
            return o("msg", "保存成功", "info", b);
        });
        s.on("Ucenter.DelBaby", r -> {
            s.rows("babies").remove(baby(s, r, r.user().getString("id")));
            return o("msg", "删除成功");
        });
    }

    static JSONObject baby(BackendServer s, Req r, String uid) {
        JSONObject b = s.find("babies", "id", r.s("id"));
        if (b == null || !uid.equals(b.getString("user_id"))) throw new Fail("宝宝不存在");
        return b;
    }

    static String mobile(Req r) {
        if (!r.s("mobile").matches("1\\d{10}")) throw new Fail("请输入正确的手机号");
        return r.s("mobile");
    }

    static String password(Req r, String key) {
        if (!r.s(key).matches("[A-Za-z0-9_]{6,16}")) throw new Fail("密码为6-16位字母、数字或下划线");
        return r.s(key);
    }

    /** Consumes the SMS code sent to this mobile for this purpose. */
    static void checkCode(BackendServer s, Req r, String type) {
        String key = r.s("mobile") + "/" + type;
        if (r.s("code").isEmpty() || !r.s("code").equals(s.smsCodes.get(key))) throw new Fail("验证码错误");
        s.smsCodes.remove(key);
    }

    /** The login record the app keeps (UserBean.DataBean.InfoBean). */
    static JSONObject session(JSONObject u) {
        JSONObject o = pick(u, "token", "mobile", "nickname", "pic", "status", "edc", "baby_sex", "baby_birthday");
        o.put("user_id", u.getString("id"));
        o.put("expire_time", u.getLongValue("expire") / 1000);
        return o;
    }

    /** The profile record (GetUserInfoBean.BaseDataBean.InfoBean). */
    static JSONObject profile(JSONObject u) {
        return pick(u, "id", "pic", "nickname", "mobile", "status", "edc", "baby_birthday", "baby_sex", "money", "introduce",
                "ucpaas_clientNumber", "ucpaas_clientPwd", "ucpaas_createDate", "ucpaas_loginToken", "ucpaas_userId");
    }
}
