/*
 * Creates and opens the app's own SQLite file, which holds saved queries and key/value settings,
 * with table, column and key names as public constants for other classes. onCreate runs when the
 * file is first created, making both tables and seeding font size 8 and column size 10 as text;
 * onUpgrade does nothing at version 1.
 */
package dev.sysadex.ss;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class OpenHelper extends SQLiteOpenHelper {

	public static final String	DB_NAME						= "system.db";
	public static final int		DB_VERSION					= 1;
	// table query string
	public static final String	TABLE_QUERY_STRING			= "query_string";
	public static final String	COL_ID						= "_id";
	public static final String	COL_QUERY_STRING_NAME		= "name";
	public static final String	COL_QUERY_STRING_DATA		= "data";
	// table settings
	public static final String	TABLE_SETTINGS				= "settings";
	public static final String	COL_SETTINGS_KEY			= "key";
	public static final String	COL_SETTINGS_VALUE			= "value";
	public static final String	KEY_SETTINGS_FONT_SIZE		= "font_size";
	public static final String	KEY_SETTINGS_COLUMN_SIZE	= "column_size";

	/**
	 * Passes name, factory and version straight through, for opening a file other than system.db.
	 */
	public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	public OpenHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		String sql;
		// create table query string
		sql = "create table if not exists " + TABLE_QUERY_STRING + "("
				+ COL_ID + " integer primary key autoincrement, " + COL_QUERY_STRING_NAME + " text, " + COL_QUERY_STRING_DATA
				+ " text" + ")";
		db.execSQL(sql);
		// create table settings
		sql = "create table if not exists " + TABLE_SETTINGS + "("
				+ COL_ID + " integer primary key autoincrement, " + COL_SETTINGS_KEY + " text, " + COL_SETTINGS_VALUE + " text" + ")";
		db.execSQL(sql);
		// default
		String[] settingsDefault = new String[] { "null, '" + KEY_SETTINGS_FONT_SIZE + "', '8'", "null, '"
				+ KEY_SETTINGS_COLUMN_SIZE + "', '10'" };
		for(String row : settingsDefault) {
			sql = "insert into " + TABLE_SETTINGS + " values(" + row + ")";
			db.execSQL(sql);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

}
