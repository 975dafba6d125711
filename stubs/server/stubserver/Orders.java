/*
 * Serves the cart, order-preview, order, payment, review and statistics endpoints of a local stub
 * server from in-memory JSON collections, with register mapping each path to a handler.
 * shoppingcar/firmOrder prices the chosen goods into shop groups and stores them on the user as
 * "preview"; shoppingcar/promptOrder must come after it, and turns each group into an order that
 * takes stock of works and removes the matching cart lines. The handlers and markPaid move orders
 * through the numeric states, and each lookup through order or mine first runs expire, which
 * closes orders unpaid past PAY_WINDOW and puts their stock back. The payment handlers only build
 * client payloads and never change an order's state.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Cart, order preview and submit, orders by state for buyer and craftsman, payment (never marked paid here:
 * only the provider's notice, ArtisanServer.notifyPaid, does that), receipt, reviews, refunds, logistics, statistics.
 * Order states: 0 to pay, 1 paid (to confirm), 3 accepted (to ship), 4 shipped, 5 received (to review),
 * 7 done, 10 closed (unpaid in time), 11 refused, 20 refund asked.
 */
final class Orders extends Api {

    static final long PAY_WINDOW = 30 * 60_000L;

    static void register(Map<String, Handler> r) {
        r.put("shoppingcar/addShoppingCar", q -> {
            JSONObject u = q.user(), g = goods(q.need("goodsId", "匠作"));
            int n = Math.max(1, q.intParam("buyNum", 1));
            String time = q.param("serviceTime");
            JSONObject line = line(u, g.getIntValue("id"), time);
            String why = problem(u, g, (line == null ? 0 : line.getIntValue("buyNum")) + n, time);
            if (why != null) throw fail(why);
            if (line == null) cart.add(json("userId", u.getLongValue("userId"), "goodsId", g.getIntValue("id"), "buyNum", n, "serviceTime", time));
            else line.put("buyNum", line.getIntValue("buyNum") + n);
            return ok("已加入购物车", "");
        });
        r.put("shoppingcar/shoppingcarInfo", q -> {
            JSONObject u = q.user();
            Map<Long, JSONObject> shops = new LinkedHashMap<>();
            for (JSONObject l : filter(cart, l -> l.getLongValue("userId") == u.getLongValue("userId"))) {
                JSONObject g = goods.get(l.getIntValue("goodsId"));
                long cid = g == null ? 0 : g.getLongValue("userId");
                JSONObject shop = shops.computeIfAbsent(cid, k -> shop(users.get(k), "isStatus", "0", "cargsInfoList", new JSONArray()));
                String why = g == null ? "该匠作已删除" : problem(u, g, l.getIntValue("buyNum"), l.getString("serviceTime"));
                if (why == null) shop.put("isStatus", "1");
                JSONObject row = g == null ? json("goodsId", l.getIntValue("goodsId"), "goodsName", "已删除的匠作", "goodsPrice", "0", "goodsPictureOne", "", "goodsNum", 0, "goodsType", 1)
                        : row(g, l.getIntValue("buyNum"), l.getString("serviceTime"));
                row.putAll(json("buyNum", l.getIntValue("buyNum"), "serviceTime", l.getString("serviceTime"), "isStatus", why == null ? "1" : "0",
                        "invaildType", why == null ? 0 : g == null || !g.getBooleanValue("onSale") ? 2 : 1, "desc", why == null ? "" : why));
                shop.getJSONArray("cargsInfoList").add(row);
            }
            return ok("查询成功", new ArrayList<>(shops.values()));
        });
        r.put("shoppingcar/modifyShoppingCar", q -> {
            JSONObject u = q.user();
            JSONObject l = line(u, (int) num(q.need("goodsId", "匠作")), q.param("oldServiceTimes").isEmpty() ? null : q.param("oldServiceTimes"));
            if (l == null) throw fail("购物车中没有该匠作");
            String time = q.param("currentServiceTimes").isEmpty() ? l.getString("serviceTime") : q.param("currentServiceTimes");
            int n = q.intParam("buyNum", l.getIntValue("buyNum"));
            if (n < 1) throw fail("数量不能小于1");
            String why = problem(u, goods(l.get("goodsId")), n, time);
            if (why != null) throw fail(why);
            l.put("buyNum", n);
            l.put("serviceTime", time);
            return ok("修改成功", "");
        });
        r.put("shoppingcar/delShoppingCarGoods", q -> {
            long me = q.user().getLongValue("userId");
            List<String> ids = split(q.need("goodsId", "匠作"));
            boolean any = cart.removeIf(l -> l.getLongValue("userId") == me && ids.contains(l.getString("goodsId"))
                    && (!q.params.containsKey("serviceTime") || l.getString("serviceTime").equals(q.param("serviceTime"))));
            if (!any) throw fail("购物车中没有该匠作");
            return ok("删除成功", "");
        });

        r.put("shoppingcar/firmOrder", q -> {
            JSONObject u = q.user();
            JSONArray want = parseArray(q.need("goods", "匠作"));
            JSONArray tips = new JSONArray();
            Map<Long, JSONObject> shops = new LinkedHashMap<>();
            for (int i = 0; i < want.size(); i++) {
                JSONObject w = want.getJSONObject(i), g = goods.get(w.getIntValue("goodsId"));
                int n = Math.max(1, w.getIntValue("buyNum"));
                String time = w.getString("serviceTime") == null ? "" : w.getString("serviceTime");
                String why = g == null ? "该匠作已删除" : problem(u, g, n, time);
                if (why == null && g.getIntValue("goodsType") == 2 && time.isEmpty()) why = "请选择服务时间";
                if (why != null) {
                    tips.add(json("goodsId", w.getIntValue("goodsId"), "goodsPictureOne", g == null ? "" : Market.pic(g), "tips", why));
                    continue;
                }
                JSONObject c = users.get(g.getLongValue("userId"));
                shops.computeIfAbsent(c.getLongValue("userId"), k -> shop(c, "remark", "", "cargsInfoList", new JSONArray()))
                        .getJSONArray("cargsInfoList").add(row(g, n, g.getIntValue("goodsType") == 2 ? time : ""));
            }
            double total = 0;
            for (JSONObject s : shops.values()) total += price(s);
            u.put("preview", new JSONArray(new ArrayList<>(shops.values())));
            return ok(tips.isEmpty() ? "查询成功" : "部分匠作无法购买", json("carShopGoods", shops.values(), "totalAmount", money(total), "tips", tips));
        });
        r.put("shoppingcar/promptOrder", q -> {
            JSONObject u = q.user(), a = addresses.get(q.param("addressId"));
            JSONArray shops = u.getJSONArray("preview"), echo = parseArray(q.need("goods", "匠作"));
            if (a == null || a.getLongValue("userId") != u.getLongValue("userId")) throw fail("请选择收货地址");
            if (shops == null || shops.isEmpty()) throw fail("请重新确认订单");
            JSONArray tips = new JSONArray();
            for (int i = 0; i < shops.size(); i++) for (Object x : shops.getJSONObject(i).getJSONArray("cargsInfoList")) {
                JSONObject row = (JSONObject) x, g = goods.get(row.getIntValue("goodsId"));
                String why = g == null ? "该匠作已删除" : problem(u, g, row.getIntValue("buyNum"), row.getString("serviceTime"));
                if (why != null) tips.add(json("goodsId", row.getIntValue("goodsId"), "goodsPictureOne", row.getString("goodsPictureOne"), "tips", why));
            }
            if (!tips.isEmpty()) throw new Reply("0", "部分匠作无法购买", json("tips", tips));
            List<String> ids = new ArrayList<>();
            for (int i = 0; i < shops.size(); i++) {
                JSONObject s = shops.getJSONObject(i);
                String remark = i < echo.size() && echo.getJSONObject(i).getString("remark") != null ? echo.getJSONObject(i).getString("remark") : "";
                ids.add(create(u, a, s, remark).getString("orderId"));
            }
            u.remove("preview");
            return ok("下单成功", json("orderIdList", ids));
        });
        r.put("order/myOrderList", q -> {
            JSONObject u = q.user();
            boolean seller = q.intParam("pageType", -1) == 2;
            int tab = q.intParam("orderType", 0);
            List<JSONObject> l = filter(mine(u, seller), x -> tab(x, seller, tab));
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject x : page(q, l)) out.add(listItem(x, seller));
            return ok("查询成功", out);
        });
        r.put("order/findBuyUserOrderDetail", q -> {
            JSONObject x = order(q, true, true), d = detail(x);
            d.put("carShopInfo", shop(users.get(x.getLongValue("craftsmanId")), "freight", x.getString("freight"),
                    "visitingFee", x.getString("visitingFee"), "cargsInfoList", x.getJSONArray("lines")));
            return ok("查询成功", d);
        });
        r.put("order/findSellUserOrderDetail", q -> {
            JSONObject x = order(q, false, true), d = detail(x);
            d.putAll(json("carShopInfo", x.getJSONArray("lines"), "craftsmanId", x.getString("craftsmanId"),
                    "imid", users.get(x.getLongValue("userId")).getString("imId")));
            return ok("查询成功", d);
        });
        r.put("order/modifyOrderPrice", q -> {
            JSONObject x = order(q, false, true);
            double p = q.doubleParam("orderPrice");
            if (x.getIntValue("orderStatus") != 0) throw fail("只有待付款的订单可以改价");
            if (!(p > 0) || !q.param("orderPrice").matches("\\d+(\\.\\d{1,2})?")) throw fail("请输入正确的价格");
            double before = num(x.getString("goodsAmount")) + num(x.getString("freight")) + num(x.getString("visitingFee"));
            x.put("moneyPaid", money(p));
            x.put("preferential", money(Math.max(0, before - p)));
            return ok("改价成功", "");
        });
        r.put("order/auditOrder", q -> {
            JSONObject x = order(q, false, true);
            if (x.getIntValue("orderStatus") != 1) throw fail("订单不是待确认状态");
            if (q.intParam("auditFlag", 0) == 1) {
                x.put("orderStatus", 3);
                x.put("confirmTime", now());
                Account.notice(x.getLongValue("userId"), "订单已确认", "您的订单" + x.getString("orderSn") + "已被匠人确认");
            } else if (q.intParam("auditFlag", 0) == 2) {
                close(x, 11);
                step(x, "匠人拒绝接单，款项将原路退回");
                Account.notice(x.getLongValue("userId"), "订单被拒绝", "您的订单" + x.getString("orderSn") + "已被匠人拒绝");
            } else {
                throw fail("审核类型错误");
            }
            return ok("操作成功", "");
        });
        r.put("order/remarkOrder", q -> {
            JSONObject x = order(q, false, true);
            String text = q.need("remark", "备注");
            if (text.length() > 60) throw fail("备注不能超过60字");
            x.put("postscript", text);
            return ok("备注成功", "");
        });
        r.put("order/sendOutGoods", q -> {
            JSONObject x = order(q, false, true);
            if (x.getIntValue("orderStatus") != 3) throw fail("订单不是待发货状态");
            if (x.getIntValue("hadSevice") == 0) {
                q.need("carryWay", "快递公司");
                q.need("invoiceNo", "快递单号");
            }
            x.putAll(json("orderStatus", 4, "carryWay", q.param("carryWay"), "invoiceNo", q.param("invoiceNo"), "shipTime", now()));
            Account.notice(x.getLongValue("userId"), "订单已发货", "您的订单" + x.getString("orderSn") + "已发货");
            return ok(x.getIntValue("hadSevice") == 0 ? "发货成功" : "已确认服务", "");
        });
        r.put("order/getSendOutGoodsInfo", q -> {
            JSONObject x = order(q, true, true);
            if (x.getString("shipTime").isEmpty()) throw fail("订单尚未发货");
            return ok("查询成功", json("shipTime", x.getString("shipTime"), "invoiceNo", x.getString("invoiceNo"), "carryWay", x.getString("carryWay")));
        });
        r.put("order/takeOverGoods", q -> {
            JSONObject x = order(q, true, false);
            if (x.getIntValue("orderStatus") != 4) throw fail("订单不是待收货状态");
            x.put("orderStatus", 5);
            x.put("finishTime", now());
            return ok("确认收货成功", "");
        });
        r.put("order/refundOrder", q -> {
            JSONObject x = order(q, true, true);
            int s = x.getIntValue("orderStatus");
            if (s != 1 && s != 3 && s != 4 || x.getIntValue("isRefund") != 0) throw fail("该订单不能申请退款");
            x.put("isRefund", 1);
            x.put("orderStatus", 20);
            step(x, "申请退款，退款金额￥" + x.getString("moneyPaid"));
            step(x, "等待平台审核");
            Account.notice(x.getLongValue("craftsmanId"), "退款申请", "订单" + x.getString("orderSn") + "申请退款");
            return ok("退款申请已提交", "");
        });
        r.put("order/selectOrderRefund", q -> {
            JSONObject x = order(q, true, true);
            return ok("查询成功", x.getJSONArray("refund") == null ? new JSONArray() : x.getJSONArray("refund"));
        });
        r.put("order/modifyOrderServiceTime", q -> {
            JSONObject x = order(q, true, true);
            String time = q.need("currentServiceTime", "服务时间");
            int s = x.getIntValue("orderStatus");
            if (x.getIntValue("hadSevice") == 0 || (s != 1 && s != 3)) throw fail("该订单不能修改服务时间");
            if (!time.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}-\\d{2}:\\d{2}")) throw fail("服务时间格式错误");
            if (booked(x.getLongValue("craftsmanId"), time)) throw fail("该时间段已被预约");
            for (Object l : x.getJSONArray("lines")) if (((JSONObject) l).getIntValue("goodsType") == 2) ((JSONObject) l).put("serviceTime", time);
            return ok("服务时间已修改", "");
        });
        r.put("order/appraiseOrder", q -> {
            JSONObject u = q.user(), x = order(q, true, false);
            if (x.getIntValue("orderStatus") != 5) throw fail("订单不是待评价状态");
            String text = q.need("appraiseContent", "评价内容");
            for (Object o : x.getJSONArray("lines")) {
                JSONObject l = (JSONObject) o;
                reviews.add(json("id", nextId(), "orderId", x.getString("orderId"), "goodsId", l.getString("goodsId"),
                        "craftsmanId", x.getString("craftsmanId"), "userId", u.getLongValue("userId"), "nickname", u.getString("nickname"),
                        "photoPath", u.getString("photoPath"), "appraiseContent", text, "pictureUrl", split(q.param("pictureUrl")),
                        "goodsName", l.getString("goodsName"), "goodsPictureOne", l.getString("goodsPictureOne"),
                        "goodsPrice", l.getString("goodsPrice"), "serviceResult", q.intParam("serviceResult", 5), "desResult", q.intParam("desResult", 5),
                        "satisfactionResult", q.intParam("satisfactionResult", 5), "appraiseTime", now()));
            }
            x.put("orderStatus", 7);
            return ok("评价成功", "");
        });

