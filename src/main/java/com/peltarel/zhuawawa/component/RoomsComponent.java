package com.peltarel.zhuawawa.component;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import cn.dlc.commonlibrary.http.exception.ErrorMsgException;
import cn.dlc.commonlibrary.http.protocol.HttpProtocol;
import cn.dlc.commonlibrary.utils.LogPlus;

import com.peltarel.zhuawawa.home.CommonProto;
import com.peltarel.zhuawawa.home.bean.Room;
import com.peltarel.zhuawawa.home.bean.RoomStatusBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The machines' latest statuses (room id to status). While a callback is registered it fetches them
 * from the server every few seconds (the first time at register) and reports the changed ids to the
 * callbacks on the main thread. The home list's load fills it too (putRooms).
 */
public class RoomsComponent {

    public interface Callback {
        void onRoomStatusChanged(@NonNull Map<String, Integer> idStatusMap);
    }

    private static final long POLL_MS = 3000;
    private static final RoomsComponent INSTANCE = new RoomsComponent();

    private final Map<String, Integer> mStatus = new HashMap<>();
    private final List<Callback> mCallbacks = new ArrayList<>();
    private Handler mHandler;

    private final Runnable mPoll = new Runnable() {
        @Override
        public void run() {
            if (mCallbacks.isEmpty()) return;
            CommonProto.get().getRoomStatus(new HttpProtocol.Callback<RoomStatusBean>() {
                @Override
                public void onSuccess(RoomStatusBean bean) {
                    if (bean.data != null) update(bean.data);
                }

                @Override
                public void onFailed(int code, ErrorMsgException e) {
                    LogPlus.e("room status: " + e.getMessage());
                }
            });
            handler().postDelayed(this, POLL_MS);
        }
    };

    public static RoomsComponent get() {
        return INSTANCE;
    }

    /** "101:0,102:3" gives {101=0, 102=3}; malformed parts are skipped. */
    public static Map<String, Integer> parseStatus(String roomStatus) {
        Map<String, Integer> map = new LinkedHashMap<>();
        if (TextUtils.isEmpty(roomStatus)) return map;
        for (String part : roomStatus.split(",")) {
            String[] idStatus = part.split(":");
            if (idStatus.length != 2) continue;
            try {
                map.put(idStatus[0].trim(), Integer.parseInt(idStatus[1].trim()));
            } catch (NumberFormatException e) {
                LogPlus.e("room status: " + part);
            }
        }
        return map;
    }

    private Handler handler() {
        if (mHandler == null || mHandler.getLooper() != Looper.getMainLooper()) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        return mHandler;
    }

    /** Takes the statuses that the rooms' room_status carry. */
    public void putRooms(List<Room> rooms) {
        for (Room room : rooms) {
            mStatus.putAll(parseStatus(room.room_status));
        }
    }

    /** Stores the statuses and reports the changed ones. */
    private void update(Map<String, Integer> statuses) {
        Map<String, Integer> changed = new HashMap<>();
        for (Map.Entry<String, Integer> entry : statuses.entrySet()) {
            if (!entry.getValue().equals(mStatus.put(entry.getKey(), entry.getValue()))) {
                changed.put(entry.getKey(), entry.getValue());
            }
        }
        if (changed.isEmpty()) return;
        for (Callback callback : new ArrayList<>(mCallbacks)) {
            callback.onRoomStatusChanged(changed);
        }
    }

    /** The room's latest status, 0 (idle) when none is known. */
    public int getRoomStatus(Room room) {
        Integer status = mStatus.get(room.room_id);
        return status == null ? 0 : status;
    }

    /**
     * For a group row: out[0] is idle (0) when any machine is idle, else the status most machines
     * share (the lower code on a tie); out[1] is the number of idle machines.
     */
    public void getGroupStatusAndFree(Room room, int[] out) {
        int free = 0;
        Map<Integer, Integer> counts = new TreeMap<>();
        for (Map.Entry<String, Integer> entry : parseStatus(room.room_status).entrySet()) {
            Integer status = mStatus.get(entry.getKey());
            if (status == null) status = entry.getValue();
            if (status == 0) {
                free++;
            } else {
                Integer count = counts.get(status);
                counts.put(status, count == null ? 1 : count + 1);
            }
        }
        int state = 0;
        int most = 0;
        if (free == 0) {
            for (Map.Entry<Integer, Integer> entry : counts.entrySet()) {
                if (entry.getValue() > most) {
                    most = entry.getValue();
                    state = entry.getKey();
                }
            }
        }
        out[0] = state;
        out[1] = free;
    }

    /** Called on the main thread; each register fetches at once and keeps polling. */
    public void register(Callback callback) {
        if (!mCallbacks.contains(callback)) mCallbacks.add(callback);
        handler().removeCallbacks(mPoll);
        handler().post(mPoll);
    }

    public void unregister(Callback callback) {
        mCallbacks.remove(callback);
        if (mCallbacks.isEmpty()) handler().removeCallbacks(mPoll);
    }
}
