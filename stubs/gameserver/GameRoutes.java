/*
 * Part of the game server stand-in (see GameServer): the rooms' claw machines. Each machine has a
 * holder (the user playing a round, keeping the machine for the play-again window, or offered the
 * turn from the queue), a queue, the round's commands, viewers, room messages, collectors and the
 * catch history. Time limits are checked lazily on each request to the room.
 * Settings: gameserver.catch ("1" every grab catches, "0" none; otherwise one in four),
 * gameserver.roundSeconds (30), gameserver.playAgainSeconds (12), gameserver.turnSeconds (10),
 * gameserver.rotateCoin (5).
 * Won dolls: dollsOf(user) is the user's list, newest first (for the dolls screens).
 */
package gameserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.WeakHashMap;

public class GameRoutes {

    /** Error code for too few coins. */
    public static final int NO_COINS = 1001;
    static final int ROUND_SECONDS = Integer.getInteger("gameserver.roundSeconds", 30);
    static final int PLAY_AGAIN_SECONDS = Integer.getInteger("gameserver.playAgainSeconds", 12);
    static final int TURN_SECONDS = Integer.getInteger("gameserver.turnSeconds", 10);
    static final int ROTATE_COIN = Integer.getInteger("gameserver.rotateCoin", 5);

    /** A doll a user won. status: 0 kept in deposit (the dolls screens move it on). */
    public static class WonDoll {
        public String id;
        public String room_id;
        public String name;
        public String icon;
        public long time;
        public int status;
    }

    /** A room message; game_id is set on the message that announces a round's player. */
    public static class Msg {
        public long id;
        public String user_id;
        public String game_id;
        public String name;
        public String avatar;
        public String text;
    }

    public static class Machine {
        public final State.Room room;
        public State.User holder;
        /** The running round, null between rounds. */
        public String gameId;
        /** The holder was offered the turn from the queue and has not started yet. */
        public boolean offered;
        /** When the round, the play-again window or the offered turn ends (ms). */
        public long deadline;
        public final List<State.User> queue = new ArrayList<>();
        /** The running round's commands, in order. */
        public final List<String> cmds = new ArrayList<>();
        public final Map<State.User, Long> viewers = new LinkedHashMap<>();
        public final Set<Integer> collectors = new LinkedHashSet<>();
        /** Catches in this room, newest first: user_nicename, avatar, giftname, time. */
        public final List<Map<String, Object>> history = new ArrayList<>();
        public final List<Msg> msgs = new ArrayList<>();
        public int rounds;

        Machine(State.Room room) {
            this.room = room;
        }
    }

    private static final Map<State.Room, Machine> MACHINES = new WeakHashMap<>();
    private static final Map<State.User, List<WonDoll>> DOLLS = new WeakHashMap<>();
    private static final Random RANDOM = new Random();
    private static int sNextId = 1;

    public static synchronized Machine machine(State.Room room) {
        return MACHINES.computeIfAbsent(room, Machine::new);
    }

    /** The dolls this user won, newest first. */
    public static synchronized List<WonDoll> dollsOf(State.User user) {
        return DOLLS.computeIfAbsent(user, u -> new ArrayList<>());
    }

