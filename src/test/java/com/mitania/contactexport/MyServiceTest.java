/*
 * Starts MyService the way the system would and checks the reminder alarm it schedules; start() is
 * shared with BroadCastReceivereTest to obtain that alarm.
 */
package com.mitania.contactexport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowPendingIntent;

@RunWith(RobolectricTestRunner.class)
public class MyServiceTest {
	static ShadowAlarmManager start() {
		// startCommand(0, 1) passes no flags and start id 1.
		Robolectric.buildService(MyService.class).create().startCommand(0, 1);
		return shadowOf((AlarmManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.ALARM_SERVICE));
	}

	@Test
	public void setsOneRepeatingReminderAlarm() {
		// Starting twice still leaves one alarm, so rescheduling replaces it rather than adding
		// another.
		start();
		ShadowAlarmManager alarms = start();
		assertEquals(1, alarms.getScheduledAlarms().size());
		ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
		// The first firing is due within a minute of now.
		assertTrue(Math.abs(alarm.getTriggerAtMs() - System.currentTimeMillis()) < 60000);
		// 1987200000 ms is 23 × 86400000, so the reminder repeats every 23 days.
		assertEquals(1987200000L, alarm.getIntervalMs());
		ShadowPendingIntent sender = shadowOf(alarm.operation);
		assertTrue(sender.isBroadcastIntent());
		assertEquals(BroadCastReceivere.class.getName(), sender.getSavedIntent()
				.getComponent().getClassName());
	}
}
