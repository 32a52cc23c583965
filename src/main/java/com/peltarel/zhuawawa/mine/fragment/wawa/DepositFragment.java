/*
 * Extends the kept-dolls tab with a deliver button. The button sends the selected ids joined by
 * commas. On success the list reloads, and an event asks the host to switch to the waiting tab.
 */
package com.peltarel.zhuawawa.mine.fragment.wawa;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.dlc.commonlibrary.http.exception.ErrorMsgException;
import cn.dlc.commonlibrary.http.protocol.HttpProtocol;

import com.peltarel.zhuawawa.R;
import com.peltarel.zhuawawa.base.BaseBean;
import com.peltarel.zhuawawa.event.MyChildIndexEvent;
import com.peltarel.zhuawawa.mine.network.MineNetWorkHttp;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * The kept dolls. The user selects some and requests their delivery; they then wait for
 * delivery, and MyChildActivity is asked to show that tab.
 */
public class DepositFragment extends DollListFragment {

    @Override
    protected int getStatus() {
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The bottom bar is part of the shared layout; only this tab makes it visible.
        view.findViewById(R.id.bottom_bar).setVisibility(View.VISIBLE);
        view.findViewById(R.id.btn_deliver).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deliver();
            }
        });
        return view;
    }

    private void deliver() {
        List<String> ids = mAdapter.getSelectedIds();
        // An empty selection stops here with a hint, so no request is ever sent without ids.
        if (ids.isEmpty()) {
            toast(getString(R.string.dolls_select_first));
            return;
        }
        // For example, ids ["7", "9"] are sent as "7,9".
        MineNetWorkHttp.get().deliverDolls(TextUtils.join(",", ids), new HttpProtocol.Callback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                toast(getString(R.string.dolls_deliver_requested));
                // Reloading also drops the selection, because the adapter's setNewData clears it.
                load();
                // Index 1 is the waiting-for-delivery tab, where the delivered dolls now appear.
                EventBus.getDefault().post(new MyChildIndexEvent(1));
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                toast(e.getMessage());
            }
        });
    }
}
