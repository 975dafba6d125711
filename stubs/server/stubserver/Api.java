package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/** The server's state (in memory, seeded from seed.json) and the helpers its handlers share. */
class Api {

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** A reply envelope; thrown for failures, returned for successes. */
    static class Reply extends RuntimeException {
        final String code, msg;
        final Object data;

        Reply(String code, String msg, Object data) {
            super(msg, null, false, false);
            this.code = code; this.msg = msg; this.data = data;
        }
    }

    /** One request: its params (query, form or multipart text parts), uploaded files and the token header. */
    static class Req {
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, Object[]> files = new LinkedHashMap<>();
        final String token;

        Req(String token) { this.token = token == null ? "" : token; }

        String param(String k) { String v = params.get(k); return v == null ? "" : v.trim(); }

        String need(String k, String what) {
            if (param(k).isEmpty()) throw fail(what + "不能为空");
            return param(k);
        }

        int intParam(String k, int def) {
            try { return Integer.parseInt(param(k)); } catch (NumberFormatException e) { return def; }
        }

        double doubleParam(String k) {
            try { return Double.parseDouble(param(k)); } catch (NumberFormatException e) { return Double.NaN; }
        }

        /** The logged-in user, or a "please log in" failure. */
        JSONObject user() {
            JSONObject u = me();
            if (u == null) throw fail("请先登录");
            return u;
        }

        JSONObject me() { Long id = tokens.get(token); return id == null ? null : users.get(id); }

        long meId() { JSONObject u = me(); return u == null ? 0 : u.getLongValue("userId"); }
    }

    static String base;
    static JSONObject seed;
    static final Map<Long, JSONObject> users = new LinkedHashMap<>();
    static final Map<String, Long> tokens = new HashMap<>();
    static final Map<String, String> sms = new HashMap<>();
    static final Map<Integer, JSONObject> goods = new LinkedHashMap<>();
    static final Map<Integer, JSONObject> news = new LinkedHashMap<>();
    static final Map<Integer, JSONObject> lives = new LinkedHashMap<>();
    static final Map<Integer, JSONObject> articles = new LinkedHashMap<>();
    static final Map<Long, JSONObject> media = new LinkedHashMap<>();
    static final Map<String, JSONObject> addresses = new LinkedHashMap<>();
    static final Map<String, JSONObject> orders = new LinkedHashMap<>();
    static final List<JSONObject> cart = new ArrayList<>(), views = new ArrayList<>(), reviews = new ArrayList<>(),
            notices = new ArrayList<>(), withdrawals = new ArrayList<>(), feedback = new ArrayList<>();
    /** "userId:targetId" pairs: followed craftsmen, followed media users, favourite goods and articles, liked dynamics. */
    static final Set<String> follows = new LinkedHashSet<>(), mediaFollows = new LinkedHashSet<>(), favGoods = new LinkedHashSet<>(),
            favArticles = new LinkedHashSet<>(), praises = new LinkedHashSet<>();
    static final Map<String, List<String>> searches = new HashMap<>();
    static final Map<String, Object[]> files = new HashMap<>();
    static int seq = 10000;

    static void reset(String baseUrl, String seedText) {
        base = baseUrl;
        seed = JSON.parseObject(seedText);
        for (Collection<?> c : List.of(users.values(), tokens.values(), sms.values(), goods.values(), news.values(),
                lives.values(), articles.values(), media.values(), addresses.values(), orders.values(), cart, views,
                reviews, notices, withdrawals, feedback, follows, mediaFollows, favGoods, favArticles, praises,
                searches.values(), files.values())) c.clear();
        seq = 10000;
        for (JSONObject u : list(seed, "users")) {
            for (JSONObject g : list(u, "works")) goods.put(g.getIntValue("id"), fresh("goods", "userId", u.getLongValue("userId"), g));
            for (JSONObject n : list(u, "news")) news.put(n.getIntValue("id"), fresh("news", "userId", u.getLongValue("userId"), n));
            u.remove("works");
            u.remove("news");
            users.put(u.getLongValue("userId"), fresh("user", u));
        }
        for (JSONObject a : list(seed, "articles")) articles.put(a.getIntValue("id"), fresh("article", a));
        for (JSONObject m : list(seed, "mediaUsers")) media.put(m.getLongValue("mediaUserId"), m);
        for (JSONObject l : list(seed, "lives")) lives.put(l.getIntValue("id"), streams(fresh("live", l)));
        notices.addAll(list(seed, "notices"));
    }

    /** A new record of a kind (user, goods, news, live, article): the seed's defaults for it, then the given key/value pairs and records. */
    static JSONObject fresh(String kind, Object... kvOrRecords) {
        JSONObject x = new JSONObject(true);
        x.putAll(seed.getJSONObject("defaults").getJSONObject(kind));
        for (int i = 0; i < kvOrRecords.length; i++) {
            if (kvOrRecords[i] instanceof JSONObject) x.putAll((JSONObject) kvOrRecords[i]);
            else x.put((String) kvOrRecords[i], kvOrRecords[++i]);
        }
        return x;
    }

