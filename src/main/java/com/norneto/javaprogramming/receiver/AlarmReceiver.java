/*
 * On each broadcast, this makes sure the reminder channel exists, then posts a notification.
 * Tapping it opens HomeMainActivity and dismisses the notification.
 */
package com.norneto.javaprogramming.receiver;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.norneto.javaprogramming.R;
import com.norneto.javaprogramming.activities.HomeMainActivity;

/**
 * Receives the 12-hour reminder alarm and posts notification 3, which opens the home screen.
 */
public class AlarmReceiver extends BroadcastReceiver {

    /**
     * This must match the id given to NotificationCompat.Builder below. Otherwise, on API 26 and
     * later, the notification has no channel and is not shown.
     */
    private static final String CHANNEL_ID = "reminder";

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist only from API 26 on. Creating one with an id that is already
            // registered adds no second channel.
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Reminder", NotificationManager.IMPORTANCE_DEFAULT));
        }

        Intent homeIntent = new Intent(context, HomeMainActivity.class);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every reminder,
        // updating its extras instead of making a new one.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, homeIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_popup_reminder)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText("Time for today's Java lesson.")
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        // The fixed id 3 makes each reminder replace the previous one instead of stacking.
        notificationManager.notify(3, builder.build());
    }
}
