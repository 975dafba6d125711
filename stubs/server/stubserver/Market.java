package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** The buyer's side: home lists, categories, search, craftsman pages, goods and services, follows, history, feed, lives. */
final class Market extends Api {

    private static final String[] WEEK = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    static void register(Map<String, Handler> r) {
        r.put("ads/queryIndexAds", q -> ok("查询成功", seed.getJSONObject("banners")));
        r.put("classify/firstCraftsmanClassify", q -> ok("查询成功", children("craftClassify", "0")));
        r.put("classify/secondCraftsmanClassify", q -> ok("查询成功", page(q, children("craftClassify", q.param("parentId")))));
        r.put("classify/thirdCraftsmanClassify", q -> ok("查询成功", page(q, children("craftClassify", q.param("parentId")))));
        r.put("classify/getFirstGoodsClassify", q -> ok("查询成功", children("goodsClassify", "0")));
        r.put("classify/getSecondGoodsClassify", q -> ok("查询成功", children("goodsClassify", q.param("parentId"))));
        r.put("index/recommendCraftsman", q -> ok("查询成功", cards(q, mix(q, near(q, craftsmen())), true)));
        r.put("index/recommendGoods", q -> ok("查询成功", cards(q, mix(q, near(q, onSale(0, 0))), false)));
        r.put("index/getCraftsman", q -> ok("查询成功", cards(q, page(q, near(q, filter(craftsmen(), c ->
                match(c, "firstClassify", q.param("craftsmanType")) && match(c, "secondClassify", q.param("secondClassify"))
                        && match(c, "thirdClassify", q.param("threeClassify"))))), true)));
        r.put("index/querySearchKey", q -> ok("查询成功", json("hotsearch", seed.getJSONArray("hotSearch"),
                "userSearch", searches.getOrDefault(searcher(q), new ArrayList<>()))));
        r.put("index/search", q -> {
            String kw = q.need("keyword", "搜索内容");
            List<String> mine = searches.computeIfAbsent(searcher(q), k -> new ArrayList<>());
            mine.remove(kw);
            mine.add(0, kw);
            boolean craft = q.intParam("type", 0) == 0;
            List<JSONObject> found = craft
                    ? filter(craftsmen(), c -> (c.getString("shopName") + c.getString("craftsmanLabel") + c.getString("selfDescription")).contains(kw))
                    : filter(onSale(0, 0), g -> (g.getString("goodsName") + g.getString("goodsLabel")).contains(kw));
            List<JSONObject> hits = cards(q, page(q, near(q, found)), craft);
            return ok("查询成功", json("craftsmanList", craft ? hits : List.of(), "goodsList", craft ? List.of() : hits));
        });
        r.put("index/cleanSearch", q -> {
            searches.remove(searcher(q));
            return ok("已清空", "");
        });

        r.put("queryCraftSkillInfo/queryCraftInfo", Market::craftsman);
        r.put("queryCraftSkillInfo/querySkillInfo", Market::craftsman);
        r.put("queryCraftsman/findGoodsByCraftsmanId", q -> ok("查询成功",
                cards(q, page(q, onSale((long) num(q.param("userId")), 0)), false)));
        r.put("news/getNews", q -> ok("查询成功", page(q, feed(q, filter(news.values(), n -> n.getString("userId").equals(q.param("userId")))))));
        r.put("article/findTheme", q -> {
            List<JSONObject> l = page(q, themes(q, filter(articles.values(), a -> a.getString("userId").equals(q.param("userId")))));
            for (JSONObject t : l) t.put("pictureUrl", t.getString("articlePic"));
            return ok("查询成功", l);
        });
        r.put("producthome/getProducthome", Market::goodsDetail);
        r.put("producthome/serviceHomeInfo", Market::goodsDetail);
        r.put("producthome/getServiceTime", q -> {
            JSONObject c = user(q.need("userId", "匠人")), g = goods(q.need("goodsId", "服务"));
            return ok("查询成功", days(c, g, Math.min(30, q.intParam("dayNum", 7))));
        });
        r.put("producthome/getAppraise", q -> ok("查询成功", page(q, appraises(a -> a.getString("craftsmanId").equals(q.param("userId"))))));
        r.put("producthome/getGoodsAppraise", q -> ok("查询成功", page(q, appraises(a -> a.getString("goodsId").equals(q.param("goodsId"))))));

        r.put("follow/followOpt", q -> {
            JSONObject u = q.user(), c = user(q.need("userId", "匠人"));
            if (!"1".equals(c.getString("userType"))) throw fail("该用户不是匠人");
            if (c == u) throw fail("不能关注自己");
            return toggle(follows, u, c.getString("userId"), "关注成功", "已取消关注", "已关注", "关注");
        });
        r.put("follow/followOptMedia", q -> {
            JSONObject u = q.user();
            String id = q.param("medisUserId").isEmpty() ? q.need("userId", "媒体人") : q.param("medisUserId");
            if (!media.containsKey((long) num(id))) throw fail("媒体人不存在");
            if ("2".equals(q.param("type")) && !mediaFollows.contains(u.getString("userId") + ":" + id)) throw fail("尚未关注");
            return toggle(mediaFollows, u, id, "关注成功", "已取消关注", "已关注", "关注");
        });
        r.put("follow/collectOpt", q -> {
            JSONObject u = q.user();
            String id = q.need("id", "收藏对象");
            boolean theme = "2".equals(q.param("coclletType"));
            if (theme ? !articles.containsKey((int) num(id)) : !goods.containsKey((int) num(id))) throw fail(theme ? "文章不存在" : "匠作不存在");
            return toggle(theme ? favArticles : favGoods, u, id, "收藏成功", "已取消收藏", "已关注", "关注");
        });
        r.put("follow/praiseOpt", q -> {
            JSONObject u = q.user(), n = news.get((int) num(q.need("id", "动态")));
            if (n == null) throw fail("动态不存在");
            return toggle(praises, u, n.getString("id"), "点赞成功", "已取消点赞", "1", "0");
        });
        r.put("follow/followCraftsman", q -> ok("查询成功", cards(q, page(q, mine(follows, q, id -> users.get((long) num(id)))), true)));
        r.put("follow/followGoods", q -> ok("查询成功", cards(q, page(q, mine(favGoods, q, id -> goods.get((int) num(id)))), false)));
        r.put("follow/followTheme", q -> ok("查询成功", themes(q, page(q, mine(favArticles, q, id -> articles.get((int) num(id)))))));
        r.put("follow/followMediaUser", q -> ok("查询成功", page(q, mine(mediaFollows, q, id -> media.get((long) num(id))))));

        r.put("follow/viewOpt", q -> {
            String id = q.need("id", "浏览对象"), type = q.need("optType", "浏览类型");
            JSONObject target = type.equals("1") ? users.get((long) num(id)) : type.equals("2") ? goods.get((int) num(id))
                    : type.equals("3") ? articles.get((int) num(id)) : news.get((int) num(id));
            if (target == null) throw fail("浏览对象不存在");
            target.put("viewsNum", target.getIntValue("viewsNum") + 1);
            JSONObject u = q.me();
            if (u != null && (type.equals("1") || type.equals("2"))) {
                views.removeIf(v -> v.getLongValue("userId") == u.getLongValue("userId") && v.getString("type").equals(type) && v.getString("id").equals(id));
                views.add(json("userId", u.getLongValue("userId"), "type", type, "id", id, "time", now()));
            }
            return ok("记录成功", "");
        });
        r.put("follow/viewCraftsman", q -> ok("查询成功", history(q, "1")));
        r.put("follow/viewGoods", q -> ok("查询成功", history(q, "2")));
        r.put("follow/clearView", q -> {
            long me = q.user().getLongValue("userId");
            String type = "1".equals(q.param("viewType")) ? "1" : "2";
            views.removeIf(v -> v.getLongValue("userId") == me && v.getString("type").equals(type));
            return ok("已清空浏览记录", "");
        });

        r.put("news/getAllNews", q -> ok("查询成功", page(q, feed(q, news.values()))));
        r.put("news/getFollowNews", q -> {
            String me = q.user().getString("userId");
            return ok("查询成功", page(q, feed(q, filter(news.values(), n -> follows.contains(me + ":" + n.getString("userId"))))));
        });
        r.put("index/queryRecommendList", q -> ok("查询成功", page(q, mixed(q, new ArrayList<>(news.values()), new ArrayList<>(articles.values())))));
        r.put("index/queryFollowList", q -> {
            String me = q.user().getString("userId");
            return ok("查询成功", page(q, mixed(q, filter(news.values(), n -> follows.contains(me + ":" + n.getString("userId"))),
                    filter(articles.values(), a -> follows.contains(me + ":" + a.getString("userId")) || mediaFollows.contains(me + ":" + a.getString("userId"))))));
        });
        r.put("index/queryClassifyList", q -> ok("查询成功", page(q, mixed(q, List.of(),
                filter(articles.values(), a -> a.getString("indexCloumnId").equals(q.param("indexCloumnId")))))));
        r.put("news/geNewsDetail", q -> {
            JSONObject n = news.get((int) num(q.need("newsId", "动态")));
            if (n == null) throw fail("动态不存在");
            return ok("查询成功", feed(q, List.of(n)).get(0));
        });
        r.put("reqLogin/saveComment", q -> {
            JSONObject u = q.user(), n = news.get((int) num(q.need("parentId", "动态")));
            if (n == null) throw fail("动态不存在");
            String text = q.need("reviewContent", "评论内容");
            comments(n).add(json("id", nextId(), "userId", u.getLongValue("userId"), "nickname", u.getString("nickname"),
                    "photoPath", u.getString("photoPath"), "reviewContent", text, "addTime", now()));
            if (n.getLongValue("userId") != u.getLongValue("userId"))
                Account.notice(n.getLongValue("userId"), "新的评论", u.getString("nickname") + "评论了你的动态：" + text);
            return ok("评论成功", "");
        });

        r.put("live/liveList", q -> ok("查询成功", page(q, liveCards(filter(lives.values(), l ->
                l.getString("vcloudStatus").equals(q.param("status").isEmpty() ? "1" : q.param("status"))
                        && (l.getString("liveName") + shopOf(l)).contains(q.param("keyword")))))));
        r.put("live/getLiveDetil", q -> ok("查询成功", liveCards(List.of(live(q))).get(0)));
        r.put("live/joinLive", q -> {
            JSONObject l = live(q), u = q.me();
            if (!"1".equals(l.getString("vcloudStatus"))) throw fail("直播未开始或已结束");
            l.put("livePeopleNum", l.getIntValue("livePeopleNum") + 1);
            String guest = "guest" + nextId();
            return ok("加入成功", json("imId", u == null ? guest : u.getString("imId"), "imToken", u == null ? guest : u.getString("imToken"),
                    "roomId", l.getString("roomId"), "rtmpPullUrl", l.getString("rtmpPullUrl")));
        });
        r.put("live/getVideo", q -> {
            JSONObject l = live(q);
            if (!"2".equals(l.getString("vcloudStatus")) || l.getString("recordVideoPath").isEmpty()) throw fail("回放视频暂未生成");
            l.put("videoPeopleNum", l.getIntValue("videoPeopleNum") + 1);
            return ok("查询成功", json("origUrl", l.getString("recordVideoPath"), "liveName", l.getString("liveName"), "vid", l.getString("vid")));
        });
    }

