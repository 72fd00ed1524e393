/*
 * Drives the main screen of the SQL console through its views and dialogs under Robolectric:
 * picking or creating a database file, running SQL into the console and results grid, listing
 * tables, and saving and loading named queries. Except for the launch test, the activity is built
 * without its lifecycle and its private UI and data setup are called by reflection. Small helpers
 * click a view and fetch the newest dialog, build list rows, select items by their shown name and
 * create database files straight in the app's data folder.
 */
package dev.sysadex.ss;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.ClipboardManager;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import dev.sysadex.common.util.DtuIo;
import dev.sysadex.common.widget.DtwAnimLayout;
import dev.sysadex.ss.info.SpreadRowInfo;
import dev.taow.common.info.Info;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;
    private File data;

    @Before
    public void setUp() throws Exception {
        // Behind the expiry check: what onCreate runs before the cutoff.
        activity = Robolectric.buildActivity(MainActivity.class).get();
        ReflectionHelpers.callInstanceMethod(activity, "initUi");
        ReflectionHelpers.callInstanceMethod(activity, "setData");
        shadowOf(activity).setCurrentFocus(activity.findViewById(R.id.main_console_in));
        // Database files are listed from, and created in, this folder.
        data = new File(DtuIo.getSdDir(activity, DtuIo.DIR_NAME_DATA));
    }

    /**
     * Clicks a main-screen view and returns the most recently shown dialog, which is the one the
     * click opened, if any.
     */
    private Dialog click(int id) {
        activity.findViewById(id).performClick();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Returns the same dialog so a test can check isShowing right after the click.
     */
    private static Dialog click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        return dialog;
    }

    private static ListView list(Dialog dialog, int id) {
        ListView lv = (ListView) dialog.findViewById(id);
        // populateItems makes the ListView build its child rows, so item clicks and getChildAt
        // work without a real layout pass.
        shadowOf(lv).populateItems();
        return lv;
    }

    /**
     * Selects the first row whose text matches: files compare by name, other items by toString;
     * the test fails if nothing matches.
     */
    private static void check(ListView lv, String text) {
        for (int i = 0; i < lv.getCount(); i++) {
            Object item = lv.getItemAtPosition(i);
            String name = item instanceof File ? ((File) item).getName() : item.toString();
            if (name.equals(text)) {
                shadowOf(lv).performItemClick(i);
                return;
            }
        }
        fail(text + " is not listed");
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Opens the database picker, types a name and presses the new-database button, returning the
     * picker so callers can see whether it stayed open.
     */
    private Dialog createDb(String name) {
        Dialog dialog = click(R.id.main_button_pick_db);
        ((EditText) dialog.findViewById(R.id.dialog_connect_db_name)).setText(name);
        return click(dialog, R.id.dialog_connect_new);
    }

    private void execute(String sql) {
        ((EditText) activity.findViewById(R.id.main_console_in)).setText(sql);
        click(R.id.main_button_execute_query);
    }

    /**
     * Creates a SQLite file directly in the data folder, runs the optional statement and closes
     * it, so the app later opens the file on its own.
     */
    private void makeDb(String name, String sql) {
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(new File(data, name).getPath(), null);
        if (sql != null) db.execSQL(sql);
        db.close();
    }

    @Test
    public void launchShowsUpgradeMessageAfterCutoff() {
        // Only the full lifecycle runs the expiry check; past the cutoff the content is a single
        // text view with the upgrade message and the main layout is never inflated.
        MainActivity launched = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup content = (ViewGroup) launched.findViewById(android.R.id.content);
        assertEquals(launched.getString(R.string.mess_need_upgrade),
                ((TextView) content.getChildAt(0)).getText().toString());
        assertNull(launched.findViewById(R.id.main_console_in));
    }

    @Test
    public void mainScreenIsWiredWithStoredSettings() {
        int[] buttons = { R.id.main_button_pick_db, R.id.main_button_tables, R.id.main_button_load_sql,
                R.id.main_button_save_sql, R.id.main_button_settings, R.id.main_button_open_result,
                R.id.main_button_execute_query, R.id.main_button_close_result };
        for (int id : buttons) {
            // Each of the eight main buttons must have a click listener.
            assertTrue(activity.findViewById(id).hasOnClickListeners());
        }
        // The stored settings supply a text size of 8 for both console views and a column size of
        // 10.
        assertEquals(8f, ((TextView) activity.findViewById(R.id.main_console_in)).getTextSize(), 0);
        assertEquals(8f, ((TextView) activity.findViewById(R.id.main_console_out)).getTextSize(), 0);
        assertEquals(10, (int) ReflectionHelpers.getField(activity, "mColumnSize"));
        assertNotNull(ReflectionHelpers.getField(activity, "mAdView"));
    }

    @Test
    public void pickDbListsSortedEntersFoldersAndOpensCheckedFile() {
        makeDb("b.db", null);
        makeDb("a.db", null);
        assertTrue(new File(data, "sub").mkdir());
        Dialog dialog = click(R.id.main_button_pick_db);
        ListView lv = list(dialog, R.id.dialog_connect_list);
        // Two files and one folder give three entries, expected in the order a.db, b.db, sub.
        assertEquals(3, lv.getCount());
        assertEquals("a.db", ((File) lv.getItemAtPosition(0)).getName());
        assertEquals("sub", ((File) lv.getItemAtPosition(2)).getName());

        // Checking a folder enters it: the path label shows that folder and, being empty, it lists
        // nothing.
        check(lv, "sub");
        assertEquals(new File(data, "sub").getPath(), ((TextView) dialog.findViewById(R.id.dialog_connect_dir_path)).getText().toString());
        assertEquals(0, lv.getCount());
        click(dialog, R.id.dialog_connect_parent);
        assertEquals(3, list(dialog, R.id.dialog_connect_list).getCount());

        // After returning to the parent nothing is checked, so OK keeps the picker open.
        click(dialog, R.id.dialog_connect_ok);
        assertTrue(dialog.isShowing());
        check(lv, "b.db");
        click(dialog, R.id.dialog_connect_ok);
        assertFalse(dialog.isShowing());
        assertEquals("b.db", text(R.id.main_message));
        // The chosen file is opened writable and its name appears in the main message.
        assertFalse(((SQLiteDatabase) ReflectionHelpers.getField(activity, "mDb")).isReadOnly());

        dialog = click(R.id.main_button_pick_db);
        click(dialog, R.id.dialog_connect_negative);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void newDbCreatesAndOpensFile() {
        Dialog dialog = createDb("new.db");
        assertFalse(dialog.isShowing());
        assertTrue(new File(data, "new.db").isFile());
        assertEquals("new.db", text(R.id.main_message));
    }

    @Test
    public void newDbRejectsEmptyAndInvalidNames() {
        // An empty name leaves the dialog open; a name with a slash also shows the invalid-name
        // toast, and neither creates a file.
        assertTrue(createDb("").isShowing());
        Dialog dialog = createDb("a/b");
        assertTrue(dialog.isShowing());
        assertEquals("file name is invalid.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, data.list().length);
    }

    @Test
    public void executeShowsCountAndFillsGrid() {
        createDb("t.db");
        execute("create table t(a, b)");
        // Each execution writes "sql success" and the row count; a CREATE reports 0 rows.
        assertTrue(text(R.id.main_console_out).startsWith("sql success\nrow count = 0\n"));
        execute("insert into t values(1, 'x')");
        execute("insert into t values(2, 'y')");
        execute("select * from t");
        // Newer output goes on top, separated from older output by a blank line: the SELECT's "row
        // count = 2" comes before the INSERT's "sql success".
        assertTrue(text(R.id.main_console_out).startsWith("sql success\nrow count = 2\n\nsql success"));

        ListView grid = (ListView) activity.findViewById(R.id.main_area_spread);
        // Two result rows give three grid items; the third is an all-null row as wide as the
        // column count.
        assertEquals(3, grid.getCount());
        assertArrayEquals(new String[] { "2", "y" }, ((SpreadRowInfo) grid.getItemAtPosition(1)).getRow());
        assertArrayEquals(new String[2], ((SpreadRowInfo) grid.getItemAtPosition(2)).getRow());
        LinearLayout head = (LinearLayout) activity.findViewById(R.id.main_area_spread_head);
        // The header holds one view per result column, named as in the table, so the second reads
        // "b".
        assertEquals(2, head.getChildCount());
        assertEquals("b", ((TextView) head.getChildAt(1)).getText().toString());
        assertTrue(((DtwAnimLayout) activity.findViewById(R.id.main_area_result)).isShow());
    }

    @Test
    public void executeReportsSqlErrorAndNeedsOpenDb() {
        // With no database open, executing leaves the console output empty.
        execute("select 1");
        assertEquals("", text(R.id.main_console_out));
        createDb("t.db");
        execute("select * from missing");
        String toast = ShadowToast.getTextOfLatestToast();
        assertTrue(toast.contains("no such table"));
        // A SQLite error is shown as a toast and also written to the console followed by a blank
        // line, and the result page stays hidden.
        assertTrue(text(R.id.main_console_out).startsWith(toast + "\n\n"));
        assertFalse(((DtwAnimLayout) activity.findViewById(R.id.main_area_result)).isShow());
    }

    @Test
    public void resultPageOpensAndCloses() {
        DtwAnimLayout result = (DtwAnimLayout) activity.findViewById(R.id.main_area_result);
        // Opening shows child 1 of the result layout; closing hides it again.
        click(R.id.main_button_open_result);
        assertTrue(result.isShow());
        assertEquals(1, result.getShownChildAt());
        click(R.id.main_button_close_result);
        assertFalse(result.isShow());
    }

    @Test
    public void tablesCopyOpenAndSchema() {
        makeDb("t.db", "CREATE TABLE t1(a int, b text)");
        Dialog dialog = click(R.id.main_button_pick_db);
        check(list(dialog, R.id.dialog_connect_list), "t.db");
        click(dialog, R.id.dialog_connect_ok);

        dialog = click(R.id.main_button_tables);
        ListView lv = list(dialog, R.id.dialog_tables_list);
        // Open and Schema with no table checked keep the dialog open.
        assertTrue(click(dialog, R.id.dialog_tables_open).isShowing());
        assertTrue(click(dialog, R.id.dialog_tables_schema).isShowing());
        check(lv, "t1");
        assertFalse(click(dialog, R.id.dialog_tables_schema).isShowing());
        // The schema is reformatted with each column on its own line, indented by one space, then
        // a blank line.
        assertTrue(text(R.id.main_console_out).startsWith("CREATE TABLE t1(\n a int,\n b text\n)\n\n"));

        dialog = click(R.id.main_button_tables);
        check(list(dialog, R.id.dialog_tables_list), "t1");
        // Copy puts the checked table name on the clipboard and closes the dialog.
        assertFalse(click(dialog, R.id.dialog_tables_copy).isShowing());
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("t1", clipboard.getText().toString());

        dialog = click(R.id.main_button_tables);
        check(list(dialog, R.id.dialog_tables_list), "t1");
        assertFalse(click(dialog, R.id.dialog_tables_open).isShowing());
        // Open runs a query on the checked table; the new empty table reports 0 rows.
        assertTrue(text(R.id.main_console_out).startsWith("sql success\nrow count = 0\n"));
    }

    @Test
    public void saveSqlStoresNameAndConsoleText() {
        ((EditText) activity.findViewById(R.id.main_console_in)).setText("select 1");
        Dialog dialog = click(R.id.main_button_save_sql);
        // Saving with no name shows a toast and keeps the dialog open.
        assertTrue(click(dialog, R.id.dialog_save_sql_ok).isShowing());
        assertEquals("name is required", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.dialog_save_sql_input)).setText("one");
        assertFalse(click(dialog, R.id.dialog_save_sql_ok).isShowing());
        // Once named, the console text is stored as the value under that key; with one stored
        // query it is the first entry.
        Info saved = (Info) InfoUtil.getQueryStringArray(activity).get(0);
        assertEquals("one", saved.getKey());
        assertEquals("select 1", saved.getValue());
    }

    @Test
    public void loadSqlPreviewsLoadsAndDeletes() {
        // With no stored queries the load button only shows "empty" and opens no dialog.
        activity.findViewById(R.id.main_button_load_sql).performClick();
        assertEquals("empty", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        for (String name : new String[] { "one", "two" }) {
            Info info = new Info();
            info.setKey(name);
            info.setValue("select '" + name + "'");
            InfoUtil.insertQueryString(activity, info);
        }
        Dialog dialog = click(R.id.main_button_load_sql);
        ListView lv = list(dialog, R.id.dialog_load_sql_list);
        // OK with nothing picked keeps the dialog open; clicking a row previews its SQL, and OK
        // then copies it into the console.
        assertTrue(click(dialog, R.id.dialog_load_sql_ok).isShowing());
        shadowOf(lv).performItemClick(1);
        assertEquals("select 'two'", ((TextView) dialog.findViewById(R.id.dialog_load_sql_value)).getText().toString());
        assertFalse(click(dialog, R.id.dialog_load_sql_ok).isShowing());
        assertEquals("select 'two'", text(R.id.main_console_in));

        dialog = click(R.id.main_button_load_sql);
        lv = list(dialog, R.id.dialog_load_sql_list);
        for (int left = 1; left >= 0; left--) {
            // A long click on the first row asks for confirmation with a message naming that
            // query; confirming deletes it from both the list and storage.
            lv.getOnItemLongClickListener().onItemLongClick(lv, lv.getChildAt(0), 0, 0);
            Dialog ask = ShadowDialog.getLatestDialog();
            assertEquals(activity.getString(R.string.mess_delete, ((Info) lv.getItemAtPosition(0)).getKey()),
                    ((TextView) ask.findViewById(R.id.dialog_message)).getText().toString());
            click(ask, R.id.dialog_positive);
            assertEquals(left, lv.getCount());
            assertEquals(left, InfoUtil.getQueryStringArray(activity).size());
            // The load dialog stays open while queries remain and closes once the last one is
            // deleted.
            assertEquals(left > 0, dialog.isShowing());
            // Rows are rebuilt after each deletion so getChildAt(0) refers to the current first
            // row.
            shadowOf(lv).populateItems();
        }
    }
}
