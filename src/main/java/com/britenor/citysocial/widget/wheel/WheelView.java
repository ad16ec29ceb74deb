/*
 * Scroll state lives in two fields: position in pixels, and currentItem, which setPosition keeps
 * as the item nearest that position. Drags move position directly through the gesture listener,
 * while flings, taps and snapping start the Scroller. computeScroll feeds each Scroller frame into
 * setPosition until it ends, then calls justify, which may start one more short scroll to land
 * exactly on the item. onDraw works from position alone, so every change ends with invalidate.
 */
package com.britenor.citysocial.widget.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.britenor.citysocial.widget.wheel.adapters.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择控件: a vertical list of the adapter's items drawn by hand, with the current item in the
 * centre between two rules. Dragging or flinging scrolls it, a tap on another row scrolls to that
 * row, and it always comes to rest with one item centred. Every change of the centred item is
 * reported to the changing listeners.
 * <p>
 * setCurrentItem reports a change only when the index differs from the current one, and an index
 * outside the items (or a wheel without items) is ignored. A new adapter keeps the current index
 * (cut back to the last item when the new list is shorter) without reporting.
 */
public class WheelView extends View {

    private static final int DEFAULT_VISIBLE_ITEMS = 5;
    private static final int JUSTIFY_DURATION = 200;

    private ArrayWheelAdapter<?> adapter = null;
    private int currentItem = 0;
    private int visibleItems = DEFAULT_VISIBLE_ITEMS;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();

    /**
     * Set once in the constructor to 40 dp in pixels; all position arithmetic is in multiples of
     * it.
     */
    private int itemHeight;
    /**
     * Scroll position in pixels: item i sits in the centre when position == i * itemHeight.
     */
    private float position = 0;

