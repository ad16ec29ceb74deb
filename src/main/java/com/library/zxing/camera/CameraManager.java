package com.library.zxing.camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;
import java.util.List;

/**
 * Owns the back camera for barcode capture: opens it onto a preview surface, hands single preview
 * frames and auto-focus results to a Handler, and cuts the framing rectangle out of a frame for
 * decoding. One instance per process: init once, then get().
 *
 * The framing rectangle is in the coordinates of the preview surface (the ViewfinderView lies over
 * the SurfaceView with the same bounds). Frames arrive in the camera's own orientation;
 * buildLuminanceSource turns the cut-out to the orientation shown on screen.
 */
public final class CameraManager {
    private static final long AUTO_FOCUS_INTERVAL_MS = 1500L;
    private static final int MAX_PREVIEW_PIXELS = 1920 * 1080;

    private static CameraManager cameraManager;

    private final Context context;
    private Camera camera;
    private boolean previewing;
    /** Size of the preview surface (view coordinates). */
    private Point surfaceSize;
    /** Preview frame size as the camera delivers it. */
    private Point cameraResolution;
    /** Clockwise rotation from camera frames to the screen: 0, 90, 180 or 270. */
    private int displayOrientation;
    private Rect framingRect;
    private Rect framingRectInPreview;

    private Handler previewHandler;
    private int previewMessage;
    private Handler autoFocusHandler;
    private int autoFocusMessage;