        r.put("shoppingcar/getPayOrder", q -> {
            List<JSONObject> l = payable(q);
            JSONArray names = new JSONArray();
            long left = PAY_WINDOW;
            for (JSONObject x : l) {
                for (Object o : x.getJSONArray("lines")) names.add(((JSONObject) o).getString("goodsName"));
                left = Math.min(left, x.getLongValue("addMillis") + PAY_WINDOW - System.currentTimeMillis());
            }
            return ok("查询成功", json("amount", money(sum(l)), "addTime", l.get(0).getString("addTime"), "surplusTime", left, "goodsList", names));
        });
        r.put("shoppingcar/alipay", q -> {
            List<JSONObject> l = payable(q);
            // The order string carries no sign, sign_type, charset, timestamp, version or
            // biz_content, and app_id is a fixed placeholder. A real Alipay app-pay order string
            // carries these, with out_trade_no, total_amount and subject inside biz_content, and
            // is signed with the merchant's private key, so Alipay would reject this one.
            return ok("查询成功", json("signatures", "app_id=local&method=alipay.trade.app.pay&out_trade_no=" + q.param("orderId")
                    + "&total_amount=" + money(sum(l)) + "&subject=" + l.get(0).getString("orderSn")));
        });
        r.put("wxpay/uniformorder", q -> {
            List<JSONObject> l = payable(q);
            String nonce = UUID.randomUUID().toString().replace("-", "");
            // Unlike a real WeChat Pay app payment, partnerid is a fixed placeholder and prepayid
            // is made locally from the order number instead of coming from WeChat's unified-order
            // call. The "package" field ("Sign=WXPay") is left out. sign is the hex of Java's
            // String.hashCode over orderId and nonce, not the MD5 or HMAC-SHA256 signature WeChat
            // computes over the sorted fields with the merchant API key.
            return ok("查询成功", json("appid", seed.getString("wxAppId"), "partnerid", "local", "prepayid", "wx" + l.get(0).getString("orderSn"),
                    "noncestr", nonce, "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                    "sign", Integer.toHexString((q.param("orderId") + nonce).hashCode())));
        });
        r.put("shoppingcar/getPayResult", q -> {
            List<JSONObject> l = new ArrayList<>();
            for (String id : split(q.need("orderId", "订单"))) l.add(order(q.user(), id, true, false));
            JSONArray names = new JSONArray(), sns = new JSONArray();
            for (JSONObject x : l) {
                sns.add(x.getString("orderSn"));
                for (Object o : x.getJSONArray("lines")) names.add(((JSONObject) o).getString("goodsName"));
            }
            JSONObject first = l.get(0);
            return ok(first.getString("payTime").isEmpty() ? "订单尚未支付" : "支付成功", json("amount", money(sum(l)),
                    "payTime", first.getString("payTime"), "payTypeName", first.getString("payName"), "goodsList", names, "orderSnList", sns));
        });

        r.put("order/userCenterInfo", q -> {
            JSONObject u = q.user();
            List<JSONObject> mine = mine(u, false);
            String me = u.getString("userId") + ":";
            return ok("查询成功", json("isCheck", u.getIntValue("isCheck"), "checkInfo", u.getString("checkInfo"),
                    "followNum", filter(follows, f -> f.startsWith(me)).size() + filter(mediaFollows, f -> f.startsWith(me)).size(),
                    "payAfter", count(mine, 0), "takeAfter", count(mine, 1) + count(mine, 3) + count(mine, 4),
                    "appraiseAfter", count(mine, 5), "refunding", count(mine, 20), "photoPath", u.getString("photoPath"),
                    "nickName", u.getString("nickname"), "firstClassify", u.getString("firstClassify"),
                    "classifyName", classifyName("craftClassify", u.get("firstClassify")), "contactCustomer", seed.getString("servicePhone"),
                    "mobileCode", u.getString("mobileCode")));
        });
        r.put("order/craftsmanCenterInfo", q -> {
            JSONObject c = Studio.craftsman(q);
            String id = c.getString("userId");
            int likes = 0, sales = 0;
            for (JSONObject n : news.values()) if (n.getString("userId").equals(id)) likes += filter(praises, p -> p.endsWith(":" + n.getString("id"))).size();
            for (JSONObject g : goods.values()) if (g.getString("userId").equals(id)) sales += g.getIntValue("salesNum");
            return ok("查询成功", json("craftsmanGrade", c.getIntValue("craftsmanGrade"), "craftsmanGradeScore", c.getIntValue("craftsmanGradeScore"),
                    "fansNum", filter(follows, f -> f.endsWith(":" + id)).size(), "followNum", filter(follows, f -> f.startsWith(id + ":")).size(),
                    "logoPath", c.getString("logoPath"), "shopName", c.getString("shopName"), "praiseNum", likes, "salesNum", sales,
                    "appraiseNum", filter(reviews, v -> v.getString("craftsmanId").equals(id)).size(),
                    "contactCustomer", seed.getString("servicePhone"), "shopSetUp", c.getIntValue("shopSetUp")));
        });
        r.put("order/orderAmountStatistics", q -> {
            JSONObject c = Studio.craftsman(q);
            List<JSONObject> sold = filter(mine(c, true), x -> !x.getString("payTime").isEmpty() && x.getIntValue("isRefund") == 0);
            List<JSONObject> today = filter(sold, x -> x.getString("payTime").startsWith(LocalDate.now().toString()));
            return ok("查询成功", json("createdDate", time(c.getLongValue("createdDate")).substring(0, 10), "orderTotalAmount", money(sum(sold)),
                    "orderCurrentAmount", money(sum(today)), "orderNum", today.size()));
        });
        r.put("order/selectOrderStatistics", q -> {
            JSONObject c = Studio.craftsman(q);
            String from = day(q.need("startDate", "开始日期")), to = day(q.need("endDate", "结束日期"));
            boolean refunds = !"1".equals(q.param("orderType"));
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject x : mine(c, true)) {
                String d = x.getString("addTime").substring(0, 10);
                if (d.compareTo(from) < 0 || d.compareTo(to) > 0 || x.getString("payTime").isEmpty() || refunds != (x.getIntValue("isRefund") != 0)) continue;
                JSONObject item = listItem(x, true);
                item.put("moneyPaid", x.getString("moneyPaid"));
                item.put("amount", x.getString("moneyPaid"));
                item.put("orderSn", x.getString("orderSn"));
                out.add(item);
            }
            return ok(out.isEmpty() ? "没有交易记录" : "查询成功", out);
        });
    }

