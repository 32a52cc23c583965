/* Part of the game server stand-in (see GameServer): users, tokens, coins and the bills they leave. */
package gameserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class State {

    /** Coins a new account gets (the app shows them once as the novice reward). */
    public static final int REGISTER_COINS = Integer.getInteger("gameserver.registerCoins", 100);

    public static class User {
        public int id;
        public String token;
        public String key;
        public String nickname;
        public String avatar = "";
        public String sex = "0";
        public int coins;
        public String language = "1";
        public final List<Bill> bills = new ArrayList<>();
    }

    public static class Bill {
        public String title;
        public int coin;
        public int balance;
        public long time;
    }

    /** A claw machine in a room. status: 0 idle, 1 restocking, 2 maintenance, 3 in use, 4 offline. */
    public static class Room {
        public String room_id;
        public String room_name;
        public String room_no;
        public String giftname;
        public String gifticon;
        public int spendcoin;
        public int classify;
        public int status;
        /** The user playing now, 0 when nobody is. */
        public int player;
    }

    public final Map<Integer, User> users = new LinkedHashMap<>();
    public final Map<String, Room> rooms = new LinkedHashMap<>();
    private final Map<String, User> mByKey = new LinkedHashMap<>();
    private int mNextId = 10001;

    public State() {
        String[][] seed = {
                {"小熊", "1"}, {"兔子", "1"}, {"皮卡丘", "2"}, {"小黄鸭", "2"}, {"独角兽", "1"}, {"企鹅", "2"}};
        for (int i = 0; i < seed.length; i++) {
            Room room = new Room();
            room.room_id = String.valueOf(101 + i);
            room.room_no = "WW2024" + (101 + i);
            room.giftname = seed[i][0];
            room.room_name = seed[i][0] + "房间";
            room.gifticon = "img/doll" + room.room_id + ".png";
            room.spendcoin = 10 + 5 * (i % 3);
            room.classify = Integer.parseInt(seed[i][1]);
            rooms.put(room.room_id, room);
        }
    }

    public boolean hasAccount(String key) {
        return mByKey.containsKey(key);
    }

    /** The account for this login key ("guest:<device>", "wx:<openid>", "mobile:<phone>"...), new or existing. */
    public User login(String key, String nickname) {
        User user = mByKey.get(key);
        if (user == null) {
            user = new User();
            user.id = mNextId++;
            user.key = key;
            user.nickname = nickname;
            users.put(user.id, user);
            mByKey.put(key, user);
            changeCoins(user, REGISTER_COINS, "注册奖励");
        }
        user.token = UUID.randomUUID().toString();
        return user;
    }

    public User byToken(String token) {
        if (token == null || token.isEmpty()) return null;
        for (User user : users.values()) {
            if (token.equals(user.token)) return user;
        }
        return null;
    }

    /** Every coin change goes through here, so the bills list all of them. */
    public void changeCoins(User user, int delta, String title) {
        user.coins += delta;
        Bill bill = new Bill();
        bill.title = title;
        bill.coin = delta;
        bill.balance = user.coins;
        bill.time = System.currentTimeMillis() / 1000;
        user.bills.add(0, bill);
    }
}
