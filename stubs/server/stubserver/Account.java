package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/** Accounts: SMS codes, register and log in, profile, phone and password, addresses, uploads, IM, links, notices. */
final class Account extends Api {

    private static final Random RND = new Random();

    static void register(Map<String, Handler> r) {
        r.put("smsSendUtil/sendCode", Account::sendCode);
        r.put("registerApp/userRegisterApp", q -> {
            String phone = q.need("loginName", "手机号"), pwd = q.need("loginPassword", "密码");
            if (!isPhone(phone)) throw fail("请输入正确的手机号");
            if (pwd.length() < 6 || pwd.length() > 16) throw fail("密码须为6-16位");
            if (byPhone(phone) != null) throw fail("该手机号已注册");
            checkCode(phone, q.param("code"), 1);
            JSONObject u = newUser(phone, "匠客" + phone.substring(7), q);
            u.put("password", pwd);
            return ok("注册成功", login(u));
        });
        r.put("loginApp/commonLoginApp", q -> {
            JSONObject u = byPhone(q.need("loginName", "手机号"));
            String pwd = q.need("loginPassword", "密码");
            if (u == null) throw fail("该手机号未注册");
            if (!pwd.equals(u.getString("password"))) throw fail("密码错误");
            return ok("登录成功", login(u));
        });
        r.put("loginApp/trendsLoginApp", q -> {
            String phone = q.need("loginName", "手机号");
            if (!isPhone(phone)) throw fail("请输入正确的手机号");
            checkCode(phone, q.param("code"), 3);
            JSONObject u = byPhone(phone);
            return ok("登录成功", login(u != null ? u : newUser(phone, "匠客" + phone.substring(7), q)));
        });
        r.put("loginApp/otherLogin", q -> {
            String uid = q.param("unionid").isEmpty() ? q.need("uid", "授权信息") : q.param("unionid");
            String key = q.param("registerMetho") + ":" + uid;
            JSONObject u = null;
            for (JSONObject x : users.values()) if (key.equals(x.getString("social"))) u = x;
            if (u == null) {
                u = newUser("", q.param("nikename").isEmpty() ? "匠客" + uid.substring(Math.max(0, uid.length() - 4)) : q.param("nikename"), q);
                u.put("social", key);
                u.put("photoPath", q.param("iconurl"));
                u.put("sex", q.param("gender").matches("男|1|m") ? 1 : q.param("gender").matches("女|2|f") ? 2 : 0);
            }
            return ok("登录成功", login(u));
        });
        r.put("loginApp/tokenLogin", q -> ok("登录成功", view(q.user(), q.token)));
        r.put("loginApp/loginOut", q -> {
            q.user();
            tokens.remove(q.token);
            return ok("退出成功", "");
        });
        r.put("loginApp/findPwApp", q -> {
            String phone = q.need("loginName", "手机号"), pwd = q.need("loginPassword", "新密码");
            JSONObject u = byPhone(phone);
            if (u == null) throw fail("该手机号未注册");
            if (pwd.length() < 6 || pwd.length() > 16) throw fail("密码须为6-16位");
            checkCode(phone, q.param("code"), 2);
            u.put("password", pwd);
            return ok("密码已重置，请重新登录", "");
        });
        r.put("reqLogin/selectUserInfo", q -> ok("查询成功", view(q.user(), q.token)));
        r.put("reqLogin/modifyUserInfo", q -> {
            JSONObject u = q.user();
            int n = 0;
            for (String k : new String[]{"photoPath", "birthday", "sex", "nickname"}) {
                if (q.params.containsKey(k)) { u.put(k, k.equals("sex") ? q.intParam(k, 0) : q.param(k)); n++; }
            }
            if (n == 0) throw fail("没有要修改的内容");
            return ok("修改成功", "");
        });
        r.put("userset/bindPhone", q -> {
            JSONObject u = q.user();
            String phone = q.need("phone", "手机号");
            JSONObject other = byPhone(phone);
            if (other != null && other != u) throw fail("该手机号已被注册");
            checkCode(phone, q.param("code"), 4);
            u.put("loginName", phone);
            u.put("mobileCode", phone);
            if (!q.param("password").isEmpty()) u.put("password", q.param("password"));
            return ok("绑定成功", view(u, q.token));
        });
        r.put("userset/confirmOldPhone", q -> {
            JSONObject u = q.user();
            String phone = q.need("oldphone", "手机号");
            if (!phone.equals(u.getString("mobileCode"))) throw fail("手机号与当前绑定的不一致");
            checkCode(phone, q.param("code"), 9);
            u.put("phoneConfirmed", true);
            return ok("验证成功", "");
        });
        r.put("userset/modifyPhone", q -> {
            JSONObject u = q.user();
            String phone = q.need("phone", "新手机号");
            if (!u.getBooleanValue("phoneConfirmed")) throw fail("请先验证原手机号");
            if (byPhone(phone) != null) throw fail("该手机号已被注册");
            checkCode(phone, q.param("code"), 8);
            u.put("loginName", phone);
            u.put("mobileCode", phone);
            u.remove("phoneConfirmed");
            return ok("修改成功", view(u, q.token));
        });
        r.put("userset/modifyPassword", q -> {
            JSONObject u = q.user();
            String phone = q.need("loginName", "手机号"), pwd = q.need("loginPassword", "新密码");
            if (!phone.equals(u.getString("mobileCode"))) throw fail("手机号与当前绑定的不一致");
            if (pwd.length() < 6 || pwd.length() > 16) throw fail("密码须为6-16位");
            checkCode(phone, q.param("code"), 5);
            u.put("password", pwd);
            return ok("密码修改成功", "");
        });

        r.put("saveAddr/saveAddrInfo", q -> {
            JSONObject u = q.user(), a = json("id", String.valueOf(nextId()), "userId", u.getLongValue("userId"));
            fillAddress(a, q);
            boolean first = filter(addresses.values(), x -> x.getLongValue("userId") == u.getLongValue("userId")).isEmpty();
            addresses.put(a.getString("id"), a);
            setDefault(a, first || q.intParam("isDefault", 0) == 1);
            return ok("保存成功", a);
        });
        r.put("saveAddr/showAddrInfo", q -> {
            long me = q.user().getLongValue("userId");
            List<JSONObject> l = filter(addresses.values(), a -> a.getLongValue("userId") == me);
            l.sort(Comparator.comparingInt(a -> -a.getIntValue("isDefault")));
            return ok("查询成功", l);
        });
        r.put("saveAddr/delAddrInfo", q -> {
            JSONObject a = own(addresses, q.need("id", "地址"), q.user(), "地址");
            addresses.remove(a.getString("id"));
            if (a.getIntValue("isDefault") == 1) {
                for (JSONObject x : addresses.values())
                    if (x.getLongValue("userId") == a.getLongValue("userId")) { x.put("isDefault", 1); break; }
            }
            return ok("删除成功", "");
        });
        r.put("saveAddr/modifyAddrInfo", q -> {
            JSONObject a = own(addresses, q.need("id", "地址"), q.user(), "地址");
            fillAddress(a, q);
            if (q.params.containsKey("isDefault")) setDefault(a, q.intParam("isDefault", 0) == 1);
            return ok("修改成功", a);
        });
        r.put("saveAddr/setDefault", q -> {
            setDefault(own(addresses, q.need("id", "地址"), q.user(), "地址"), q.intParam("isDefault", 1) == 1);
            return ok("设置成功", "");
        });
        r.put("saveAddr/queryDefaultAddr", q -> {
            long me = q.user().getLongValue("userId");
            for (JSONObject a : addresses.values())
                if (a.getLongValue("userId") == me && a.getIntValue("isDefault") == 1) return ok("查询成功", a);
            return ok("暂无默认地址", "");
        });
        r.put("location/getAllCity", q -> q.param("version").equals(seed.getString("regionVersion")) ? ok("已是最新", "")
                : ok("查询成功", json("version", seed.getString("regionVersion"), "list", seed.getJSONArray("regions"))));

        r.put("fileOpt/filesUpload", q -> {
            q.user();
            if (q.files.isEmpty()) throw fail("请选择要上传的文件");
            List<String> names = new ArrayList<>(q.files.keySet());
            names.sort(Comparator.comparingInt((String s) -> s.replaceAll("\\D", "").isEmpty() ? 0 : Integer.parseInt(s.replaceAll("\\D", ""))));
            JSONArray out = new JSONArray();
            for (String n : names) out.add(store((byte[]) q.files.get(n)[0], (String) q.files.get(n)[1]));
            return ok("上传成功", out);
        });
        r.put("videoUpload/assumeRole", q -> {
            JSONObject u = q.user();
            // Unlike real temporary cloud credentials, these are made up here: the key id is
            // "local-" plus the user id, the secret is a random UUID and the security token is the
            // caller's own app token, so they only work with the vod/upload path of this server.
            return ok("获取成功", json("accessKeyId", "local-" + u.getLongValue("userId"), "accessKeySecret", UUID.randomUUID().toString(),
                    "securityToken", q.token, "expiration", time(System.currentTimeMillis() + 3600_000L)));
        });
        r.put("vod/upload", q -> { // the video cloud's stand-in: the VOD upload client posts here with the STS token
            q.user();
            Object[] v = q.files.get("video"), c = q.files.get("cover");
            if (v == null || c == null) throw fail("请上传视频和封面");
            return ok("上传成功", json("videoId", store((byte[]) v[0], (String) v[1]).get("id"), "imageUrl", store((byte[]) c[0], (String) c[1]).get("url")));
        });
        r.put("im/getIm", q -> ok("获取成功", im(q.user(), false)));
        r.put("im/getImToken", q -> ok("获取成功", im(q.user(), true)));
        r.put("util/apkVersion", q -> {
            JSONObject apk = seed.getJSONObject("apk");
            return newer(apk.getString("appv"), q.param("version")) ? ok("有新版本", apk) : ok("已是最新版本", "");
        });
        r.put("htmlUrl/gethtml5Url", q -> {
            JSONObject links = seed.getJSONObject("links");
            return q.param("version").equals(links.getString("version")) ? ok("已是最新", "") : ok("查询成功", links);
        });
        r.put("util/feedback", q -> {
            JSONObject u = q.me();
            feedback.add(json("userId", u == null ? 0 : u.getLongValue("userId"), "feedback", q.need("feedback", "反馈内容"),
                    "contact", q.param("contact"), "addTime", now()));
            return ok("感谢您的反馈", "");
        });
        r.put("util/getBankList", q -> ok("查询成功", seed.getJSONArray("banks")));
        r.put("carry/selectCarry", q -> ok("查询成功", seed.getJSONArray("carriers")));
        r.put("reqLogin/getNoticeNum", q -> {
            JSONObject u = q.user();
            long me = u.getLongValue("userId");
            int unread = filter(mine(me), n -> n.getLongValue("userId") == me && !n.getBooleanValue("read")).size();
            int todo = filter(orders.values(), x -> x.getLongValue("craftsmanId") == me
                    && (x.getIntValue("orderStatus") == 1 || x.getIntValue("orderStatus") == 3)).size();
            return ok("查询成功", json("noticeNum", unread, "orderNum", todo));
        });
        r.put("reqLogin/getNoticeList", q -> {
            List<JSONObject> l = page(q, mine(q.user().getLongValue("userId")));
            for (JSONObject n : l) if (n.getLongValue("userId") != 0) n.put("read", true);
            return ok("查询成功", l);
        });
    }

