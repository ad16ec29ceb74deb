package com.library.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.britenor.citysocial.R;
import com.library.dto.MessageEvent;
import com.library.utils.AppManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

import butterknife.ButterKnife;

/**
 * Base of every screen. onCreate sets the layout from getViewId, injects the annotated views with
 * ButterKnife, registers with EventBus when isBindEventBusHere says so, hands the intent's extras
 * (null when there are none) to onGetBundle and then calls init. startActivity(Bundle, Class) puts
 * the bundle into the new intent as its extras, so the opened screen gets that same bundle in
 * onGetBundle, just like screens opened by an intent built with putExtra/putExtras.
 */
public abstract class BasicActivity extends AppCompatActivity {
    /** Request code of cropPhoto(Uri, String). */
    private static final int REQUEST_CROP = 3001;

    protected BasicActivity context;
    private Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        AppManager.get().addActivity(this);
        setContentView(getViewId());
        ButterKnife.inject(this);
        if (isBindEventBusHere()) {
            EventBus.getDefault().register(this);
        }
        onGetBundle(getIntent().getExtras());
        init();
    }

    /**
     * The screen's layout.
     */
    protected abstract int getViewId();

    /**
     * Receives the extras of the intent that opened the screen, or null.
     */
    protected abstract void onGetBundle(Bundle bundle);

    /**
     * Sets the screen up, after the views are injected and the extras are read.
     */
    protected abstract void init();

    /**
     * Screens that want MessageEvents return true; they then arrive in onEventComing.
     */
    protected boolean isBindEventBusHere() {
        return false;
    }

    protected void onEventComing(MessageEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        onEventComing(event);
    }

    @Override
    protected void onDestroy() {
        dismissLoadingDialog();
        if (isBindEventBusHere()) {
            EventBus.getDefault().unregister(this);
        }
        AppManager.get().removeActivity(this);
        super.onDestroy();
    }

    /**
     * Opens the screen cls; a non-null bundle becomes the new intent's extras.
     */
    public void startActivity(Bundle bundle, Class<?> cls) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * Opens the screen cls for a result that comes back to onActivityResult under requestCode.
     */
    public void startForResult(Bundle bundle, int requestCode, Class<?> cls) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * Closes the screen with RESULT_OK and the given data.
     */
    public void finishResult(Intent intent) {
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Closes the screen.
     */
    public void finishSimple() {
        finish();
    }

    /**
     * The title bar's back view (android:onClick="onNavBack") closes the screen.
     */
    public void onNavBack(View view) {
        finish();
    }

    /**
     * Opens the system crop screen on the picture at uri, square, writing the result as a JPEG to
     * outputPath (a file uri string); the result comes back under requestCode.
     */
    public void cropPhoto(Uri uri, int requestCode, String outputPath) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 600);
        intent.putExtra("outputY", 600);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.parse(outputPath));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, requestCode);
    }

    /**
     * cropPhoto with request code 3001.
     */
    public void cropPhoto(Uri uri, String outputPath) {
        cropPhoto(uri, REQUEST_CROP, outputPath);
    }

    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the loading dialog over the screen (one per screen; showing it again does nothing).
     */
    public void showLoadingDialog() {
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this);
            loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            loadingDialog.setContentView(R.layout.lib_dialog_loading);
            loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Shows fragment in the container, under tag, in place of what the container held.
     */
    public void replaceFragment(int containerId, String tag, Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(containerId, fragment, tag)
                .commitAllowingStateLoss();
    }

    /**
     * Fragments ask for permissions through the activity (ActivityCompat.requestPermissions), so
     * the answer is passed on to each of them.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment != null) {
                    fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
            }
        }
    }
}
