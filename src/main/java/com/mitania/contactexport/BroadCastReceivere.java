/*
 * Handles both the repeating alarm that MyService schedules and the boot-completed broadcast. Each
 * receive reads the "first_noti" preference and posts a backup reminder only if it was already
 * true, then stores true. As a result, the first broadcast handled while the preference is unset
 * stays silent. On boot it also starts MyService, which schedules the alarm again.
 */
package com.mitania.contactexport;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import java.util.ArrayList;

public class BroadCastReceivere extends BroadcastReceiver {
	public static SharedPreferences preferences1;
	int REQUEST_CODE = 2323;
	Context context;
	boolean first_noti;
	ArrayList<String> sort_bday = new ArrayList<String>();
	ArrayList<String> sort_name = new ArrayList<String>();
	ArrayList<String> sort_uid_query = new ArrayList<String>();
	ArrayList<String> sort_uid = new ArrayList<String>();
	ArrayList<String> sort_request = new ArrayList<String>();
	String birthday_name;

	@Override
	public void onReceive(Context context, Intent intent) {
		Intent serviceLauncher = new Intent(context, MyService.class);
		preferences1 = PreferenceManager.getDefaultSharedPreferences(context);
		// The flag is read before it is written, so a reminder needs an earlier receive. The
		// alarm's first delivery comes at the moment it is scheduled, and that delivery only sets
		// the flag.
		first_noti = preferences1.getBoolean("first_noti", false);
		this.context = context;
		if (first_noti) {
			AlertNotify();
		}
		SharedPreferences.Editor edit = preferences1.edit();
		edit.putBoolean("first_noti", true);
		edit.commit();

		Log.d("destoy", "" + first_noti);
		// The alarm intent carries no action, so only boot completion starts the service.
		if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
			context.startService(serviceLauncher);
			Log.v("TEST", "Service loaded at start");
		}
	}

	/**
	 * Tapping the reminder opens MainActivity with FLAG_ACTIVITY_CLEAR_TOP, so any activities
	 * above an existing instance are cleared.
	 */
	private void AlertNotify() {
		NotificationManager nm = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		Intent notifyintent = new Intent(context, MainActivity.class);
		notifyintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		PendingIntent contentIntent = PendingIntent.getActivity(context,
				REQUEST_CODE, notifyintent, PendingIntent.FLAG_UPDATE_CURRENT);
		Uri soundUri = RingtoneManager
				.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

		NotificationCompat.Builder builder = new NotificationCompat.Builder(
				context);

		builder.setAutoCancel(true);
		builder.setContentTitle("Contact Export")
				.setContentText("It has been long time since your last backup. Do you want to backup your contacts?")
				.setContentIntent(contentIntent)
				.setSound(soundUri)
				.setSmallIcon(R.drawable.ic_launcher);
		Notification n = builder.getNotification();
		n.flags |= Notification.FLAG_AUTO_CANCEL;
		// Because the id is fixed at 0, a new reminder replaces one still showing instead of
		// adding another.
		nm.notify(0, n);
	}
}
