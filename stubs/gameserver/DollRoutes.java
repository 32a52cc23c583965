/*
 * Part of the game server stand-in (see GameServer): the user's bills (paged), the states of the
 * dolls a user won (GameRoutes.dollsOf: 0 kept, 1 waiting for delivery, 2 delivered), delivery
 * requests and the game records (the rounds a user played; GameRoutes ends each round through
 * addRound(user, room, won)).
 * A waiting doll is delivered by ship(user), which the route /admin/ship?uid=<user id> calls.
 */
package gameserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class DollRoutes {

    public static class Round {
        public String room_id;
        public String room_name;
        public String giftname;
        public String icon;
        public int spendcoin;
        /** 1 won, 0 missed. */
        public int result;
        public long time;
    }

    private static final Map<State.User, List<Round>> ROUNDS = new WeakHashMap<>();

    static void register(GameServer server) {
        server.on("/api/user/bills", req -> page(req.user().bills, req));
        server.on("/api/doll/list", req -> {
            int status = req.integer("status", 0);
            List<GameRoutes.WonDoll> list = new ArrayList<>();
            for (GameRoutes.WonDoll doll : GameRoutes.dollsOf(req.user())) {
                if (doll.status == status) list.add(doll);
            }
            return list(list);
        });
        server.on("/api/doll/deliver", req -> {
            List<GameRoutes.WonDoll> asked = new ArrayList<>();
            for (String id : req.required("ids").split(",")) {
                GameRoutes.WonDoll doll = find(req.user(), id.trim());
                if (doll == null || doll.status != 0) throw new GameServer.Fail(3, "娃娃不在寄存中: " + id);
                asked.add(doll);
            }
            for (GameRoutes.WonDoll doll : asked) {
                doll.status = 1;
                doll.time = now();
            }
            return asked.size();
        });
        server.on("/api/game/records", req -> list(rounds(req.user())));
        server.on("/admin/ship", req -> {
            State.User user = req.state.users.get(req.integer("uid", 0));
            if (user == null) throw new GameServer.Fail(2, "没有这个用户");
            return ship(user);
        });
    }

    /** Records a round the user played in this room. */
    public static void addRound(State.User user, State.Room room, boolean won) {
        Round round = new Round();
        round.room_id = room.room_id;
        round.room_name = room.room_name;
        round.giftname = room.giftname;
        round.icon = room.gifticon;
        round.spendcoin = room.spendcoin;
        round.result = won ? 1 : 0;
        round.time = now();
        rounds(user).add(0, round);
    }

    /** Delivers every doll of the user that waits for delivery; returns how many. */
    public static int ship(State.User user) {
        int count = 0;
        for (GameRoutes.WonDoll doll : GameRoutes.dollsOf(user)) {
            if (doll.status == 1) {
                doll.status = 2;
                doll.time = now();
                count++;
            }
        }
        return count;
    }

    private static synchronized List<Round> rounds(State.User user) {
        return ROUNDS.computeIfAbsent(user, u -> new ArrayList<>());
    }

    private static GameRoutes.WonDoll find(State.User user, String id) {
        for (GameRoutes.WonDoll doll : GameRoutes.dollsOf(user)) {
            if (doll.id.equals(id)) return doll;
        }
        return null;
    }

    /** Page pageNum (from 1) of pageSize items, newest first. */
    private static Object page(List<?> all, Req req) throws GameServer.Fail {
        int pageNum = req.integer("pageNum", 1);
        int pageSize = req.integer("pageSize", 20);
        if (pageNum < 1 || pageSize < 1) throw new GameServer.Fail(2, "分页参数错误");
        long from = (long) (pageNum - 1) * pageSize;
        int start = (int) Math.min(from, all.size());
        return list(new ArrayList<>(all.subList(start, Math.min(start + pageSize, all.size()))));
    }

    private static Object list(List<?> list) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", list);
        return data;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
