/*
 * Binds Room items into the item_home_room_v2 cell: the cover image, an optional room-number
 * prefix on the name, a piece counter or machine count depending on room_type, the price, and a
 * status badge read from RoomsComponent. While attached to a RecyclerView, the adapter is
 * registered as a RoomsComponent callback, and it tracks which holders are currently attached to
 * the window. When status changes arrive, onRoomStatusChanged walks only those attached holders
 * and re-runs setStatus for rooms whose ids appear in the change map. TYPE_GROUP shows gift names
 * and group free counts; TYPE_DEFAULT shows room names and a single room status.
 */
package com.peltarel.zhuawawa.home.adapter;

import android.content.res.Resources;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dlc.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.dlc.commonlibrary.utils.glide.GlideUtil;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.peltarel.zhuawawa.R;
import com.peltarel.zhuawawa.component.RoomsComponent;
import com.peltarel.zhuawawa.home.bean.Room;
import com.peltarel.zhuawawa.utils.CommonUtil;
import com.peltarel.zhuawawa.utils.helper.UserHelper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class RoomsAdapter extends BaseRecyclerAdapter<Room> implements RoomsComponent.Callback {
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_GROUP = 1;

    /**
     * Lint-only constraint so callers of the constructor pass TYPE_DEFAULT or TYPE_GROUP; SOURCE
     * retention keeps it out of the compiled class.
     */
    @IntDef({TYPE_DEFAULT, TYPE_GROUP})
    @Retention(RetentionPolicy.SOURCE)
    @interface Type {
    }

    /**
     * Glide request built once per adapter with the default_cover placeholder and full disk
     * caching; each bind reuses it with a new URL.
     */
    private final DrawableRequestBuilder<String> mRequestBuilder;
    /**
     * Holders currently attached to the window, added and removed by the attach and detach
     * callbacks below; these are the only rows a status push updates.
     */
    private final Set<BaseRecyclerAdapter.CommonHolder> mAttachedHolders = Collections.synchronizedSet(new HashSet<BaseRecyclerAdapter.CommonHolder>());
    /**
     * Static out-parameter shared by every adapter instance: getGroupStatusAndFree writes the
     * status to index 0 and the free count to index 1, and setStatus reads both right after the
     * call.
     */
    private static final int[] sStatusAndFree = new int[2];

    /**
     * Fixed at construction; it selects the name source in binding and the status lookup in
     * setStatus.
     */
    private int mType;

    public RoomsAdapter(Object context, @Type int type) {
        mRequestBuilder = GlideUtil.getRequestManager(context)
                .fromString()
                .placeholder(R.drawable.default_cover)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        mType = type;
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        final Room data = getItem(position);
        // A null item returns early, so the recycled views keep whatever they last showed.
        if (data == null)
            return;
        mRequestBuilder
                .load(data.gifticon)
                .into(holder.getImage(R.id.iv_cover));

        final String rNoStr;
        // The last six characters of room_no prefix the name only for single-machine rooms, and
        // only when CommonUtil.getIsFacUid accepts the current user's id. Example: room_no
        // "R000123456" (length 10) gives pos 4 and "123456"; "789" gives pos 0 and the whole
        // string.
        if (data.rooms <= 1 && CommonUtil.getIsFacUid(UserHelper.get().getId()) && !TextUtils.isEmpty(data.room_no)) {
            int size = data.room_no.length();
            int pos = Math.max(0, size - 6);
            rNoStr = data.room_no.substring(pos);
        } else {
            rNoStr = "";
        }
        if (mType == TYPE_GROUP) {
            holder.setText(R.id.tv_name, rNoStr + data.giftname);
        } else {
            holder.setText(R.id.tv_name, rNoStr + data.room_name);
        }
        // room_type "1" shows the user_haved/total_piece counter, for example 2/5, together with
        // its piece status badge; other types hide both.
        if ("1".equals(data.room_type)) {
            holder.setText(R.id.tv_test_piece, data.user_haved + "/" + data.total_piece);
            holder.getText(R.id.tv_test_piece).setVisibility(View.VISIBLE);
            holder.getText(R.id.piece_status).setVisibility(View.VISIBLE);
            holder.getText(R.id.counts).setVisibility(View.GONE);
        } else {
            holder.getText(R.id.tv_test_piece).setVisibility(View.GONE);
            holder.getText(R.id.piece_status).setVisibility(View.GONE);
            holder.getText(R.id.counts).setVisibility(View.VISIBLE);
        }
        // This runs after the room_type branch, so the final visibility of counts depends only on
        // rooms: visible for more than one machine, otherwise invisible but still taking space.
        if (data.rooms > 1) {
            holder.getView(R.id.counts).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.counts).setVisibility(View.INVISIBLE);
        }
        setStatus(data, holder);

        final Resources res = holder.itemView.getResources();

        // The price comes from the x_coin_per format string, with spendcoin as its argument.
        holder.getText(R.id.tv_price).setText(res.getString(R.string.x_coin_per, data.spendcoin));
    }

    /**
     * Sets the status badge text, its background, the piece badge background and the status icon
     * for one row. In group mode it also writes counts as free/total, for example 2/5台 when two of
     * five machines are free.
     */
    private void setStatus(Room room, CommonHolder holder) {
        int state;
        if (mType == TYPE_GROUP) {
            RoomsComponent.get().getGroupStatusAndFree(room, sStatusAndFree);
            state = sStatusAndFree[0];
            holder.setText(R.id.counts, String.format("%s/%s台", sStatusAndFree[1], room.rooms));
        } else {
            state = RoomsComponent.get().getRoomStatus(room);
        }

        TextView tvStatus = holder.getView(R.id.tv_status);
        TextView pieceStatus = holder.getView(R.id.piece_status);
        ImageView status = holder.getImage(R.id.item_home_room_v2_iv);
        // States 2 and 4 share one look; 0 and any unrecognised value fall to the default look.
        switch (state) {
            case 1://补货中
                tvStatus.setBackground(holder.getContext().getResources().getDrawable(R.mipmap.moren_tv));
                pieceStatus.setBackground(holder.getContext().getResources().getDrawable(R.mipmap.piece_moren));
                tvStatus.setText("补货中");
                status.setImageDrawable(holder.getContext().getResources().getDrawable(R.mipmap.morenzhuangtai));
                break;
            case 2://维护中
            case 4:
                tvStatus.setBackground(holder.getContext().getResources().getDrawable(R.mipmap.weixiuzhong_tv));
                pieceStatus.setBackground(holder.getContext().getResources().getDrawable(R.mipmap.piece_weixiuzhong));
                tvStatus.setText("维护中");
                status.setImageDrawable(holder.getContext().getResources().getDrawable(R.mipmap.weixiuzhong));
                break;
            case 3://使用中
                tvStatus.setBackground(holder.getContext().getResources().getDrawable(R.mipmap.shiyongzhong_tv));
                pieceStatus.setBackground(holder.getContext().getResources().getDrawable(R.mipmap.piece_shiyongzhong));
                tvStatus.setText("使用中");
                status.setImageDrawable(holder.getContext().getResources().getDrawable(R.mipmap.shiyongzhong));
                break;
            case 0://空闲
            default:
                tvStatus.setBackground(holder.getContext().getResources().getDrawable(R.mipmap.kongxianzhong_tv));
                pieceStatus.setBackground(holder.getContext().getResources().getDrawable(R.mipmap.piece_kongxianzhong));
                tvStatus.setText("空闲中");
                status.setImageDrawable(holder.getContext().getResources().getDrawable(R.mipmap.kongxianzhong));
                break;
        }
    }

    /**
     * Each attached holder's room is found from its adapter position through shiftTargetPosition.
     * A room with a room_status string is parsed into an id map and refreshed if any of those ids
     * is in idStatusMap; otherwise its own room_id is checked. setStatus re-reads the status from
     * RoomsComponent rather than using the values in idStatusMap, and a holder is refreshed at
     * most once per call.
     */
    @Override
    public void onRoomStatusChanged(@NonNull Map<String, Integer> idStatusMap) {
        for (CommonHolder holder : mAttachedHolders) {
            if (null == holder) continue;

            final int adapterPosition = shiftTargetPosition(holder.getAdapterPosition());
            final Room room = getItem(adapterPosition);
            if (null == room) continue;
            if (!TextUtils.isEmpty(room.room_status)) {
                final Map<String, Integer> idStatus = RoomsComponent.parseStatus(room.room_status);
                for (String id : idStatus.keySet()) {
                    if (idStatusMap.containsKey(id)) {
                        setStatus(room, holder);
                        break;
                    }
                }
            } else if (idStatusMap.containsKey(room.room_id)) {
                setStatus(room, holder);
            }
        }
    }

    /**
     * Tracking attach and detach keeps status pushes limited to rows on screen.
     */
    @Override
    public void onViewAttachedToWindow(CommonHolder holder) {
        super.onViewAttachedToWindow(holder);
        mAttachedHolders.add(holder);
    }

    @Override
    public void onViewDetachedFromWindow(CommonHolder holder) {
        super.onViewDetachedFromWindow(holder);
        mAttachedHolders.remove(holder);
    }

    /**
     * Registration lasts from attachment to a RecyclerView until detachment, so callbacks stop
     * once the list is removed.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RoomsComponent.get().register(this);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        RoomsComponent.get().unregister(this);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_home_room_v2;
    }
}