    private static Object sendCode(Req q) {
        String phone = q.need("phone", "手机号");
        int type = q.intParam("type", 0);
        if (!isPhone(phone)) throw fail("请输入正确的手机号");
        if (type < 1 || type > 9) throw fail("验证码类型错误");
        JSONObject owner = byPhone(phone), me = q.me();
        if (type == 1 && owner != null) throw new Reply("1006", "该手机号已注册，请使用快捷登录", "");
        if ((type == 2 || type == 5 || type == 9) && owner == null) throw fail("该手机号未注册");
        if ((type == 4 || type == 8) && owner != null && owner != me) throw fail("该手机号已被注册");
        // Unlike a real SMS service, this stub sends no text message: the six-digit code is only
        // stored under "phone#type" for checkCode and printed to the log, where
        // ArtisanServer.smsCode can also read it.
        String code = String.format("%06d", RND.nextInt(1_000_000));
        sms.put(phone + "#" + type, code);
        log("SMS code for " + phone + " (type " + type + "): " + code);
        return ok("验证码已发送", "");
    }

    static JSONObject newUser(String phone, String nickname, Req q) {
        long id = nextId();
        JSONObject u = fresh("user", "userId", id, "loginName", phone, "mobileCode", phone, "nickname", nickname,
                "imId", "im" + id, "imToken", UUID.randomUUID().toString().replace("-", ""), "createdDate", System.currentTimeMillis(),
                "registerMetho", q.param("registerMetho"), "registerChannel", q.param("registerChannel"));
        users.put(id, u);
        return u;
    }

