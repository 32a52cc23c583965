/*
 * Binds one played round to a row of item_game_record: the picture, room name, spent coins, result
 * text and time.
 */
package com.peltarel.zhuawawa.mine.adapter;

import cn.dlc.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.dlc.commonlibrary.utils.glide.GlideUtil;

import com.peltarel.zhuawawa.R;
import com.peltarel.zhuawawa.Urls;
import com.peltarel.zhuawawa.mine.bean.GameRecordBean;

/**
 * Game record rows: the doll's picture, room, coins spent, result and time.
 */
public class GameRecordAdapter extends BaseRecyclerAdapter<GameRecordBean.RecordBean> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_game_record;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        GameRecordBean.RecordBean record = getItem(position);
        // The icon path is relative, so BASE_URL is put in front; "/img/a.png" becomes BASE_URL +
        // "/img/a.png".
        GlideUtil.loadImg(holder.getContext(), Urls.BASE_URL + record.icon, holder.getImage(R.id.iv_icon));
        holder.setText(R.id.tv_name, record.room_name);
        // Spent coins always get a minus sign; 10 shows "-10".
        holder.setText(R.id.tv_coin, "-" + record.spendcoin);
        // Only a result of 1 counts as won; any other value shows the missed text.
        holder.setText(R.id.tv_result, holder.getContext().getString(record.result == 1 ? R.string.dolls_record_won : R.string.dolls_record_missed));
        // Uses the bill adapter's formatter, so times look the same on the record, bill and doll
        // screens.
        holder.setText(R.id.tv_time, MyBillsAdapter.formatTime(record.time));
    }
}
