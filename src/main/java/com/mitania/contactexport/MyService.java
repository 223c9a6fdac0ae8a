/*
 * Started service that, when the "flag" preference is true or unset, schedules a repeating wake-up
 * alarm whose broadcast goes to BroadCastReceivere.
 */
package com.mitania.contactexport;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.util.Log;

public class MyService extends Service {
	int REQUEST_CODE = 2323;
	Context context;
	boolean flag1;
	public static SharedPreferences preferences;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		// Because the default is true, scheduling happens unless "flag" was stored as false.
		flag1 = preferences.getBoolean("flag", true);
		super.onCreate();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		if (flag1) {
			Setrepeat(this);
			Log.d("servies", "servies On backborund");
			context = this;
		}

	}

	@Override
	public void onDestroy() {
		SharedPreferences.Editor edit = preferences.edit();
		edit.putBoolean("flag1", false);
		edit.commit();
		Log.d("destoy service", "" + flag1);
		super.onDestroy();
	}

	private void Setrepeat(Context context) {
		Intent intent1 = new Intent(context, BroadCastReceivere.class);
		PendingIntent sender = PendingIntent.getBroadcast(context, 0, intent1,
				PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager am = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);

		// The interval of 1987200000 ms is 23 days, and the first delivery is due immediately.
		// Each call builds a matching PendingIntent, so rescheduling replaces the existing alarm
		// rather than adding a second one.
		am.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(),
				1987200000L, sender);

	}
}
