package com.peltarel.zhuawawa.lottery.ld;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltarel.zhuawawa.R;
import com.peltarel.zhuawawa.mine.network.SignListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The sign-in wheel: the awards in a grid of cells that a highlight runs round, in list order, and
 * a start control below. A tap on start (while at rest) starts the run and calls
 * listener.start(); stop(int) lets the highlight run on to that award and then calls
 * listener.stop().
 */
public class LuckyDrawView extends LinearLayout {

    public interface OnLuckyDrawListener {
        void start();

        void stop();
    }

    private static final int COLUMNS = 3;
    private static final long STEP_MS = 100;

    private final List<SignListBean.DataBean.AwardListBean> mAwards = new ArrayList<>();
    private final List<TextView> mCells = new ArrayList<>();
    private final TextView mStart;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnLuckyDrawListener mListener;
    private boolean mRunning;
    private int mCurrent = -1;
    /** The cell to rest on; -1 until stop(int) names it. */
    private int mTarget = -1;

    private final Runnable mStep = new Runnable() {
        @Override
        public void run() {
            highlight((mCurrent + 1) % mCells.size());
            if (mCurrent == mTarget) {
                mRunning = false;
                if (mListener != null) mListener.stop();
            } else {
                mHandler.postDelayed(this, STEP_MS);
            }
        }
    };

    public LuckyDrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mStart = newCell(context);
        mStart.setText(R.string.lottery_start);
        mStart.setBackgroundResource(R.color.ld_start);
        mStart.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRunning || mCells.isEmpty()) return;
                mRunning = true;
                mTarget = -1;
                mHandler.post(mStep);
                if (mListener != null) mListener.start();
            }
        });
        addView(mStart, new LayoutParams(LayoutParams.MATCH_PARENT, dp(56)));
    }

    public void setData(ArrayList<SignListBean.DataBean.AwardListBean> awards) {
        mHandler.removeCallbacks(mStep);
        mRunning = false;
        mCurrent = -1;
        mAwards.clear();
        mCells.clear();
        removeViews(0, getChildCount() - 1);
        if (awards != null) mAwards.addAll(awards);
        LinearLayout row = null;
        for (SignListBean.DataBean.AwardListBean award : mAwards) {
            if (mCells.size() % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                addView(row, getChildCount() - 1, new LayoutParams(LayoutParams.MATCH_PARENT, dp(64)));
            }
            TextView cell = newCell(getContext());
            cell.setText(award.getName());
            cell.setBackgroundResource(R.color.ld_cell);
            row.addView(cell, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            mCells.add(cell);
        }
    }

    /**
     * Rests on the award with this award_id, or, when no award has it, on the cell at this position
     * (modulo the number of awards). Ignored while at rest.
     */
    public void stop(int awardIdOrPosition) {
        if (!mRunning) return;
        int target = -1;
        for (int i = 0; i < mAwards.size(); i++) {
            if (mAwards.get(i).getAward_id() == awardIdOrPosition) target = i;
        }
        if (target < 0) target = (awardIdOrPosition % mCells.size() + mCells.size()) % mCells.size();
        mTarget = target;
    }

    /** The start control's image, which replaces its word. */
    public void setStartResource(int drawableRes) {
        mStart.setText(null);
        mStart.setBackgroundResource(drawableRes);
    }

    public void setOnLuckyDrawListener(OnLuckyDrawListener listener) {
        mListener = listener;
    }

    private void highlight(int index) {
        if (mCurrent >= 0) {
            mCells.get(mCurrent).setSelected(false);
            mCells.get(mCurrent).setBackgroundResource(R.color.ld_cell);
        }
        mCurrent = index;
        mCells.get(index).setSelected(true);
        mCells.get(index).setBackgroundResource(R.color.ld_cell_selected);
    }

    private TextView newCell(Context context) {
        TextView cell = new TextView(context);
        cell.setGravity(Gravity.CENTER);
        return cell;
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mStep);
        super.onDetachedFromWindow();
    }
}
