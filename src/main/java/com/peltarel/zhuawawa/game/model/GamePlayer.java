/*
 * Describes a player in a game by user id, game id, display name and avatar, and can be built from
 * room info or from a text message. Two players are equal when their id and gameId match; name and
 * avatar are ignored, so a renamed player still matches.
 */
package com.peltarel.zhuawawa.game.model;

import com.peltarel.zhuawawa.game.bean.RoomInfoBean;
import com.peltarel.zhuawawa.txim.msgbean.TextMsg;

public class GamePlayer {
    public String id;
    public String gameId;
    public String name;
    public String avatar;

    public GamePlayer() {
    }

    public GamePlayer(String id, String gameId, String name, String avatar) {
        this.id = id;
        this.gameId = gameId;
        this.name = name;
        this.avatar = avatar;
    }

    /**
     * Returns null unless both the user and the game are given; id comes from nowUser and gameId
     * from nowGame.
     */
    public static GamePlayer from(RoomInfoBean.Info.NowUser nowUser, RoomInfoBean.Info.NowGame nowGame) {
        return (nowUser != null && nowGame != null) ? new GamePlayer(nowUser.id, nowGame.id, nowUser.user_nicename, nowUser.avatar) : null;
    }

    public static GamePlayer from(TextMsg msg) {
        return (msg != null) ? new GamePlayer(msg.user_id, msg.game_id, msg.name, msg.avatar) : null;
    }

    /**
     * The getClass comparison keeps equality symmetric; both id and gameId are dereferenced, so
     * they must be non-null here.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GamePlayer that = (GamePlayer) o;

        if (!id.equals(that.id)) return false;
        return gameId.equals(that.gameId);

    }

    /**
     * Combines the same two fields that equals uses, so equal players hash alike.
     */
    @Override
    public int hashCode() {
        int result = id.hashCode();
        result = 31 * result + gameId.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "GamePlayer{" +
                "id='" + id + '\'' +
                ", gameId='" + gameId + '\'' +
                ", name='" + name + '\'' +
                ", avatar='" + avatar + '\'' +
                '}';
    }
}
