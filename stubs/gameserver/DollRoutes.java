/*
 * Part of the game server stand-in (see GameServer): the user's bills (paged), the dolls a user
 * has won and their states (0 kept, 1 waiting for delivery, 2 delivered), delivery requests and
 * the game records (the rounds a user played).
 * The game code adds a won doll with win(user, room) and a played round with addRound(user, room, won).
 * A waiting doll is delivered by ship(user), which the route /admin/ship?uid=<user id> calls.
 */
package gameserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class DollRoutes {

    public static class Doll {
        public String id;
        public String room_id;
        public String name;
        public String icon;
        public int status;
        public long time;
    }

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

    private static class Kept {
        final List<Doll> dolls = new ArrayList<>();
        final List<Round> rounds = new ArrayList<>();
    }

    private static final Map<State.User, Kept> KEPT = new WeakHashMap<>();
    private static int sNextId = 1;

    static void register(GameServer server) {
        server.on("/api/user/bills", req -> page(req.user().bills, req));
        server.on("/api/doll/list", req -> {
            int status = req.integer("status", 0);
            List<Doll> list = new ArrayList<>();
            for (Doll doll : kept(req.user()).dolls) {
                if (doll.status == status) list.add(doll);
            }
            return list(list);
        });
        server.on("/api/doll/deliver", req -> {
            List<Doll> asked = new ArrayList<>();
            for (String id : req.required("ids").split(",")) {
                Doll doll = find(req.user(), id.trim());
                if (doll == null || doll.status != 0) throw new GameServer.Fail(3, "娃娃不在寄存中: " + id);
                asked.add(doll);
            }
            for (Doll doll : asked) {
                doll.status = 1;
                doll.time = now();
            }
            return asked.size();
        });
        server.on("/api/game/records", req -> list(kept(req.user()).rounds));
        server.on("/admin/ship", req -> {
            State.User user = req.state.users.get(req.integer("uid", 0));
            if (user == null) throw new GameServer.Fail(2, "没有这个用户");
            return ship(user);
        });
    }

    /** Keeps a doll the user won in this room; it starts as kept (status 0). */
    public static synchronized Doll win(State.User user, State.Room room) {
        Doll doll = new Doll();
        doll.id = String.valueOf(sNextId++);
        doll.room_id = room.room_id;
        doll.name = room.giftname;
        doll.icon = room.gifticon;
        doll.time = now();
        kept(user).dolls.add(0, doll);
        return doll;
    }

    /** Records a round the user played in this room. */
    public static synchronized void addRound(State.User user, State.Room room, boolean won) {
        Round round = new Round();
        round.room_id = room.room_id;
        round.room_name = room.room_name;
        round.giftname = room.giftname;
        round.icon = room.gifticon;
        round.spendcoin = room.spendcoin;
        round.result = won ? 1 : 0;
        round.time = now();
        kept(user).rounds.add(0, round);
    }

    /** Delivers every doll of the user that waits for delivery; returns how many. */
    public static synchronized int ship(State.User user) {
        int count = 0;
        for (Doll doll : kept(user).dolls) {
            if (doll.status == 1) {
                doll.status = 2;
                doll.time = now();
                count++;
            }
        }
        return count;
    }

    private static synchronized Kept kept(State.User user) {
        Kept kept = KEPT.get(user);
        if (kept == null) KEPT.put(user, kept = new Kept());
        return kept;
    }

    private static Doll find(State.User user, String id) {
        for (Doll doll : kept(user).dolls) {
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