    // ---- lists and cards ----

    static List<JSONObject> children(String tree, String parent) {
        return parent.isEmpty() ? new ArrayList<>() : filter(list(seed, tree), c -> c.getString("parentId").equals(parent));
    }

    /** Approved craftsmen. */
    static List<JSONObject> craftsmen() {
        return filter(users.values(), u -> "1".equals(u.getString("userType")) && u.getIntValue("isCheck") == 1);
    }

    /** Goods on sale, of one craftsman (0 = all) and one goods type (0 = all, 1 works, 2 services). */
    static List<JSONObject> onSale(long craftsman, int type) {
        return filter(goods.values(), g -> g.getBooleanValue("onSale") && (craftsman == 0 || g.getLongValue("userId") == craftsman)
                && (type == 0 || g.getIntValue("goodsType") == type));
    }

    private static boolean match(JSONObject c, String key, String want) {
        return want.isEmpty() || want.equals("0") || want.equals(c.getString(key));
    }

    /** Nearest first when the caller sent a location, else best selling / most followed first. */
    static List<JSONObject> near(Req q, List<JSONObject> l) {
        double[] w = where(q);
        Comparator<JSONObject> by = Comparator.comparingDouble(x -> -(x.getIntValue("salesNum") + fans(x)));
        if (!Double.isNaN(w[0]) && !Double.isNaN(w[1]))
            by = Comparator.comparingDouble(x -> { JSONObject c = owner(x); return c.containsKey("gpsX") ? km(w[0], w[1], c.getDoubleValue("gpsX"), c.getDoubleValue("gpsY")) : 1e9; });
        List<JSONObject> out = new ArrayList<>(l);
        out.sort(by);
        return out;
    }

