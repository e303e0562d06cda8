/*
 * Watches the clipboard and, when copied text contains one of the listed site substrings, posts a
 * high-priority notification that opens MainActivity with the text and a tab position. Nothing is
 * watched until initClipBoard is called. The listener and its clipboard are static, so only the
 * most recent registration across all instances stays active. Notifications are built with the
 * activity passed to the constructor.
 */
package com.dornetec.freedownloader.util;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.dornetec.freedownloader.R;
import com.dornetec.freedownloader.activity.MainActivity;

import java.util.Objects;

public class Notification {

    private Activity activity;
    private ClipboardManager clipBoard;
    /**
     * The clipboard the current listener was added to, kept so the next initClipBoard call can
     * remove it from the same manager.
     */
    private static ClipboardManager listenedClipBoard;
    private static ClipboardListener listener;

    public Notification(Activity activity) {
        this.activity = activity;

    }


    public void showNotification(String url, int position) {

        if (url.contains("instagram.com") || url.contains("facebook.com") || url.contains("mxtakatak.com") || url.contains("fb") || url.contains("tiktok.com") ||
                url.contains("twitter.com") || url.contains("sharechat") || url.contains("snackvideo") || url.contains("sck.io")) {

            Intent intent = new Intent(activity, MainActivity.class);
            // The tab position and the copied text travel as extras named "fragment" and
            // "CopyIntent".
            intent.putExtra("fragment",position);
            // If MainActivity is already in the task, the activities above it are closed and it
            // receives this intent.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("CopyIntent",url);

            // FLAG_ONE_SHOT lets this intent fire only once; FLAG_UPDATE_CURRENT gives it this call's extras.
            PendingIntent pendingIntent = PendingIntent.getActivity(activity, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

            NotificationCompat.Builder notificationBuilder;
            NotificationManager notificationManager;

            notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);

            // Notification channels exist only from API 26. The app name string serves as both the
            // channel ID and its name, and creating a channel that already exists leaves its
            // importance as it is.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel mChannel = new NotificationChannel(activity.getResources().getString(R.string.app_name), activity.getResources().getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
                mChannel.enableLights(true);
                mChannel.setLockscreenVisibility(NotificationCompat.VISIBILITY_PUBLIC);
                notificationManager.createNotificationChannel(mChannel);
            }

            // The channel ID must match the one created above, or the notification is not shown on
            // API 26 and later.
            notificationBuilder = new NotificationCompat.Builder(activity, activity.getResources().getString(R.string.app_name))
                    .setAutoCancel(true)
                    .setSmallIcon(R.mipmap.ic_launcher_round)
                    .setColor(activity.getResources().getColor(R.color.black))
                    .setLargeIcon(BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_launcher_round))
                    .setDefaults(NotificationCompat.DEFAULT_ALL)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setContentTitle("Copied Url")
                    .setContentText(url)
                    .setChannelId(activity.getResources().getString(R.string.app_name))
                    .setFullScreenIntent(pendingIntent, true);

            // The fixed ID 1 makes each new copied URL replace the previous notification rather
            // than add another.
            notificationManager.notify(1, notificationBuilder.build());
        }
    }

    /**
     * The clipboard comes from this parameter, but showNotification uses the field set in the
     * constructor. Each call removes the listener that the previous call added, so a copy posts
     * once and an earlier activity is not kept alive by its listener.
     */
    public void initClipBoard(Activity activity, int position) {
        ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        this.clipBoard = clipboardManager;
        // If no clipboard manager is returned, the earlier listener stays registered and nothing
        // changes.
        if (clipboardManager != null) {
            if (listener != null) {
                listenedClipBoard.removePrimaryClipChangedListener(listener);
            }
            listenedClipBoard = clipboardManager;
            clipboardManager.addPrimaryClipChangedListener(listener = new ClipboardListener() {
                @Override
                public void onPrimaryClipChanged() {
                    try {
                        // A missing clip or a clip with no text throws, and the exception is
                        // caught and printed, so non-text copies post no notification.
                        String text = Objects.requireNonNull(clipBoard.getPrimaryClip().getItemAt(0).getText()).toString();
                        // The position is the one given to the initClipBoard call that added this
                        // listener.
                        showNotification(text, position);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        }
    }

}
