package com.library.widget.refreshlayout;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Pull-to-refresh and pull-up-to-load-more around one scrolling child (a ListView, GridView,
 * RecyclerView or ScrollView). Pulling down at the top calls onPullDownToRefresh; pulling up when
 * the child is scrolled to its end calls onPullUpToRefresh. Which of the two pulls is answered is
 * set with setDirection (TOP by default). Either pull shows the spinner, and isRefreshing is true
 * until the screen calls setRefreshing(false), which ends a refresh and a load alike.
 * setEnabled(false) turns off pull-down only; setDirection turns the layout on again.
 */
public class RefreshLayout extends SwipeRefreshLayout {

    public interface OnRefreshListener {
        void onPullDownToRefresh();

        void onPullUpToRefresh();
    }

    private RefreshLayoutDirection direction = RefreshLayoutDirection.TOP;
    private OnRefreshListener listener;
    private final int touchSlop;
    /** Upward drag in pixels, past the child's end, that starts a load. */
    private int loadDistance;
    private float downY;
    private boolean pullUpStarted;

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        loadDistance = (int) (64 * getResources().getDisplayMetrics().density);
        super.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (listener != null) {
                    listener.onPullDownToRefresh();
                }
            }
        });
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setDirection(RefreshLayoutDirection direction) {
        this.direction = direction;
        setEnabled(true);
    }

    public RefreshLayoutDirection getDirection() {
        return direction;
    }

    @Override
    public void setDistanceToTriggerSync(int distance) {
        super.setDistanceToTriggerSync(distance);
        loadDistance = distance;
    }

    private boolean pullsDown() {
        return direction == RefreshLayoutDirection.TOP || direction == RefreshLayoutDirection.BOTH;
    }

    private boolean pullsUp() {
        return direction == RefreshLayoutDirection.BOTTOM || direction == RefreshLayoutDirection.BOTH;
    }

    /**
     * Without the TOP direction the child counts as never at its top, so no pull down starts.
     */
    @Override
    public boolean canChildScrollUp() {
        return !pullsDown() || super.canChildScrollUp();
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        return pullsDown() && super.onStartNestedScroll(child, target, nestedScrollAxes);
    }

    /**
     * The scrolling child: the first child that is not the layout's own spinner view.
     */
    private View getTarget() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!child.getClass().getName().equals("android.support.v4.widget.CircleImageView")) {
                return child;
            }
        }
        return null;
    }

    private boolean canChildScrollDown() {
        View target = getTarget();
        return target != null && ViewCompat.canScrollVertically(target, 1);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pullUpStarted = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!pullUpStarted && pullsUp() && !isRefreshing() && listener != null
                        && downY - ev.getY() > Math.max(touchSlop, loadDistance) && !canChildScrollDown()) {
                    pullUpStarted = true;
                    setRefreshing(true);
                    listener.onPullUpToRefresh();
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