    /** Marks unpaid orders paid, as the payment provider's notice would. */
    static void markPaid(String ids, String payName) {
        for (String id : split(ids)) {
            JSONObject x = orders.get(id);
            if (x == null || x.getIntValue("orderStatus") != 0) continue;
            x.putAll(json("orderStatus", 1, "payTime", now(), "payName", payName == null ? "支付宝" : payName));
            for (Object o : x.getJSONArray("lines")) {
                JSONObject g = goods.get(((JSONObject) o).getIntValue("goodsId"));
                if (g != null) g.put("salesNum", g.getIntValue("salesNum") + ((JSONObject) o).getIntValue("buyNum"));
            }
            Account.notice(x.getLongValue("craftsmanId"), "新订单", "您有新的订单" + x.getString("orderSn") + "，请及时确认");
        }
    }

    /** Whether the craftsman already has a live order for this service time ("yyyy-MM-dd HH:mm-HH:mm"). */
    static boolean booked(long craftsman, String time) {
        for (JSONObject x : orders.values()) {
            if (x.getLongValue("craftsmanId") != craftsman || List.of(10, 11, 20).contains(x.getIntValue("orderStatus"))) continue;
            for (Object l : x.getJSONArray("lines")) if (time.equals(((JSONObject) l).getString("serviceTime"))) return true;
        }
        return false;
    }

