/*
 * Registers request handlers by path for a craftsman's application, shop, service areas, works,
 * news, lives, payment accounts and withdrawals. The handlers read parameters from the request and
 * change JSON records in shared in-memory stores such as the user, goods, news, lives and
 * withdrawals. An application moves isCheck from 0 to 3, and review then sets it to 1 or 2. Works
 * are stored with isCheck 0 and stay off sale until review passes them. Withdrawals mark each
 * settled order with a withdrawId, so the same orders are not counted again.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The craftsman's side: the application in three steps, shop settings, fees, service hours and ranges, works
 * management, own dynamics and lives, bank and Alipay accounts, withdrawals. Applications and new or edited
 * works wait for review, which a person gives through ArtisanServer.review (there is no back office).
 */
final class Studio extends Api {

    static void register(Map<String, Handler> r) {
        r.put("craftsmanSet/entryStepTwo", q -> {
            JSONObject u = q.user();
            JSONObject c = classify("craftClassify", q.need("classifyId", "匠人类别"));
            if (c == null || !"0".equals(c.getString("parentId"))) throw fail("匠人类别不存在");
            if (u.getIntValue("isCheck") == 1) throw fail("您已是匠人");
            if (u.getString("mobileCode").isEmpty()) throw fail("请先绑定手机号");
            u.put("firstClassify", c.getIntValue("id"));
            u.put("isCheck", 0);
            return ok("提交成功", "");
        });
        r.put("craftsmanSet/moreInfoList", q -> {
            JSONObject all = seed.getJSONObject("moreInfo"), c = classify("craftClassify", q.need("classifyId", "匠人类别"));
            while (c != null && !"0".equals(c.getString("parentId"))) c = classify("craftClassify", c.getString("parentId"));
            JSONArray l = c == null ? null : all.getJSONArray(c.getString("id"));
            return ok("查询成功", l != null ? l : all.getJSONArray("default"));
        });
        r.put("craftsmanSet/waitForcraftsman", q -> ok("查询成功", info(q.user())));
        r.put("craftsmanSet/entryStepThree", q -> {
            JSONObject u = q.user();
            JSONObject c = classify("craftClassify", q.need("classifyId", "匠人类别"));
            if (c == null) throw fail("匠人类别不存在");
            if (u.getString("mobileCode").isEmpty()) throw fail("请先绑定手机号");
            if (q.intParam("secondClassify", 0) == 0 || q.intParam("thirdClassify", 0) == 0) throw fail("请选择专注领域");
            String[][] need = {{"shopName", "店铺名称"}, {"craftsmanName", "真实姓名"}, {"idCardNum", "身份证号"},
                    {"workTelephone", "联系电话"}, {"selfDescription", "自我介绍"}, {"logoPath", "店铺头像"}};
            for (String[] k : need) u.put(k[0], q.need(k[0], k[1]));
            for (String k : new String[]{"craftsmanStory", "elseContact", "idCardUser", "workAddress", "moreinfo", "moreinfoContent", "pictureIds"})
                u.put(k, q.param(k));
            for (String k : new String[]{"secondClassify", "thirdClassify", "workProvince", "workCity"}) u.put(k, q.intParam(k, 0));
            u.putAll(json("firstClassify", c.getIntValue("id"), "isCheck", 3, "checkInfo", "", "shopSetUp", 0, "freight", 0, "tip", 0,
                    "visitingFee", "0", "startTime", "09:00", "endTime", "18:00", "dateOff", "", "craftsmanLabel", "", "isInvite", "0"));
            log("application of " + u.getString("mobileCode") + " waits for review");
            return ok("提交成功，请等待审核", "");
        });

        r.put("craftsmanSet/craftsmanInfo", q -> ok("查询成功", info(craftsman(q))));
        r.put("craftsmanSet/modifyCraftsman", q -> {
            JSONObject c = craftsman(q);
            if (q.param("coverPathOne").isEmpty()) throw fail("请上传店铺封面");
            for (String k : new String[]{"craftsmanLabel", "selfDescription", "serviceHotline", "craftsmanStory", "workAddress",
                    "coverPathOne", "coverPathTwo", "coverPathThree", "coverPathFour", "pictureIds"})
                if (q.params.containsKey(k)) c.put(k, q.param(k));
            for (String k : new String[]{"workProvince", "workCity"}) if (q.params.containsKey(k)) c.put(k, q.intParam(k, 0));
            c.put("shopSetUp", 1);
            return ok("店铺设置成功", "");
        });
        r.put("craftsmanSet/freightAndTipSet", q -> {
            JSONObject c = craftsman(q);
            double f = q.doubleParam("freight");
            if (!(f >= 0)) throw fail("请输入正确的运费");
            int t = q.param("tip").isEmpty() ? 0 : q.intParam("tip", -1);
            if (t < 0) throw fail("请输入正确的上门费（整数元）");
            f = Math.round(f * 100) / 100.0;
            c.put("freight", f % 1 == 0 ? (Object) (int) f : f);
            c.put("tip", t);
            return ok("设置成功", "");
        });
        r.put("craftsmanSet/queryServiceAreaInfo", q -> {
            JSONObject c = craftsman(q);
            boolean set = !c.getString("serviceCity").isEmpty();
            return ok("查询成功", json("cityName", set ? c.getString("serviceCity") : region(c.get("workCity")),
                    "cityId", set ? c.getString("serviceCityId") : c.getString("workCity"),
                    "startTime", c.getString("startTime"), "endTime", c.getString("endTime"), "dateOff", c.getString("dateOff"),
                    "list", list(c, "areas")));
        });
        r.put("craftsmanSet/saveServiceAreaInfos", q -> {
            JSONObject c = craftsman(q);
            String start = q.need("startTime", "开始时间"), end = q.need("endTime", "结束时间");
            if (!start.matches("\\d{2}:\\d{2}") || !end.matches("\\d{2}:\\d{2}") || start.compareTo(end) >= 0) throw fail("服务时间设置错误");
            c.putAll(json("startTime", start, "endTime", end, "dateOff", q.param("dateOff"), "serviceCity", q.param("cityName"), "serviceCityId", q.param("cityId")));
            return ok("保存成功", "");
        });
        r.put("craftsmanSet/saveAddr", q -> {
            JSONObject c = craftsman(q);
            if (Double.isNaN(q.doubleParam("gpsX")) || Double.isNaN(q.doubleParam("gpsY"))) throw fail("请选择服务地址");
            if (c.getJSONArray("areas") == null) c.put("areas", new JSONArray());
            c.getJSONArray("areas").add(json("id", nextId(), "coverageArea", q.need("coverageArea", "服务地址"),
                    "coveringRadius", q.param("coveringRadius").isEmpty() ? "0" : q.param("coveringRadius"), "gpsX", q.doubleParam("gpsX"), "gpsY", q.doubleParam("gpsY"),
                    "districtCode", q.param("districtCode")));
            return ok("添加成功", "");
        });
        r.put("craftsmanSet/delAddr", q -> {
            JSONArray areas = craftsman(q).getJSONArray("areas");
            String id = q.need("id", "服务范围");
            if (areas == null || !areas.removeIf(a -> ((JSONObject) a).getString("id").equals(id))) throw fail("服务范围不存在");
            return ok("删除成功", "");
        });

        r.put("craftsmanGoods/shelveGoods", q -> shelf(q, true));
        r.put("craftsmanGoods/warehouseGoods", q -> shelf(q, false));
        r.put("craftsmanGoods/getGoodsNum", q -> {
            long me = craftsman(q).getLongValue("userId");
            List<JSONObject> all = filter(goods.values(), g -> g.getLongValue("userId") == me);
            int on = filter(all, g -> g.getBooleanValue("onSale")).size();
            return ok("查询成功", json("shelveGoodsNum", String.valueOf(on), "warehouseGoodsNum", String.valueOf(all.size() - on)));
        });
        r.put("craftsmanGoods/getGoodsInfo", q -> {
            JSONObject g = goods.get((int) num(q.param("id")));
            if (g == null || g.getLongValue("userId") != craftsman(q).getLongValue("userId")) throw new Reply("201", "该匠作不存在", "");
            List<String> labels = split(g.getString("goodsLabel"));
            return ok("查询成功", json("id", g.getIntValue("id"), "goodsPicture", g.getJSONArray("pictures"), "goodsName", g.getString("goodsName"),
                    "goodsLabelOne", labels.size() > 0 ? labels.get(0) : "", "goodsLabelTwo", labels.size() > 1 ? labels.get(1) : "",
                    "firstClassify", g.getString("firstClassify"), "secondClassify", g.getString("secondClassify"),
                    "secondClassifyName", classifyName("goodsClassify", g.get("secondClassify")), "price", g.getString("price"),
                    "goodsNum", g.getString("goodsNum"), "noReasonReturn", g.getString("noReasonReturn"), "goodsDetails", g.getString("detailsText"),
                    "goodsDetailsPic", g.getJSONArray("detailsPic") == null ? new JSONArray() : g.getJSONArray("detailsPic")));
        });
        r.put("craftsmanGoods/publishWorks", q -> {
            JSONObject c = craftsman(q);
            if (c.getIntValue("shopSetUp") != 1) throw fail("请先完成店铺设置");
            String name = q.need("goodsName", "匠作名称");
            List<String> pics = split(q.param("goodsPicture"));
            JSONObject first = classify("goodsClassify", q.need("firstClassify", "匠作类目")), second = classify("goodsClassify", q.need("secondClassify", "匠作类目"));
            if (pics.isEmpty()) throw fail("请上传匠作图片");
            if (first == null || second == null || !second.getString("parentId").equals(first.getString("id"))) throw fail("匠作类目不存在");
            if (!(q.doubleParam("price") > 0)) throw fail("请输入正确的价格");
            if (q.intParam("goodsNum", -1) < 0) throw fail("请输入正确的库存");
            JSONObject g = q.param("id").isEmpty() ? fresh("goods", "id", nextId(), "userId", c.getLongValue("userId"),
                    "createdDate", System.currentTimeMillis()) : mine(q, q.param("id"));
            g.putAll(json("goodsName", name, "pictures", pics, "goodsLabel", q.param("goodsLabel"), "firstClassify", first.getIntValue("id"),
                    "secondClassify", second.getIntValue("id"), "goodsType", Math.max(1, first.getIntValue("goodsType")),
                    "price", money(q.doubleParam("price")), "goodsNum", q.intParam("goodsNum", 0), "detailsText", q.param("goodsDetailsText"),
                    "detailsPic", split(q.param("goodsDetailsPic")), "noReasonReturn", q.intParam("noReasonReturn", 0), "isCheck", 0, "failCause", "",
                    "publish", "1".equals(q.param("flag")), "onSale", false, "isStatus", 1)); // waits for review in the warehouse
            goods.put(g.getIntValue("id"), g);
            log("work " + g.getIntValue("id") + " waits for review");
            return ok("提交成功，请等待审核", "");
        });
        r.put("craftsmanGoods/modifyGoods", q -> {
            JSONObject g = mine(q, q.need("id", "匠作"));
            if (!(q.doubleParam("price") > 0)) throw fail("请输入正确的价格");
            if (q.intParam("goodsNum", -1) < 0) throw fail("请输入正确的库存");
            g.put("price", money(q.doubleParam("price")));
            g.put("goodsNum", q.intParam("goodsNum", 0));
            return ok("修改成功", "");
        });
        r.put("craftsmanGoods/putProductionOn", q -> {
            JSONObject g = mine(q, q.need("id", "匠作"));
            if (g.getIntValue("isCheck") != 1) throw fail("匠作未通过审核");
            setOnSale(g, true);
            return ok("上架成功", "");
        });
        r.put("craftsmanGoods/delProductionOn", q -> {
            setOnSale(mine(q, q.need("id", "匠作")), false);
            return ok("下架成功", "");
        });
        r.put("craftsmanGoods/delProduction", q -> {
            goods.remove(mine(q, q.need("id", "匠作")).getIntValue("id"));
            return ok("删除成功", "");
        });
        r.put("craftsmanGoods/viewProductionOnFailCause", q -> {
            JSONObject g = mine(q, q.need("id", "匠作"));
            return ok(g.getString("failCause").isEmpty() ? "该匠作没有审核不通过的记录" : g.getString("failCause"), "");
        });

        r.put("craftsmannews/addNews", q -> {
            JSONObject c = craftsman(q);
            boolean video = "1".equals(q.param("medieType"));
            List<String> media = split(q.param("mediePath"));
            if (q.param("newsContent").isEmpty() && media.isEmpty()) throw fail("请输入动态内容");
            if (video && q.param("videoId").isEmpty()) throw fail("请上传视频");
            int id = nextId();
            news.put(id, fresh("news", "id", id, "userId", c.getLongValue("userId"), "newsContent", q.param("newsContent"), "medieType", video ? "1" : "0",
                    "mediePath", video ? List.of() : media, "videoId", q.param("videoId"), "videoPic", video && !media.isEmpty() ? media.get(0) : "",
                    "videoUrl", video ? base + "files/" + q.param("videoId") + "/video.mp4" : "", "viewsNum", 0, "publishTime", now(), "comments", new JSONArray()));
            return ok("发布成功", "");
        });
        r.put("craftsmannews/newsList", q -> {
            long me = craftsman(q).getLongValue("userId");
            return ok("查询成功", page(q, Market.feed(q, filter(news.values(), n -> n.getLongValue("userId") == me))));
        });
        r.put("craftsmannews/deleteNews", q -> {
            JSONObject n = news.get((int) num(q.need("id", "动态")));
            if (n == null || n.getLongValue("userId") != craftsman(q).getLongValue("userId")) throw fail("动态不存在");
            news.remove(n.getIntValue("id"));
            return ok("删除成功", "");
        });

        r.put("craftsmanLive/liveType", q -> ok("查询成功", seed.getJSONArray("liveTypes")));
        r.put("craftsmanLive/publishLive", q -> {
            JSONObject c = craftsman(q);
            int id = nextId();
            boolean now = "1".equals(q.param("vcloudStatus"));
            String cid = "c" + id;
            JSONObject l = fresh("live", "id", id, "userId", c.getString("userId"), "liveName", q.need("liveName", "直播名称"),
                    "coverPath", q.need("coverPath", "直播封面"), "liveType", q.intParam("liveType", 0), "isPositioning", q.param("isPositioning"),
                    "positioning", q.param("positioning"), "startTime", now ? System.currentTimeMillis() : startTime(q.param("startTime")),
                    "endTime", 0, "vcloudDetails", q.param("vcloudDetails"), "relevProduct", q.param("relevProduct"), "vcloudStatus", now ? "1" : "0",
                    "cid", cid, "roomId", String.valueOf(id), "vid", "v" + id, "createdDate", System.currentTimeMillis());
            lives.put(id, streams(l));
            return ok(now ? "直播已开始" : "直播预告发布成功", json("liveId", String.valueOf(id), "roomid", l.getString("roomId"), "cid", cid,
                    "pushUrl", l.getString("pushUrl"), "rtmpPullUrl", l.getString("rtmpPullUrl"), "hlsPullUrl", l.getString("hlsPullUrl"),
                    "httpPullUrl", l.getString("httpPullUrl"), "imId", c.getString("imId"), "imToken", c.getString("imToken")));
        });
        r.put("craftsmanLive/liveOrderList", q -> {
            JSONObject c = craftsman(q);
            List<JSONObject> all = Market.liveCards(filter(lives.values(), l -> l.getString("userId").equals(c.getString("userId"))));
            return ok("查询成功", json("future", filter(all, l -> !"2".equals(l.getString("vcloudStatus"))),
                    "history", filter(all, l -> "2".equals(l.getString("vcloudStatus"))), "isPause", c.getIntValue("isPause")));
        });
        r.put("craftsmanLive/delLive", q -> {
            JSONObject l = ownLive(q);
            if ("1".equals(l.getString("vcloudStatus"))) throw fail("直播进行中，不能删除");
            lives.remove(l.getIntValue("id"));
            return ok("删除成功", "");
        });
        r.put("craftsmanLive/startLive", q -> {
            JSONObject l = ownLive(q);
            if (!"0".equals(l.getString("vcloudStatus"))) throw fail("该直播不能开始");
            l.put("vcloudStatus", "1");
            l.put("startTime", System.currentTimeMillis());
            return ok("直播已开始", "");
        });
        r.put("craftsmanLive/closeLive", q -> {
            JSONObject l = ownLive(q);
            if (!"1".equals(l.getString("vcloudStatus"))) throw fail("直播未开始");
            l.putAll(json("vcloudStatus", "2", "endTime", System.currentTimeMillis(), "recordVideoPath", base + "video/" + l.getString("vid") + ".mp4"));
            return ok("直播已结束", "");
        });

        r.put("craftsmanSet/getPay", q -> {
            JSONObject c = craftsman(q);
            return ok("查询成功", json("alipay", account(c, "alipay", "alipayAccount", "alipayName", "mobile"),
                    "bank", account(c, "bank", "bankCardnum", "bankName", "bankUser", "provinceName", "cityName", "backBranch", "mobile", "bank")));
        });
        r.put("craftsmanSet/bindAlipay", q -> {
            JSONObject c = craftsman(q);
            String phone = boundPhone(c, q);
            JSONObject a = json("alipayName", q.need("alipayName", "支付宝姓名"), "alipayAccount", q.need("alipayAccount", "支付宝账号"), "mobile", phone);
            checkCode(phone, q.param("code"), 6);
            c.put("alipay", a);
            return ok("绑定成功", "");
        });
        r.put("craftsmanSet/bindBank", q -> {
            JSONObject c = craftsman(q);
            String phone = boundPhone(c, q), bankId = q.need("bank", "开户银行"), card = q.need("bankCardnum", "银行卡号").replace(" ", "");
            String bankName = null;
            for (JSONObject b : list(seed, "banks")) if (b.getString("id").equals(bankId)) bankName = b.getString("bankName");
            if (bankName == null) throw fail("开户银行不存在");
            if (!card.matches("\\d{12,19}")) throw fail("请输入正确的银行卡号");
            JSONObject b = json("bankCardnum", card, "bankName", bankName, "bank", bankId, "bankUser", q.need("bankUser", "开户人"),
                    "backBranch", q.need("backBranch", "开户支行"), "bankProvince", q.intParam("bankProvince", 0), "bankCity", q.intParam("bankCity", 0),
                    "provinceName", region(q.param("bankProvince")), "cityName", region(q.param("bankCity")), "mobile", phone);
            checkCode(phone, q.param("code"), 7);
            c.put("bank", b);
            return ok("绑定成功", "");
        });
        r.put("craftsmanSet/getWithdraw", q -> {
            JSONObject c = craftsman(q);
            double can = sum(settled(c)), fee = Math.round(can) / 100.0;
            double pending = sum(filter(Orders.mine(c, true), x -> List.of(1, 3, 4).contains(x.getIntValue("orderStatus"))));
            return ok("查询成功", json("alipay", account(c, "alipay", "alipayAccount").getString("alipayAccount"),
                    "bank", account(c, "bank", "bankCardnum").getString("bankCardnum"), "bankName", account(c, "bank", "bankName").getString("bankName"),
                    "canWithdraw", money(can), "noPay", money(pending), "withdrawSum", money(can - fee), "serviceCharge", money(fee)));
        });
        r.put("craftsmanSet/withdraw", q -> {
            JSONObject c = craftsman(q);
            boolean bank = "1".equals(q.param("type"));
            String to = bank ? account(c, "bank", "bankCardnum").getString("bankCardnum") : account(c, "alipay", "alipayAccount").getString("alipayAccount");
            if (to.isEmpty()) throw fail(bank ? "请先绑定银行卡" : "请先绑定支付宝");
            List<JSONObject> l = settled(c);
            double can = sum(l), fee = Math.round(can) / 100.0;
            if (can <= 0) throw fail("暂无可提现金额");
            int id = nextId();
            List<String> ids = new ArrayList<>();
            for (JSONObject x : l) { x.put("withdrawId", id); ids.add(x.getString("orderId")); }
            long t = System.currentTimeMillis();
            withdrawals.add(json("id", String.valueOf(id), "userId", c.getLongValue("userId"), "withdrawSn", "W" + time(t).replaceAll("\\D", "") + id,
                    "withdrawSum", money(can - fee), "serviceCharge", money(fee), "withdrawType", bank ? "1" : "0", "withdrawAccount", to,
                    "applyTime", t, "applyStatus", "0", "orders", ids,
                    "process", List.of(json("time", t, "info", "提现申请已提交，等待平台处理"))));
            return ok("提现申请已提交", "");
        });
        r.put("craftsmanSet/withdrawHistory", q -> {
            long me = craftsman(q).getLongValue("userId");
            List<JSONObject> l = filter(withdrawals, w -> w.getLongValue("userId") == me);
            Collections.reverse(l);
            double paid = 0;
            for (JSONObject w : l) if ("1".equals(w.getString("applyStatus"))) paid += num(w.getString("withdrawSum"));
            return ok("查询成功", json("history", page(q, l), "historyPay", money(paid)));
        });
        r.put("craftsmanSet/getWithdrawDetail", q -> {
            long me = craftsman(q).getLongValue("userId");
            for (JSONObject w : withdrawals) {
                if (!w.getString("id").equals(q.param("id")) || w.getLongValue("userId") != me) continue;
                JSONObject d = new JSONObject(true);
                d.putAll(w);
                JSONArray detail = new JSONArray();
                for (Object id : w.getJSONArray("orders")) {
                    JSONObject x = orders.get(String.valueOf(id));
                    if (x != null) detail.add(json("addTime", x.getLongValue("addMillis"), "orderSn", x.getString("orderSn"), "moneyPaid", x.getString("moneyPaid")));
                }
                d.put("ordersDetils", detail);
                return ok("查询成功", d);
            }
            throw fail("提现记录不存在");
        });
    }

