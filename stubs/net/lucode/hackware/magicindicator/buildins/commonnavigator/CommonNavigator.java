// Stand-in for the MagicIndicator library's CommonNavigator, which is not served; a row of titles
// from a CommonNavigatorAdapter plus its indicator, driven by the pager's callbacks.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library's CommonNavigator, which puts its titles in a horizontal scroll view that
 * follows the selected page when they overflow, this stub lays them in a plain row that never
 * scrolls, so titles past its width are cut off.
 */
public class CommonNavigator extends FrameLayout {

    private CommonNavigatorAdapter mAdapter;
    private boolean mAdjustMode;
    private boolean mIndicatorOnTop;

    private LinearLayout mTitleContainer;
    private IPagerIndicator mIndicator;
    private final List<PositionData> mPositions = new ArrayList<>();

    private int mSelectedIndex;
    private float mLastScroll;

    public CommonNavigator(Context context) {
        super(context);
    }

    /** True: the titles share the width equally; false: they keep their widths. */
    public void setAdjustMode(boolean adjustMode) {
        mAdjustMode = adjustMode;
        rebuild();
    }

    /** True: the indicator is drawn over the titles; false: under them. */
    public void setIndicatorOnTop(boolean indicatorOnTop) {
        mIndicatorOnTop = indicatorOnTop;
        rebuild();
    }

    /**
     * The library's navigator observes its adapter and rebuilds on notifyDataSetChanged; this stub
     * rebuilds only when one of these setters runs, so data changed in the adapter afterwards is
     * not shown until setAdapter is called again.
     */
    public void setAdapter(CommonNavigatorAdapter adapter) {
        mAdapter = adapter;
        rebuild();
    }

    private void rebuild() {
        removeAllViews();
        mTitleContainer = null;
        mIndicator = null;
        mPositions.clear();
        if (mAdapter == null) {
            return;
        }
        Context context = getContext();
        mTitleContainer = new LinearLayout(context);
        mTitleContainer.setOrientation(LinearLayout.HORIZONTAL);
        int count = mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            View title = (View) mAdapter.getTitleView(context, i);
            LinearLayout.LayoutParams lp = mAdjustMode
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            mTitleContainer.addView(title, lp);
        }
        mIndicator = mAdapter.getIndicator(context);

        FrameLayout content = new FrameLayout(context);
        LayoutParams fill = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        if (mIndicator != null && !mIndicatorOnTop) {
            content.addView((View) mIndicator, fill);
        }
        content.addView(mTitleContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (mIndicator != null && mIndicatorOnTop) {
            content.addView((View) mIndicator, fill);
        }
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mSelectedIndex = Math.max(0, Math.min(mSelectedIndex, count - 1));
        mLastScroll = mSelectedIndex;
        applySelection();
    }

    private int getTitleCount() {
        return mTitleContainer == null ? 0 : mTitleContainer.getChildCount();
    }

    private IPagerTitleView getTitle(int index) {
        return (IPagerTitleView) mTitleContainer.getChildAt(index);
    }

    private void applySelection() {
        int count = getTitleCount();
        for (int i = 0; i < count; i++) {
            if (i == mSelectedIndex) {
                getTitle(i).onSelected(i, count);
            } else {
                getTitle(i).onDeselected(i, count);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mTitleContainer == null) {
            return;
        }
        // The titles sit at the content frame's origin, as does the indicator, so their bounds are
        // already in the indicator's coordinates.
        mPositions.clear();
        for (int i = 0; i < getTitleCount(); i++) {
            View title = mTitleContainer.getChildAt(i);
            PositionData data = new PositionData();
            data.left = title.getLeft();
            data.right = title.getRight();
            data.contentLeft = data.left;
            data.contentRight = data.right;
            if (title instanceof TextView) {
                TextView text = (TextView) title;
                float textWidth = text.getPaint().measureText(String.valueOf(text.getText()));
                int innerLeft = data.left + text.getPaddingLeft();
                int innerWidth = title.getWidth() - text.getPaddingLeft() - text.getPaddingRight();
                int textLeft = innerLeft + Math.round((innerWidth - textWidth) / 2f);
                data.contentLeft = Math.max(data.left, textLeft);
                data.contentRight = Math.min(data.right, textLeft + Math.round(textWidth));
            }
            mPositions.add(data);
        }
        if (mIndicator != null) {
            mIndicator.onPositionDataProvide(mPositions);
        }
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int count = getTitleCount();
        float scroll = position + positionOffset;
        boolean leftToRight = scroll >= mLastScroll;
        mLastScroll = scroll;
        for (int i = 0; i < count; i++) {
            if (i == position) {
                getTitle(i).onLeave(i, count, positionOffset, leftToRight);
            } else if (i == position + 1) {
                getTitle(i).onEnter(i, count, positionOffset, leftToRight);
            } else {
                getTitle(i).onLeave(i, count, 1f, leftToRight);
            }
        }
        if (mIndicator != null) {
            mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    public void onPageSelected(int position) {
        mSelectedIndex = position;
        applySelection();
        if (mIndicator != null) {
            mIndicator.onPageSelected(position);
        }
    }

    public void onPageScrollStateChanged(int state) {
        if (mIndicator != null) {
            mIndicator.onPageScrollStateChanged(state);
        }
    }
}