    // ---- helpers ----

    private static JSONArray parseArray(String s) {
        try { return JSON.parseArray(s); } catch (RuntimeException e) { throw fail("匠作信息格式错误"); }
    }

    /** The user's cart line for the goods at that service time (null = any time). */
    private static JSONObject line(JSONObject u, int goodsId, String time) {
        for (JSONObject l : cart)
            if (l.getLongValue("userId") == u.getLongValue("userId") && l.getIntValue("goodsId") == goodsId
                    && (time == null || l.getString("serviceTime").equals(time))) return l;
        return null;
    }

    /** Why the user can't buy n of the goods (at that service time), or null. */
    private static String problem(JSONObject u, JSONObject g, int n, String time) {
        if (!g.getBooleanValue("onSale")) return "该匠作已下架";
        if (g.getLongValue("userId") == u.getLongValue("userId")) return "不能购买自己的匠作";
        if (g.getIntValue("goodsType") != 2 && n > g.getIntValue("goodsNum")) return "库存不足";
        if (g.getIntValue("goodsType") != 2 || time.isEmpty()) return null;
        if (!time.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}-\\d{2}:\\d{2}")) return "服务时间格式错误";
        for (JSONObject d : Market.days(users.get(g.getLongValue("userId")), g, 30))
            if (d.getString("backDate").equals(time.substring(0, 10)) && d.getJSONArray("freeTimeList").contains(time.substring(11))) return null;
        return "该服务时间不可预约";
    }

