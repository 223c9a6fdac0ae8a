/*
 * Exercises ContactBackupDatabase directly: one row per contact in name order, deleteContacts
 * emptying it, and getNumbers turning a contact's stored numbers into labelled lines.
 */
package com.mitania.contactexport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContactBackupDatabaseTest {
	ContactBackupDatabase db = new ContactBackupDatabase(
			RuntimeEnvironment.getApplication());

	@Test
	public void oneRowPerContactInNameOrderUntilDeleted() {
		db.insert_contact_detail(3, "carol", "300", "2");
		db.insert_contact_detail(1, "Bob", "100", "2");
		db.insert_contact_detail(1, "Bob", "101", "1");
		db.insert_contact_detail(2, "alice", "200", "3");
		Cursor c = db.getContact_data();
		String names = "";
		while (c.moveToNext())
			names += c.getString(c.getColumnIndex("contact_name")) + ",";
		c.close();
		// Order is by name ignoring case (ids 2, 1, 3), and Bob's two numbers still give a single
		// row.
		assertEquals("alice,Bob,carol,", names);

		db.deleteContacts();
		c = db.getContact_data();
		assertEquals(0, c.getCount());
		c.close();
	}

	@Test
	public void labelsEachNumberOnceAndNullForUnknownId() {
		db.insert_contact_detail(1, "Bob", "11", "1");
		db.insert_contact_detail(1, "Bob", "22", "2");
		db.insert_contact_detail(1, "Bob", "22", "2");
		db.insert_contact_detail(1, "Bob", "33", "3");
		db.insert_contact_detail(1, "Bob", "77", "7");
		// Types 1, 2 and 3 read Home, Mobile and Work, type 7 falls to " Other" with its leading
		// space, the duplicate 22 shows once, and lines join with no trailing newline.
		assertEquals("Home : 11\nMobile : 22\nWork : 33\n Other : 77",
				db.getNumbers(1));
		assertNull(db.getNumbers(2));
	}
}