    static void register(GameServer server) {
        server.on("/api/game/room_info", req -> {
            Machine m = machineOf(req);
            m.viewers.put(req.user(), System.currentTimeMillis());
            return info(server, m, req.user());
        });
        server.on("/api/game/start", req -> start(req, machineOf(req)));
        server.on("/api/game/cmd", req -> cmd(server, req, machineOf(req)));
        server.on("/api/game/not_continue", req -> {
            Machine m = machineOf(req);
            m.queue.remove(req.user());
            if (m.holder == req.user() && m.gameId == null) release(m);
            return null;
        });
        server.on("/api/game/messages", req -> {
            List<Msg> list = new ArrayList<>();
            long since = req.integer("since", 0);
            for (Msg msg : machineOf(req).msgs) if (msg.id > since) list.add(msg);
            return list.subList(Math.max(0, list.size() - 20), list.size());
        });
        server.on("/api/game/send_msg", req -> {
            State.User user = req.user();
            post(machineOf(req), user, null, req.required("text"));
            return null;
        });
        server.on("/api/game/collect", req -> {
            Set<Integer> collectors = machineOf(req).collectors;
            int id = req.user().id;
            if (!collectors.remove(id)) collectors.add(id);
            return collectors.contains(id) ? 1 : 0;
        });
        server.on("/api/game/history", req -> machineOf(req).history);
        server.on("/api/game/detail", req -> {
            Machine m = machineOf(req);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("giftname", m.room.giftname);
            d.put("gifticon", server.baseUrl() + m.room.gifticon);
            d.put("room_no", m.room.room_no);
            d.put("spendcoin", m.room.spendcoin);
            d.put("rounds", m.rounds);
            d.put("catches", m.history.size());
            return d;
        });
    }

    private static Machine machineOf(Req req) throws GameServer.Fail {
        State.Room room = req.state.rooms.get(req.required("room_id"));
        if (room == null) throw new GameServer.Fail(3, "房间不存在");
        Machine m = machine(room);
        tick(m);
        return m;
    }

    /** Ends what has run out: a round (as a miss), the play-again window, an offered turn; then offers the turn to the queue. */
    private static void tick(Machine m) {
        if (m.holder != null && System.currentTimeMillis() > m.deadline) {
            if (m.gameId != null) endRound(m, false);
            else release(m);
        }
        if (m.holder == null && !m.queue.isEmpty()) {
            hold(m, m.queue.remove(0), TURN_SECONDS);
            m.offered = true;
        }
    }

    private static void hold(Machine m, State.User user, int seconds) {
        m.holder = user;
        m.offered = false;
        m.deadline = System.currentTimeMillis() + seconds * 1000L;
        if (m.room.status == 0 || m.room.status == 3) {
            m.room.status = 3;
            m.room.player = user.id;
        }
    }

    private static void release(Machine m) {
        m.holder = null;
        m.gameId = null;
        if (m.room.status == 3) {
            m.room.status = 0;
            m.room.player = 0;
        }
        tick(m);
    }

    private static Object start(Req req, Machine m) throws GameServer.Fail {
        State.User user = req.user();
        if (m.room.status != 0 && m.room.status != 3) throw new GameServer.Fail(3, "机器维护中");
        if (m.holder == user && m.gameId != null) throw new GameServer.Fail(3, "正在游戏中");
        if (user.coins < m.room.spendcoin) throw new GameServer.Fail(NO_COINS, "娃娃币不足");
        Map<String, Object> data = new LinkedHashMap<>();
        if (m.holder != null && m.holder != user) {
            if (!m.queue.contains(user)) m.queue.add(user);
            data.put("status", "queue");
            data.put("queue_num", m.queue.indexOf(user) + 1);
        } else {
            req.state.changeCoins(user, -m.room.spendcoin, "抓娃娃 " + m.room.giftname);
            m.queue.remove(user);
            hold(m, user, ROUND_SECONDS + 5);
            m.gameId = "G" + sNextId++;
            m.cmds.clear();
            m.rounds++;
            post(m, user, m.gameId, "开始游戏");
            data.put("status", "play");
            data.put("gameId", m.gameId);
            data.put("seconds", ROUND_SECONDS);
        }
        data.put("coin", user.coins);
        return data;
    }

