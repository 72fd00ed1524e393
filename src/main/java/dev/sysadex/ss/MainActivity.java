/*
 * Runs an on-device SQL console: the user picks or creates a SQLite file, types SQL into an input
 * box, and gets status text in an output box plus result rows in a spreadsheet-style list on a
 * second page. Click listeners held in fields open dialogs for connecting, listing tables,
 * loading, saving and settings, and call back into private helpers such as cd, setFileList,
 * connect, createDb and rowQuery. The helpers share mDb as the open database, and mCurrentDir with
 * mLvConnect as the browsing state of the connect dialog. onCreate runs initUi before setData
 * because setData writes into views that initUi looks up, and errors are prepended to the output
 * box and toasted.
 */
package dev.sysadex.ss;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import dev.taow.common.info.Info;
import dev.sysadex.common.BaseActivity;
import dev.sysadex.common.DtAdapter;
import dev.sysadex.common.util.DtuIo;
import dev.sysadex.common.widget.DtwAnimLayout;
import dev.sysadex.common.widget.DtwDialog;
import dev.sysadex.ss.info.SettingsInfo;
import dev.sysadex.ss.info.SpreadRowInfo;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

public class MainActivity extends BaseActivity {
	/**
	 * Request code for the settings screen, matched in onActivityResult.
	 */
	private final int					REQ_SETTINGS		= 0;
	private ClipboardManager			mClipboard;

	private EditText					mConsoleIn			= null;
	private EditText					mConsoleOut			= null;
	private ListView					mLvConnect;
	private ListView					mLvTables;
	private ListView					mLvLoadSql;
	private AdView						mAdView				= null;
	/**
	 * The database that typed SQL and the table dialog run against; null until a file is connected
	 * or created, and closed before it is replaced and in onDestroy.
	 */
	private SQLiteDatabase				mDb					= null;
	/**
	 * Same defaults as the settings rows seeded by OpenHelper; setData overwrites both from stored
	 * settings.
	 */
	private int							mFontSize = 8;
	private int							mColumnSize = 10;
	/**
	 * Directory listed in the connect dialog; changed only through cd, which rejects null or
	 * unreadable files.
	 */
	private File						mCurrentDir;
	private TextView					mTvDirPath;

