/*
 * A dialog with cancel and OK buttons from the dialog_load_sql layout. Cancel always dismisses. OK
 * runs the callback given to the constructor and dismisses only when it returns true, so a false
 * result leaves the dialog open.
 */
package dev.sysadex.ss;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

public class LoadSqlDialog extends Dialog {
    private Runnable mOnPositive;

    /**
     * This nested interface hides java.lang.Runnable inside this class; the boolean result decides
     * whether OK closes the dialog.
     */
    public interface Runnable {
        public boolean run();
    }

    public LoadSqlDialog(Context context, Runnable onPositive) {
        super(context);
        mOnPositive = onPositive;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // The content view must be set before the findViewById calls below, or they find nothing.
        setContentView(R.layout.dialog_load_sql);
        setTitle("Load SQL");

        findViewById(R.id.dialog_load_sql_negative).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LoadSqlDialog.this.dismiss();
                    }
                });

        findViewById(R.id.dialog_load_sql_ok).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnPositive.run()) {
                          LoadSqlDialog.this.dismiss();
                        }
                    }
                });
    }
}
