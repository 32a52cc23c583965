package com.peltarel.zhuawawa.game;

import cn.dlc.commonlibrary.http.exception.ErrorMsgException;
import cn.dlc.commonlibrary.http.protocol.HttpProtocol;
import cn.dlc.commonlibrary.utils.LogPlus;

import com.peltarel.zhuawawa.Urls;
import com.peltarel.zhuawawa.base.BaseBean;
import com.peltarel.zhuawawa.game.bean.CatchHistoryBean;
import com.peltarel.zhuawawa.game.bean.CollectBean;
import com.peltarel.zhuawawa.game.bean.GameResultBean;
import com.peltarel.zhuawawa.game.bean.RoomDetailBean;
import com.peltarel.zhuawawa.game.bean.RoomInfoBean;
import com.peltarel.zhuawawa.game.bean.RoomMsgBean;
import com.peltarel.zhuawawa.game.bean.StartGameBean;
import com.peltarel.zhuawawa.game.model.Cmd;

/**
 * The game room's calls: room info, rounds and their commands, room messages, collect, catch
 * history and room detail.
 */
public class GameProto extends HttpProtocol {
    /** The failure code for too few coins, for a round or a rotate. */
    public static final int CODE_NOT_ENOUGH_COIN = 1001;

    private static final GameProto INSTANCE = new GameProto();

    public static GameProto get() {
        return INSTANCE;
    }

    public void getRoomInfo(String roomId, Callback<RoomInfoBean> callback) {
        post(Urls.API + "game/room_info", params("room_id", roomId), RoomInfoBean.class, callback);
    }

    /** Starts a round, or queues the caller while the machine is busy. */
    public void startGame(String roomId, Callback<StartGameBean> callback) {
        post(Urls.API + "game/start", params("room_id", roomId), StartGameBean.class, callback);
    }

    /** Sends a command of the running round; GRAB answers with the round's result. */
    public void sendCmd(String roomId, String gameId, Cmd cmd, Callback<GameResultBean> callback) {
        post(Urls.API + "game/cmd", params("room_id", roomId, "game_id", gameId, "cmd", cmd.getCmd()),
                GameResultBean.class, callback);
    }

    /** Gives up the machine kept for playing again, an offered turn or the place in the queue. */
    public void requestNotContinueCurRoom(String roomId) {
        post(Urls.API + "game/not_continue", params("room_id", roomId), BaseBean.class, new Callback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                LogPlus.e("not continue " + roomId + ": " + e.getMessage());
            }
        });
    }

    /** Room messages after the one with the given id. */
    public void getMessages(String roomId, long sinceId, Callback<RoomMsgBean> callback) {
        post(Urls.API + "game/messages", params("room_id", roomId, "since", sinceId), RoomMsgBean.class, callback);
    }

    public void sendMessage(String roomId, String text, Callback<BaseBean> callback) {
        post(Urls.API + "game/send_msg", params("room_id", roomId, "text", text), BaseBean.class, callback);
    }

    /** Collects the room, or un-collects it when it is collected. */
    public void collect(String roomId, Callback<CollectBean> callback) {
        post(Urls.API + "game/collect", params("room_id", roomId), CollectBean.class, callback);
    }

    public void getCatchHistory(String roomId, Callback<CatchHistoryBean> callback) {
        post(Urls.API + "game/history", params("room_id", roomId), CatchHistoryBean.class, callback);
    }

    public void getRoomDetail(String roomId, Callback<RoomDetailBean> callback) {
        post(Urls.API + "game/detail", params("room_id", roomId), RoomDetailBean.class, callback);
    }
}