    private static Object cmd(GameServer server, Req req, Machine m) throws GameServer.Fail {
        State.User user = req.user();
        if (m.holder != user || m.gameId == null || !m.gameId.equals(req.str("game_id"))) {
            throw new GameServer.Fail(3, "游戏已结束");
        }
        String cmd = req.required("cmd");
        Map<String, Object> data = new LinkedHashMap<>();
        switch (cmd) {
            case "rotate":
                if (user.coins < ROTATE_COIN) throw new GameServer.Fail(NO_COINS, "娃娃币不足");
                req.state.changeCoins(user, -ROTATE_COIN, "甩爪");
                // fall through
            case "left": case "right": case "up": case "down": case "stop":
                m.cmds.add(cmd);
                break;
            case "grab":
                m.cmds.add(cmd);
                String catchSetting = System.getProperty("gameserver.catch", "");
                boolean caught = catchSetting.isEmpty() ? RANDOM.nextInt(4) == 0 : "1".equals(catchSetting);
                data.put("gameId", m.gameId);
                WonDoll doll = endRound(m, caught);
                data.put("caught", caught ? 1 : 0);
                data.put("giftname", m.room.giftname);
                data.put("gifticon", server.baseUrl() + m.room.gifticon);
                data.put("doll_id", doll == null ? null : doll.id);
                break;
            default:
                throw new GameServer.Fail(2, "未知指令 " + cmd);
        }
        data.put("coin", user.coins);
        return data;
    }

    /** Ends the round and opens the play-again window; a catch goes to the player's dolls and the room's history. */
    private static WonDoll endRound(Machine m, boolean caught) {
        State.User user = m.holder;
        m.gameId = null;
        hold(m, user, PLAY_AGAIN_SECONDS);
        DollRoutes.addRound(user, m.room, caught);
        if (!caught) return null;
        WonDoll doll = new WonDoll();
        doll.id = "D" + sNextId++;
        doll.room_id = m.room.room_id;
        doll.name = m.room.giftname;
        doll.icon = m.room.gifticon;
        doll.time = System.currentTimeMillis() / 1000;
        dollsOf(user).add(0, doll);
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("user_nicename", user.nickname);
        entry.put("avatar", user.avatar);
        entry.put("giftname", doll.name);
        entry.put("time", doll.time);
        m.history.add(0, entry);
        return doll;
    }

    private static void post(Machine m, State.User user, String gameId, String text) {
        Msg msg = new Msg();
        msg.id = m.msgs.size() + 1;
        msg.user_id = String.valueOf(user.id);
        msg.game_id = gameId;
        msg.name = user.nickname;
        msg.avatar = user.avatar;
        msg.text = text;
        m.msgs.add(msg);
    }

    private static Object info(GameServer server, Machine m, State.User user) {
        State.Room room = m.room;
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("room_id", room.room_id);
        d.put("room_name", room.room_name);
        d.put("room_no", room.room_no);
        d.put("giftname", room.giftname);
        d.put("gifticon", server.baseUrl() + room.gifticon);
        d.put("spendcoin", room.spendcoin);
        d.put("rotate_coin", ROTATE_COIN);
        d.put("status", room.status);
        if (m.gameId != null) {
            d.put("now_user", person(m.holder));
            d.put("now_game", java.util.Collections.singletonMap("id", m.gameId));
        }
        List<Object> audiences = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (Map.Entry<State.User, Long> viewer : m.viewers.entrySet()) {
            if (now - viewer.getValue() < 10000) audiences.add(person(viewer.getKey()));
        }
        d.put("persons", audiences.size());
        d.put("audiences", audiences);
        d.put("coin", user.coins);
        int mine = 0;
        for (WonDoll doll : dollsOf(user)) if (room.room_id.equals(doll.room_id)) mine++;
        d.put("my_catch", mine);
        d.put("is_collect", m.collectors.contains(user.id) ? 1 : 0);
        d.put("queue_num", m.queue.indexOf(user) + 1);
        boolean holds = m.holder == user && m.gameId == null;
        d.put("my_turn", holds && m.offered ? Math.max(1, (m.deadline - now) / 1000) : 0);
        d.put("play_again", holds && !m.offered ? 1 : 0);
        d.put("last_msg_id", m.msgs.size());
        return d;
    }

    private static Map<String, String> person(State.User user) {
        Map<String, String> p = new LinkedHashMap<>();
        p.put("id", String.valueOf(user.id));
        p.put("user_nicename", user.nickname);
        p.put("avatar", user.avatar);
        return p;
    }
}
