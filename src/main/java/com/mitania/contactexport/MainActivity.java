/*
 * On launch, starts MyService, replaces the backup database's contents with every phone number the
 * contacts provider returns, then reads the backup back and shows each contact's name and labelled
 * numbers in textView1.
 */
package com.mitania.contactexport;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.widget.TextView;

public class MainActivity extends Activity {
	ContactBackupDatabase db;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		startService(new Intent(this, MyService.class));

		db = new ContactBackupDatabase(this);
		// Clearing first means each launch holds only the current numbers instead of adding a
		// second copy of them.
		db.deleteContacts();
		Cursor phones = getContentResolver().query(Phone.CONTENT_URI,
				new String[] { Phone.CONTACT_ID, Phone.DISPLAY_NAME,
						Phone.NUMBER, Phone.TYPE }, null, null, null);
		// No cursor means no contacts provider, so nothing is backed up.
		if (phones != null) {
			while (phones.moveToNext()) {
				db.insert_contact_detail(phones.getInt(0), phones.getString(1),
						phones.getString(2), phones.getString(3));
			}
			phones.close();
		}

		String contacts = "";
		Cursor c = db.getContact_data();
		while (c.moveToNext()) {
			int ID = c.getInt(c.getColumnIndex("ID"));
			// Each entry is the name, the lines getNumbers builds for that ID, and a blank line.
			contacts = contacts + c.getString(c.getColumnIndex("contact_name"))
					+ "\n" + db.getNumbers(ID) + "\n\n";
		}
		c.close();
		((TextView) findViewById(R.id.textView1)).setText(contacts);
	}
}
