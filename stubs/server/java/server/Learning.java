// Backend stand-in: psychology classes (HeartClass.*), tests (Exam.*) and paid Q&A (Question.*).
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Base64;
import java.util.List;

import static server.BackendServer.*;
import static server.Money.*;

class Learning {
    static final long ANSWER_WINDOW = 3L * 24 * 3600 * 1000;

    static void register(BackendServer s) {
        // ---- classes ----
        s.on("HeartClass.GetIndexTop", r -> o("items", page(r, s.where("classes", c -> c.getIntValue("is_top") == 1))));
        s.on("HeartClass.GetList", r -> o("items", page(r, s.where("classes", c -> has(c.getString("name"), r.s("keyword"))
                || has(c.getString("summary").replaceAll("<[^>]*>", ""), r.s("keyword"))))));
        s.on("HeartClass.GetInfo", r -> {
            JSONObject c = s.get("classes", r.s("class_id"), "课程不存在");
            c.put("view_amount", c.getIntValue("view_amount") + 1);
            return o("info", c);
        });
        s.on("HeartClass.GetCommentList", r -> {
            JSONArray out = page(r, newest(s.where("comments", c -> c.getString("class_id").equals(r.s("class_id")))));
            for (int i = 0; i < out.size(); i++) {
                JSONObject c = out.getJSONObject(i), u = s.find("users", "id", c.get("user_id"));
                out.set(i, o("id", c.get("id"), "content", c.get("content"), "create_time", c.get("create_time"), "hide_author", c.getString("hide_author"),
                        "nickname", u == null ? "" : u.get("nickname"), "author_avatar", u == null ? "" : u.get("pic")));
            }
            return o("items", out);
        });
        s.on("HeartClass.AddComment", r -> {
            JSONObject u = r.user();
            s.get("classes", r.s("class_id"), "课程不存在");
            if (r.s("content").isEmpty()) throw new Fail("请输入评论内容");
            s.insert("comments", o("class_id", r.s("class_id"), "user_id", u.getString("id"), "content", r.s("content"),
                    "hide_author", r.s("hide_author").equals("1") ? "1" : "0", "create_time", now()));
            return o("msg", "评论成功");
        });
        // Answer code 1 = liked by this user.
        s.on("HeartClass.IsZan", r -> like(s, r.user(), r.s("class_id")) == null ? o("msg", "未点赞") : o("code", 1, "msg", "已点赞"));
        s.on("HeartClass.Zan", r -> {
            JSONObject u = r.user(), c = s.get("classes", r.s("class_id"), "课程不存在"), like = like(s, u, r.s("class_id"));
            boolean up = r.s("action").equals("up");
            if (up == (like == null)) {
                if (up) s.insert("likes", o("user_id", u.getString("id"), "class_id", r.s("class_id")));
                else s.rows("likes").remove(like);
                c.put("up_amount", c.getIntValue("up_amount") + (up ? 1 : -1));
            }
            return o("msg", up ? "点赞成功" : "已取消点赞", "info", o("up_amount", c.get("up_amount")));
        });
        // Answer code 0 = not bought, 1 = an unpaid order waits (info.order_no), 2 = bought.
        s.on("HeartClass.IsBuy", r -> {
            JSONObject u = r.user(), c = s.get("classes", r.s("class_id"), "课程不存在"), o = pending(s, u, CLASS, c.get("id"));
            if (c.getDoubleValue("price") == 0 || bought(s, u, CLASS, c.get("id"))) return o("code", 2, "msg", "已购买");
            return o == null ? o("msg", "未购买") : o("code", 1, "msg", "有待支付订单", "info", view(o, u));
        });
        s.on("HeartClass.AddOrder", r -> {
            JSONObject u = r.user(), c = s.get("classes", r.s("class_id"), "课程不存在");
            if (bought(s, u, CLASS, c.get("id"))) throw new Fail("您已购买该课程");
            JSONObject o = pending(s, u, CLASS, c.get("id"));
            if (o != null) cancel(s, o);
            o = create(s, r, u, CLASS, c.get("id"), "心理课堂-" + c.getString("name"), c.getDoubleValue("price"), o("class_id", c.get("id"),
                    "class_name", c.get("name"), "author_name", c.get("author_name"), "author_avatar", c.get("author_avatar"), "cover_image", c.get("cover_image")));
            return o("info", view(o, u));
        });
        s.on("HeartClass.GetOrderInfo", r -> {
            JSONObject u = r.user();
            return o("info", view(order(s, r, u, "order_no"), u));
        });
        s.on("HeartClass.CancelOrder", canceller(s));
        s.on("HeartClass.GetChapters", r -> {
            JSONObject c = s.get("classes", r.s("class_id"), "课程不存在");
            licence(s, r, c);
            JSONArray out = new JSONArray();
            for (JSONObject ch : s.where("chapters", ch -> ch.getString("class_id").equals(c.getString("id")))) out.add(pick(ch, "id", "title"));
            return o("items", out);
        });
        s.on("HeartClass.GetChapterInfo", r -> {
            JSONObject ch = s.get("chapters", r.s("chapter_id"), "章节不存在");
            licence(s, r, s.get("classes", ch.get("class_id"), "课程不存在"));
            return o("info", ch);
        });

        // ---- tests ----
        s.on("Exam.GetList", r -> o("info", page(r, s.where("exams", e -> r.s("type").isEmpty() || r.s("type").equals(e.getString("type"))))));
        s.on("Exam.GetInfo", r -> o("info", exam(s, r.s("id"))));
        // Answer code 0 = not bought, 2 = bought (or free).
        s.on("Exam.IsBuy", r -> {
            JSONObject u = r.user(), e = exam(s, r.s("exam_id"));
            return e.getDoubleValue("price") == 0 || bought(s, u, EXAM, e.get("id")) ? o("code", 2, "msg", "已购买") : o("msg", "未购买");
        });
        s.on("Exam.AddOrder", r -> {
            JSONObject u = r.user(), e = exam(s, r.s("exam_id")), o = pending(s, u, EXAM, e.get("id"));
            if (bought(s, u, EXAM, e.get("id"))) throw new Fail("您已购买该测试");
            if (o != null) cancel(s, o);
            o = create(s, r, u, EXAM, e.get("id"), "心理测试-" + e.getString("title"), e.getDoubleValue("price"), o("pic", e.get("pic")));
            return o("info", view(o, u));
        });
        s.on("Exam.CancelOrder", canceller(s));
        s.on("Exam.GetQuestion", r -> {
            JSONObject u = r.user(), e = exam(s, r.s("exam_id"));
            if (e.getDoubleValue("price") > 0 && !bought(s, u, EXAM, e.get("id"))) throw new Fail("请先购买该测试");
            String pq = String.valueOf(r.i("parent_question", 0)), pa = String.valueOf(r.i("parent_answer", 0));
            for (JSONObject q : s.where("exam_questions", q -> q.getString("exam_id").equals(e.getString("id")) && q.getString("parent_question").equals(pq))) {
                if (q.getString("parent_answer").matches("0|" + pa)) return o("info", o("question", pick(q, "id", "contents"), "answer", q.get("answer")));
            }
            throw new Fail("没有更多题目了");
        });
        s.on("Exam.GetResult", r -> {
            JSONObject u = r.user(), e = exam(s, r.s("exam_id"));
            if (!r.has("score")) {
                List<JSONObject> done = newest(s.where("exam_results", x -> mine(x, u) && x.getString("exam_id").equals(e.getString("id"))));
                if (done.isEmpty()) throw new Fail("您还没有完成该测试");
                return o("info", done.get(0));
            }
            if (e.getDoubleValue("price") > 0 && !bought(s, u, EXAM, e.get("id"))) throw new Fail("请先购买该测试");
            int score = r.i("score", 0);
            String text = "";
            for (Object x : e.getJSONArray("results")) {
                JSONObject band = (JSONObject) x;
                if (score >= band.getIntValue("min") && score <= band.getIntValue("max")) text = band.getString("result");
            }
            e.put("use_count", e.getIntValue("use_count") + 1);
            return o("info", s.insert("exam_results", o("user_id", u.getString("id"), "exam_id", e.getString("id"), "score", score,
                    "result", text, "create_time", now())));
        });

        // ---- Q&A ----
        s.on("Question.GetList", r -> o("items", page(r, questions(s, q -> has(q.getString("content"), r.s("keyword"))))));
        s.on("Ucenter.GetQuestionList", r -> {
            JSONObject u = r.user();
            return o("items", page(r, questions(s, q -> mine(q, u) && has(q.getString("content"), r.s("keyword")))));
        });
        s.on("Question.GetInfo", r -> {
            JSONObject q = question(s, s.get("questions", r.s("question_id"), "问题不存在"));
            q.put("answer", s.where("answers", a -> a.getString("question_id").equals(q.getString("id"))));
            return o("info", q);
        });
        s.on("Question.AddOrder", r -> {
            JSONObject u = r.user();
            JSONObject o = create(s, r, u, QUESTION, 0, "心理问答", s.config.getJSONObject("price").getDoubleValue("question"), o());
            return o("info", view(o, u));
        });
        s.on("Question.Add", r -> {
            JSONObject u = r.user(), o = order(s, r, u, "order_no");
            if (!o.getString("kind").equals(QUESTION) || !o.getString("status").equals("2")) throw new Fail("请先支付提问费用");
            if (r.s("content").isEmpty()) throw new Fail("请输入问题内容");
            JSONObject q = s.insert("questions", o("user_id", u.getString("id"), "content", r.s("content"), "price", money(o.getDoubleValue("total_price")).replaceAll("\\.?0+$", ""),
                    "hide_author", r.s("hide_author").equals("1") ? "1" : "0", "status", 1, "order_no", o.get("order_no"),
                    "create_time", now(), "deadline", time(System.currentTimeMillis() + ANSWER_WINDOW), "images", new JSONArray()));
            for (int i = 1; i <= 3; i++) {
                if (r.s("files[" + i + "]").isEmpty()) continue;
                String name = "/img/upload/q" + q.get("id") + "_" + i + ".jpg";
                s.uploads.put(name, Base64.getMimeDecoder().decode(r.s("files[" + i + "]")));
                q.getJSONArray("images").add("{host}" + name.substring(1));
            }
            o.put("status", "4");
            o.put("item_id", q.getString("id"));
            return o("msg", "提交成功", "info", question(s, q));
        });
        s.on("Question.SetBestAnswer", r -> {
            JSONObject u = r.user(), q = s.get("questions", r.s("question_id"), "问题不存在"), a = s.get("answers", r.s("answer_id"), "回答不存在");
            if (!mine(q, u)) throw new Fail("只有提问者可以采纳");
            if (!a.getString("question_id").equals(q.getString("id"))) throw new Fail("回答不属于该问题");
            if (q.getIntValue("status") != 1) throw new Fail("该问题已结束");
            a.put("is_best", "1");
            q.put("status", 2);
            return o("msg", "采纳成功");
        });
    }

