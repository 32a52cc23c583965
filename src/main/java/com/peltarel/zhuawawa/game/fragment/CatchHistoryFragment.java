/*
 * Shows the room's recent catches as a plain text list. The view is inflated with an empty-text
 * view, the room is read from the "room_info" argument, and the server is asked for that room's
 * catches. Each catch in the answer is added to the adapter as one formatted line, in the order
 * the server sends them. An answer that arrives after the view is gone is dropped, and a failure
 * puts the error message in the empty-text view.
 */
package com.peltarel.zhuawawa.game.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.dlc.commonlibrary.http.exception.ErrorMsgException;
import cn.dlc.commonlibrary.http.protocol.HttpProtocol;

import com.peltarel.zhuawawa.R;
import com.peltarel.zhuawawa.game.GameProto;
import com.peltarel.zhuawawa.game.bean.CatchHistoryBean;
import com.peltarel.zhuawawa.game.bean.RoomInfoBean;

/**
 * The catch history tab: recent catches in the room, newest first.
 */
public class CatchHistoryFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_catch_history, container, false);
        final ListView list = view.findViewById(R.id.list_history);
        final TextView empty = view.findViewById(R.id.tv_empty);
        // The empty view shows while the adapter has no rows, so it covers the wait for the answer
        // and an empty history, and onFailed reuses it for the error.
        list.setEmptyView(empty);
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        // The arguments must carry a Serializable RoomInfoBean.Info under "room_info"; its room_id
        // picks the history to load.
        RoomInfoBean.Info info = (RoomInfoBean.Info) getArguments().getSerializable("room_info");
        GameProto.get().getCatchHistory(info.room_id, new HttpProtocol.Callback<CatchHistoryBean>() {
            @Override
            public void onSuccess(CatchHistoryBean bean) {
                // getView() is null once the view is destroyed, so the answer is not applied to a
                // list that is no longer shown.
                if (getView() == null) return;
                for (CatchHistoryBean.Item item : bean.data) {
                    // item.time is in seconds and DateFormat takes milliseconds, hence the times
                    // 1000; the result is shown as month-day hour:minute in the device's time
                    // zone.
                    adapter.add(getString(R.string.catch_history_item, item.user_nicename, item.giftname,
                            DateFormat.format("MM-dd HH:mm", item.time * 1000)));
                }
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                if (getView() != null) empty.setText(e.getMessage());
            }
        });
        return view;
    }
}