    /** type "1" (换一批): the next batch of the same list; otherwise the requested page. */
    private static List<JSONObject> mix(Req q, List<JSONObject> l) {
        if (!"1".equals(q.param("type"))) return page(q, l);
        List<JSONObject> out = new ArrayList<>(l);
        Collections.shuffle(out);
        return page(q, out);
    }

    private static JSONObject owner(JSONObject x) {
        return x.containsKey("goodsName") ? users.getOrDefault(x.getLongValue("userId"), new JSONObject()) : x;
    }

    private static int fans(JSONObject x) {
        String id = x.containsKey("goodsName") ? "" : ":" + x.getString("userId");
        return id.isEmpty() ? 0 : filter(follows, f -> f.endsWith(id)).size();
    }

    static List<JSONObject> cards(Req q, List<JSONObject> l, boolean craftsmen) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject x : l) if (x != null) out.add(craftsmen ? craftCard(x, q) : goodsCard(x, q));
        return out;
    }

    /** One craftsman as the list beans read him (home, category, follows, search, history). */
    static JSONObject craftCard(JSONObject c, Req q) {
        String id = c.getString("userId"), logo = c.getString("logoPath");
        int f = follows.contains(q.meId() + ":" + id) ? 1 : 0;
        return json("userId", c.getLongValue("userId"), "craftsmanId", c.getLongValue("userId"), "logoPath", logo, "logo", logo, "pic", logo,
                "photo", logo, "shopName", c.getString("shopName"), "name", c.getString("shopName"), "selfDescription", c.getString("selfDescription"),
                "craftsmanLabel", split(c.getString("craftsmanLabel")), "follow", f, "collect", f, "followFlag", f,
                "firstClassify", c.getString("firstClassify"), "classifyName", classifyName("craftClassify", c.get("firstClassify")),
                "pictureUrl", c.getString("coverPathOne"), "followSize", fans(c), "goodsSize", onSale(c.getLongValue("userId"), 0).size(),
                "newSize", filter(news.values(), n -> n.getString("userId").equals(id)).size());
    }

    /** One work or service as the list beans read it. */
    static JSONObject goodsCard(JSONObject g, Req q) {
        JSONObject c = users.getOrDefault(g.getLongValue("userId"), new JSONObject());
        String pic = pic(g), slot = g.getIntValue("goodsType") == 2 ? nextSlot(c, g) : "";
        int f = follows.contains(q.meId() + ":" + g.getString("userId")) ? 1 : 0, area = inArea(c, q) ? 1 : 0;
        String when = slot.isEmpty() ? "今日不可约" : "最近可约：" + slot;
        return json("goodsId", g.getIntValue("id"), "id", g.getIntValue("id"), "goodsName", g.getString("goodsName"), "name", g.getString("goodsName"),
                "selfDescription", g.getString("goodsName"), "shopName", c.getString("shopName"), "shop", c.getString("shopName"),
                "classifyName", classifyName("goodsClassify", g.get("secondClassify")), "price", g.getString("price"),
                "goodsPrice", g.getString("price"), "salesNum", g.getIntValue("salesNum"), "goodsNum", g.getIntValue("goodsNum"),
                "goodsType", g.getIntValue("goodsType"), "type", g.getIntValue("goodsType"), "picCut", pic, "goodsPicture", pic,
                "goodsPictureOne", pic, "px200", pic, "pictureUrl", pic, "logo", c.getString("logoPath"), "logoPath", c.getString("logoPath"),
                "craftsmanId", g.getLongValue("userId"), "userId", g.getLongValue("userId"), "follow", f, "collect", f,
                "firstClassify", c.getString("firstClassify"), "serviceTime", when, "lastServiceTime", when,
                "lastServiceTimeFlag", slot.isEmpty() ? 0 : 1, "serviceFlag", area, "isServiceArea", area);
    }

    static String pic(JSONObject g) {
        JSONArray p = g.getJSONArray("pictures");
        return p == null || p.isEmpty() ? "" : p.getString(0);
    }

    /** The user's follows/favourites of one kind, newest first, resolved to their records. */
    private static List<JSONObject> mine(Set<String> set, Req q, java.util.function.Function<String, JSONObject> find) {
        String me = q.user().getString("userId") + ":";
        List<JSONObject> out = new ArrayList<>();
        for (String k : set) if (k.startsWith(me) && find.apply(k.substring(me.length())) != null) out.add(0, find.apply(k.substring(me.length())));
        return out;
    }

    private static Reply toggle(Set<String> set, JSONObject u, String id, String onMsg, String offMsg, String on, String off) {
        String key = u.getString("userId") + ":" + id;
        if (set.remove(key)) return ok(offMsg, off);
        set.add(key);
        return ok(onMsg, on);
    }

    /** Browse history of one type, newest first, grouped by day. */
    private static List<JSONObject> history(Req q, String type) {
        long me = q.user().getLongValue("userId");
        List<JSONObject> mine = filter(views, v -> v.getLongValue("userId") == me && v.getString("type").equals(type));
        Collections.reverse(mine);
        Map<String, JSONObject> days = new LinkedHashMap<>();
        for (JSONObject v : page(q, mine)) {
            JSONObject x = type.equals("1") ? users.get(v.getLongValue("id")) : goods.get(v.getIntValue("id"));
            if (x == null) continue;
            String day = v.getString("time").substring(0, 10);
            days.computeIfAbsent(day, d -> json("viewDate", d, "list", new JSONArray()))
                    .getJSONArray("list").add(type.equals("1") ? craftCard(x, q) : goodsCard(x, q));
        }
        return new ArrayList<>(days.values());
    }

    // ---- craftsman page, goods detail, service times ----

    private static Object craftsman(Req q) {
        JSONObject c = users.get((long) num(q.param("userId")));
        if (c == null || !"1".equals(c.getString("userType"))) throw new Reply("0", "匠人不存在", new JSONObject());
        JSONObject d = Account.view(c, null);
        for (String k : new String[]{"loginName", "mobileCode", "lastLoginDate"}) d.remove(k);
        d.put("freight", (int) num(c.get("freight"))); // JiangrenHomePageBanner reads whole yuan (an int)
        List<String> covers = new ArrayList<>();
        for (String k : new String[]{"coverPathOne", "coverPathTwo", "coverPathThree", "coverPathFour"})
            if (!c.getString(k).isEmpty()) covers.add(c.getString(k));
        d.putAll(json("coverPath", covers, "follow", follows.contains(q.meId() + ":" + c.getString("userId")) ? 1 : 0,
                "serviceTime", c.getString("startTime") + "-" + c.getString("endTime"), "nextServiceTime", nextSlot(c, null),
                "serviceAreaFlag", inArea(c, q) ? 1 : 0, "shareUrl", base + "craftsman/" + c.getString("userId"),
                "isInvite", c.getString("isInvite").isEmpty() ? "0" : c.getString("isInvite")));
        return ok("查询成功", d);
    }

    private static Object goodsDetail(Req q) {
        JSONObject g = goods.get((int) num(q.param("id"))), me = q.me();
        boolean mine = g != null && me != null && g.getLongValue("userId") == me.getLongValue("userId");
        if (g == null || !(g.getBooleanValue("onSale") || mine)) throw new Reply("201", "该匠作已下架", "");
        JSONObject c = users.get(g.getLongValue("userId")), d = new JSONObject(true);
        d.putAll(g);
        for (String k : new String[]{"pictures", "detailsText", "detailsPic", "onSale", "publish", "failCause", "serviceWay", "serviceTime", "advanceOrderTime"}) d.remove(k);
        d.putAll(json("coverPath", g.getJSONArray("pictures"), "goodsDetails", base + "goods/" + g.getString("id"),
                "logoPath", c.getString("logoPath"), "shopName", c.getString("shopName"), "selfDescription", c.getString("selfDescription"),
                "imId", c.getString("imId"), "follow", favGoods.contains(q.meId() + ":" + g.getString("id")) ? 1 : 0,
                "selfGoods", mine ? 1 : 0, "selfGoodsDesc", mine ? "不能购买自己的匠作" : "", "serviceFlag", inArea(c, q) ? 1 : 0,
                "bookTime", g.getIntValue("goodsType") == 2 ? nextSlot(c, g) : "", "shareUrl", base + "goods/" + g.getString("id"),
                "collectNum", filter(favGoods, f -> f.endsWith(":" + g.getString("id"))).size(), "clicksNum", g.getIntValue("viewsNum"),
                "serviceParas", json("serviceWay", g.getString("serviceWay"), "serviceTime", g.getString("serviceTime"),
                        "advanceOrderTime", g.getString("advanceOrderTime"))));
        return ok("查询成功", d);
    }

    /** The next n days with their free slots, from the craftsman's hours and days off, less booked slots. */
    static List<JSONObject> days(JSONObject c, JSONObject g, int n) {
        LocalTime start = LocalTime.parse(c.getString("startTime").isEmpty() ? "09:00" : c.getString("startTime"));
        LocalTime end = LocalTime.parse(c.getString("endTime").isEmpty() ? "18:00" : c.getString("endTime"));
        int step = 60 * Math.max(1, g == null ? 2 : (int) num(g.getString("serviceTime").isEmpty() ? "2" : g.getString("serviceTime")));
        LocalDateTime earliest = LocalDateTime.now().plusHours(g == null ? 0 : (long) num(g.getString("advanceOrderTime")));
        List<String> off = split(c.getString("dateOff"));
        DateTimeFormatter hm = DateTimeFormatter.ofPattern("HH:mm");
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            LocalDate day = LocalDate.now().plusDays(i);
            List<String> free = new ArrayList<>();
            for (LocalTime t = start; !off.contains(String.valueOf(day.getDayOfWeek().getValue()))
                    && !t.plusMinutes(step).isAfter(end) && !t.plusMinutes(step).isBefore(t); t = t.plusMinutes(step)) {
                String slot = t.format(hm) + "-" + t.plusMinutes(step).format(hm);
                if (day.atTime(t).isAfter(earliest) && !Orders.booked(c.getLongValue("userId"), day + " " + slot)) free.add(slot);
            }
            out.add(json("date", day.format(DateTimeFormatter.ofPattern("MM-dd")), "weekDay", WEEK[day.getDayOfWeek().getValue() - 1],
                    "backDate", day.toString(), "freeTimeList", free));
        }
        return out;
    }

    /** "MM-dd HH:mm-HH:mm" of the first free slot within a week, or "". */
    static String nextSlot(JSONObject c, JSONObject g) {
        if (!c.containsKey("userId")) return "";
        for (JSONObject d : days(c, g, 7)) {
            JSONArray free = d.getJSONArray("freeTimeList");
            if (!free.isEmpty()) return d.getString("date") + " " + free.getString(0);
        }
        return "";
    }

    /** Whether the caller's location (gps or districtId) lies in one of the craftsman's service areas; unknown counts as in. */
    static boolean inArea(JSONObject c, Req q) {
        List<JSONObject> areas = list(c, "areas");
        double[] w = where(q);
        String district = q.param("districtId");
        boolean gps = !Double.isNaN(w[0]) && !Double.isNaN(w[1]);
        if (areas.isEmpty() || (!gps && district.length() < 4)) return true;
        for (JSONObject a : areas) {
            if (a.getString("coveringRadius").equals("0") || !gps) {
                if (district.length() >= 4 && a.getString("districtCode").startsWith(district.substring(0, 4))) return true;
            } else if (km(w[0], w[1], a.getDoubleValue("gpsX"), a.getDoubleValue("gpsY")) <= num(a.getString("coveringRadius"))) {
                return true;
            }
        }
        return false;
    }

    private static List<JSONObject> appraises(java.util.function.Predicate<JSONObject> which) {
        List<JSONObject> l = filter(reviews, which);
        Collections.reverse(l);
        return l;
    }

    // ---- feed, articles, lives ----

    static JSONArray comments(JSONObject n) {
        if (n.getJSONArray("comments") == null) n.put("comments", new JSONArray());
        return n.getJSONArray("comments");
    }

    /** Dynamics newest first, as the feed beans read them. */
    static List<JSONObject> feed(Req q, java.util.Collection<JSONObject> l) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject n : l) {
            JSONObject c = users.getOrDefault(n.getLongValue("userId"), new JSONObject());
            String id = n.getString("id"), me = q.meId() + ":";
            JSONArray pics = n.getJSONArray("mediePath") == null ? new JSONArray() : n.getJSONArray("mediePath");
            int likes = filter(praises, p -> p.endsWith(":" + id)).size();
            out.add(json("id", n.getIntValue("id"), "userId", n.getLongValue("userId"), "type", "1".equals(n.getString("medieType")) ? 3 : 1,
                    "logoPath", c.getString("logoPath"), "photo", c.getString("logoPath"), "shopName", c.getString("shopName"),
                    "selfDescription", c.getString("selfDescription"), "firstClassify", c.getString("firstClassify"),
                    "publishTime", n.getString("publishTime"), "time", n.getString("publishTime"), "newsContent", n.getString("newsContent"),
                    "content", n.getString("newsContent"), "medieType", n.getString("medieType"), "mediePath", pics, "picture", pics,
                    "videoUrl", n.getString("videoUrl"), "videoPic", n.getString("videoPic"), "viewsNum", n.getIntValue("viewsNum"),
                    "likeNum", likes, "praiseFlag", praises.contains(me + id) ? 1 : 0, "newsCount", comments(n).size(),
                    "commentCount", comments(n).size(), "commentList", comments(n), "followFlag", follows.contains(me + n.getString("userId")) ? 1 : 0,
                    "label", "", "articleUrl", "", "articlePic", "", "mediaHome", ""));
        }
        out.sort(Comparator.comparing((JSONObject x) -> x.getString("publishTime")).reversed());
        return out;
    }

    /** Articles newest first, as the article and feed beans read them; the author is a craftsman or a media user. */
    static List<JSONObject> themes(Req q, List<JSONObject> l) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject a : l) {
            JSONObject m = media.get(a.getLongValue("userId")), c = users.get(a.getLongValue("userId"));
            String me = q.meId() + ":", author = a.getString("userId");
            boolean followed = m != null ? mediaFollows.contains(me + author) : follows.contains(me + author);
            out.add(json("id", a.getIntValue("id"), "userId", a.getLongValue("userId"), "type", 2, "themeName", a.getString("themeName"),
                    "content", a.getString("themeName"), "label", a.getString("label"), "articleUrl", base + "article/" + a.getString("id"),
                    "articlePic", a.getString("articlePic"), "pictureUrl", List.of(a.getString("articlePic")), "picture", List.of(),
                    "photo", m != null ? m.getString("logoPath") : c == null ? "" : c.getString("logoPath"),
                    "shopName", m != null ? m.getString("mediaUserName") : c == null ? "" : c.getString("shopName"),
                    "selfDescription", m != null ? m.getString("selfDescription") : c == null ? "" : c.getString("selfDescription"),
                    "mediaHome", m != null ? m.getString("mediaHome") : "", "viewsNum", a.getIntValue("viewsNum"), "likeNum", 0,
                    "commentCount", 0, "time", a.getString("time"), "publishTime", a.getString("time"), "followFlag", followed ? 1 : 0,
                    "collect", favArticles.contains(me + a.getString("id")) ? 1 : 0, "videoPic", ""));
        }
        out.sort(Comparator.comparing((JSONObject x) -> x.getString("time")).reversed());
        return out;
    }

    private static List<JSONObject> mixed(Req q, List<JSONObject> ns, List<JSONObject> as) {
        List<JSONObject> out = feed(q, ns);
        out.addAll(themes(q, as));
        out.sort(Comparator.comparing((JSONObject x) -> x.getString("time")).reversed());
        return out;
    }

    private static JSONObject live(Req q) {
        JSONObject l = lives.get((int) num(q.need("liveId", "直播")));
        if (l == null) throw fail("直播不存在");
        return l;
    }

    private static String shopOf(JSONObject l) {
        return users.getOrDefault(l.getLongValue("userId"), new JSONObject()).getString("shopName");
    }

    /** Lives as model.video.ArtisanLiveBean reads them. */
    static List<JSONObject> liveCards(List<JSONObject> l) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject x : l) {
            JSONObject c = users.getOrDefault(x.getLongValue("userId"), new JSONObject()), d = new JSONObject(true);
            d.putAll(x);
            JSONArray gs = new JSONArray();
            for (String id : split(x.getString("relevProduct"))) {
                JSONObject g = goods.get((int) num(id));
                if (g != null) gs.add(json("goodsid", id, "price", g.getString("price"), "salesPrice", g.getIntValue("salesNum"),
                        "goodsName", g.getString("goodsName"), "picture", pic(g), "goodsType", g.getIntValue("goodsType")));
            }
            d.putAll(json("shopName", c.getString("shopName"), "logoPath", c.getString("logoPath"),
                    "craftsmanLabel", split(c.getString("craftsmanLabel")), "goodss", gs,
                    "typeName", typeName(x.getIntValue("liveType"))));
            out.add(d);
        }
        out.sort(Comparator.comparingLong((JSONObject x) -> x.getLongValue("startTime")).reversed());
        return out;
    }

    static String typeName(int type) {
        for (JSONObject t : list(seed, "liveTypes")) if (t.getIntValue("typeId") == type) return t.getString("typeName");
        return "";
    }

    private static String searcher(Req q) {
        JSONObject u = q.me();
        return u != null ? "u" + u.getString("userId") : "d" + q.param("imei");
    }

    /** HTML pages the app opens in WebViews: goods/{id}, article/{id}, craftsman/{id}, page/{link}. */
    static String html(String kind, String id) {
        String title, body;
        if (kind.equals("goods") && goods.containsKey((int) num(id))) {
            JSONObject g = goods.get((int) num(id));
            title = g.getString("goodsName");
            StringBuilder b = new StringBuilder(g.getString("detailsText"));
            for (Object p : g.getJSONArray("detailsPic") == null ? new JSONArray() : g.getJSONArray("detailsPic"))
                b.append("<p><img style='width:100%' src='").append(p).append("'/></p>");
            body = b.toString();
        } else if (kind.equals("article") && articles.containsKey((int) num(id))) {
            JSONObject a = articles.get((int) num(id));
            title = a.getString("themeName");
            body = "<p><img style='width:100%' src='" + a.getString("articlePic") + "'/></p><p>" + a.getString("body") + "</p>";
        } else if (kind.equals("craftsman") && users.containsKey((long) num(id))) {
            JSONObject c = users.get((long) num(id));
            title = c.getString("shopName");
            body = "<p>" + c.getString("selfDescription") + "</p><p>" + c.getString("craftsmanStory") + "</p>";
        } else if (kind.equals("page") && seed.getJSONObject("pages").containsKey(id)) {
            JSONObject p = seed.getJSONObject("pages").getJSONObject(id);
            title = p.getString("title");
            body = "<p>" + p.getString("body") + "</p>";
        } else {
            return null;
        }
        return "<!DOCTYPE html><html><head><meta charset='utf-8'><title>" + title + "</title></head><body><h3>" + title
                + "</h3>" + body + "</body></html>";
    }
}
