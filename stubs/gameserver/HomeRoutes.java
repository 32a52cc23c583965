/*
 * Part of the game server stand-in (see GameServer): the home list of rooms and the statuses of
 * their machines, both read from State.rooms (the game routes change Room.status as rounds run);
 * it also registers the home popups' routes (PopupRoutes).
 */
package gameserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HomeRoutes {

    static void register(GameServer server) {
        PopupRoutes.register(server);
        // classify -1 or none lists every room; each row is one machine.
        server.on("/api/room/list", req -> {
            int classify = req.integer("classify", -1);
            List<Map<String, Object>> list = new ArrayList<>();
            for (State.Room room : req.state.rooms.values()) {
                if (classify != -1 && room.classify != classify) continue;
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("room_id", room.room_id);
                row.put("room_name", room.room_name);
                row.put("room_no", room.room_no);
                row.put("giftname", room.giftname);
                row.put("gifticon", server.baseUrl() + room.gifticon);
                row.put("spendcoin", room.spendcoin);
                row.put("rooms", 1);
                row.put("room_status", room.room_id + ":" + room.status);
                list.add(row);
            }
            return list;
        });
        server.on("/api/room/status", req -> {
            Map<String, Integer> statuses = new LinkedHashMap<>();
            for (State.Room room : req.state.rooms.values()) {
                statuses.put(room.room_id, room.status);
            }
            return statuses;
        });
    }
}
