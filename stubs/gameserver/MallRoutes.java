/*
 * Part of the game server stand-in (see GameServer): the mine screen's user info, the coins mall
 * (products, one-time offers, week/month cards), pay methods, coupons, orders for each pay method,
 * the order check and the order details. No payment service is reached: an order stays unpaid; only
 * a test can mark it paid, and then paid() credits the coins, grants a bought card and uses up the coupon.
 * Settings: gameserver.mall.cards ("0" offers no cards), gameserver.reward.invite and
 * gameserver.reward.comment (coins shown as the mine screen's rewards, default 50 and 20).
 */
package gameserver;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

public class MallRoutes {

    /** A product, one-time offer or card of the mall. */
    static class Product {
        final String id, label, name;
        final int coin, give, number, days;
        final double money, before;

        Product(String id, int coin, int give, double money, double before, String label, String name, int number, int days) {
            this.id = id;
            this.coin = coin;
            this.give = give;
            this.money = money;
            this.before = before;
            this.label = label;
            this.name = name;
            this.number = number;
            this.days = days;
        }
    }

    static class Coupon {
        String card_id, card_notice_id, card_name, desc, end_time;
        transient int percent;
    }

    static class Order {
        String oid;
        State.User user;
        Product product;
        Coupon coupon;
        int coins;
        boolean paid;
        LocalDate paidOn;
    }

    private static final Product[] CHARGE = {
            new Product("1", 60, 0, 6, 0, "", null, 0, 0),
            new Product("2", 300, 30, 30, 0, "热卖", null, 0, 0),
            new Product("3", 680, 100, 68, 88, "超值", null, 0, 0),
            new Product("4", 1280, 300, 128, 0, "", null, 0, 0)};
    /** One-time offers: name and number (how often a user may buy it); sent with bodyCoin. */
    private static final Product[] PRESENTER = {new Product("11", 100, 100, 1, 6, "首充", "首充特惠", 1, 0)};
    /** give is the card's daily coins for days days. */
    private static final Product[] CARDS = {
            new Product("-101", 60, 20, 12, 0, "", "周卡", 0, 7),
            new Product("-102", 300, 30, 68, 0, "", "月卡", 0, 30)};
    private static final String[][] PAY_METHODS = {{"1", "微信支付"}, {"2", "支付宝"}, {"3", "PayPal"}, {"4", "苹果支付"}, {"5", "华为支付"}};
    static final Map<GameServer, MallRoutes> ALL = Collections.synchronizedMap(new WeakHashMap<>());

    private final GameServer mServer;
    final Map<String, Order> mOrders = new HashMap<>();
    private final Map<Integer, List<Coupon>> mCoupons = new HashMap<>();
    /** "userId:productId" to how often it was bought. */
    private final Map<String, Integer> mBought = new HashMap<>();
    private int mNextOrder = 1;

    private MallRoutes(GameServer server) {
        mServer = server;
    }

    static void register(GameServer server) {
        MallRoutes mall = new MallRoutes(server);
        ALL.put(server, mall);
        server.on("/api/mine/info", req -> mall.mineInfo(req.user()));
        server.on("/api/mall/products", req -> mall.products(req.user()));
        server.on("/api/mall/paylist", req -> {
            List<Map<String, String>> methods = new ArrayList<>();
            for (String[] method : PAY_METHODS) methods.add(map("id", method[0], "name", method[1]));
            return methods;
        });
        server.on("/api/mall/coupons", req -> {
            List<Coupon> coupons = mall.coupons(req.user());
            return coupons.isEmpty() ? new GameServer.Reply(0, "暂无可用优惠券", coupons) : coupons;
        });
        server.on("/api/mall/coupon/change", req -> {
            State.User user = req.user();
            Product product = mall.product(user, req.required("charge_id"));
            if (product.days > 0) throw new GameServer.Fail(3, "周卡月卡不可用优惠券");
            int give = product.give + product.coin * mall.coupon(user, req.required("card_id"), null).percent / 100;
            return map("coin", String.valueOf(product.coin), "give_coin", String.valueOf(give),
                    "total_coin", String.valueOf(product.coin + give));
        });
        server.on("/api/mall/order/", req -> mall.order(req, req.path.substring("/api/mall/order/".length())));
        server.on("/page/wxh5", req -> new GameServer.Html("<html><head><meta charset=\"utf-8\"><script>window.location.href="
                + "'weixin://wap/pay?prepayid=wx" + req.required("oid") + "';</script></head><body>微信支付</body></html>"));
    }