    private TextPaint textPaint;
    private TextPaint centerPaint;
    private Paint linePaint;
    private GestureDetector gestureDetector;
    private Scroller scroller;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                getResources().getDisplayMetrics());
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.parseColor("#9B9B9B"));
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15,
                getResources().getDisplayMetrics()));
        centerPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        centerPaint.setColor(Color.parseColor("#4A4A4A"));
        centerPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17,
                getResources().getDisplayMetrics()));
        linePaint = new Paint();
        linePaint.setColor(Color.parseColor("#E5E5E5"));
        linePaint.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density));
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, gestureListener);
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    /**
     * Number of rows shown at once (the wheel's height when it wraps its content).
     */
    public void setVisibleItems(int count) {
        // A count below 1 becomes 1, which keeps the measured height and the drawn index range
        // positive.
        visibleItems = Math.max(1, count);
        requestLayout();
        invalidate();
    }

    public void setViewAdapter(ArrayWheelAdapter<?> viewAdapter) {
        adapter = viewAdapter;
        scroller.forceFinished(true);
        int count = getItemsCount();
        // currentItem is cut back without calling changeCurrent, so no listener hears of it; e.g.
        // item 7 with a new list of 3 becomes 2, and an empty list gives 0.
        if (currentItem >= count) {
            currentItem = Math.max(0, count - 1);
        }
        position = currentItem * itemHeight;
        invalidate();
    }

    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (index < 0 || index >= count) {
            return;
        }
        scroller.forceFinished(true);
        position = index * itemHeight;
        changeCurrent(index);
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    private int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private void changeCurrent(int index) {
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
                listener.onChanged(this, old, index);
            }
        }
    }

    /**
     * Moves the list to p (kept within the items) and makes the nearest item the current one.
     */
    private void setPosition(float p) {
        int count = getItemsCount();
        // The largest position is the last item's: e.g. 5 items of 120 px give 480, and a p of 600
        // is held at 480.
        float max = Math.max(0, (count - 1) * itemHeight);
        position = Math.max(0, Math.min(max, p));
        if (count > 0) {
            // Rounding picks the nearest row: with 120 px rows, 250 gives 2.08 and item 2, while
            // 300 gives 2.5 and item 3.
            int index = Math.round(position / itemHeight);
            changeCurrent(Math.max(0, Math.min(count - 1, index)));
        }
        invalidate();
    }

    /**
     * Scrolls the current item back into the exact centre.
     */
    private void justify() {
        float target = currentItem * itemHeight;
        // Within one pixel the position is set exactly with no scroll, so a finished snap does not
        // start another one through computeScroll.
        if (Math.abs(position - target) < 1) {
            position = target;
            invalidate();
            return;
        }
        int start = Math.round(position);
        scroller.startScroll(0, start, 0, Math.round(target) - start, JUSTIFY_DURATION);
        invalidate();
    }

    private void scrollToItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        index = Math.max(0, Math.min(count - 1, index));
        int start = Math.round(position);
        scroller.forceFinished(true);
        scroller.startScroll(0, start, 0, index * itemHeight - start, JUSTIFY_DURATION * 2);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // Each frame goes through setPosition, so the current item and the listeners follow
            // the animation, not just its end.
            setPosition(scroller.getCurrY());
            // computeScrollOffset also returns true on the final frame, so this sees the end and
            // snaps; otherwise the next frame is requested.
            if (scroller.isFinished()) {
                justify();
            } else {
                postInvalidateOnAnimation();
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // The wrapped height is all visible rows plus padding, e.g. 5 rows of 120 px and no
        // padding give 600. resolveSize takes an exact parent size as is and limits this to an
        // at-most size.
        int wanted = itemHeight * visibleItems + getPaddingTop() + getPaddingBottom();
        int height = resolveSize(wanted, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int top = getPaddingTop();
        int bottom = getHeight() - getPaddingBottom();
        float centerY = (top + bottom) / 2f;
        float centerX = (left + right) / 2f;
        // Distance at which fading reaches its floor: half the content height plus half a row,
        // e.g. 360 for a 600 px wheel with 120 px rows.
        float half = Math.max(1f, (bottom - top) / 2f + itemHeight / 2f);

        canvas.save();
        canvas.clipRect(left, top, right, bottom);
        int count = getItemsCount();
        // Window of indices around the centre with spare rows at the edges, e.g. position 240, 120
        // px rows and 5 visible rows give first -1 and last 7. The loop then starts at 0 and stops
        // at the last item.
        int first = (int) Math.floor(position / itemHeight) - visibleItems / 2 - 1;
        int last = first + visibleItems + 3;
        for (int i = Math.max(0, first); i <= last && i < count; i++) {
            float y = centerY + i * itemHeight - position;
            float distance = Math.abs(y - centerY);
            TextPaint paint = distance < itemHeight / 2f ? centerPaint : textPaint;
            // Alpha falls off with distance from the centre: at 120 of 360 px it is 170, and it is
            // never below 40.
            int alpha = (int) (255 * (1 - distance / half));
            paint.setAlpha(Math.max(40, Math.min(255, alpha)));
            CharSequence text = adapter.getItemText(i);
            if (text == null) {
                continue;
            }
            text = TextUtils.ellipsize(text, paint, Math.max(0, right - left - 8), TextUtils.TruncateAt.END);
            Paint.FontMetrics fm = paint.getFontMetrics();
            // ascent is negative, so this offset puts the middle of the glyphs on y, centring the
            // text in its row.
            float baseline = y - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(text, 0, text.length(), centerX, baseline, paint);
        }
        canvas.restore();

        float lineTop = centerY - itemHeight / 2f;
        float lineBottom = centerY + itemHeight / 2f;
        canvas.drawLine(left, lineTop, right, lineTop, linePaint);
        canvas.drawLine(left, lineBottom, right, lineBottom, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getItemsCount() == 0) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            scroller.forceFinished(true);
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // A fling or a tap leaves the Scroller running, and computeScroll snaps at its end; a
        // plain drag is snapped here on release.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            justify();
        }
        return true;
    }

    private final GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // distanceY is the previous y minus the current one, so moving the finger up raises
            // position and brings later items to the centre.
            setPosition(position + distanceY);
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            int max = Math.max(0, (getItemsCount() - 1) * itemHeight);
            // Velocity is negated because position grows as content moves up; the fling is bounded
            // by the first and last items' positions.
            scroller.fling(0, Math.round(position), 0, (int) -velocityY, 0, 0, 0, max);
            invalidate();
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            float centerY = (getPaddingTop() + getHeight() - getPaddingBottom()) / 2f;
            // Rows between the centre and the tap, e.g. a tap 100 px below the centre with 120 px
            // rows rounds to 1, the next item; a tap on the centre row does nothing.
            int steps = Math.round((e.getY() - centerY) / itemHeight);
            if (steps != 0) {
                scrollToItem(currentItem + steps);
            }
            return true;
        }
    };
}
