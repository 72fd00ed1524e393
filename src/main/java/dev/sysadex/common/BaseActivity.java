/*
 * Base activity that gives subclasses a long toast helper, a shared click listener that finishes
 * the activity, and factory methods for a Provider built from an OpenHelper class name. The
 * no-argument getProvider passes OpenHelper's class name to the named variant, which returns null
 * instead of throwing when construction fails.
 */
package dev.sysadex.common;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import dev.sysadex.ss.OpenHelper;

/**
 * Activityクラスで使用する機能のクラス。
 */
public class BaseActivity extends Activity {
	/** true:デバッグモード */
	public static final boolean MODE_DEBUG = false;
	/** ログイベント：D */
	public static final int LOG_EVENT_D = 0;
	/** ログイベント：I */
	public static final int LOG_EVENT_I = 1;
	/** ログイベント：W */
	public static final int LOG_EVENT_W = 2;
	/** ログイベント：E */
	public static final int LOG_EVENT_E = 3;

	/** Toast表示する */
	protected void showToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_LONG).show();
	}

	/** Toast表示とログ出力用（処理なし） */
	protected void showToastAndLog(String message, int event, Exception e) {
	}

	/** Activityを終了 */
	protected final View.OnClickListener OCL_FINISH = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			finish();
		}
	};

	/** Providerを返す */
	protected Provider getProvider(String openHelperClassName) {
		// Every exception from the Provider constructor is caught and the method falls through to
		// null, so callers must check the result before use.
		try {
			return new Provider(this, openHelperClassName);
		} catch (IllegalArgumentException e) {
		} catch (InstantiationException e) {
		} catch (IllegalAccessException e) {
		} catch (Exception e) {}
		return null;
	}

	/** Providerを返す */
	protected Provider getProvider() {
		return getProvider(OpenHelper.class.getName());
	}
}
