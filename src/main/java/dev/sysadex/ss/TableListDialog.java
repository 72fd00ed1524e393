/*
 * Offers four actions for a table: cancel, copy name, open schema and open table, with the last
 * three each delegating to a callback given at construction. The copy action closes the dialog
 * before calling its callback, while the schema and table actions close it only when their
 * callbacks return true.
 */
package dev.sysadex.ss;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

public class TableListDialog extends Dialog {
    private OnPickTableName mOnPickTableName;
    private OnOpenSchema mOnOpenSchema;
    private OnOpenTable mOnOpenTable;

    /**
     * Parameters run pick, open table, open schema, unlike the field order.
     */
    public TableListDialog(Context context, OnPickTableName onPickTableName,
            OnOpenTable onOpenTable, OnOpenSchema onOpenSchema) {
        super(context);
        mOnPickTableName = onPickTableName;
        mOnOpenTable = onOpenTable;
        mOnOpenSchema = onOpenSchema;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_tables);
        setTitle("Tables");

        findViewById(R.id.dialog_tables_negative).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        findViewById(R.id.dialog_tables_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means the callback runs after the dialog has closed, with no
                // way to keep it open.
                dismiss();
                mOnPickTableName.run();
            }
        });

        findViewById(R.id.dialog_tables_schema).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnOpenSchema.run()) {
                    dismiss();
                }
            }
        });

        findViewById(R.id.dialog_tables_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnOpenTable.run()) {
                    dismiss();
                }
            }
        });
    }

    /**
     * Here and in OnOpenTable, run returns whether the dialog should close; false leaves it
     * showing.
     */
    public interface OnOpenSchema {
        public abstract boolean run();
    }

    public interface OnOpenTable {
        public abstract boolean run();
    }

    public interface OnPickTableName {
        public abstract void run();
    }
}
