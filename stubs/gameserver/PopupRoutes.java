/*
 * Part of the game server stand-in (see GameServer): the home popups (the week/month card's daily
 * coins, whether today's sign-in wheel was shown, the current activity) and the daily sign-in draw.
 * Settings: gameserver.activity (the current activity's cmd, default "lottery"; "0" means there is
 * none), gameserver.signAward (the award_id every draw gives; a random award when unset).
 */
package gameserver;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.WeakHashMap;

public class PopupRoutes {

    /** The day's awards: award_id, name, type (1 coins, 2 item, 0 nothing), num. Ids never clash with wheel positions. */
    static final Object[][] AWARDS = {
            {101, "5娃娃币", 1, 5}, {102, "10娃娃币", 1, 10}, {103, "抓取券", 2, 1}, {104, "20娃娃币", 1, 20},
            {105, "谢谢参与", 0, 0}, {106, "50娃娃币", 1, 50}, {107, "小熊挂件", 2, 1}};

    /** One user's sign-in and card state; days are ISO dates. */
    static class Sign {
        String shownDay;
        String drawnDay;
        String cardName;
        LocalDate cardEnd;
        int cardCoins;
        String cardDay;
        final Map<String, Integer> items = new LinkedHashMap<>();
    }

    private static final Map<State.User, Sign> SIGNS = Collections.synchronizedMap(new WeakHashMap<>());
    private static final Random RANDOM = new Random();

    static Sign sign(State.User user) {
        return SIGNS.computeIfAbsent(user, u -> new Sign());
    }

    /** Gives the user a card (7 days or fewer: week card, else month card) paying dailyCoins a day from today on. */
    public static void giveCard(State.User user, int days, int dailyCoins) {
        Sign sign = sign(user);
        sign.cardName = days <= 7 ? "周卡" : "月卡";
        sign.cardEnd = LocalDate.now().plusDays(days - 1);
        sign.cardCoins = dailyCoins;
    }

    /** The items the user won in draws, name to count. */
    public static Map<String, Integer> items(State.User user) {
        return sign(user).items;
    }

    static void register(GameServer server) {
        // The first call of a day with an active card pays its coins and answers is_drawed 1.
        server.on("/api/popup/drawInfo", req -> {
            State.User user = req.user();
            Sign sign = sign(user);
            String today = LocalDate.now().toString();
            Map<String, Object> data = new LinkedHashMap<>();
            Map<String, Object> info = null;
            if (sign.cardEnd != null && !LocalDate.now().isAfter(sign.cardEnd) && !today.equals(sign.cardDay)) {
                sign.cardDay = today;
                req.state.changeCoins(user, sign.cardCoins, sign.cardName + "每日领币");
                info = new LinkedHashMap<>();
                info.put("name", sign.cardName);
                info.put("coin", sign.cardCoins);
                info.put("end", sign.cardEnd.toString());
            }
            data.put("is_drawed", info == null ? 0 : 1);
            data.put("info", info);
            return data;
        });
        server.on("/api/popup/activity", req -> {
            String cmd = System.getProperty("gameserver.activity", "lottery");
            List<Map<String, Object>> list = new ArrayList<>();
            if (!"0".equals(cmd)) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("bg", server.baseUrl() + "img/activity.png");
                item.put("cmd", cmd);
                item.put("title", "每日签到抽奖");
                list.add(item);
            }
            return list;
        });
        server.on("/api/sign/show", req -> shown(sign(req.user())));
        server.on("/api/sign/setShow", req -> {
            Sign sign = sign(req.user());
            sign.shownDay = LocalDate.now().toString();
            return shown(sign);
        });
        server.on("/api/sign/list", req -> {
            Sign sign = sign(req.user());
            List<Map<String, Object>> awards = new ArrayList<>();
            for (Object[] award : AWARDS) awards.add(award(award));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("award_list", awards);
            data.put("is_choujiang", LocalDate.now().toString().equals(sign.drawnDay) ? 1 : 0);
            return data;
        });
        server.on("/api/sign/draw", req -> {
            State.User user = req.user();
            Sign sign = sign(user);
            String today = LocalDate.now().toString();
            if (today.equals(sign.drawnDay)) throw new GameServer.Fail(3, "今日已抽过奖！请明日再来");
            Object[] award = AWARDS[RANDOM.nextInt(AWARDS.length)];
            Integer fixed = Integer.getInteger("gameserver.signAward");
            for (Object[] a : AWARDS) {
                if (a[0].equals(fixed)) award = a;
            }
            sign.drawnDay = today;
            int num = (Integer) award[3];
            if ((Integer) award[2] == 1) {
                req.state.changeCoins(user, num, "签到抽奖");
            } else if ((Integer) award[2] == 2) {
                sign.items.merge((String) award[1], num, Integer::sum);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("award_list", award(award));
            return data;
        });
    }

    private static Map<String, Object> shown(Sign sign) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("is_show", LocalDate.now().toString().equals(sign.shownDay) ? 1 : 0);
        return data;
    }

    private static Map<String, Object> award(Object[] award) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("award_id", award[0]);
        map.put("name", award[1]);
        map.put("type", award[2]);
        map.put("num", award[3]);
        return map;
    }
}