    /** Sets the push and pull addresses of a live's channel (cid); no streaming service stands behind them. */
    static JSONObject streams(JSONObject l) {
        String host = base.replaceAll("^http://([^:/]+).*", "$1"), cid = l.getString("cid");
        l.putAll(json("pushUrl", "rtmp://" + host + "/live/" + cid, "rtmpPullUrl", "rtmp://" + host + "/live/" + cid,
                "hlsPullUrl", base + "live/" + cid + ".m3u8", "httpPullUrl", base + "live/" + cid + ".flv"));
        return l;
    }

    static List<JSONObject> list(JSONObject o, String key) {
        JSONArray a = o.getJSONArray(key);
        List<JSONObject> out = new ArrayList<>();
        if (a != null) for (int i = 0; i < a.size(); i++) out.add(a.getJSONObject(i));
        return out;
    }

    static void log(String s) { System.out.println("[artisan-server] " + s); }

    static Reply fail(String msg) { return new Reply("0", msg, ""); }

    static Reply ok(String msg, Object data) { return new Reply("1", msg, data == null ? "" : data); }

    static JSONObject json(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1] == null ? "" : kv[i + 1]);
        return o;
    }

    static int nextId() { return ++seq; }

    static String now() { return time(System.currentTimeMillis()); }

    static String time(long ms) { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms)); }

    static String money(double v) { return String.format("%.2f", v); }

    static double num(Object v) {
        try { return Double.parseDouble(String.valueOf(v)); } catch (NumberFormatException e) { return 0; }
    }

    /** Comma list → its non-blank items. */
    static List<String> split(String csv) {
        List<String> out = new ArrayList<>();
        if (csv != null) for (String s : csv.split(",")) if (!s.trim().isEmpty()) out.add(s.trim());
        return out;
    }

    static <T> List<T> filter(Collection<T> all, Predicate<T> keep) {
        return all.stream().filter(keep).collect(Collectors.toList());
    }

    /** The page asked for by pageNo (from 1) and pageSize; without pageSize, everything. */
    static <T> List<T> page(Req r, List<T> all) {
        int size = r.intParam("pageSize", 0), no = Math.max(1, r.intParam("pageNo", 1));
        if (size <= 0) return all;
        int from = Math.min(all.size(), (no - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static JSONObject user(Object id) {
        JSONObject u = users.get((long) num(id));
        if (u == null) throw fail("用户不存在");
        return u;
    }

    static JSONObject goods(Object id) {
        JSONObject g = goods.get((int) num(id));
        if (g == null) throw fail("匠作不存在");
        return g;
    }

    static JSONObject own(Map<String, JSONObject> map, String id, JSONObject u, String what) {
        JSONObject x = map.get(id);
        if (x == null || x.getLongValue("userId") != u.getLongValue("userId")) throw fail(what + "不存在");
        return x;
    }

    /** Checks and uses up the SMS code sent to the phone for this purpose (smsSendUtil/sendCode type). */
    static void checkCode(String phone, String code, int type) {
        if (code.isEmpty()) throw fail("验证码不能为空");
        if (!code.equals(sms.get(phone + "#" + type))) throw fail("验证码错误");
        sms.remove(phone + "#" + type);
    }

    static JSONObject byPhone(String phone) {
        for (JSONObject u : users.values()) if (phone.equals(u.getString("loginName"))) return u;
        return null;
    }

    static boolean isPhone(String s) { return s.matches("1\\d{10}"); }

    /** Name of a region id from the seeded province → city → district tree. */
    static String region(Object id) {
        String key = String.valueOf(id);
        for (JSONObject p : list(seed, "regions")) {
            if (key.equals(p.getString("id"))) return p.getString("name");
            for (JSONObject c : list(p, "cityList")) {
                if (key.equals(c.getString("id"))) return c.getString("name");
                for (JSONObject d : list(c, "districtList")) if (key.equals(d.getString("id"))) return d.getString("name");
            }
        }
        return "";
    }

    /** A category (craftsman or goods tree) by id. */
    static JSONObject classify(String tree, Object id) {
        for (JSONObject c : list(seed, tree)) if (c.getString("id").equals(String.valueOf(id))) return c;
        return null;
    }

    static String classifyName(String tree, Object id) {
        JSONObject c = classify(tree, id);
        return c == null ? "" : c.getString("classifyName");
    }

    /** Distance in km between two points given as longitude/latitude. */
    static double km(double x1, double y1, double x2, double y2) {
        double r = Math.PI / 180, a = Math.sin((y2 - y1) * r / 2), b = Math.sin((x2 - x1) * r / 2);
        return 12742 * Math.asin(Math.sqrt(a * a + Math.cos(y1 * r) * Math.cos(y2 * r) * b * b));
    }

    /** The caller's location: gpsX = longitude, gpxY (or gpsY) = latitude; NaN when not sent. */
    static double[] where(Req r) {
        double y = r.doubleParam("gpxY");
        return new double[]{r.doubleParam("gpsX"), Double.isNaN(y) ? r.doubleParam("gpsY") : y};
    }
}
