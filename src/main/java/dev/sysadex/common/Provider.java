package dev.sysadex.common;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Table access through a SQLiteOpenHelper that is created by its class name, through the class's
 * (Context) constructor.
 */
public class Provider {
	private SQLiteOpenHelper mHelper;

	public Provider(Context context, String openHelperClassName) throws IllegalArgumentException,
			InstantiationException, IllegalAccessException, Exception {
		mHelper = (SQLiteOpenHelper) Class.forName(openHelperClassName)
				.getConstructor(Context.class).newInstance(context);
	}

	/** All rows of the table, columns in table order. The caller closes the cursor. */
	public Cursor select(String table) {
		return mHelper.getReadableDatabase().query(table, null, null, null, null, null, null);
	}

	public long insert(String table, ContentValues values) {
		return mHelper.getWritableDatabase().insert(table, null, values);
	}

	public int update(String table, ContentValues values, String where, String[] whereArgs) {
		return mHelper.getWritableDatabase().update(table, values, where, whereArgs);
	}

	public int delete(String table, String where, String[] whereArgs) {
		return mHelper.getWritableDatabase().delete(table, where, whereArgs);
	}
}