    /** A shop group (cart, preview, buyer detail) for the craftsman, plus the given keys. */
    private static JSONObject shop(JSONObject c, Object... more) {
        JSONObject s = json("craftsmanId", c == null ? "0" : c.getString("userId"), "shopName", c == null ? "" : c.getString("shopName"),
                "logoPath", c == null ? "" : c.getString("logoPath"), "firstClassify", c == null ? "" : c.getString("firstClassify"));
        s.putAll(json(more));
        return s;
    }

    /** One goods row as the cart, preview and order beans read it. */
    private static JSONObject row(JSONObject g, int n, String time) {
        return json("goodsId", g.getIntValue("id"), "goodsName", g.getString("goodsName"), "goodsPictureOne", Market.pic(g),
                "goodsPicture", Market.pic(g), "goodsPrice", g.getString("price"), "price", g.getString("price"), "buyNum", n,
                "goodsNum", g.getIntValue("goodsNum"), "serviceTime", time, "goodsType", g.getIntValue("goodsType"),
                "craftsmanId", g.getString("userId"));
    }

    /** Prices a preview group in place (goods, freight for works, visiting fee per service) and returns its total. */
    private static double price(JSONObject s) {
        JSONObject c = users.get((long) num(s.getString("craftsmanId")));
        double goodsSum = 0;
        int works = 0, services = 0;
        for (Object o : s.getJSONArray("cargsInfoList")) {
            JSONObject l = (JSONObject) o;
            goodsSum += num(l.getString("goodsPrice")) * l.getIntValue("buyNum");
            if (l.getIntValue("goodsType") == 2) services++; else works++;
        }
        double freight = works > 0 ? num(c.getString("freight")) : 0, visit = services * num(c.getString("visitingFee"));
        s.putAll(json("totalGoodsPrice", money(goodsSum), "freight", money(freight), "visitingFee", money(visit),
                "visitingFeeNum", services, "hadSevice", services == 0 ? 0 : works == 0 ? 2 : 1, "subtotal", money(goodsSum + freight + visit)));
        return goodsSum + freight + visit;
    }

