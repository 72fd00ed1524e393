/*
 * Shows a dialog with a text field and OK and cancel buttons, and passes the typed text to a
 * callback given at construction; cancel always closes it, OK closes it only when the callback
 * accepts the text.
 */
package dev.sysadex.ss;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

public class SaveSqlDialog extends Dialog {
    private Runnable mOnPositive;

    public SaveSqlDialog(Context context, Runnable onPositive) {
        super(context);
        mOnPositive = onPositive;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_save_sql);
        setTitle("Save SQL");

        findViewById(R.id.dialog_save_sql_negative).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });

        findViewById(R.id.dialog_save_sql_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String input = ((EditText) findViewById(R.id.dialog_save_sql_input)).getText()
                        .toString();
                // A false return keeps the dialog open with the typed text still in place, so the
                // caller can reject a value and let the user edit it.
                if (mOnPositive.run(input)) {
                    dismiss();
                }
            }
        });
    }

    /**
     * Shadows java.lang.Runnable inside this class; run receives the entered text and returns
     * whether the dialog may close.
     */
    public interface Runnable {
        public abstract boolean run(String value);
    }
}
