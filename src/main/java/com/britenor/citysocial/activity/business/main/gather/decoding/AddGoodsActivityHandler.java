package com.britenor.citysocial.activity.business.main.gather.decoding;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.britenor.citysocial.activity.business.main.gather.AddGoodActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.common.HybridBinarizer;
import com.library.zxing.camera.CameraManager;
import com.library.zxing.view.ViewfinderView;

import java.util.EnumMap;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

/**
 * Drives a barcode capture screen: asks CameraManager for preview frames and auto focus, decodes
 * each frame on a decode thread (zxing MultiFormatReader over the framing rectangle) and hands a
 * found code to the screen's handleDecode on the main thread. After a code is found decoding
 * rests until restartPreviewAndDecode. Without camera frames (no camera, or none delivered)
 * nothing is decoded and the screen waits; handleDecode can still be called directly.
 */
public final class AddGoodsActivityHandler extends Handler {

    /**
     * The screen served by the handler.
     */
    public interface Capture {
        ViewfinderView getViewfinderView();

        /**
         * The screen's current handler, or null once the screen has dropped it (decode results
         * are then discarded).
         */
        Handler getHandler();

        void handleDecode(Result result, Bitmap barcode);

        void drawViewfinder();
    }

    private static final int AUTO_FOCUS = 1;
    private static final int DECODE = 2;
    private static final int DECODE_SUCCEEDED = 3;
    private static final int DECODE_FAILED = 4;
    private static final int QUIT = 5;

    private enum State {
        PREVIEW, SUCCESS, DONE
    }

    private final Capture capture;
    private final DecodeThread decodeThread;
    private State state;

    public AddGoodsActivityHandler(final AddGoodActivity activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        this(new Capture() {
            @Override
            public ViewfinderView getViewfinderView() {
                return activity.getViewfinderView();
            }

            @Override
            public Handler getHandler() {
                return activity.getHandler();
            }

            @Override
            public void handleDecode(Result result, Bitmap barcode) {
                activity.handleDecode(result, barcode);
            }

            @Override
            public void drawViewfinder() {
                activity.drawViewfinder();
            }
        }, decodeFormats, characterSet);
    }

    /**
     * Null formats decode every 1D and 2D format zxing reads; a null character set lets zxing
     * guess.
     */
    public AddGoodsActivityHandler(Capture capture, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        super(Looper.getMainLooper());
        this.capture = capture;
        decodeThread = new DecodeThread(capture, decodeFormats, characterSet);
        decodeThread.start();
        state = State.SUCCESS;
        CameraManager.get().startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case AUTO_FOCUS:
                // Keeps focusing while frames are being decoded.
                if (state == State.PREVIEW) {
                    CameraManager.get().requestAutoFocus(this, AUTO_FOCUS);
                }
                break;
            case DECODE_SUCCEEDED:
                state = State.SUCCESS;
                capture.handleDecode((Result) message.obj, decodeThread.lastBarcode);
                break;
            case DECODE_FAILED:
                // Nothing found in this frame: decode the next one.
                if (state == State.PREVIEW) {
                    CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), DECODE);
                }
                break;
        }
    }

    /**
     * Stops the preview and the decode thread; no result arrives afterwards.
     */
    public void quitSynchronously() {
        state = State.DONE;
        CameraManager.get().stopPreview();
        Message.obtain(decodeThread.getHandler(), QUIT).sendToTarget();
        try {
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        removeMessages(DECODE_SUCCEEDED);
        removeMessages(DECODE_FAILED);
        removeMessages(AUTO_FOCUS);
    }

    /**
     * Starts decoding again after a code was found.
     */
    public void restartPreviewAndDecode() {
        if (state == State.SUCCESS) {
            state = State.PREVIEW;
            CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), DECODE);
            CameraManager.get().requestAutoFocus(this, AUTO_FOCUS);
            capture.drawViewfinder();
        }
    }

    /**
     * The thread that decodes preview frames, one at a time.
     */
    private static final class DecodeThread extends Thread {
        private final Capture capture;
        private final MultiFormatReader reader = new MultiFormatReader();
        private final CountDownLatch handlerReady = new CountDownLatch(1);
        private Handler handler;
        /**
         * The cut-out of the frame that held the last code found.
         */
        volatile Bitmap lastBarcode;

        DecodeThread(final Capture capture, Vector<BarcodeFormat> decodeFormats, String characterSet) {
            super("AddGoodsDecodeThread");
            this.capture = capture;
            Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
            if (decodeFormats != null && !decodeFormats.isEmpty()) {
                hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
            }
            if (characterSet != null) {
                hints.put(DecodeHintType.CHARACTER_SET, characterSet);
            }
            hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, new ResultPointCallback() {
                @Override
                public void foundPossibleResultPoint(ResultPoint point) {
                    ViewfinderView viewfinderView = capture.getViewfinderView();
                    if (viewfinderView != null) {
                        viewfinderView.addPossibleResultPoint(point);
                    }
                }
            });
            reader.setHints(hints);
        }

        Handler getHandler() {
            try {
                handlerReady.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return handler;
        }

        @Override
        public void run() {
            Looper.prepare();
            handler = new Handler() {
                @Override
                public void handleMessage(Message message) {
                    if (message.what == DECODE) {
                        decode((byte[]) message.obj, message.arg1, message.arg2);
                    } else if (message.what == QUIT) {
                        Looper.myLooper().quit();
                    }
                }
            };
            handlerReady.countDown();
            Looper.loop();
        }

        private void decode(byte[] data, int width, int height) {
            Result result = null;
            PlanarYUVLuminanceSource source = CameraManager.get().buildLuminanceSource(data, width, height);
            if (source != null) {
                try {
                    result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
                } catch (ReaderException e) {
                    // no code in this frame
                } finally {
                    reader.reset();
                }
            }
            Handler target = capture.getHandler();
            if (target == null) {
                return;
            }
            if (result != null) {
                lastBarcode = Bitmap.createBitmap(source.renderThumbnail(), source.getThumbnailWidth(),
                        source.getThumbnailHeight(), Bitmap.Config.ARGB_8888);
                Message.obtain(target, DECODE_SUCCEEDED, result).sendToTarget();
            } else {
                Message.obtain(target, DECODE_FAILED).sendToTarget();
            }
        }
    }
}