    private static JSONObject create(JSONObject u, JSONObject a, JSONObject s, String remark) {
        price(s);
        String id = String.valueOf(nextId());
        JSONObject x = json("orderId", id, "orderSn", time(System.currentTimeMillis()).replaceAll("\\D", "") + id,
                "userId", u.getLongValue("userId"), "craftsmanId", (long) num(s.getString("craftsmanId")), "lines", s.getJSONArray("cargsInfoList"),
                "consignee", a.getString("name"), "mobile", a.getString("contactNum"),
                "address", a.getString("provinceName") + a.getString("cityName") + a.getString("districtName") + a.getString("addrOne"),
                "buyerMsg", remark, "postscript", "", "goodsAmount", s.getString("totalGoodsPrice"), "freight", s.getString("freight"),
                "visitingFee", s.getString("visitingFee"), "visitingFeeNum", s.getIntValue("visitingFeeNum"), "preferential", "0.00",
                "moneyPaid", s.getString("subtotal"), "hadSevice", s.getIntValue("hadSevice"), "orderStatus", 0, "isRefund", 0,
                "carryWay", "", "invoiceNo", "", "addTime", now(), "addMillis", System.currentTimeMillis(), "payTime", "", "payName", "",
                "shipTime", "", "confirmTime", "", "finishTime", "", "closeTime", "", "refund", new JSONArray());
        for (Object o : x.getJSONArray("lines")) {
            JSONObject l = (JSONObject) o, g = goods.get(l.getIntValue("goodsId"));
            if (l.getIntValue("goodsType") != 2) g.put("goodsNum", g.getIntValue("goodsNum") - l.getIntValue("buyNum"));
            cart.removeIf(c -> c.getLongValue("userId") == u.getLongValue("userId") && c.getIntValue("goodsId") == l.getIntValue("goodsId")
                    && (l.getIntValue("goodsType") != 2 || c.getString("serviceTime").equals(l.getString("serviceTime"))));
        }
        orders.put(id, x);
        return x;
    }