    /**
     * A person's review of an application (named by the applicant's phone) or of a new or edited work (by its id)
     * that waits for review: no cause passes it, a cause refuses it. A passed application makes the user a
     * craftsman (after signing in again) and sends the approval notice; a passed work goes on sale if it was
     * published, else stays in the warehouse.
     */
    static void review(String what, String cause) {
        boolean pass = cause == null || cause.trim().isEmpty();
        JSONObject u = byPhone(what);
        if (u != null && u.getIntValue("isCheck") == 3) {
            u.putAll(json("isCheck", pass ? 1 : 2, "checkInfo", pass ? "审核通过" : cause.trim(), "checkTime", System.currentTimeMillis()));
            if (!pass) return;
            u.put("userType", "1");
            Account.notice(u.getLongValue("userId"), "入驻审核通过", "恭喜，您的匠人入驻申请已通过审核，请重新登录进入匠人工作台");
            return;
        }
        JSONObject g = goods.get((int) num(what));
        if (g == null || g.getIntValue("isCheck") != 0) throw fail("没有待审核的申请或匠作：" + what);
        g.put("isCheck", pass ? 1 : 2);
        g.put("failCause", pass ? "" : cause.trim());
        if (pass) setOnSale(g, g.getBooleanValue("publish"));
    }

