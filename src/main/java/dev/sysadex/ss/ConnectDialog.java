/*
 * A dialog built from the dialog_connect layout whose four buttons either close it or hand control
 * to the three callbacks given to the constructor. The cancel button always dismisses. The parent
 * callback runs while the dialog stays open, whatever it returns. The connect and new callbacks
 * dismiss the dialog only when they return true.
 */
package dev.sysadex.ss;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

public class ConnectDialog extends Dialog {
    private Runnable mOnParent;
    private Runnable mOnConnect;
    private Runnable mOnNew;

    /**
     * This nested interface hides java.lang.Runnable inside this class; the boolean result tells
     * the dialog whether to close.
     */
    public interface Runnable {
        public boolean run();
    }

    /**
     * The callbacks are stored without a null check, so a null one throws when its button is
     * clicked.
     */
    public ConnectDialog(Context context, Runnable onParent, Runnable onConnect, Runnable onNew) {
        super(context);
        mOnParent = onParent;
        mOnConnect = onConnect;
        mOnNew = onNew;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // The content view must be set first, because findViewById finds nothing before it and
        // setOnClickListener would then throw.
        setContentView(R.layout.dialog_connect);
        setTitle("Connect");

        findViewById(R.id.dialog_connect_negative).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ConnectDialog.this.dismiss();
                    }
                });

        findViewById(R.id.dialog_connect_parent).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The return value is ignored here, so this button never closes the
                        // dialog.
                        mOnParent.run();
                    }
                });

        findViewById(R.id.dialog_connect_ok).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A false return leaves the dialog showing.
                        if (mOnConnect.run()) {
                          ConnectDialog.this.dismiss();
                        }
                    }
                });

        findViewById(R.id.dialog_connect_new).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnNew.run()) {
                            ConnectDialog.this.dismiss();
                        }
                    }
                });
    }
}