    /** Closes an order (state 10 or 11) and puts the stock of its works back. */
    private static void close(JSONObject x, int state) {
        x.put("orderStatus", state);
        x.put("closeTime", now());
        for (Object o : x.getJSONArray("lines")) {
            JSONObject l = (JSONObject) o, g = goods.get(l.getIntValue("goodsId"));
            if (g != null && l.getIntValue("goodsType") != 2) g.put("goodsNum", g.getIntValue("goodsNum") + l.getIntValue("buyNum"));
        }
    }

    /** Closes orders left unpaid past the pay window. */
    private static void expire() {
        for (JSONObject x : orders.values())
            if (x.getIntValue("orderStatus") == 0 && System.currentTimeMillis() - x.getLongValue("addMillis") > PAY_WINDOW) close(x, 10);
    }

    private static void step(JSONObject x, String text) {
        x.getJSONArray("refund").add(json("dateTime", now(), "content", text));
    }

    /** The user's orders as buyer or as seller, newest first. */
    static List<JSONObject> mine(JSONObject u, boolean seller) {
        expire();
        List<JSONObject> l = filter(orders.values(), x -> x.getLongValue(seller ? "craftsmanId" : "userId") == u.getLongValue("userId"));
        Collections.reverse(l);
        return l;
    }

    private static int count(List<JSONObject> l, int state) {
        return filter(l, x -> x.getIntValue("orderStatus") == state).size();
    }

    /** Buyer tabs 全部/待付款/待收货/待评价/退款中, seller tabs 全部/待确认/待发货/已发货/已完成. */
    private static boolean tab(JSONObject x, boolean seller, int tab) {
        int s = x.getIntValue("orderStatus");
        switch (tab) {
            case 1: return seller ? s == 1 : s == 0;
            case 2: return seller ? s == 3 : s == 1 || s == 3 || s == 4;
            case 3: return seller ? s == 4 : s == 5;
            case 4: return seller ? s == 5 || s == 7 : s == 20;
            default: return true;
        }
    }

    /** The order, if the caller is its buyer (buyer) or its craftsman (seller). */
    private static JSONObject order(Req q, boolean buyer, boolean seller) {
        return order(q.user(), q.need("orderId", "订单"), buyer, seller);
    }

    private static JSONObject order(JSONObject u, String id, boolean buyer, boolean seller) {
        expire();
        JSONObject x = orders.get(id);
        long me = u.getLongValue("userId");
        if (x == null || !(buyer && x.getLongValue("userId") == me || seller && x.getLongValue("craftsmanId") == me)) throw fail("订单不存在");
        return x;
    }

