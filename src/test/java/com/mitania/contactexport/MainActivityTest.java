/*
 * Runs MainActivity through create, start and resume and checks what it shows and what it leaves
 * in ContactBackup.db, with and without a contacts provider registered.
 */
package com.mitania.contactexport;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.PhoneContactsProvider;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	Application app = RuntimeEnvironment.getApplication();

	String open() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class)
				.setup().get();
		return ((TextView) activity.findViewById(R.id.textView1)).getText()
				.toString();
	}

	long backedUpRows() {
		// Opens the database file directly and counts ContactData rows, one per phone number,
		// apart from the activity's own database object.
		return DatabaseUtils.queryNumEntries(SQLiteDatabase.openDatabase(app
				.getDatabasePath("ContactBackup.db").getPath(), null, 0),
				"ContactData");
	}

	@Test
	public void backsUpPhoneContactsShowsThemAndStartsService() {
		// Registering PhoneContactsProvider under the com.android.contacts authority lets the
		// activity's Phone.CONTENT_URI query reach it.
		Robolectric.setupContentProvider(PhoneContactsProvider.class,
				"com.android.contacts");
		assertEquals("Alice Brown\nMobile : 555-0101\nHome : 555-0102\n\n"
				+ "bob Carter\nWork : 555-0201\n\n"
				+ "Carol Diaz\n Other : 555-0301\n\n", open());
		assertEquals(4, backedUpRows());
		assertEquals(MyService.class.getName(), shadowOf(app)
				.getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void emptyWithoutProviderAndReopeningReplacesBackup() {
		// With no provider the query returns null, so nothing is shown or stored.
		assertEquals("", open());
		assertEquals(0, backedUpRows());
		Robolectric.setupContentProvider(PhoneContactsProvider.class,
				"com.android.contacts");
		open();
		// The second launch still leaves four rows because onCreate clears the backup before
		// copying.
		open();
		assertEquals(4, backedUpRows());
	}
}
