// Stand-in for the MagicIndicator library's LinePagerIndicator, which is not served; draws a line
// along the bottom under the selected title and slides it while the pager scrolls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The library's indicator also offers MODE_MATCH_EDGE, MODE_EXACTLY with a set line width, x and y
 * offsets and rounded ends; this stub keeps only MODE_WRAP_CONTENT, and any other mode spans the
 * whole title.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {

    /** The line spans the title's text; by default it spans the whole title. */
    public static final int MODE_WRAP_CONTENT = 1;

    private static final ArgbEvaluator EVALUATOR = new ArgbEvaluator();

    private int mMode;
    private float mLineHeight;
    private List<Integer> mColors = new ArrayList<>();
    private List<PositionData> mPositions = new ArrayList<>();
    private int mPosition;
    private float mOffset;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mLine = new RectF();

    public LinePagerIndicator(Context context) {
        super(context);
        mLineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    /** Colour per page, repeated if fewer than the pages; blended while swiping. */
    public void setColors(Integer... colors) {
        mColors = Arrays.asList(colors);
        invalidate();
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
        invalidate();
    }

    public void setMode(int mode) {
        mMode = mode;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mPositions.isEmpty()) {
            return;
        }
        int last = mPositions.size() - 1;
        int current = Math.max(0, Math.min(mPosition, last));
        int next = Math.max(0, Math.min(mPosition + 1, last));
        PositionData from = mPositions.get(current);
        PositionData to = mPositions.get(next);
        float fromLeft = mMode == MODE_WRAP_CONTENT ? from.contentLeft : from.left;
        float fromRight = mMode == MODE_WRAP_CONTENT ? from.contentRight : from.right;
        float toLeft = mMode == MODE_WRAP_CONTENT ? to.contentLeft : to.left;
        float toRight = mMode == MODE_WRAP_CONTENT ? to.contentRight : to.right;
        mLine.set(fromLeft + (toLeft - fromLeft) * mOffset, getHeight() - mLineHeight,
                fromRight + (toRight - fromRight) * mOffset, getHeight());
        if (!mColors.isEmpty()) {
            int fromColor = mColors.get(current % mColors.size());
            int toColor = mColors.get(next % mColors.size());
            mPaint.setColor((Integer) EVALUATOR.evaluate(mOffset, fromColor, toColor));
        }
        canvas.drawRect(mLine, mPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPosition = position;
        mOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // Snap to the page; scroll callbacks that follow take over again while it settles.
        mPosition = position;
        // The library's indicator leaves onPageSelected empty and moves only on scroll callbacks;
        // this stub also resets the offset here.
        mOffset = 0f;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        mPositions = new ArrayList<>(dataList);
        invalidate();
    }
}