    private static List<JSONObject> payable(Req q) {
        List<JSONObject> l = new ArrayList<>();
        for (String id : split(q.need("orderId", "订单"))) {
            JSONObject x = order(q.user(), id, true, false);
            if (x.getIntValue("orderStatus") != 0) throw fail(x.getIntValue("orderStatus") == 10 ? "订单已超时关闭" : "订单已支付");
            l.add(x);
        }
        return l;
    }

    private static double sum(List<JSONObject> l) {
        double t = 0;
        for (JSONObject x : l) t += num(x.getString("moneyPaid"));
        return t;
    }

    static String stateName(JSONObject x) {
        boolean service = x.getIntValue("hadSevice") != 0;
        switch (x.getIntValue("orderStatus")) {
            case 0: return "待付款";
            case 1: return "待确认";
            case 3: return service ? "待服务" : "待发货";
            case 4: return service ? "服务中" : "待收货";
            case 5: return "待评价";
            case 7: return "已完成";
            case 10: return "已关闭";
            case 11: return "已拒绝";
            default: return "退款中";
        }
    }

    private static String timeline(JSONObject x) {
        switch (x.getIntValue("orderStatus")) {
            case 0: return "请在30分钟内完成支付";
            case 1: return "等待匠人确认订单";
            case 3: return "匠人已接单，等待发货/上门";
            case 4: return "匠人已发货，请注意查收";
            case 5: return "交易成功，快去评价吧";
            case 7: return "交易完成";
            case 20: return "退款申请处理中，点击查看进度";
            default: return "订单已关闭";
        }
    }

    /** The fields both order detail beans share. */
    private static JSONObject detail(JSONObject x) {
        JSONObject d = new JSONObject(true), buyer = users.get(x.getLongValue("userId")), c = users.get(x.getLongValue("craftsmanId"));
        d.putAll(x);
        for (String k : new String[]{"lines", "refund", "addMillis"}) d.remove(k);
        d.putAll(json("orderStatus", List.of(x.getString("orderStatus"), stateName(x), timeline(x)), "isRefund", x.getString("isRefund"),
                "userId", x.getString("craftsmanId"), "imid", c.getString("imId"), "nickName", buyer.getString("nickname"),
                "orderAmount", x.getString("moneyPaid"), "isPay", x.getString("payTime").isEmpty() ? "0" : "1"));
        return d;
    }

    /** One order row as model.usermypage.OrderListBean reads it; a seller sees the buyer in the shop slot. */
    private static JSONObject listItem(JSONObject x, boolean seller) {
        JSONObject c = users.get(x.getLongValue("craftsmanId")), b = users.get(x.getLongValue("userId"));
        JSONArray goodsList = new JSONArray();
        int n = 0;
        for (Object o : x.getJSONArray("lines")) {
            JSONObject l = (JSONObject) o;
            n += l.getIntValue("buyNum");
            goodsList.add(json("goodsId", l.getIntValue("goodsId"), "goodsName", l.getString("goodsName"), "goodsPicture", l.getString("goodsPictureOne"),
                    "buyNum", l.getString("buyNum"), "price", l.getString("goodsPrice"), "serviceTime", l.getString("serviceTime"),
                    "goodsType", l.getString("goodsType")));
        }
        return json("orderId", x.getString("orderId"), "orderStatus", x.getIntValue("orderStatus"), "orderStatusName", stateName(x),
                "addTime", x.getString("addTime"), "shopName", seller ? b.getString("nickname") : c.getString("shopName"),
                "logoPath", seller ? b.getString("photoPath") : c.getString("logoPath"), "craftsmanId", x.getString("craftsmanId"),
                "firstClassify", c.getString("firstClassify"), "goodsCount", n, "subtotal", x.getString("moneyPaid"),
                "hadSevice", x.getIntValue("hadSevice"), "isRefund", x.getIntValue("isRefund"), "invoiceNo", x.getString("invoiceNo"),
                "moblie", seller ? x.getString("mobile") : c.getString("serviceHotline"), "imid", seller ? b.getString("imId") : c.getString("imId"),
                "goodsList", goodsList);
    }

    /** "2024-6-1", "2024.06.01", "2024年6月1日" → "2024-06-01". */
    private static String day(String s) {
        String[] p = s.replaceAll("\\D+", " ").trim().split(" ");
        if (p.length < 3) throw fail("日期格式错误");
        return String.format("%04d-%02d-%02d", Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
    }
}