    /** The logged-in user if an approved craftsman, else a failure. */
    static JSONObject craftsman(Req q) {
        JSONObject u = q.user();
        if (!"1".equals(u.getString("userType")) || u.getIntValue("isCheck") != 1) throw fail("您还不是匠人");
        return u;
    }

    /** The user as model.CraftsmanInfoMore reads the shop and the application. */
    private static JSONObject info(JSONObject u) {
        JSONObject d = Account.view(u, null);
        d.putAll(json("provinceName", region(u.get("workProvince")), "cityName", region(u.get("workCity")),
                "firstClassifyName", classifyName("craftClassify", u.get("firstClassify")),
                "secondClassifyName", classifyName("craftClassify", u.get("secondClassify")),
                "thirdClassifyName", classifyName("craftClassify", u.get("thirdClassify")), "userType", (int) num(u.getString("userType"))));
        for (String k : new String[]{"secondClassify", "thirdClassify"}) if (u.getIntValue(k) == 0) d.put(k, ""); // not chosen yet
        return d;
    }

    private static Object shelf(Req q, boolean onSale) {
        long me = craftsman(q).getLongValue("userId");
        List<JSONObject> all = filter(goods.values(), g -> g.getLongValue("userId") == me && g.getBooleanValue("onSale") == onSale);
        Collections.reverse(all);
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject g : page(q, all))
            out.add(json("goodsId", g.getIntValue("id"), "isCheck", g.getIntValue("isCheck"), "isStatus", g.getIntValue("isStatus"),
                    "goodsPicture", Market.pic(g), "goodsName", g.getString("goodsName"), "price", g.getString("price"),
                    "salesNum", g.getString("salesNum"), "goodsNum", g.getString("goodsNum"), "noReasonReturn", g.getIntValue("noReasonReturn"),
                    "goodsType", g.getIntValue("goodsType")));
        return ok("查询成功", json("list", out, "totalNum", all.size()));
    }

    private static void setOnSale(JSONObject g, boolean on) {
        g.put("onSale", on);
        g.put("isStatus", on ? 0 : 2);
    }

    private static JSONObject mine(Req q, String id) {
        JSONObject g = goods.get((int) num(id));
        if (g == null || g.getLongValue("userId") != craftsman(q).getLongValue("userId")) throw fail("匠作不存在");
        return g;
    }

    private static JSONObject ownLive(Req q) {
        JSONObject l = lives.get((int) num(q.need("liveId", "直播")));
        if (l == null || !l.getString("userId").equals(craftsman(q).getString("userId"))) throw fail("直播不存在");
        return l;
    }

    private static long startTime(String s) {
        if (s.matches("\\d{10,}")) return Long.parseLong(s); // MAdd_Live_Activity sends the picked time in epoch millis
        try {
            return new java.text.SimpleDateFormat(s.length() > 16 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd HH:mm").parse(s).getTime();
        } catch (java.text.ParseException e) {
            throw fail("请选择正确的开播时间");
        }
    }

    /** A bound account (alipay or bank) with the given keys, "" where unbound. */
    private static JSONObject account(JSONObject c, String which, String... keys) {
        JSONObject a = c.getJSONObject(which), out = new JSONObject(true);
        for (String k : keys) out.put(k, a == null || a.get(k) == null ? "" : a.get(k));
        if (a != null) out.putAll(a);
        return out;
    }

    private static String boundPhone(JSONObject c, Req q) {
        String phone = q.need("phone", "手机号");
        if (!phone.equals(c.getString("mobileCode"))) throw fail("请使用绑定的手机号接收验证码");
        return phone;
    }

    /** Completed sales not yet withdrawn. */
    private static List<JSONObject> settled(JSONObject c) {
        return filter(Orders.mine(c, true), x -> List.of(5, 7).contains(x.getIntValue("orderStatus")) && !x.containsKey("withdrawId"));
    }

    private static double sum(List<JSONObject> l) {
        double t = 0;
        for (JSONObject x : l) t += num(x.getString("moneyPaid"));
        return t;
    }

}
