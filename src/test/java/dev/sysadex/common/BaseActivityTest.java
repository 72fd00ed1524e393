/*
 * Runs Robolectric checks on the shared base-activity helpers: a confirm dialog, a list adapter
 * that hands row binding to a callback, toasts, looking up an open helper by class name, and a
 * finish listener. One activity, built through its full lifecycle, backs all three tests and
 * serves as the Context for the widgets under test.
 */
package dev.sysadex.common;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import dev.sysadex.common.widget.DtwDialog;
import dev.sysadex.ss.OpenHelper;
import dev.sysadex.ss.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {
    private final BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();

    @Test
    public void dialogOkRunsCallbackAndCancelOnlyCloses() {
        List<String> ran = new ArrayList<String>();
        DtwDialog dialog = new DtwDialog(activity);
        // The callback records into ran, so an empty list after Cancel proves Cancel never invoked
        // it.
        dialog.setOnPositive(() -> ran.add("ok"));
        dialog.show();
        // setMessage is called after show, and the already visible message view is expected to
        // change.
        dialog.setMessage("sure?");
        assertEquals("sure?", ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString());
        View cancel = dialog.findViewById(R.id.dialog_negative);
        assertEquals(View.VISIBLE, cancel.getVisibility());
        cancel.performClick();
        assertFalse(dialog.isShowing());
        assertTrue(ran.isEmpty());

        dialog.show();
        dialog.findViewById(R.id.dialog_positive).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(List.of("ok"), ran);

        // With the negative button turned off it is hidden with GONE, so it takes no layout space.
        DtwDialog okOnly = new DtwDialog(activity);
        okOnly.setUseNegativeButton(false);
        okOnly.show();
        assertEquals(View.GONE, okOnly.findViewById(R.id.dialog_negative).getVisibility());
    }

    @Test
    public void adapterInflatesRowLayoutAndBindsItems() {
        ArrayList<Object> items = new ArrayList<Object>(List.of("a", "b"));
        DtAdapter adapter = new DtAdapter(activity, R.layout.row_file, items);
        // The callback gets position, row view, parent and item, and writes "position:item" so the
        // assertions can tell which binding ran.
        adapter.setOnGetView((position, view, parent, item) ->
                ((TextView) view.findViewById(R.id.row_file_text)).setText(position + ":" + item));
        View row = adapter.getView(1, null, new LinearLayout(activity));
        assertTrue(row.findViewById(R.id.row_file_icon) instanceof ImageView);
        assertEquals("1:b", ((TextView) row.findViewById(R.id.row_file_text)).getText().toString());
        // Handing the earlier row back as convertView must reuse that same view and rebind it,
        // turning "1:b" into "0:a".
        assertSame(row, adapter.getView(0, row, null));
        assertEquals("0:a", ((TextView) row.findViewById(R.id.row_file_text)).getText().toString());
        // Without a layout id the adapter is expected to produce a plain TextView, even with a
        // null parent.
        assertTrue(new DtAdapter(activity, items).getView(0, null, null) instanceof TextView);
    }

    @Test
    public void toastFinishAndProvider() throws Exception {
        activity.showToast("hello");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
        assertNotNull(activity.getProvider());
        // getProvider is expected to return null, not throw, both for a class that does not exist
        // and for a class that is not an open helper.
        assertNull(activity.getProvider("dev.sysadex.ss.Missing"));
        assertNull(activity.getProvider(String.class.getName()));
        // Provider builds the helper by reflection through its (Context) constructor; the settings
        // table is expected to hold two rows.
        Cursor settings = new Provider(activity, OpenHelper.class.getName()).select(OpenHelper.TABLE_SETTINGS);
        assertEquals(2, settings.getCount());
        settings.close();
        // The finish listener is invoked with a null view and must still finish the activity.
        activity.OCL_FINISH.onClick(null);
        assertTrue(activity.isFinishing());
    }
}
