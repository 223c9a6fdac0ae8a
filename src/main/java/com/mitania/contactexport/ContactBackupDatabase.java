/*
 * Wraps one SQLite table of contact phone numbers, in which a contact ID may own several rows, one
 * per number and type. The constructor opens the writable database at once, and the inner helper
 * creates the table the first time the file is created. Callers fill the table with
 * insert_contact_detail, list one row per contact with getContact_data, and read each contact's
 * labelled numbers with getNumbers. deleteContacts empties the table.
 */
package com.mitania.contactexport;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class ContactBackupDatabase {
	private Context con;
	private final String db_name = "ContactBackup.db";
	private final int db_version = 1;
	private final String contactDetails = "ContactData";

	private SQLiteDatabase db;
	private DatabaseHelper dbhelp;
	/**
	 * ID is not unique here, and type holds a numeric phone-type code stored as text.
	 */
	String db_creat1 = "create table ContactData(ID INTEGER,"
			+ "contact_name TEXT,ph_number TEXT,type TEXT)";

	public ContactBackupDatabase(Context context) {
		super();
		con = context;
		dbhelp = new DatabaseHelper(con, db_name, null, db_version);
		// Opening here lets every method use db without a null check.
		db = dbhelp.getWritableDatabase();
	}

	public class DatabaseHelper extends SQLiteOpenHelper {

		public DatabaseHelper(Context context, String name,
				SQLiteDatabase.CursorFactory factory, int version) {
			super(context, name, factory, version);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL(db_creat1);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}

	public void insert_contact_detail(int ID, String contact_name,
			String ph_number, String type) {

		ContentValues initialVal = new ContentValues();
		initialVal.put("ID", ID);
		initialVal.put("contact_name", contact_name);
		initialVal.put("ph_number", ph_number);
		initialVal.put("type", type);
		db.insert(contactDetails, null, initialVal);

	}

	/* Delete Contacts from Table */
	public void deleteContacts() {
		db.execSQL("DELETE from " + contactDetails);
	}

	/* Get Contact Data distinct with ID */
	public Cursor getContact_data() {
		// GROUP BY ID collapses each contact's rows to one, sorted by name ignoring case. The
		// ungrouped columns come from one of that contact's rows.
		return db.rawQuery("SELECT * FROM " + contactDetails
				+ " GROUP BY ID ORDER BY contact_name COLLATE NOCASE", null);

	}

	/**
	 * Returns a newline-separated list of labelled numbers, or null when the ID has no rows. Codes
	 * "1", "2" and "3" map to Home, Mobile and Work, and any other code to Other. For example,
	 * rows (555, "2") then (777, "1") give "Mobile : 555\nHome : 777". DISTINCT drops a number
	 * repeated with the same type.
	 */
	public String getNumbers(int ID) {

		String full_contact = null;

		Cursor c = db.rawQuery("SELECT distinct ph_number , type from "
				+ contactDetails + " where ID=" + ID, null);
		if (c.getCount() > 0) {
			String label;
			int i = 0;
			c.moveToFirst();
			while (i < c.getCount()) {
				String ph_number = c.getString(c.getColumnIndex("ph_number"));
				String type = c.getString(c.getColumnIndex("type"));
				if (type.equalsIgnoreCase("1"))
					label = "Home : ";
				else if (type.equalsIgnoreCase("2")) {
					label = "Mobile : ";
				} else if (type.equalsIgnoreCase("3")) {
					label = "Work : ";
				} else {
					label = " Other : ";
				}
				Log.d("type1", "gyjdf " + label);
				Log.d("ph_number", ph_number + "");
				if (full_contact == null)
					full_contact = label + ph_number;
				else
					full_contact = full_contact + "\n" + label + ph_number;
				c.moveToNext();
				i++;
			}
			// The cursor is closed on both branches before returning.
			c.close();
			return full_contact;

		} else {
			c.close();
			return full_contact;
		}
	}
}
