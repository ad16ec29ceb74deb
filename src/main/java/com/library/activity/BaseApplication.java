package com.library.activity;

import android.app.Application;
import android.content.Context;
import android.widget.Toast;

/**
 * Base of the app's Application class: keeps the application context so that code without a
 * screen at hand (the http callbacks) can show a toast.
 */
public class BaseApplication extends Application {
    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }

    /**
     * Shows a short toast on the application context.
     */
    public static void showToast(String message) {
        Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show();
    }
}
