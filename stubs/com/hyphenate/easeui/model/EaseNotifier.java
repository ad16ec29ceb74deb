/*
 * Stand-in for EaseUI's EaseNotifier (com.hyphenate.easeui.model): puts a system notification up
 * for a received chat message, with the texts and tap intent the app's info provider gives. (The
 * local chat stand-in receives nothing, so in practice it stays quiet.)
 */
package com.hyphenate.easeui.model;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.utils.EaseCommonUtils;

public class EaseNotifier {
    private static final int NOTIFY_ID = 0x0365;
    private static final String CHANNEL_ID = "ease_chat";

    private Context context;
    private EaseNotificationInfoProvider notificationInfoProvider;
    private int newMsgCount;

    public EaseNotifier init(Context context) {
        this.context = context.getApplicationContext();
        return this;
    }

    public void setNotificationInfoProvider(EaseNotificationInfoProvider provider) {
        this.notificationInfoProvider = provider;
    }

    /**
     * Shows a notification for a received message unless the settings provider forbids it.
     */
    public synchronized void onNewMsg(EMMessage message) {
        if (context == null || message.direct() != EMMessage.Direct.RECEIVE) {
            return;
        }
        EaseUI.EaseSettingsProvider settings = EaseUI.getInstance().getSettingsProvider();
        if (settings != null && !settings.isMsgNotifyAllowed(message)) {
            return;
        }
        newMsgCount++;
        String appName = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        String title = appName;
        String ticker = message.getFrom() + ": " + EaseCommonUtils.getMessageDigest(message, context);
        String text = ticker;
        int smallIcon = context.getApplicationInfo().icon;
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (notificationInfoProvider != null) {
            String customTitle = notificationInfoProvider.getTitle(message);
            if (customTitle != null) {
                title = customTitle;
            }
            String displayed = notificationInfoProvider.getDisplayedText(message);
            if (displayed != null) {
                ticker = displayed;
            }
            // This stub always passes 1 as the sender count, where EaseUI's notifier passes the
            // number of distinct senders it has notified about.
            String latest = notificationInfoProvider.getLatestText(message, 1, newMsgCount);
            if (latest != null) {
                text = latest;
            }
            if (notificationInfoProvider.getSmallIcon(message) != 0) {
                smallIcon = notificationInfoProvider.getSmallIcon(message);
            }
            Intent launch = notificationInfoProvider.getLaunchIntent(message);
            if (launch != null) {
                intent = launch;
            }
        }
        if (smallIcon == 0) {
            smallIcon = android.R.drawable.stat_notify_chat;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, appName,
                    NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(smallIcon)
                .setContentTitle(title)
                .setTicker(ticker)
                .setContentText(text)
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            builder.setContentIntent(PendingIntent.getActivity(context, NOTIFY_ID, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        // Unlike EaseUI's notifier, this stub never vibrates or plays a tone, so isMsgSoundAllowed
        // and isMsgVibrateAllowed are never asked.
        manager.notify(NOTIFY_ID, builder.build());
    }

    /**
     * Texts, icon and tap intent of the chat notification; null or 0 keeps the default.
     */
    public interface EaseNotificationInfoProvider {
        String getDisplayedText(EMMessage message);

        String getLatestText(EMMessage message, int fromUsersNum, int messageNum);

        String getTitle(EMMessage message);

        int getSmallIcon(EMMessage message);

        Intent getLaunchIntent(EMMessage message);
    }
}
