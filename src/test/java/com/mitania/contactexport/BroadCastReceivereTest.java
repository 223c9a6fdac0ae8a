/*
 * Checks the receiver's two paths: a boot broadcast starts MyService, while the explicit broadcast
 * that the reminder alarm sends starts nothing and posts a notification from its second firing
 * onward.
 */
package com.mitania.contactexport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class BroadCastReceivereTest {
	Application app = RuntimeEnvironment.getApplication();

	void deliver(Intent intent) {
		// Idling the main looper runs the receiver before the caller asserts.
		app.sendBroadcast(intent);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void bootStartsServiceButAlarmDoesNot() {
		deliver(new Intent(Intent.ACTION_BOOT_COMPLETED));
		assertEquals(MyService.class.getName(), shadowOf(app)
				.getNextStartedService().getComponent().getClassName());
		// getNextStartedService consumed the boot start above, so null here means this broadcast
		// started nothing.
		deliver(new Intent(app, BroadCastReceivere.class));
		assertNull(shadowOf(app).getNextStartedService());
	}

	@Test
	public void remindsFromSecondAlarmOn() throws Exception {
		// Uses the PendingIntent that MyService schedules, so each send is the broadcast the alarm
		// itself would deliver.
		PendingIntent alarm = MyServiceTest.start().getNextScheduledAlarm().operation;
		ShadowNotificationManager nm = shadowOf((NotificationManager) app
				.getSystemService(Context.NOTIFICATION_SERVICE));
		alarm.send();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, nm.size());

		// Two more firings, making three in all, leave exactly one notification.
		alarm.send();
		alarm.send();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, nm.size());
		Notification n = nm.getNotification(0);
		assertEquals("Contact Export", n.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("It has been long time since your last backup. Do you want to backup your contacts?",
				n.extras.getString(Notification.EXTRA_TEXT));
		assertTrue((n.flags & Notification.FLAG_AUTO_CANCEL) != 0);
		// Tapping it opens MainActivity, and the auto-cancel flag checked above removes it after
		// the tap.
		Intent opens = shadowOf(n.contentIntent).getSavedIntent();
		assertTrue(shadowOf(n.contentIntent).isActivityIntent());
		assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
	}
}