	/**
	 * Does nothing; registering it makes the result page clickable, so taps on that page are
	 * consumed there instead of reaching views beneath it.
	 */
	private final View.OnClickListener	OCL_DUMMY			= new View.OnClickListener() {
															@Override
															public void onClick(View v) {
															}
														};
	private final View.OnClickListener	OCL_EXECUTE_QUERY	= new View.OnClickListener() {
															@Override
															public void onClick(View v) {
																// Runs the input box text as one statement through
																// rowQuery, which does nothing without an open
																// database.
																MainActivity.this.rowQuery(mConsoleIn.getText().toString());
															}
														};
	private final View.OnClickListener	OCL_PICK_DB			= new View.OnClickListener() {
															// Name field of the connect dialog, looked up after
															// each show; null until the dialog has first been
															// opened.
															EditText	mEtInput;

															@Override
															public void onClick(View v) {
																// Browsing restarts from the app's data directory on
																// every open; if that directory cannot be read, no
																// dialog appears.
																mCurrentDir = null;
																try {
																	if(!cd(new File(DtuIo.getSdDir(MainActivity.this, DtuIo.DIR_NAME_DATA)))) {
																		return;
																	}
																}
																catch(IOException e) {
																	MainActivity.this.errorProcessing(e);
																	return;
																}
																// Three callbacks, in order: go up one directory and
																// relist, open the checked file, or create a
																// database from the typed name; each reports success
																// to the dialog as a boolean.
																ConnectDialog dialog = new ConnectDialog(MainActivity.this
																		, new ConnectDialog.Runnable() {
																			@Override
																			public boolean run() {
																				// At the filesystem root getParentFile returns null,
																				// which cd rejects, so the listing stays where it
																				// is.
																				if(!cd(mCurrentDir.getParentFile())) {
																					return false;
																				}
																				setFileList();
																				return true;
																			}
																		} , new ConnectDialog.Runnable() {
																			@Override
																			public boolean run() {
																				// With nothing checked the position is
																				// INVALID_POSITION, and getItemAtPosition returns
																				// null for a negative position, which the next check
																				// catches.
																				File target = (File)mLvConnect
																						.getItemAtPosition(mLvConnect
																								.getCheckedItemPosition());
																				if(target == null) {
																					return false;
																				}
																				if(!connect(target)) {
																					return false;
																				}
																				return true;
																			}
																		} , new ConnectDialog.Runnable() {
																			@Override
																			public boolean run() {
																				if(mEtInput == null) {
																					return false;
																				}
																				String input = mEtInput.getText()
																						.toString();
																				if(input == null
																						|| input.length() == 0) {
																					return false;
																				}
																				// The name is validated before it is joined onto the
																				// current directory path with a slash.
																				if(!DtuIo.isFileName(input)) {
																					showToast("file name is invalid.");
																					return false;
																				}
																				createDb(new File(mCurrentDir
																						+ "/" + input));
																				return true;
																			}
																		});
																dialog.show();
																// The dialog's views are looked up only after show,
																// when its layout has been created.
																mEtInput = (EditText)dialog
																		.findViewById(R.id.dialog_connect_db_name);
																mLvConnect = (ListView)dialog
																		.findViewById(R.id.dialog_connect_list);
																mLvConnect.setOnItemClickListener(new AdapterView.OnItemClickListener() {
																	@Override
																	public void onItemClick(AdapterView<?> parent
																			, View view, int position, long id) {
																		File dir = (File)parent
																				.getItemAtPosition(position);
																		// Only directories are entered; tapping a plain file
																		// leaves the listing unchanged.
																		if(dir.isDirectory() && cd(dir)) {
																			setFileList();
																		}
																	}
																});
																mTvDirPath = (TextView)dialog
																		.findViewById(R.id.dialog_connect_dir_path);
																// First listing, after the list view and path label
																// have been wired up.
																setFileList();
															}
														};
	private View.OnClickListener		OCL_LOAD_SQL		= new View.OnClickListener() {
																// Kept so removeItem can close the dialog once the
																// last stored query has been deleted.
																private LoadSqlDialog	mDialog;

																@Override
																public void onClick(View v) {
																	// Stored queries come back as Info objects whose key
																	// is the name and whose value is the SQL; with none,
																	// no dialog opens.
																	ArrayList<Object> data = InfoUtil
																			.getQueryStringArray(MainActivity.this);
																	if(data == null || data.size() == 0) {
																		showToast("empty");
																		return;
																	}
																	mDialog = new LoadSqlDialog(MainActivity.this
																			, new LoadSqlDialog.Runnable() {
																				@Override
																				public boolean run() {
																					int position = mLvLoadSql
																							.getCheckedItemPosition();
																					// With no row checked, the dialog stays open.
																					if(position == ListView.INVALID_POSITION) {
																						return false;
																					}
																					Info info = (Info)mLvLoadSql
																							.getItemAtPosition(position);
																					// Copies the stored SQL into the input box without
																					// running it.
																					mConsoleIn.setText(info.getValue());
																					return true;
																				}
																			});
																	mDialog.show();
																	mLvLoadSql = (ListView)mDialog
																			.findViewById(R.id.dialog_load_sql_list);
																	mLvLoadSql
																			.setOnItemClickListener(new AdapterView.OnItemClickListener() {
																				@Override
																				public void onItemClick(AdapterView<?> parent
																						, View view
																						, int position, long id) {
																					// A single tap previews the SQL in the dialog's
																					// value view, found by searching from the tapped
																					// row's root view.
																					Info info = (Info)parent
																							.getItemAtPosition(position);
																					((TextView)view.getRootView()
																							.findViewById(R.id.dialog_load_sql_value))
																							.setText(info.getValue());
																				}
																			});
																	mLvLoadSql
																			.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
																				// Long-press state is kept in fields because
																				// removeItem runs later, from the positive button of
																				// the confirmation dialog.
																				private AdapterView<?>	mParent;
																				private View			mView;
																				private int				mPosition		= ListView.INVALID_POSITION;
																				private Info			mInfo;

																				@Override
																				public boolean onItemLongClick(
																						AdapterView<?> parent
																						, View view
																						, int position, long id) {
																					mParent = parent;
																					mView = view;
																					mPosition = position;
																					mInfo = (Info)mParent
																							.getItemAtPosition(mPosition);
																					DtwDialog dialog = new DtwDialog(
																							MainActivity.this);
																					dialog.show();
																					dialog.setTitle(R.string.lab_delete);
																					dialog.setMessage(getString(
																							R.string.mess_delete, mInfo
																									.getKey()));
																					dialog.setOnPositive(new Runnable() {
																						@Override
																						public void run() {
																							removeItem();
																						}
																					});
																					return true;
																				}

																				// Deletes the entry from storage and from the
																				// adapter, then previews another entry or closes the
																				// dialog if none are left.
																				private void removeItem() {
																					InfoUtil
																							.deleteQueryString(
																									MainActivity.this
																									, mInfo);
																					ListView lv = (ListView)mParent;
																					ArrayAdapter<Object> adapter = (ArrayAdapter<Object>)lv
																							.getAdapter();
																					adapter.remove(mInfo);
																					adapter.notifyDataSetChanged();
																					int count = adapter.getCount();
																					if(count == 0) {
																						mDialog.dismiss();
																						return;
																					}
																					if(count >= lv
																							.getCheckedItemPosition()) {
																						// When the remaining count is at least the checked
																						// position, the preview moves to the last entry;
																						// e.g. three entries with position 1 checked leave
																						// count 2, so mPosition becomes 1; otherwise the
																						// long-pressed position is reused.
																						mPosition = count - 1;
																					}
																					mInfo = (Info)mParent
																							.getItemAtPosition(mPosition);
																					((TextView)mView
																							.getRootView()
																							.findViewById(R.id.dialog_load_sql_value))
																							.setText(mInfo.getValue());
																				}
																			});
																	// Rows use the row_text layout and show only the
																	// query name; the checked row gets the highlight
																	// background.
																	DtAdapter adapter = new DtAdapter(mLvLoadSql
																			.getContext(), R.layout.row_text, data);
																	adapter.setOnGetView(new DtAdapter.OnGetView() {
																		@Override
																		public void onGetView(int position
																				, View rowLayout, ViewGroup parent
																				, Object rowData) {
																			if(mLvLoadSql
																					.getCheckedItemPosition() == position) {
																				rowLayout.setBackgroundResource(R.layout.rect_orange);
																			}
																			else {
																				rowLayout.setBackgroundResource(0);
																			}
																			((TextView)rowLayout)
																					.setText(((Info)rowData).getKey());
																		}
																	});
																	mLvLoadSql.setAdapter(adapter);
																}
															};
	private View.OnClickListener		OCL_SAVE_SQL		= new View.OnClickListener() {
															@Override
															public void onClick(View v) {
																// The dialog hands back the typed name, and the
																// current input box text is saved under it; an empty
																// name keeps the dialog open.
																SaveSqlDialog dialog = new SaveSqlDialog(
																		MainActivity.this
																		, new SaveSqlDialog.Runnable() {
																			@Override
																			public boolean run(String input) {
																				if(input == null
																						|| input.length() == 0) {
																					showToast("name is required");
																					return false;
																				}
																				Info info = new Info();
																				info.setKey(input);
																				info.setValue(mConsoleIn.getText()
																						.toString());
																				InfoUtil.insertQueryString(
																						MainActivity.this, info);
																				return true;
																			}
																		});
																dialog.show();
															}
														};

	/**
	 * Row renderer for the connect list: highlights the checked row, shows the directory icon for
	 * directories and the bare file name as text.
	 */
	private DtAdapter.OnGetView			OGV					= new DtAdapter.OnGetView() {
																@Override
																public void onGetView(int position, View rowLayout
																		, ViewGroup parent, Object rowData) {
																	if(mLvConnect.getCheckedItemPosition() == position) {
																		rowLayout.setBackgroundResource(R.layout.rect_orange);
																	}
																	else {
																		rowLayout.setBackgroundResource(0);
																	}
																	// Resource 0 gives the image view no drawable, so
																	// files show no icon.
																	int resId = 0;
																	if(((File)rowData).isDirectory()) {
																		resId = R.drawable.dir;
																	}
																	((ImageView)rowLayout
																			.findViewById(R.id.row_file_icon))
																			.setImageResource(resId);
																	((TextView)rowLayout
																			.findViewById(R.id.row_file_text))
																			.setText(((File)rowData).getName());
																}
															};

	private final View.OnClickListener	OCL_TABLES			= new View.OnClickListener() {
																@Override
																public void onClick(View v) {
																	// The button does nothing until a database is open.
																	if(mDb == null) {
																		return;
																	}
																	ArrayList<Object> data = new ArrayList<Object>();
																	Cursor cursor = null;
																	try {
																		// Table names come from sqlite_master; the cursor is
																		// closed on both the success and the error path.
																		String sql = "select name from sqlite_master where type='table'";
																		cursor = mDb.rawQuery(sql, null);
																		while(cursor.moveToNext()) {
																			data.add(cursor.getString(0));
																		}
																		cursor.close();
																	}
																	catch(Exception e) {
																		if(cursor != null) {
																			cursor.close();
																		}
																		MainActivity.this.errorProcessing(e);
																		return;
																	}
																	// Three callbacks, in order: copy the checked table
																	// name to the clipboard, run a full select on it, or
																	// prepend its create statement to the output box.
																	TableListDialog dialog = new TableListDialog(
																			MainActivity.this
																			, new TableListDialog.OnPickTableName() {
																				@Override
																				public void run() {
																					int position = mLvTables
																							.getCheckedItemPosition();
																					if(position == ListView.INVALID_POSITION) {
																						return;
																					}
																					mClipboard.setText(mLvTables
																							.getItemAtPosition(position)
																							.toString());
																				}
																			} , new TableListDialog.OnOpenTable() {
																				@Override
																				public boolean run() {
																					int position = mLvTables
																							.getCheckedItemPosition();
																					if(position == ListView.INVALID_POSITION) {
																						return false;
																					}
																					// Runs through rowQuery like typed SQL, so on
																					// success the rows appear on the result page.
																					String queryString = "select * from "
																							+ mLvTables
																									.getItemAtPosition(position)
																									.toString();
																					rowQuery(queryString);
																					return true;
																				}
																			} , new TableListDialog.OnOpenSchema() {
																				@Override
																				public boolean run() {
																					int position = mLvTables
																							.getCheckedItemPosition();
																					if(position == ListView.INVALID_POSITION) {
																						return false;
																					}
																					String tableName = mLvTables
																							.getItemAtPosition(position)
																							.toString();
																					Cursor cursor = null;
																					try {
																						String sql = "select sql from sqlite_master where name=?"
																								+ " and type='table'";
																						// The table name is passed as a bound argument
																						// rather than joined into the SQL text.
																						cursor = mDb.rawQuery(sql, new String[] { tableName });
																						// No row means the name matched no table in
																						// sqlite_master.
																						if(cursor.moveToFirst() == false) {
																							return false;
																						}
																						String schema = cursor
																								.getString(0);
																						cursor.close();
																						// Rough layout of the create statement: "create
																						// table t(a int, b text)" becomes "create table t(\n
																						// a int,\n b text\n)" after the three replacements.
																						schema = schema.replace("(", "(\n ")
																								.replace(")", "\n)")
																								.replace(",", ",\n");
																						// Prepended, so the newest output is at the top of
																						// the box.
																						mConsoleOut.setText(schema
																								+ "\n\n"
																								+ mConsoleOut.getText()
																										.toString());
																						return true;
																					}
																					catch(Exception e) {
																						if(cursor != null) {
																							cursor.close();
																						}
																						MainActivity.this
																								.errorProcessing(e);
																						return false;
																					}
																				}
																			});
																	dialog.show();
																	// Uses the adapter's default row layout; each row
																	// shows the table name and the checked row is
																	// highlighted.
																	DtAdapter adapter = new DtAdapter(dialog
																			.getContext(), data);
																	adapter.setOnGetView(new DtAdapter.OnGetView() {
																		@Override
																		public void onGetView(int position
																				, View rowLayout, ViewGroup parent
																				, Object rowData) {
																			((TextView)rowLayout).setText(rowData
																					.toString());
																			if(mLvTables
																					.getCheckedItemPosition() == position) {
																				rowLayout.setBackgroundResource(R.layout.rect_orange);
																			}
																			else {
																				rowLayout.setBackgroundResource(0);
																			}
																		}
																	});
																	// Looked up after show; the callbacks above read
																	// this field when a button is pressed.
																	mLvTables = (ListView)dialog
																			.findViewById(R.id.dialog_tables_list);
																	mLvTables.setAdapter(adapter);
																	return;
																}
															};

	private final View.OnClickListener	OCL_SHOW_RESULT		= new View.OnClickListener() {
																@Override
																public void onClick(View v) {
																	// Both the open and close result buttons use this
																	// listener, each passing page index 1 to the
																	// animated result layout.
																	movePage(1);
																	return;
																}
															};

	private final View.OnClickListener	OCL_SETTINGS		= new View.OnClickListener() {
																@Override
																public void onClick(View v) {
																	// On return, onActivityResult reloads the settings.
																	Intent intent = new Intent(MainActivity.this, SettingsActivity.class);
																	intent.setAction(Intent.ACTION_VIEW);
																	startActivityForResult(intent, REQ_SETTINGS);
																}
															};

	/************************* override *******************************/
	private boolean isExpirationDate() {
		// Formats the current month as a six-digit yyyyMM integer and compares it with two fixed
		// values: in the first month it only shows an upgrade notice and returns false, and from
		// the following month on it swaps in the disabled layout and returns true.
		boolean result = false;
		String yyyy = new SimpleDateFormat("yyyyMM").format(new Date());
		int yyyymm = Integer.parseInt(yyyy);
		if(201411 == yyyymm) {
			DtwDialog dialog = new DtwDialog(this);
			dialog.setUseNegativeButton(false);
			dialog.show();
			dialog.setTitle("Infomatiion");
			dialog.setMessage(getString(R.string.mess_need_upgrade));
		}
		else if(201412 <= yyyymm) {
			setContentView(R.layout.activity_main_desable);
			result = true;
		}
		return result;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// When expired, initUi and setData are skipped, so the console views, the listeners and
		// the ad view are never set up.
		if(isExpirationDate()) {
			return;
		}
		try {
			initUi();
			setData();
		}
		catch(Exception e) {
			errorProcessing(e);
		}
	}

	@Override
	protected void onDestroy() {
		// the ad view is not created once the app has expired
		if(mAdView != null) {
			mAdView.destroy();
		}
		super.onDestroy();
		// The database is closed after the superclass teardown; it may be the user's file or none.
		if(mDb != null) {
			mDb.close();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the settings request is handled, and resultCode is not checked, so settings are
		// reloaded even when the screen was cancelled.
		switch(requestCode) {
			case REQ_SETTINGS: {
				this.setData();
				break;
			}
		}
	}

	/************************* private *******************************/
	private void initUi() {
		// A window feature must be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		this.mConsoleIn = (EditText)findViewById(R.id.main_console_in);
		this.mConsoleOut = (EditText)findViewById(R.id.main_console_out);
		// This ClipboardManager is the android.text one, used only to copy table names as plain
		// text.
		this.mClipboard = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
		findViewById(R.id.main_button_pick_db).setOnClickListener(OCL_PICK_DB);
		findViewById(R.id.main_button_tables).setOnClickListener(OCL_TABLES);
		findViewById(R.id.main_button_load_sql).setOnClickListener(OCL_LOAD_SQL);
		findViewById(R.id.main_button_settings).setOnClickListener(OCL_SETTINGS);
		findViewById(R.id.main_button_save_sql).setOnClickListener(OCL_SAVE_SQL);
		findViewById(R.id.main_button_open_result).setOnClickListener(OCL_SHOW_RESULT);
		findViewById(R.id.main_button_execute_query).setOnClickListener(OCL_EXECUTE_QUERY);
		findViewById(R.id.main_button_close_result).setOnClickListener(OCL_SHOW_RESULT);
		findViewById(R.id.main_page_result).setOnClickListener(OCL_DUMMY);

		this.mAdView = new AdView(this, AdSize.IAB_BANNER, "YOUR_AD_UNIT_ID");
		AdRequest adRequest = new AdRequest();
		this.mAdView.loadAd(adRequest);
	}

	private void setData() {
		SettingsInfo settings = InfoUtil.getSettings(this);
		// Settings are stored as text and parsed here; font size applies to both console boxes at
		// once, column size only to the next query result.
		mFontSize = Integer.parseInt(settings.getTextSize());
		mColumnSize = Integer.parseInt(settings.getColumnSize());
		mConsoleIn.setTextSize(mFontSize);
		mConsoleOut.setTextSize(mFontSize);
	}

	/**
	 * Opens the app's own database through OpenHelper as mDb, only when none is open, and enables
	 * the tables button.
	 */
	private void setDb() {
		if(this.mDb != null) {
			return;
		}
		OpenHelper helper = new OpenHelper(this);
		this.mDb = helper.getWritableDatabase();
		findViewById(R.id.main_button_tables).setEnabled(true);
		return;
	}

	private void rowQuery(String sql) {
		// Nothing happens without an open database or with empty SQL.
		if(mDb == null || sql == null || sql.length() == 0) {
			return;
		}
		sql.replace("\n", " ");
		Cursor cursor = null;
		String resultText = "";
		ArrayList<SpreadRowInfo> data = new ArrayList<SpreadRowInfo>();
		try {
			cursor = this.mDb.rawQuery(sql, null);
			if(cursor == null) {
				return;
			}
			int colSize = cursor.getColumnCount();
			// getCount runs the query; the status lines are prepended before any row is read.
			int rowSize = cursor.getCount();
			resultText += "sql success\n";
			resultText += "row count = " + rowSize + "\n";
			resultText += "\n";
			this.mConsoleOut.setText(resultText + this.mConsoleOut.getText().toString());
			// With no rows, only the status is shown and the page does not move.
			if(rowSize == 0) {
				cursor.close();
				return;
			}
			// Each cell is read as a string into a row array as wide as the column count.
			while(cursor.moveToNext()) {
				SpreadRowInfo info = new SpreadRowInfo();
				String[] row = new String[colSize];
				for(int i = 0; i < colSize; i++) {
					row[i] = cursor.getString(i);
				}
				info.setRow(row);
				data.add(info);
			}
			// A last row with all-null cells is appended after the data rows.
			SpreadRowInfo foot = new SpreadRowInfo();
			String[] empty = new String[colSize];
			foot.setRow(empty);
			data.add(foot);

			ListView spread = (ListView)findViewById(R.id.main_area_spread);
			SpreadRowAdapter adapter = new SpreadRowAdapter(this, data, this.mFontSize, this.mColumnSize);
			// The header is cleared first so columns from an earlier query do not stay; each head
			// view from the adapter gets one column name.
			View[] cols = adapter.getHead();
			String[] columns = cursor.getColumnNames();
			LinearLayout header = (LinearLayout)findViewById(R.id.main_area_spread_head);
			header.removeAllViews();
			for(int i = 0; i < columns.length; i++) {
				((TextView)cols[i]).setText(columns[i]);
				header.addView(cols[i]);
			}
			spread.setAdapter(adapter);
			cursor.close();
		}
		catch(Exception e) {
			if(cursor != null) {
				cursor.close();
			}
			errorProcessing(e);
			return;
		}
		// Reached only when the query returned rows; errors and empty results stay on the console
		// page.
		movePage(1);
	}

	/**
	 * Accepts any readable File, directory or not; on null or an unreadable file it reports the
	 * error, returns false and leaves mCurrentDir unchanged.
	 */
	private boolean cd(File file) {
		try {
			if(file == null || !file.canRead()) {
				throw new Exception("can not read : " + file);
			}
			this.mCurrentDir = file;
		}
		catch(Exception e) {
			errorProcessing(e);
			return false;
		}
		return true;
	}

	private void setFileList() {
		// No list exists until the connect dialog has been opened.
		if(this.mLvConnect == null) {
			return;
		}
		ArrayList<Object> data = new ArrayList<Object>();
		for(File f : this.mCurrentDir.listFiles()) {
			data.add(f);
		}
		// sort
		Collections.sort(data, new Comparator<Object>() {
			@Override
			public int compare(Object lhs, Object rhs) {
				return ((File)lhs).getName().compareTo(((File)rhs).getName());
			}
		});
		DtAdapter adapter = new DtAdapter(this.mLvConnect.getContext(), R.layout.row_file, data);
		adapter.setOnGetView(this.OGV);
		this.mLvConnect.setAdapter(adapter);
		this.mTvDirPath.setText(this.mCurrentDir.getPath());
	}

	/**
	 * The name label is cleared and the previous database closed before opening; the label shows
	 * the new file name only after the open succeeds.
	 */
	private boolean connect(File target) {
		try {
			TextView tvDbName = (TextView)findViewById(R.id.main_message);
			tvDbName.setText("");
			if(this.mDb != null) {
				this.mDb.close();
			}
			this.mDb = SQLiteDatabase.openDatabase(target.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
			tvDbName.setText(target.getName());
		}
		catch(Exception e) {
			errorProcessing(e);
			return false;
		}
		return true;
	}

	private boolean createDb(File target) {
		try {
			TextView tvDbName = (TextView)findViewById(R.id.main_message);
			tvDbName.setText("");
			if(this.mDb != null) {
				this.mDb.close();
			}
			// Unlike connect, this creates the file if it does not exist.
			this.mDb = SQLiteDatabase.openOrCreateDatabase(target.getPath(), null);
			tvDbName.setText(target.getName());
		}
		catch(Exception e) {
			errorProcessing(e);
			return false;
		}
		return true;
	}

	private void movePage(int targetAt) {
		// The keyboard is hidden before the page animation starts.
		this.closeKb();
		((DtwAnimLayout)findViewById(R.id.main_area_result)).doAnim(targetAt);
		return;
	}

	private void closeKb() {
		InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
	}

	private void errorProcessing(Exception e) {
		// String.valueOf turns a null message into the text "null", because Log.e does not accept
		// a null message.
		Log.e("Start SQL Free", String.valueOf(e.getMessage()));
		this.mConsoleOut.setText(e.getMessage() + "\n\n" + this.mConsoleOut.getText().toString());
		showToast(e.getMessage());
	}
}
