/*
 * Built with a context and a download link, it shows an update dialog whose confirm button opens
 * the link through an ACTION_VIEW intent. The current-version line is filled from the installed
 * package's versionName.
 */
package com.britenor.citysocial.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.britenor.citysocial.dialog.UpdateDialog;

/**
 * 版本更新提示：显示当前版本与更新询问，确认后用浏览器打开安装包地址下载。
 * The download itself is left to the browser; cancelling only closes the dialog.
 */
public class UpdateApkManagerUtil {

    private Context context;
    private String apkUrl;

    public UpdateApkManagerUtil(Context context, String apkUrl) {
        this.context = context;
        this.apkUrl = apkUrl;
    }

    public void showNoticeDialog() {
        UpdateDialog updateDialog = new UpdateDialog(context);
        // When versionName can't be read, the line shows "你当前版本是" with nothing after it.
        updateDialog.setCurrentVersion("你当前版本是" + getVersionName());
        updateDialog.setUpdateVersion("是否更新到最新的版本？");
        updateDialog.setContent("发现新版本，点击立即更新下载安装。");
        updateDialog.setCallback(new UpdateDialog.Callback() {
            @Override
            public void commit() {
                // ACTION_VIEW on a web link opens a browser. No new-task flag is set, so the
                // context has to be one that can start activities directly, such as an Activity.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(apkUrl));
                context.startActivity(intent);
            }

            @Override
            public void cancel() {
            }
        });
        updateDialog.show();
    }

    /**
     * The installed versionName, or "" when the package can't be read.
     */
    private String getVersionName() {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
