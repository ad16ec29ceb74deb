package com.britenor.citysocial.adapter;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Holder of a swipe-to-reveal RecyclerView row: the row's content (topView) lies over a menu
 * (bgView, e.g. a delete button). Dragging the content sideways uncovers the menu at the tracking
 * edge (ViewDragHelper.EDGE_RIGHT by default: drag to the left, menu on the right; EDGE_LEFT: drag
 * to the right, menu on the left); on release the row springs fully open or shut.
 * <p>
 * Subclasses bind their views in initView (called once with the row view holding both parts);
 * the adapter returns getDragViewHolder() from onCreateViewHolder and finds the holder again in
 * onBindViewHolder with getHolder().
 */
public abstract class RecyclerDragHolder {
    private final DragViewHolder dragViewHolder;

    public RecyclerDragHolder(Context context, View bgView, View topView) {
        this(context, bgView, topView, ViewDragHelper.EDGE_RIGHT);
    }

    public RecyclerDragHolder(Context context, View bgView, View topView, int mTrackingEdges) {
        DragLayout itemView = new DragLayout(context, bgView, topView, mTrackingEdges);
        dragViewHolder = new DragViewHolder(itemView, this);
        initView(itemView);
    }

    /**
     * Binds the subclass's views; itemView holds both the menu and the content.
     */
    public abstract void initView(View itemView);

    /**
     * The RecyclerView holder of this row, for onCreateViewHolder to return.
     */
    public RecyclerView.ViewHolder getDragViewHolder() {
        return dragViewHolder;
    }

    /**
     * The RecyclerDragHolder that made the given RecyclerView holder (see getDragViewHolder).
     */
    public static RecyclerDragHolder getHolder(RecyclerView.ViewHolder holder) {
        return ((DragViewHolder) holder).dragHolder;
    }

    private static class DragViewHolder extends RecyclerView.ViewHolder {
        private final RecyclerDragHolder dragHolder;

        DragViewHolder(View itemView, RecyclerDragHolder dragHolder) {
            super(itemView);
            this.dragHolder = dragHolder;
        }
    }

    /**
     * The row view: the menu at one side underneath, the content over it, moved sideways by a
     * ViewDragHelper between shut (0) and open (the menu's width).
     */
    private static class DragLayout extends FrameLayout {
        private final View bgView;
        private final View topView;
        private final boolean menuOnRight;
        private final ViewDragHelper dragHelper;
        /** Current horizontal offset of the content: 0 shut, -menu width (or +) open. */
        private int offset;

        DragLayout(Context context, View bgView, View topView, int trackingEdges) {
            super(context);
            this.bgView = bgView;
            this.topView = topView;
            this.menuOnRight = trackingEdges != ViewDragHelper.EDGE_LEFT;
            setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            ViewGroup.LayoutParams bgParams = bgView.getLayoutParams();
            FrameLayout.LayoutParams menuParams = new FrameLayout.LayoutParams(
                    bgParams != null ? bgParams.width : ViewGroup.LayoutParams.WRAP_CONTENT,
                    bgParams != null ? bgParams.height : ViewGroup.LayoutParams.MATCH_PARENT,
                    (menuOnRight ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL);
            addView(bgView, menuParams);
            ViewGroup.LayoutParams topParams = topView.getLayoutParams();
            addView(topView, new FrameLayout.LayoutParams(
                    topParams != null ? topParams.width : ViewGroup.LayoutParams.MATCH_PARENT,
                    topParams != null ? topParams.height : ViewGroup.LayoutParams.WRAP_CONTENT));
            // The menu shows only while the content is moved away from it.
            bgView.setVisibility(View.INVISIBLE);

            dragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback());
            dragHelper.setEdgeTrackingEnabled(trackingEdges);
        }

        private int openOffset() {
            int range = bgView.getWidth();
            return menuOnRight ? -range : range;
        }

        private class DragCallback extends ViewDragHelper.Callback {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                return child == topView && bgView.getWidth() > 0;
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                return child == topView ? bgView.getWidth() : 0;
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                int range = bgView.getWidth();
                if (menuOnRight) {
                    return Math.min(0, Math.max(-range, left));
                }
                return Math.max(0, Math.min(range, left));
            }

            @Override
            public int clampViewPositionVertical(View child, int top, int dy) {
                return child.getTop();
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                offset = left;
                bgView.setVisibility(offset != 0 ? View.VISIBLE : View.INVISIBLE);
            }

            @Override
            public void onViewDragStateChanged(int state) {
                // While the row is dragged, the list must not take the gesture for scrolling.
                if (state == ViewDragHelper.STATE_DRAGGING && getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                int open = openOffset();
                boolean toOpen;
                if (xvel != 0) {
                    // A fling towards the menu's side of travel opens, the other way shuts.
                    toOpen = menuOnRight ? xvel < 0 : xvel > 0;
                } else {
                    toOpen = Math.abs(offset) > Math.abs(open) / 2;
                }
                dragHelper.settleCapturedViewAt(toOpen ? open : 0, releasedChild.getTop());
                ViewCompat.postInvalidateOnAnimation(DragLayout.this);
            }
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            return dragHelper.shouldInterceptTouchEvent(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            dragHelper.processTouchEvent(event);
            return true;
        }

        @Override
        public void computeScroll() {
            if (dragHelper.continueSettling(true)) {
                ViewCompat.postInvalidateOnAnimation(this);
            }
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            // A new layout puts the content back at 0; keep it where the drag left it.
            if (offset != 0) {
                ViewCompat.offsetLeftAndRight(topView, offset);
            }
        }

        @Override
        protected void onDetachedFromWindow() {
            // A row leaving the list (removed or scrolled away) comes back shut when reused.
            dragHelper.abort();
            if (offset != 0) {
                ViewCompat.offsetLeftAndRight(topView, -offset);
                offset = 0;
            }
            bgView.setVisibility(View.INVISIBLE);
            super.onDetachedFromWindow();
        }
    }
}
