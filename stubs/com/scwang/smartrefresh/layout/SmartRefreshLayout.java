// Stand-in for SmartRefreshLayout's SmartRefreshLayout, which is not served; a plain frame around
// its content with no header, footer or animation. Pulling down at the top of the content fires
// onRefresh; pulling up at its end, or scrolling a RecyclerView inside it to the end, fires
// onLoadMore. One refresh or load runs at a time, until finishRefresh / finishLoadMore.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int DRAG_NONE = 0;
    private static final int DRAG_REFRESH = 1;
    private static final int DRAG_LOAD_MORE = 2;

    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = true;
    private boolean mNoMoreData;
    private boolean mRefreshing;
    private boolean mLoading;
    private OnRefreshLoadMoreListener mListener;

    private final int mTouchSlop;
    /** How far a pull must go before its release fires. */
    private final int mTriggerDistance;
    private float mDownY;
    private int mDrag = DRAG_NONE;

    private RecyclerView mWatchedList;
    private final RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                autoLoadMore();
            }
        }
    };

    /**
     * XML attributes reach only FrameLayout here, unlike the real layout, which reads its srl
     * settings from them. This one keeps its defaults until the setters change them.
     */
    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerDistance = Math.round(48 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    /**
     * Only the flag changes here, while the real layout also switches its footer to its
     * no-more-data display.
     */
    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * The listener runs at once, on the caller's thread, while the real layout first animates the
     * header open and calls onRefresh only once it has reached the refreshing state.
     */
    @Override
    public boolean autoRefresh() {
        if (!mEnableRefresh || mRefreshing || mLoading) {
            return false;
        }
        mRefreshing = true;
        if (mListener != null) {
            mListener.onRefresh(this);
        }
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        if (!mEnableLoadMore || mNoMoreData || mRefreshing || mLoading) {
            return false;
        }
        mLoading = true;
        if (mListener != null) {
            mListener.onLoadMore(this);
        }
        return true;
    }

    /**
     * Only the flag is cleared here, while the real layout also closes its header with an
     * animation.
     */
    @Override
    public RefreshLayout finishRefresh() {
        mRefreshing = false;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        mLoading = false;
        return this;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        RecyclerView list = findRecyclerView(this);
        if (list != mWatchedList) {
            if (mWatchedList != null) {
                mWatchedList.removeOnScrollListener(mScrollListener);
            }
            mWatchedList = list;
            if (list != null) {
                list.addOnScrollListener(mScrollListener);
            }
        }
    }

    private static RecyclerView findRecyclerView(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RecyclerView) {
                return (RecyclerView) child;
            }
            if (child instanceof ViewGroup) {
                RecyclerView found = findRecyclerView((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The RecyclerView inside, else the first child; a hidden one scrolls nowhere. */
    private boolean contentCanScroll(int direction) {
        View content = mWatchedList != null ? mWatchedList : (getChildCount() > 0 ? getChildAt(0) : null);
        return content != null && content.getVisibility() == VISIBLE
                && content.canScrollVertically(direction);
    }

    private int dragFor(float dy) {
        if (dy > mTouchSlop && mEnableRefresh && !mRefreshing && !mLoading && !contentCanScroll(-1)) {
            return DRAG_REFRESH;
        }
        if (dy < -mTouchSlop && mEnableLoadMore && !mNoMoreData && !mRefreshing && !mLoading
                && !contentCanScroll(1)) {
            return DRAG_LOAD_MORE;
        }
        return DRAG_NONE;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDrag = DRAG_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                mDrag = dragFor(ev.getY() - mDownY);
                break;
            default:
                mDrag = DRAG_NONE;
                break;
        }
        return mDrag != DRAG_NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Reached when a pull was intercepted, or when no child took the touch.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDrag = DRAG_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDrag == DRAG_NONE) {
                    mDrag = dragFor(ev.getY() - mDownY);
                }
                break;
            case MotionEvent.ACTION_UP:
                float distance = Math.abs(ev.getY() - mDownY);
                if (distance >= mTriggerDistance) {
                    if (mDrag == DRAG_REFRESH) {
                        autoRefresh();
                    } else if (mDrag == DRAG_LOAD_MORE) {
                        autoLoadMore();
                    }
                }
                mDrag = DRAG_NONE;
                break;
            default:
                mDrag = DRAG_NONE;
                break;
        }
        return true;
    }
}
