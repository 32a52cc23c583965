/*
 * Lists dolls and, in selectable mode, keeps track of which doll ids the user has checked. A tap
 * toggles an id in a set and rebinds that row. Binding reads the set to tick each check box.
 * setNewData clears the set so no id outlives a reload, and getSelectedIds copies the set out in
 * the order the ids were selected.
 */
package com.peltarel.zhuawawa.mine.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import cn.dlc.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.dlc.commonlibrary.utils.glide.GlideUtil;

import com.peltarel.zhuawawa.R;
import com.peltarel.zhuawawa.Urls;
import com.peltarel.zhuawawa.mine.bean.MyDollBean;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Doll rows: picture, name and time. When selectable, each row has a check box and a tap on the
 * row toggles it.
 */
public class MyDollsAdapter extends BaseRecyclerAdapter<MyDollBean.DollBean> {
    private final boolean mSelectable;
    /**
     * A LinkedHashSet keeps the ids unique and in the order they were first selected.
     */
    private final Set<String> mSelected = new LinkedHashSet<>();

    public MyDollsAdapter(boolean selectable) {
        mSelectable = selectable;
        if (selectable) {
            setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(ViewGroup parent, CommonHolder holder, int position) {
                    String id = getItem(position).id;
                    // remove returns false when the id was absent, so a single call unchecks the
                    // doll, and otherwise the id is added to check it.
                    if (!mSelected.remove(id)) mSelected.add(id);
                    // Only the tapped row is rebound, which redraws its check box from the set.
                    notifyItemChanged(position);
                }
            });
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_my_doll;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        MyDollBean.DollBean doll = getItem(position);
        GlideUtil.loadImg(holder.getContext(), Urls.BASE_URL + doll.icon, holder.getImage(R.id.iv_icon));
        holder.setText(R.id.tv_name, doll.name);
        holder.setText(R.id.tv_time, MyBillsAdapter.formatTime(doll.time));
        CheckBox check = holder.getView(R.id.cb_select);
        // In a list that is not selectable, the box is hidden; it is still ticked from the set,
        // which only the tap listener fills and so stays empty there.
        check.setVisibility(mSelectable ? View.VISIBLE : View.GONE);
        check.setChecked(mSelected.contains(doll.id));
    }

    @Override
    public void setNewData(List<MyDollBean.DollBean> data) {
        // The set is cleared before the new data arrives, so ids of dolls no longer listed are
        // never returned by getSelectedIds.
        mSelected.clear();
        super.setNewData(data);
    }

    public List<String> getSelectedIds() {
        // Returns a copy, so callers cannot change the selection through it.
        return new ArrayList<>(mSelected);
    }
}
