/*
 * Stateless static helpers used across the app for preferences, notifications, string checks,
 * sharing and package lookup. None of them keeps state between calls.
 */
package com.tornevo.core.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;

public class AppUtil {

    private static final String PREFERENCES = "app_preferences";
    /**
     * One shared channel id for every notification CreateNotification posts.
     */
    private static final String CHANNEL_ID = "general";

    /** The app's one SharedPreferences file. */
    public static SharedPreferences getAppPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static void CreateNotification(Context context, String title, String text) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On Android 8 and later a notification needs a channel. Creating a channel that
            // already exists with the same id changes nothing, so this can run on every call.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "General", NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(title)
                .setContentText(text)
                .setAutoCancel(true);
        // The id is the current time in milliseconds cast to int. Each call therefore normally
        // posts a new notification instead of replacing an earlier one.
        manager.notify((int) System.currentTimeMillis(), builder.build());
    }

    public static boolean isNullOrEmpty(String value) {
        // An empty string counts as missing, so "" returns true just like null; a string of spaces
        // returns false.
        return value == null || value.isEmpty();
    }

    /** Opens the system share sheet for plain text; works from an activity or the application. */
    public static void share(Context context, String text) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, text);
        Intent chooser = Intent.createChooser(send, null);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    public static boolean isPackageInstalled(String packageName, PackageManager packageManager) {
        try {
            // Flags 0 requests no extra package details; only whether the lookup throws matters.
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