    static JSONObject like(BackendServer s, JSONObject u, String classId) {
        for (JSONObject l : s.where("likes", l -> mine(l, u))) if (l.getString("class_id").equals(classId)) return l;
        return null;
    }

    /** Paid class content needs a bought class. */
    static void licence(BackendServer s, Req r, JSONObject c) {
        if (c.getDoubleValue("price") > 0 && !bought(s, r.user(), CLASS, c.get("id"))) throw new Fail("请先购买该课程");
    }

    static JSONObject exam(BackendServer s, String id) {
        return s.get("exams", id, "测试不存在");
    }

    static List<JSONObject> questions(BackendServer s, java.util.function.Predicate<JSONObject> test) {
        List<JSONObject> out = newest(s.where("questions", test));
        out.replaceAll(q -> question(s, q));
        return out;
    }

    /** The question with its asker's name and picture (hidden when anonymous), closing it when its answer time is over. */
    static JSONObject question(BackendServer s, JSONObject q) {
        if (q.getString("deadline").isEmpty()) q.put("deadline", time(System.currentTimeMillis() + ANSWER_WINDOW));
        long left = java.sql.Timestamp.valueOf(q.getString("deadline")).getTime() - System.currentTimeMillis();
        if (q.getIntValue("status") == 1 && left <= 0) q.put("status", 3);
        JSONObject u = s.find("users", "id", q.get("user_id")), v = q.clone();
        boolean hidden = q.getString("hide_author").equals("1") || u == null;
        v.put("nickname", hidden ? "匿名用户" : u.get("nickname"));
        v.put("pic", hidden ? "" : u.get("pic"));
        v.put("author_id", q.getString("user_id"));
        v.put("author_name", v.get("nickname"));
        v.put("author_avatar", v.get("pic"));
        v.put("last_answer_time", q.getIntValue("status") != 1 ? "" : left >= 86400000 ? left / 86400000 + "天" + left % 86400000 / 3600000 + "小时"
                : left / 3600000 + "小时" + left % 3600000 / 60000 + "分");
        return v;
    }
}