    /** What an order that has been paid brings: its coins, the card bought, the coupon used up. */
    void paid(Order order) {
        mBought.merge(order.user.id + ":" + order.product.id, 1, Integer::sum);
        if (order.coupon != null) mCoupons.get(order.user.id).remove(order.coupon);
        String name = order.product.name != null ? order.product.name : order.product.coin + "币";
        mServer.state.changeCoins(order.user, order.coins, "充值 " + name);
        if (order.product.days > 0) PopupRoutes.giveCard(order.user, order.product.days, order.product.give);
    }

    private Object mineInfo(State.User user) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", String.valueOf(user.id));
        data.put("user_nicename", user.nickname);
        data.put("avatar", user.avatar);
        data.put("sex", user.sex);
        data.put("coin", user.coins);
        data.put("message_num", user.bills.size());
        data.put("reward_invite_friend", Integer.getInteger("gameserver.reward.invite", 50));
        data.put("reward_app_comment", Integer.getInteger("gameserver.reward.comment", 20));
        data.put("ad_img", mServer.baseUrl() + "img/mine_ad.png");
        data.put("ad_url", mServer.baseUrl() + "page/mine_ad");
        data.put("ad_title", "活动");
        return data;
    }

    private Object products(State.User user) {
        List<Map<String, Object>> charge = new ArrayList<>();
        for (Product product : CHARGE) charge.add(productMap(product, "bodycoin"));
        List<Map<String, Object>> presenter = new ArrayList<>();
        for (Product product : PRESENTER) {
            if (mBought.getOrDefault(user.id + ":" + product.id, 0) < product.number) presenter.add(productMap(product, "bodyCoin"));
        }
        List<Map<String, Object>> daily = new ArrayList<>();
        if (!"0".equals(System.getProperty("gameserver.mall.cards"))) {
            for (Product card : CARDS) {
                Map<String, Object> map = productMap(card, "bodycoin");
                map.put("days", String.valueOf(card.days));
                map.put("total_coin", String.valueOf(card.coin + card.give * card.days));
                daily.add(map);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("coin", String.valueOf(user.coins));
        data.put("daily", daily);
        data.put("charge", charge);
        data.put("presenter", presenter);
        return data;
    }

    private static Map<String, Object> productMap(Product product, String coinKey) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("charge_id", product.id);
        map.put(coinKey, product.coin);
        map.put("give_coin", product.give);
        map.put("money", product.money);
        map.put("money_before", product.before);
        map.put("label", product.label);
        map.put("name", product.name);
        map.put("number", product.number);
        return map;
    }

    /** A product the user may buy now. */
    private Product product(State.User user, String id) throws GameServer.Fail {
        for (Product[] list : new Product[][]{CHARGE, PRESENTER, CARDS}) {
            for (Product product : list) {
                if (product.id.equals(id)) {
                    if (product.number > 0 && mBought.getOrDefault(user.id + ":" + id, 0) >= product.number) break;
                    return product;
                }
            }
        }
        throw new GameServer.Fail(3, "没有这个商品");
    }

    /** Every user starts with two coupons that add 10% and 20% of the coins; a paid order uses one up. */
    private List<Coupon> coupons(State.User user) {
        return mCoupons.computeIfAbsent(user.id, id -> {
            List<Coupon> coupons = new ArrayList<>();
            String end = LocalDate.now().plusDays(30).toString();
            for (int percent : new int[]{10, 20}) {
                Coupon coupon = new Coupon();
                coupon.card_id = String.valueOf(percent / 10);
                coupon.card_notice_id = id + "0" + percent / 10;
                coupon.card_name = "充值加赠" + percent + "%";
                coupon.desc = "购买娃娃币时额外赠送" + percent + "%";
                coupon.end_time = "有效期至" + end;
                coupon.percent = percent;
                coupons.add(coupon);
            }
            return coupons;
        });
    }

    private Coupon coupon(State.User user, String cardId, String noticeId) throws GameServer.Fail {
        for (Coupon coupon : coupons(user)) {
            if (coupon.card_id.equals(cardId) && (noticeId == null || coupon.card_notice_id.equals(noticeId))) return coupon;
        }
        throw new GameServer.Fail(3, "优惠券不可用");
    }

    private Object order(Req req, String method) throws GameServer.Fail {
        State.User user = req.user();
        if ("check".equals(method) || "detail".equals(method)) {
            Order order = mOrders.get(req.required("oid"));
            if (order == null || order.user != user) throw new GameServer.Fail(3, "没有这个订单");
            if (!order.paid) throw new GameServer.Fail(4, "订单未支付");
            if ("check".equals(method)) return null;
            // The card's last paying day, as PopupRoutes.giveCard counts it.
            String end = order.product.days == 0 ? "" : order.paidOn.plusDays(order.product.days - 1).toString();
            return map("oid", order.oid, "pay_id", order.product.id, "daily_end", end);
        }
        Order order = new Order();
        order.user = user;
        order.product = product(user, req.required("charge_id"));
        order.coins = order.product.coin + (order.product.days > 0 ? 0 : order.product.give);
        if (!req.str("card_id").isEmpty() && !"0".equals(req.str("card_id"))) {
            if (order.product.days > 0) throw new GameServer.Fail(3, "周卡月卡不可用优惠券");
            order.coupon = coupon(user, req.str("card_id"), req.str("card_notice_id"));
            order.coins += order.product.coin * order.coupon.percent / 100;
        }
        order.oid = "WW" + user.id + String.format("%05d", mNextOrder++);
        mOrders.put(order.oid, order);
        String money = String.format(Locale.US, "%.2f", order.product.money);
        // This sign is only the hex hash code of the oid plus the amount, not a signature made
        // with a merchant key as WeChat Pay and Alipay require, so a payment SDK cannot verify
        // these fields.
        String sign = Integer.toHexString((order.oid + money).hashCode());
        switch (method) {
            case "wx":
                return map("oid", order.oid, "appid", "wx_standin", "partnerid", "1900000109", "prepayid", "wx" + order.oid,
                        "noncestr", Integer.toHexString(order.oid.hashCode()), "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                        "package", "Sign=WXPay", "paySign", sign);
            case "wxh5":
                return map("oid", order.oid, "mweb_url", mServer.baseUrl() + "page/wxh5?oid=" + order.oid, "paydomain", mServer.baseUrl());
            case "alipay":
                return map("oid", order.oid, "paycode", "app_id=standin&out_trade_no=" + order.oid + "&total_amount=" + money + "&sign=" + sign);
            case "paypal":
                return map("oid", order.oid, "money", money);
            case "huawei":
                return map("applicationID", "10000001", "merchantId", "890086000001", "pay_pub_key", "standin-public-key",
                        "pay_private_key", "standin-private-key", "productName", order.product.coin + "娃娃币", "productDesc", "娃娃币",
                        "merchantName", "抓娃娃", "requestId", order.oid, "country", "CN", "currency", "CNY", "sdkChannel", "1",
                        "urlVer", "2", "serviceCatalog", "X6", "amount", money, "extReserved", "", "sign", sign,
                        "url", mServer.baseUrl() + "api/mall/notify");
            default:
                mOrders.remove(order.oid);
                throw new GameServer.Fail(404, "没有这个接口: " + req.path);
        }
    }

    private static Map<String, String> map(String... keyValues) {
        Map<String, String> map = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) map.put(keyValues[i], keyValues[i + 1]);
        return map;
    }
}
