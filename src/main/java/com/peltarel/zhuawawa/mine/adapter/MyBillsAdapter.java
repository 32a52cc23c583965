/*
 * Binds one bill to a row, coloured by gain or spend, and provides formatTime, which the record
 * and doll adapters share.
 */
package com.peltarel.zhuawawa.mine.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import cn.dlc.commonlibrary.ui.adapter.BaseRecyclerAdapter;

import com.peltarel.zhuawawa.R;
import com.peltarel.zhuawawa.mine.bean.MyBillBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Bill rows: title, coin change and time.
 */
public class MyBillsAdapter extends BaseRecyclerAdapter<MyBillBean.BillBean> {
    /**
     * Kept only to resolve the coin colour in onBindViewHolder.
     */
    private final Context mContext;

    public MyBillsAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_my_bill;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        MyBillBean.BillBean bill = getItem(position);
        holder.setText(R.id.tv_title, bill.title);
        // Only positive amounts get a plus sign; negative ones already carry their minus. For
        // example, 5 shows "+5", -3 shows "-3" and 0 shows "0".
        holder.setText(R.id.tv_coin, (bill.coin > 0 ? "+" : "") + bill.coin);
        // Zero takes the gain colour, even though it gets no plus sign.
        holder.getText(R.id.tv_coin).setTextColor(ContextCompat.getColor(mContext,
                bill.coin >= 0 ? R.color.bill_gain : R.color.bill_spend));
        holder.setText(R.id.tv_time, formatTime(bill.time));
    }

    /** Seconds since the epoch as "yyyy-MM-dd HH:mm". */
    public static String formatTime(long seconds) {
        // The multiplication is done in long, so 60 seconds becomes 60000 ms. The formatter uses
        // the device's default time zone, and a new one is made on every call.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(seconds * 1000));
    }
}
