/*
 * Saves three plans through RelamHelper, two of them marked for a reminder, then runs
 * Utils.startNotification and reads the AlarmManager shadow. Each reminded plan gets one alarm
 * that fires its interval in minutes before its start time, and that alarm's PendingIntent targets
 * NotificationService with ACTION_FOO. Running that intent through the service posts one
 * notification, titled with the plan's title and carrying its description as the text.
 */
package com.example.shaozhike.pettraining.notification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.example.shaozhike.pettraining.Activity.db.Matter;
import com.example.shaozhike.pettraining.Activity.db.OperatingInterface;
import com.example.shaozhike.pettraining.Activity.db.RelamHelper;
import com.example.shaozhike.pettraining.Utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.util.Date;
import java.util.List;

/** One alarm per plan to remind of, each starting NotificationService, which posts the reminder. */
@RunWith(RobolectricTestRunner.class)
public class RemindersTest {

    @Test
    public void plansToRemindOfGetAnAlarmWhoseServicePostsTheReminder() {
        Context app = RuntimeEnvironment.getApplication();
        RelamHelper helper = new RelamHelper(app);
        // Start times are placed after the current time, so the reminders fall in the future when
        // alarms are scheduled.
        long start = System.currentTimeMillis() + 3600000L;
        // Plan i starts i hours after start and reminds 10·i minutes early; plan 2 turns its
        // reminder off, leaving plans 1 and 3 to schedule.
        for (int i = 1; i <= 3; i++) {
            Matter matter = new Matter();
            matter.setMatterTitle("计划" + i);
            matter.setDescription("小白");
            matter.setEndTime(new Date(start));
            matter.setStartTime(new Date(start + i * 3600000L));
            matter.setTimeInterval(10 * i);
            matter.setIsRemind(i == 2 ? 0 : 1);
            matter.setIsComplete(2);
            matter.setStatus(1);
            matter.setCreatTime(new Date(start + i));
            // Operation code 1 saves the given plan; the callback is empty because the check reads
            // the alarms afterwards instead.
            helper.operatingMatter(1, null, matter, new OperatingInterface() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(Throwable error) {
                }
            });
        }
        // Lets any save work posted to the main looper finish before alarms are scheduled from the
        // stored plans.
        shadowOf(Looper.getMainLooper()).idle();

        Utils.startNotification(app);
        List<ScheduledAlarm> alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
        assertEquals(2, alarms.size());
        ScheduledAlarm first = alarms.get(0);
        // Plan 1 starts at start + 1 h and reminds 10 min early, so it fires at start + 3 600 000
        // − 600 000 ms.
        assertEquals(start + 3600000L - 10 * 60000L, first.getTriggerAtMs());
        // Plan 3 starts at start + 3 h with a 30 min interval, so it fires 1 800 000 ms before its
        // start.
        assertEquals(start + 3 * 3600000L - 30 * 60000L, alarms.get(1).getTriggerAtMs());
        Intent intent = shadowOf(first.operation).getSavedIntent();
        assertEquals(NotificationService.class.getName(), intent.getComponent().getClassName());
        assertEquals(NotificationService.ACTION_FOO, intent.getAction());

        // onHandleIntent is called directly on the created service, so the notification is posted
        // synchronously.
        NotificationService service = Robolectric.buildService(NotificationService.class, intent).create().get();
        service.onHandleIntent(intent);
        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // Handling the first alarm's intent posts exactly one notification, and it carries plan
        // 1's title and description.
        assertEquals(1, posted.size());
        assertEquals("计划1", String.valueOf(posted.get(0).extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertEquals("小白", String.valueOf(posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT)));
    }
}