    /** Issues a token for the user and gives the user object the login replies carry. */
    static JSONObject login(JSONObject u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.getLongValue("userId"));
        u.put("lastLoginDate", System.currentTimeMillis());
        return view(u, token);
    }

    /** The user as model.User reads it (no password, no nested records), with the token if given. */
    static JSONObject view(JSONObject u, String token) {
        JSONObject v = new JSONObject(true);
        for (Map.Entry<String, Object> e : u.entrySet())
            if (!(e.getValue() instanceof JSONArray || e.getValue() instanceof JSONObject)) v.put(e.getKey(), e.getValue());
        for (String k : new String[]{"password", "imToken", "social", "phoneConfirmed", "gpsX", "gpsY"}) v.remove(k);
        if (token != null) v.put("token", token);
        return v;
    }

    private static JSONObject im(JSONObject u, boolean renew) {
        if (renew) u.put("imToken", UUID.randomUUID().toString().replace("-", ""));
        return json("imId", u.getString("imId"), "imToken", u.getString("imToken"));
    }

    private static void fillAddress(JSONObject a, Req q) {
        String name = q.need("name", "收货人"), phone = q.need("contactNum", "联系电话"), line = q.need("addrOne", "详细地址");
        String district = q.need("districtCode", "所在地区");
        for (JSONObject p : list(seed, "regions")) for (JSONObject c : list(p, "cityList")) for (JSONObject d : list(c, "districtList")) {
            if (!district.equals(d.getString("id"))) continue;
            a.putAll(json("name", name, "contactNum", phone, "addrOne", line, "houseNum", "",
                    "provinceCode", p.getString("id"), "provinceName", p.getString("name"), "cityCode", c.getString("id"),
                    "cityName", c.getString("name"), "districtCode", district, "districtName", d.getString("name"),
                    "gpsX", c.getString("gpsX"), "gpsY", c.getString("gpsY")));
            return;
        }
        throw fail("所在地区不存在");
    }

    private static void setDefault(JSONObject a, boolean on) {
        if (on) for (JSONObject x : addresses.values())
            if (x.getLongValue("userId") == a.getLongValue("userId")) x.put("isDefault", 0);
        a.put("isDefault", on ? 1 : 0);
    }

    /** Stores an uploaded file; it is served back at the returned url. */
    static JSONObject store(byte[] bytes, String name) {
        String id = String.valueOf(nextId()), ext = name.replaceAll(".*\\.", "").toLowerCase();
        String type = ext.matches("jpe?g") ? "image/jpeg" : ext.equals("png") ? "image/png" : ext.equals("mp4") ? "video/mp4" : "application/octet-stream";
        files.put(id, new Object[]{bytes, type});
        return json("id", Integer.parseInt(id), "url", base + "files/" + id + "/" + name.replaceAll("[^\\w.-]", "_"));
    }

    /** Notices for the user (userId 0 = for everyone), newest first. */
    private static List<JSONObject> mine(long me) {
        List<JSONObject> l = filter(notices, n -> n.getLongValue("userId") == 0 || n.getLongValue("userId") == me);
        l.sort(Comparator.comparing((JSONObject n) -> n.getString("addTime")).reversed());
        return l;
    }

    static void notice(long userId, String title, String content) {
        notices.add(json("id", nextId(), "userId", userId, "title", title, "content", content, "addTime", now(), "read", false));
    }

    private static JSONObject seededApk;

    /** Publishes a release: its package is stored and served for download. */
    static void release(String appv, String updateInfo) {
        if (seededApk == null) seededApk = seed.getJSONObject("apk");
        if (appv == null) {
            seed.put("apk", seededApk);
            return;
        }
        byte[] apk = ("release " + appv).getBytes(java.nio.charset.StandardCharsets.UTF_8);
        String name = "artisan-" + appv + ".apk";
        seed.put("apk", json("appv", appv, "file_size", apk.length + "B", "file_name", name,
                "download_url", store(apk, name).getString("url"), "update_info", updateInfo, "update_type", 0));
    }

    private static boolean newer(String latest, String mine) {
        String[] a = latest.split("\\."), b = mine.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? (int) num(a[i]) : 0, y = i < b.length ? (int) num(b[i].replaceAll("\\D.*", "")) : 0;
            if (x != y) return x > y;
        }
        return false;
    }
}
