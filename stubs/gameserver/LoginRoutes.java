/*
 * Part of the game server stand-in (see GameServer): start-up config, splash ad, logins and their
 * codes, the token check, the language and the pages that BrowserActivity opens by flag.
 * Settings: gameserver.versionStatus (1-4, default 1), gameserver.splash ("0" turns the ad off),
 * gameserver.flags.<name> overrides a start-up flag (is_huawei, is_weixin, ...).
 */
package gameserver;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

public class LoginRoutes {

    /** Login codes issued and not used yet: "mobile:<number>" or "mail:<address>" to code. */
    public final Map<String, String> codes = new HashMap<>();
    private final Random mRandom = new Random();

    static void register(GameServer server) {
        LoginRoutes routes = new LoginRoutes();
        server.login = routes;
        server.on("/api/version/status", req -> versionStatus(server, req));
        server.on("/api/splash", req -> {
            if ("0".equals(System.getProperty("gameserver.splash"))) return new GameServer.Reply(0, "没有广告", null);
            Map<String, Object> ad = new LinkedHashMap<>();
            ad.put("img", server.baseUrl() + "img/ad.png");
            ad.put("url", server.baseUrl() + "page/ad");
            ad.put("title", "活动");
            ad.put("duration", System.getProperty("gameserver.splashSeconds", "3"));
            return ad;
        });
        server.on("/api/login/guest", req ->
                loginAnswer(req.state, "guest:" + req.required("deviceId"), "游客" + req.required("deviceId").hashCode() % 10000, null, null));
        server.on("/api/login/wechat", req -> {
            String unionId = req.str("unionId");
            String key = "wx:" + (unionId.isEmpty() ? req.required("openid") : unionId);
            return loginAnswer(req.state, key, req.str("screenName"), req.str("headUrl"), req.str("sex"));
        });
        server.on("/api/login/code", req -> {
            String key = req.required("type") + ":" + req.required("account");
            String code = String.format("%06d", routes.mRandom.nextInt(1000000));
            routes.codes.put(key, code);
            // The login code reaches no phone or mailbox here; it is only printed on standard
            // output, where a tester can read it before calling /api/login/account.
            System.out.println("game server stand-in: login code for " + key + " is " + code);
            return null;
        });
        server.on("/api/login/account", req -> {
            String key = req.required("type") + ":" + req.required("account");
            String code = routes.codes.get(key);
            if (code == null || !code.equals(req.str("code"))) throw new GameServer.Fail(3, "验证码错误");
            routes.codes.remove(key);
            return loginAnswer(req.state, key, req.str("account"), null, null);
        });
        server.on("/api/user/check", req -> req.user().id);
        server.on("/api/user/language", req -> {
            req.user().language = req.required("lang");
            return null;
        });
        server.on("/page/", req -> {
            String flag = req.path.substring("/page/".length());
            return new GameServer.Html("<html><head><meta charset=\"utf-8\"><title>" + flag + "</title></head><body><h1>"
                    + flag + "</h1><p>抓娃娃 " + flag + "</p></body></html>");
        });
    }

    private static Object versionStatus(GameServer server, Req req) {
        Map<String, String> data = new LinkedHashMap<>();
        data.put("status", System.getProperty("gameserver.versionStatus", "1"));
        data.put("url", server.baseUrl() + "page/download");
        data.put("serverurl", "");
        data.put("failWaitSeconds", "10");
        data.put("successWaitSeconds", "10");
        data.put("jicunNdayAutoRecharge", "30");
        for (String flag : new String[]{"is_huawei", "is_guestlogin", "is_weixin", "is_mobile", "isCanChangeName"}) {
            data.put(flag, "1");
        }
        data.put("isNeedWxH5Pay", "0");
        data.put("isUseQuickStartBtn", "0");
        data.put("titleClassify", "热门=1,新品=2");
        data.put("benefitData", "福利=" + server.baseUrl() + "page/fuli");
        data.put("filterAddrs", "");
        data.put("facUids", "");
        for (String key : data.keySet().toArray(new String[0])) {
            String value = System.getProperty("gameserver.flags." + key);
            if (value != null) data.put(key, value);
        }
        return data;
    }

    private static Object loginAnswer(State state, String key, String nickname, String avatar, String sex) {
        boolean isNew = !state.hasAccount(key);
        State.User user = state.login(key, nickname);
        if (isNew && avatar != null) user.avatar = avatar;
        if (isNew && sex != null) user.sex = sex;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", String.valueOf(user.id));
        data.put("token", user.token);
        data.put("regcoin", isNew ? String.valueOf(State.REGISTER_COINS) : null);
        data.put("user_nicename", user.nickname);
        data.put("avatar", user.avatar);
        data.put("sex", user.sex);
        data.put("coin", user.coins);
        data.put("usersig", "sig-" + user.id + "-" + user.token.substring(0, 8));
        return data;
    }
}
