/*
 * Each onDraw reads the framing rectangle from the CameraManager singleton, paints the mask,
 * border, corner marks, scan line, hint and points, then schedules its own partial redraw 20 ms
 * later, which is what keeps the scan line moving. Points arrive through addPossibleResultPoint,
 * possibly from another thread, so both it and onDraw lock on the view. onDraw takes the pending
 * list, swaps in an empty one, and keeps the taken list to draw faded on the next frame. Point
 * coordinates are scaled from the preview cut-out to the on-screen frame.
 */
package com.library.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.google.zxing.ResultPoint;
import com.library.utils.AppConstants;
import com.library.zxing.camera.CameraManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Drawn over the camera preview: darkens everything outside the framing rectangle, marks its
 * corners, runs a scan line through it, shows the points the decoder has found and, below it, the
 * hint in AppConstants.SCAN_TIPS. Lies over the preview SurfaceView with the same bounds.
 */
public final class ViewfinderView extends View {
    private static final long ANIMATION_DELAY = 20L;
    private static final int MASK_COLOR = 0x60000000;
    private static final int FRAME_COLOR = 0x80ffffff;
    private static final int CORNER_COLOR = 0xff00c853;
    private static final int LASER_COLOR = 0xff00c853;
    private static final int POINT_COLOR = 0xc0ffbd21;
    private static final int TIPS_COLOR = 0xffffffff;
    private static final int MAX_POINTS = 20;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private List<ResultPoint> possibleResultPoints = new ArrayList<>(5);
    private List<ResultPoint> lastPossibleResultPoints;
    private int laserOffset;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        CameraManager cameraManager = CameraManager.get();
        Rect frame = cameraManager == null ? null : cameraManager.getFramingRect();
        // With no manager or no frame, nothing is drawn and no redraw is scheduled, so the
        // animation stops until something else invalidates the view.
        if (frame == null) {
            return;
        }
        int width = getWidth();
        int height = getHeight();

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(MASK_COLOR);
        // Full-width bands above and below, plus side strips only between frame.top and
        // frame.bottom, so no area is darkened twice.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);

        // Thin border
        paint.setColor(FRAME_COLOR);
        // At least one pixel; at density 2.75 the cast truncates to 2.
        int line = Math.max(1, (int) density);
        canvas.drawRect(frame.left, frame.top, frame.right, frame.top + line, paint);
        canvas.drawRect(frame.left, frame.bottom - line, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + line, frame.bottom, paint);
        canvas.drawRect(frame.right - line, frame.top, frame.right, frame.bottom, paint);

        // Corners
        paint.setColor(CORNER_COLOR);
        // At density 3 each corner mark is 54 px long and 12 px thick.
        int cornerLength = (int) (18 * density);
        int cornerWidth = (int) (4 * density);
        canvas.drawRect(frame.left, frame.top, frame.left + cornerLength, frame.top + cornerWidth, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + cornerWidth, frame.top + cornerLength, paint);
        canvas.drawRect(frame.right - cornerLength, frame.top, frame.right, frame.top + cornerWidth, paint);
        canvas.drawRect(frame.right - cornerWidth, frame.top, frame.right, frame.top + cornerLength, paint);
        canvas.drawRect(frame.left, frame.bottom - cornerWidth, frame.left + cornerLength, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - cornerLength, frame.left + cornerWidth, frame.bottom, paint);
        canvas.drawRect(frame.right - cornerLength, frame.bottom - cornerWidth, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - cornerWidth, frame.bottom - cornerLength, frame.right, frame.bottom, paint);

        // Scan line moving top to bottom
        paint.setColor(LASER_COLOR);
        // Steps 2 dp per frame, at least 1 px: at density 3 that is 6 px every 20 ms. With a 600
        // px tall frame and cornerWidth 12, the offset wraps back to 12 once it reaches 588.
        laserOffset += Math.max(1, (int) (2 * density));
        if (laserOffset >= frame.height() - cornerWidth) {
            laserOffset = cornerWidth;
        }
        // On the first frame the offset is only one step (6 at density 3), so max lifts the line
        // to 12, below the top corner marks.
        int laserY = frame.top + Math.max(cornerWidth, laserOffset);
        // The line is 2*line thick and inset by cornerWidth on both sides so it stays between the
        // corner marks.
        canvas.drawRect(frame.left + cornerWidth, laserY - line, frame.right - cornerWidth, laserY + line, paint);

        // Hint under the frame
        String tips = AppConstants.SCAN_TIPS;
        if (tips != null && tips.length() > 0) {
            paint.setColor(TIPS_COLOR);
            paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                    getResources().getDisplayMetrics()));
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(tips, width / 2f, frame.bottom + 30 * density, paint);
        }

        // Points found by the decoder, the latest bright and the previous ones faded
        List<ResultPoint> currentPoints;
        List<ResultPoint> lastPoints;
        // Taking and replacing the list under the lock means points added during drawing go to the
        // fresh list, and the taken list is not changed while it is iterated. An empty pending
        // list clears the stored old list, but the local copy is still drawn faded this frame, so
        // old points vanish one frame later.
        synchronized (this) {
            currentPoints = possibleResultPoints;
            lastPoints = lastPossibleResultPoints;
            if (currentPoints.isEmpty()) {
                lastPossibleResultPoints = null;
            } else {
                possibleResultPoints = new ArrayList<>(5);
                lastPossibleResultPoints = currentPoints;
            }
        }
        Rect cutOut = cameraManager.getFramingRectInPreview();
        // Guards the divisions below against a zero-sized cut-out.
        if (cutOut != null && cutOut.width() > 0 && cutOut.height() > 0) {
            // With a 600 px wide frame and a 300 px wide cut-out, scaleX is 2, so a point at x=100
            // is drawn at frame.left + 200.
            float scaleX = frame.width() / (float) cutOut.width();
            float scaleY = frame.height() / (float) cutOut.height();
            paint.setColor(POINT_COLOR);
            for (ResultPoint point : currentPoints) {
                canvas.drawCircle(frame.left + point.getX() * scaleX, frame.top + point.getY() * scaleY,
                        3 * density, paint);
            }
            if (lastPoints != null) {
                // Older points are drawn at alpha 0x60 instead of POINT_COLOR's 0xc0.
                paint.setAlpha(0x60);
                for (ResultPoint point : lastPoints) {
                    canvas.drawCircle(frame.left + point.getX() * scaleX, frame.top + point.getY() * scaleY,
                            1.5f * density, paint);
                }
                paint.setAlpha(0xff);
            }
        }

        // Only the frame and 40 dp below it (clamped to the view height) are redrawn. This covers
        // the scan line, the points and the hint, while the unchanged mask is left alone.
        postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right,
                Math.min(height, frame.bottom + (int) (40 * density)));
    }

    /**
     * Redraws the viewfinder (e.g. when decoding restarts).
     */
    public void drawViewfinder() {
        invalidate();
    }

    /**
     * Adds a point found by the decoder, in the coordinates of the cut-out that
     * CameraManager.buildLuminanceSource gave it, to be shown until the next frames.
     */
    public synchronized void addPossibleResultPoint(ResultPoint point) {
        List<ResultPoint> points = possibleResultPoints;
        points.add(point);
        // With 21 points, subList(0, 11) is cleared, which keeps the newest 10.
        if (points.size() > MAX_POINTS) {
            points.subList(0, points.size() - MAX_POINTS / 2).clear();
        }
    }
}
