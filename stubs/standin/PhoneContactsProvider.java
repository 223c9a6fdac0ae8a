/*
 * Stand-in for the phone's contacts (ContactsContract, authority com.android.contacts), which
 * can't be had here. It answers Phone queries with the rows of a CSV file with the columns
 * contact_id,display_name,number,type: the file that the system property "contacts" names, or
 * stubs/contacts.csv.
 */
package standin;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

public class PhoneContactsProvider extends ContentProvider {
	static final List<String> COLUMNS = Arrays.asList(Phone.CONTACT_ID,
			Phone.DISPLAY_NAME, Phone.NUMBER, Phone.TYPE);

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		if (projection == null)
			projection = COLUMNS.toArray(new String[0]);
		MatrixCursor cursor = new MatrixCursor(projection);
		try {
			List<String> lines = Files.readAllLines(Paths.get(System.getProperty(
					"contacts", "stubs/contacts.csv")));
			for (String line : lines.subList(1, lines.size())) {
				if (line.isEmpty())
					continue;
				String[] fields = line.split(",", -1);
				Object[] row = new Object[projection.length];
				for (int i = 0; i < projection.length; i++)
					row[i] = fields[COLUMNS.indexOf(projection[i])];
				cursor.addRow(row);
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return cursor;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		return 0;
	}
}