    private final Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            Handler handler = previewHandler;
            if (handler != null && cameraResolution != null) {
                // One frame per request.
                previewHandler = null;
                handler.obtainMessage(previewMessage, cameraResolution.x, cameraResolution.y, data).sendToTarget();
            }
        }
    };

    private final Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            Handler handler = autoFocusHandler;
            if (handler != null) {
                autoFocusHandler = null;
                Message message = handler.obtainMessage(autoFocusMessage, success);
                handler.sendMessageDelayed(message, AUTO_FOCUS_INTERVAL_MS);
            }
        }
    };

    private CameraManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static void init(Context context) {
        if (cameraManager == null) {
            cameraManager = new CameraManager(context);
        }
    }

    /**
     * The instance made by init, or null before init.
     */
    public static CameraManager get() {
        return cameraManager;
    }

    /**
     * Opens the back camera (if not open yet) and binds it to the surface.
     *
     * @throws IOException      when the camera can't show on the surface
     * @throws RuntimeException when the camera can't be opened
     */
    public void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            Camera opened = Camera.open();
            if (opened == null) {
                throw new IOException("no back camera");
            }
            camera = opened;
            try {
                camera.setPreviewDisplay(holder);
                Rect frame = holder.getSurfaceFrame();
                if (frame != null && frame.width() > 0 && frame.height() > 0) {
                    surfaceSize = new Point(frame.width(), frame.height());
                } else {
                    surfaceSize = getScreenSize();
                }
                configure();
            } catch (IOException | RuntimeException e) {
                camera.release();
                camera = null;
                throw e;
            }
        }
    }

    /**
     * Stops the preview and releases the camera.
     */
    public void closeDriver() {
        if (camera != null) {
            stopPreview();
            camera.release();
            camera = null;
            framingRect = null;
            framingRectInPreview = null;
        }
    }

    public void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public void stopPreview() {
        if (camera != null && previewing) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            previewHandler = null;
            autoFocusHandler = null;
            previewing = false;
        }
    }

    /**
     * Sends the next preview frame to handler as message what, with arg1/arg2 the frame width and
     * height and obj the frame bytes (NV21).
     */
    public void requestPreviewFrame(Handler handler, int message) {
        if (camera != null && previewing) {
            previewHandler = handler;
            previewMessage = message;
            camera.setOneShotPreviewCallback(previewCallback);
        }
    }

    /**
     * Focuses once and then, 1.5 s later, sends message what to handler (obj: Boolean success).
     */
    public void requestAutoFocus(Handler handler, int message) {
        if (camera != null && previewing) {
            autoFocusHandler = handler;
            autoFocusMessage = message;
            try {
                camera.autoFocus(autoFocusCallback);
            } catch (RuntimeException e) {
                // No auto focus on this camera: keep asking at the same pace.
                autoFocusHandler = null;
                handler.sendMessageDelayed(handler.obtainMessage(message, false), AUTO_FOCUS_INTERVAL_MS);
            }
        }
    }

    /**
     * The square where the barcode should be held, centred on the preview surface; null while no
     * camera is open.
     */
    public Rect getFramingRect() {
        if (framingRect == null) {
            if (camera == null || surfaceSize == null) {
                return null;
            }
            int size = Math.min(surfaceSize.x, surfaceSize.y) * 5 / 8;
            int left = (surfaceSize.x - size) / 2;
            int top = (surfaceSize.y - size) / 2;
            framingRect = new Rect(left, top, left + size, top + size);
        }
        return framingRect;
    }

    /**
     * The framing rectangle in the coordinates of a preview frame turned to the screen: the size
     * of the cut-out that buildLuminanceSource gives. Null while no camera is open.
     */
    public Rect getFramingRectInPreview() {
        if (framingRectInPreview == null) {
            Rect rect = getFramingRect();
            if (rect == null || cameraResolution == null) {
                return null;
            }
            boolean turned = displayOrientation % 180 != 0;
            int previewWidth = turned ? cameraResolution.y : cameraResolution.x;
            int previewHeight = turned ? cameraResolution.x : cameraResolution.y;
            framingRectInPreview = new Rect(
                    rect.left * previewWidth / surfaceSize.x,
                    rect.top * previewHeight / surfaceSize.y,
                    rect.right * previewWidth / surfaceSize.x,
                    rect.bottom * previewHeight / surfaceSize.y);
        }
        return framingRectInPreview;
    }

    /**
     * The luminance of the framing rectangle of a preview frame (as sent by requestPreviewFrame),
     * turned the way the screen shows it; null while no camera is open.
     */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        Rect rect = getFramingRectInPreview();
        if (rect == null) {
            return null;
        }
        int cropWidth = rect.width();
        int cropHeight = rect.height();
        if (displayOrientation == 0) {
            return new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top,
                    cropWidth, cropHeight, false);
        }
        byte[] turned = new byte[cropWidth * cropHeight];
        for (int y = 0; y < cropHeight; y++) {
            for (int x = 0; x < cropWidth; x++) {
                int sx = rect.left + x;
                int sy = rect.top + y;
                int rawX;
                int rawY;
                if (displayOrientation == 90) {
                    rawX = sy;
                    rawY = height - 1 - sx;
                } else if (displayOrientation == 270) {
                    rawX = width - 1 - sy;
                    rawY = sx;
                } else {
                    rawX = width - 1 - sx;
                    rawY = height - 1 - sy;
                }
                turned[y * cropWidth + x] = data[rawY * width + rawX];
            }
        }
        return new PlanarYUVLuminanceSource(turned, cropWidth, cropHeight, 0, 0,
                cropWidth, cropHeight, false);
    }

    private void configure() {
        displayOrientation = computeDisplayOrientation();
        camera.setDisplayOrientation(displayOrientation);

        Camera.Parameters parameters = camera.getParameters();
        boolean turned = displayOrientation % 180 != 0;
        // The surface measured the way the camera sees it.
        int wantWidth = turned ? surfaceSize.y : surfaceSize.x;
        int wantHeight = turned ? surfaceSize.x : surfaceSize.y;
        Camera.Size best = null;
        double wantRatio = (double) wantWidth / wantHeight;
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        if (sizes != null) {
            for (Camera.Size size : sizes) {
                if (size.width * size.height > MAX_PREVIEW_PIXELS) {
                    continue;
                }
                if (best == null) {
                    best = size;
                    continue;
                }
                double diff = Math.abs((double) size.width / size.height - wantRatio);
                double bestDiff = Math.abs((double) best.width / best.height - wantRatio);
                if (diff < bestDiff - 0.01
                        || (Math.abs(diff - bestDiff) <= 0.01 && size.width * size.height > best.width * best.height)) {
                    best = size;
                }
            }
        }
        if (best != null) {
            parameters.setPreviewSize(best.width, best.height);
        }
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }
        camera.setParameters(parameters);
        Camera.Size previewSize = camera.getParameters().getPreviewSize();
        cameraResolution = new Point(previewSize.width, previewSize.height);
    }

    private int computeDisplayOrientation() {
        int cameraOrientation = 90;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                cameraOrientation = info.orientation;
                break;
            }
        }
        int degrees;
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int rotation = manager.getDefaultDisplay().getRotation();
        switch (rotation) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                degrees = 0;
                break;
        }
        return (cameraOrientation - degrees + 360) % 360;
    }

    private Point getScreenSize() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }
}
