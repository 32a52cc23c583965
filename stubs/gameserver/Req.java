/* Part of the game server stand-in (see GameServer): one request's parameters and its user. */
package gameserver;

import java.util.Map;

public class Req {

    public final State state;
    public final String path;
    public final Map<String, String> params;

    Req(State state, String path, Map<String, String> params) {
        this.state = state;
        this.path = path;
        this.params = params;
    }

    public String str(String name) {
        String value = params.get(name);
        return value == null ? "" : value;
    }

    public String required(String name) throws GameServer.Fail {
        String value = params.get(name);
        if (value == null || value.isEmpty()) throw new GameServer.Fail(2, "缺少参数 " + name);
        return value;
    }

    public int integer(String name, int def) throws GameServer.Fail {
        String value = params.get(name);
        if (value == null || value.isEmpty()) return def;
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw new GameServer.Fail(2, "参数 " + name + " 不是数字");
        }
    }

    /** The user whose token came with the request. */
    public State.User user() throws GameServer.Fail {
        State.User user = state.byToken(params.get("token"));
        if (user == null) throw new GameServer.Fail(401, "登录已过期，请重新登录");
        return user;
    }
}
