/*
 * Checks the reminder path end to end: starting home schedules a repeating alarm, its broadcast
 * goes to the receiver the manifest registers, that receiver posts notification 3 whose tap opens
 * home, and a later start of home removes it.
 */
package com.norneto.javaprogramming;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.norneto.javaprogramming.activities.HomeMainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class ReminderTest extends Launcher {

    @Test
    public void theAlarmPostsReminderThreeWhichOpensHomeAndAStartCancelsIt() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        startHome();
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        // 12 * INTERVAL_HOUR is 43,200,000 ms, so the reminder repeats twice a day.
        assertEquals(12 * AlarmManager.INTERVAL_HOUR, alarm.getIntervalMs());

        // the system hands the alarm's intent to the receiver that the manifest registers
        Intent broadcast = shadowOf(alarm.operation).getSavedIntent();
        // Uses the first receiver the package manager resolves for the saved intent; it is built
        // by reflection, so it needs a public no-argument constructor, and onReceive is called
        // directly.
        String receiver = context.getPackageManager().queryBroadcastReceivers(broadcast, 0).get(0).activityInfo.name;
        ((BroadcastReceiver) Class.forName(receiver).newInstance()).onReceive(context, broadcast);

        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification reminder = shadowOf(notifications).getNotification(3);
        assertEquals(context.getString(R.string.app_name), shadowOf(reminder).getContentTitle());
        Intent tap = shadowOf(reminder.contentIntent).getSavedIntent();
        assertEquals(HomeMainActivity.class.getName(), tap.getComponent().getClassName());

        // A second start must cancel the posted reminder, so id 3 no longer resolves to a
        // notification.
        startHome();
        assertNull(shadowOf(notifications).getNotification(3));
    }
}
