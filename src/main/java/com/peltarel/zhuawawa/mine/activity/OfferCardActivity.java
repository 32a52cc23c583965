/*
 * Lists the user's coupons and, when a pay flow asks, lets the user pick one. onCreate builds an
 * inline adapter that shows each coupon's name, description and end time. It adds a click listener
 * only when the "isPayCome" extra is true, and then requests every coupon. On success the list is
 * replaced, and the offer_empty view shows exactly when the adapter then holds no items.
 */
package com.peltarel.zhuawawa.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.dlc.commonlibrary.http.exception.ErrorMsgException;
import cn.dlc.commonlibrary.http.protocol.HttpProtocol;
import cn.dlc.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.peltarel.zhuawawa.R;
import com.peltarel.zhuawawa.base.activity.BaseActivity;
import com.peltarel.zhuawawa.mine.network.MineNetWorkHttp;
import com.peltarel.zhuawawa.mine.network.OfferCardBean;

/**
 * The user's coupons. Opened from the pay sheet ("isPayCome"), a tap on a coupon returns
 * RESULT_OK with its card_id, card_notice_id and card_name.
 */
public class OfferCardActivity extends BaseActivity {

    @Override
    protected int getLayoutID() {
        return R.layout.activity_offer_card;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TitleBar) findViewById(R.id.titleBar)).leftExit(this);
        // Declared final so the network callback can set its visibility.
        final View empty = findViewById(R.id.offer_empty);
        RecyclerView recyclerView = findViewById(R.id.offer_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        final BaseRecyclerAdapter<OfferCardBean.DataBean> adapter = new BaseRecyclerAdapter<OfferCardBean.DataBean>() {
            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.item_offer_card;
            }

            @Override
            public void onBindViewHolder(CommonHolder holder, int position) {
                OfferCardBean.DataBean card = getItem(position);
                holder.setText(R.id.card_name, card.card_name);
                holder.setText(R.id.card_desc, card.desc);
                holder.setText(R.id.card_end, card.end_time);
            }
        };
        recyclerView.setAdapter(adapter);
        // Without the extra, the default false leaves the rows with no click listener, so the list
        // opened this way is read-only.
        if (getIntent().getBooleanExtra("isPayCome", false)) {
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int position) {
                    // The coupon is read from the adapter by position at tap time, so it matches
                    // the row that was tapped in the list now shown.
                    OfferCardBean.DataBean card = adapter.getItem(position);
                    setResult(RESULT_OK, new Intent().putExtra("card_id", card.card_id)
                            .putExtra("card_notice_id", card.card_notice_id).putExtra("card_name", card.card_name));
                    // Finishing right after setResult hands the chosen coupon back to the screen
                    // that started this one.
                    finish();
                }
            });
        }
        // Page 0 and size 0 ask for all coupons in one answer, so this screen does no paging.
        MineNetWorkHttp.get().getOfferCards(0, 0, new HttpProtocol.Callback<OfferCardBean>() {
            @Override
            public void onSuccess(OfferCardBean bean) {
                adapter.setNewData(bean.getData());
                // The count is read after setNewData, so it reflects the new list: no coupons
                // shows the empty view, and one or more hides it.
                empty.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                showToast(e.getMessage());
            }
        });
    }
}
