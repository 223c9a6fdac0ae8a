/*
 * Does the host's part for the app under Robolectric, and no more: registers the stand-in for the
 * phone's contacts, starts MainActivity as the home screen does, runs the service it starts, then
 * fires the reminder alarm twice as AlarmManager would, printing what the app shows at each step.
 * Run: mvn -q test -Dtest=Launcher [-Dcontacts=FILE]
 */
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.mitania.contactexport.MainActivity;
import com.mitania.contactexport.MyService;
import com.mitania.contactexport.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

@RunWith(RobolectricTestRunner.class)
public class Launcher {
	@Test
	public void launch() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Robolectric.setupContentProvider(PhoneContactsProvider.class,
				"com.android.contacts");
		MainActivity activity = Robolectric.buildActivity(MainActivity.class)
				.setup().get();
		System.out.println(((TextView) activity.findViewById(R.id.textView1))
				.getText());

		Intent started = shadowOf(app).getNextStartedService();
		Robolectric.buildService(MyService.class, started).create()
				.startCommand(0, 1);
		AlarmManager am = (AlarmManager) app
				.getSystemService(Context.ALARM_SERVICE);
		ScheduledAlarm alarm = shadowOf(am).getNextScheduledAlarm();
		System.out.println("Reminder alarm every " + alarm.getIntervalMs() + " ms");

		NotificationManager nm = (NotificationManager) app
				.getSystemService(Context.NOTIFICATION_SERVICE);
		for (int firing = 1; firing <= 2; firing++) {
			alarm.operation.send();
			shadowOf(Looper.getMainLooper()).idle();
			Notification n = shadowOf(nm).getNotification(0);
			System.out.println("Alarm firing " + firing + ": "
					+ (n == null ? "no notification"
							: n.extras.getCharSequence(Notification.EXTRA_TITLE) + " / "
									+ n.extras.getCharSequence(Notification.EXTRA_TEXT)));
		}
	}
}
