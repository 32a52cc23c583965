/*
 * Shows one room's detail. The view is inflated, the room is read from the "room_info" argument,
 * and its detail is fetched from the server. The answer fills the doll name, an info line built
 * from room number, price, rounds and catches, and the doll image. An answer that arrives after
 * the view is gone is dropped, and a failure puts the error message where the info line goes.
 */
package com.peltarel.zhuawawa.game.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dlc.commonlibrary.http.exception.ErrorMsgException;
import cn.dlc.commonlibrary.http.protocol.HttpProtocol;
import cn.dlc.commonlibrary.utils.glide.GlideUtil;

import com.peltarel.zhuawawa.R;
import com.peltarel.zhuawawa.game.GameProto;
import com.peltarel.zhuawawa.game.bean.RoomDetailBean;
import com.peltarel.zhuawawa.game.bean.RoomInfoBean;

/**
 * The room detail tab: the room's doll, its price and how often it was played and caught.
 */
public class RoomDetailFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_room_detail, container, false);
        // Needs a Serializable RoomInfoBean.Info under "room_info", the same key
        // CatchHistoryFragment reads.
        RoomInfoBean.Info info = (RoomInfoBean.Info) getArguments().getSerializable("room_info");
        GameProto.get().getRoomDetail(info.room_id, new HttpProtocol.Callback<RoomDetailBean>() {
            @Override
            public void onSuccess(RoomDetailBean bean) {
                // view is the root captured when it was inflated; getView() being null means it is
                // no longer this fragment's view.
                if (getView() == null) return;
                RoomDetailBean.Data d = bean.data;
                ((TextView) view.findViewById(R.id.tv_doll_name)).setText(d.giftname);
                ((TextView) view.findViewById(R.id.tv_doll_info)).setText(
                        getString(R.string.room_detail_info, d.room_no, d.spendcoin, d.rounds, d.catches));
                GlideUtil.loadImg(getActivity(), d.gifticon, (ImageView) view.findViewById(R.id.iv_doll));
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                if (getView() != null) ((TextView) view.findViewById(R.id.tv_doll_info)).setText(e.getMessage());
            }
        });
        return view;
    }
}
