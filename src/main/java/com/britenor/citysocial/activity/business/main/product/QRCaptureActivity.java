/*
 * Camera barcode capture that returns the first readable code to its caller. init registers for
 * the preview surface, and the camera opens once both a surface exists and the screen is resumed
 * (surfaceCreated or onResume). initCamera then creates an AddGoodsActivityHandler, which decodes
 * frames and calls back handleDecode. onPause stops the handler and closes the camera, so resuming
 * goes through initCamera again.
 */
package com.britenor.citysocial.activity.business.main.product;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.Result;
import com.library.activity.BasicActivity;
import com.library.utils.StringUtil;
import com.library.zxing.camera.CameraManager;
import com.library.zxing.decoding.InactivityTimer;
import com.library.zxing.view.ViewfinderView;
import com.britenor.citysocial.R;
import com.britenor.citysocial.activity.business.main.gather.decoding.AddGoodsActivityHandler;

import java.io.IOException;

/**
 * Camera barcode / QR capture. The first code read closes the screen with RESULT_OK and the code
 * in the extra "result". The hint under the frame is AppConstants.SCAN_TIPS, set by the caller.
 * Without a camera the screen just waits; handleDecode is the path a decoded code takes.
 */
public class QRCaptureActivity extends BasicActivity implements SurfaceHolder.Callback, AddGoodsActivityHandler.Capture {

    private SurfaceView previewView;
    private ViewfinderView viewfinderView;
    /**
     * Null while the camera is closed. The decode thread reads it through getHandler and drops its
     * result when it finds null.
     */
    private AddGoodsActivityHandler handler;
    private InactivityTimer inactivityTimer;
    /**
     * True from surfaceCreated until surfaceDestroyed. It tells onResume whether it may open the
     * camera itself.
     */
    private boolean hasSurface;

    /**
     * The code comes back to the activity's onActivityResult under requestCode.
     */
    public static void open(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, QRCaptureActivity.class), requestCode);
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_qr_capture;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
    }

    @Override
    protected void init() {
        previewView = (SurfaceView) findViewById(R.id.preview_view);
        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
        // Must run before any CameraManager.get call in this screen.
        CameraManager.init(getApplication());
        inactivityTimer = new InactivityTimer(this);
        SurfaceHolder surfaceHolder = previewView.getHolder();
        surfaceHolder.addCallback(this);
        // Camera preview on older Android releases needs a push-buffer surface.
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from the background with the surface kept: the camera opens here, otherwise in
        // surfaceCreated.
        if (hasSurface) {
            initCamera(previewView.getHolder());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The handler is stopped while the driver is still open, since quitSynchronously stops the
        // preview through CameraManager. A null handler means the camera was never opened.
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        CameraManager.get().closeDriver();
    }

    @Override
    protected void onDestroy() {
        // Shut down before the base class tears the activity down.
        inactivityTimer.shutdown();
        super.onDestroy();
    }

    @Override
    public void handleDecode(Result result, Bitmap barcode) {
        // A decode counts as activity for the inactivity timer.
        inactivityTimer.onActivity();
        String resultString = result.getText();
        // After a decode the handler rests, so an empty text restarts decoding; otherwise the
        // screen would wait for ever.
        if (StringUtil.isEmpty(resultString)) {
            showMessage("扫描失败!");
            if (handler != null) {
                handler.restartPreviewAndDecode();
            }
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("result", resultString);
        finishResult(intent);
    }

    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            // An unavailable camera throws here. The screen then shows a message and stays open
            // without a handler.
            CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException | RuntimeException e) {
            showMessage("无法打开相机");
            return;
        }
        // Guards against starting a second decode thread if initCamera runs twice while the screen
        // is resumed.
        if (handler == null) {
            handler = new AddGoodsActivityHandler(this, null, null);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // surfaceCreated may repeat; the camera is opened only on the first call after the surface
        // appears.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    @Override
    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    @Override
    public Handler getHandler() {
        // Returns null after onPause, which makes late decode results be dropped.
        return handler;
    }

    @Override
    public void drawViewfinder() {
        viewfinderView.drawViewfinder();
    }
}
