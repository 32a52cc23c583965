package com.peltarel.zhuawawa.mine.adapter;

import cn.dlc.commonlibrary.ui.adapter.BaseRecyclerAdapter;

import com.peltarel.zhuawawa.R;
import com.peltarel.zhuawawa.mine.bean.PayBean;

/**
 * The pay methods of the pay sheet; the row at clickPosition shows as chosen.
 */
public class PayV2Adapter extends BaseRecyclerAdapter<PayBean.DataBean> {

    public int clickPosition;

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_pay_v2;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        holder.setText(R.id.pay_name, getItem(position).name);
        holder.getView(R.id.pay_check).setSelected(position == clickPosition);
    }
}
