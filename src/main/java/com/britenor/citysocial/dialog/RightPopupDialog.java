/*
 * Shows a list of text-and-icon menu entries in a full-screen PopupWindow next to an anchor view,
 * and reports the tapped entry's position through Callback. The constructor inflates the layout
 * and finds the list and container views. init(List) must run next: it builds the adapter and
 * measures the content, and show(View) uses that measured size to place the menu below or above
 * the anchor. Picking an entry calls the callback and then dismisses; tapping the container view
 * only dismisses. A private item decoration reserves and paints a one-pixel line between rows.
 */
package com.britenor.citysocial.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.PaintDrawable;
import android.support.annotation.ColorInt;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.library.utils.LogUtil;
import com.britenor.citysocial.R;
import com.britenor.citysocial.widget.recyclerview.BaseAdapterHelper;
import com.britenor.citysocial.widget.recyclerview.MyLinearLayoutManager;
import com.britenor.citysocial.widget.recyclerview.OnItemClickListener;
import com.britenor.citysocial.widget.recyclerview.QuickAdapter;

import java.util.List;

public class RightPopupDialog implements View.OnClickListener, OnItemClickListener<RightPopupDialog.MenuItem> {
    private View popuView;
    private PopupWindow popupWindow;
    private RecyclerView recyclerView;
    private View container;
    private Context context;
    private Callback callback;

    /**
     * Both are set only in init(List) and stay 0 until then, so calling show(View) before init
     * compares against a height of 0 and drops down unless the anchor's top is at or below the
     * display bottom.
     */
    private int popuViewWidth;
    private int popuViewHeight;

    private QuickAdapter<MenuItem> menuAdapter;

    public RightPopupDialog(Context context) {
        this.context = context;
        popuView = View.inflate(context, R.layout.dialog_right_popup, null);
        // The window fills the screen and is focusable, so it takes input while shown; the
        // transparent drawable gives it a background without covering what lies beneath.
        popupWindow = new PopupWindow(popuView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        PaintDrawable dw = new PaintDrawable(context.getResources().getColor(R.color.transparent));
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        initDialog();
    }

    private void initDialog() {
        recyclerView = (RecyclerView) popuView.findViewById(R.id.recycler_view);
        container = popuView.findViewById(R.id.containerView);
        // Taps on the container view reach onClick, which closes the popup without reporting
        // anything to the callback.
        container.setOnClickListener(this);
    }

    /**
     * Drops the menu below the anchor, 5 px to the right, when the space from the anchor's top to
     * the display bottom is more than the measured menu height; otherwise places it above the
     * anchor, centred on it horizontally. Example: display height 1920, anchor top 1700, menu
     * height 300 gives 220, which is not more than 300, so the menu goes to y = 1700 - 300 = 1400
     * and x = anchorX + anchorWidth/2 - menuWidth/2.
     */
    public void show(View view) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();

        int[] location = new int[2];
        view.getLocationOnScreen(location);
        LogUtil.d("height-location[1]:" + (height-location[1]));
        LogUtil.d("popuViewHeight:" + (popuViewHeight));
        if ((height-location[1]) > popuViewHeight){
            popupWindow.showAsDropDown(view, 5, 0);
        }else {
            LogUtil.d("popuView.getWidth():" + popuViewWidth);
            LogUtil.d("popuView.getHeight():" + popuViewHeight);
            LogUtil.d("location[1]:" + location[1]);
            popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0]+view.getWidth()/2-popuViewWidth/2, location[1]-popuViewHeight);
        }
    }

    public void init(List<MenuItem> menuItems) {
        menuAdapter = new QuickAdapter<MenuItem>(context, R.layout.item_right_popup) {
            @Override
            protected void convert(BaseAdapterHelper helper, MenuItem item) {
                ImageView imageView = helper.getImageView(R.id.image);
                // -1 is the MenuItem default and marks an entry with no icon; GONE lets the text
                // take the icon's space, and VISIBLE is set again because a reused row may have
                // been hidden for an earlier item.
                if (item.imageRes == -1) {
                    imageView.setVisibility(View.GONE);
                } else {
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setImageResource(item.imageRes);
                }
                helper.setText(R.id.item, item.item);
            }
        };
        recyclerView.setLayoutManager(new MyLinearLayoutManager(context));
        recyclerView.addItemDecoration(new PopupLinearItemDecoration(context.getResources().getColor(R.color.white)));
        recyclerView.setAdapter(menuAdapter);
        menuAdapter.replaceAll(menuItems);
        menuAdapter.setOnItemClickListener(this);

        // UNSPECIFIED specs let the content take its natural size, and show(View) relies on that
        // width and height to decide placement.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        popuView.measure(w, h);
        popuViewWidth = popuView.getMeasuredWidth();
        popuViewHeight = popuView.getMeasuredHeight();
    }

    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onItemClick(View view, int position, MenuItem item) {
        if (callback != null)
            callback.callback(position);
        popupWindow.dismiss();
    }

    @Override
    public void onItemLongClick(View view, int position, MenuItem item) {

    }

    /**
     * One menu row: the text shown and a drawable resource id, where -1 means the icon is hidden.
     */
    public static class MenuItem {
        public int imageRes = -1;
        public String item;

        public MenuItem(String item, int imageRes) {
            this.item = item;
            this.imageRes = imageRes;
        }
    }

    /**
     * Receives the position the adapter reports for the tapped entry.
     */
    public interface Callback {
        void callback(int position);
    }

    /**
     * Paints a one-pixel line in the given colour under each attached row except the last, and
     * reserves that pixel through a bottom offset so the line falls in the gap and not over the
     * next row.
     */
    class PopupLinearItemDecoration extends RecyclerView.ItemDecoration{

        private int color;

        /**
         *
         * @param color 分割线颜色
         */
        public PopupLinearItemDecoration(@ColorInt int color) {
            this.color = color;
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            drawVerticalByColor(c, parent);
        }

        /**纯色分割线*/
        private void drawVerticalByColor(Canvas c, RecyclerView parent) {
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();
            int drawTop,drawBottom;
            // With n attached children, n-1 lines are drawn; with no children the count is -1 and
            // the loop does not run.
            int drawCount = parent.getChildCount()-1;//最后一个不画
            Paint paint = new Paint();
            paint.setColor(color);
            for (int i = 0; i < drawCount; i++) {
                View view = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
                // The line starts just past the child's bottom margin and follows its Y
                // translation so it moves with an animating row; with bottom 120, bottomMargin 0
                // and translation 0 it covers y 120 to 121.
                drawTop = view.getBottom() + params.bottomMargin +
                        Math.round(ViewCompat.getTranslationY(view));
                drawBottom = drawTop + 1;
                c.drawRect(left, drawTop, right, drawBottom, paint);
            }
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // One pixel below every row, matching the line height drawn in drawVerticalByColor.
            outRect.set(0, 0, 0,1);
        }
    }
}
