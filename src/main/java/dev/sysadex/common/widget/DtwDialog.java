/*
 * Dialog built from view_dialog with a message, an OK button that dismisses and then runs an
 * optional Runnable, and a cancel button that only dismisses. Views are looked up in onCreate, so
 * setMessage works only after the dialog has been created, while setUseNegativeButton must be
 * called before show.
 */
package dev.sysadex.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import dev.sysadex.ss.R;

/**
 * ダイアログのカスタムクラス。 ボタンはOK・キャンセルの2つと、メッセージ表示を行う。
 */
public class DtwDialog extends Dialog {
	private TextView mMessage;
	private Button mPositiveButton;
	private Button mNegativeButton;
	private Runnable mOnPositive;
	private boolean mUseNegativeButton = true;

	public DtwDialog(Context context) {
		super(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.view_dialog);

		mMessage = (TextView) findViewById(R.id.dialog_message);

		mPositiveButton = (Button) findViewById(R.id.dialog_positive);
		mPositiveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog is dismissed before the callback runs; mOnPositive is read at click
				// time, so it can be set after show.
				dismiss();
				if (mOnPositive != null) mOnPositive.run();
			}
		});

		mNegativeButton = (Button) findViewById(R.id.dialog_negative);
		mNegativeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		// When false, visibility is left as view_dialog defines it; the flag is read only here.
		if (mUseNegativeButton) mNegativeButton.setVisibility(View.VISIBLE);
	}

	public void setMessage(String msg) {
		mMessage.setText(msg);
	}

	public void setOnPositive(Runnable onPositive) {
		mOnPositive = onPositive;
	}

	/**
	 * NegativeButton（キャンセル）を使うか (デフォルト：true） 実行前に変更しなければならない。
	 * @param use true:使用する
	 */
	public void setUseNegativeButton(boolean use) {
		mUseNegativeButton = use;
	}
}
