/*
 * Lets the user change two display settings, text size and column size, and store them. onCreate
 * builds the screen, loads a SettingsInfo through InfoUtil into mSettings and shows its values.
 * The plus and minus buttons edit only that in-memory copy and refresh the labels. Both values are
 * held as strings and parsed as decimal integers on each click.
 */
package dev.sysadex.ss;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import dev.sysadex.common.BaseActivity;
import dev.sysadex.ss.info.SettingsInfo;

/**
 * 設定画面アクティビティです。
 */
public class SettingsActivity extends BaseActivity {
    /** 設定情報 */
    private SettingsInfo mSettings;

    /*********************************************************************
     * イベントハンドラーの定義
     */

    /** イベントハンドラー＞決定時 */
    private final View.OnClickListener OCL_UPDATE = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Edits made by the size buttons live only in mSettings until this handler passes them
            // to InfoUtil.
            InfoUtil.updateSettings(SettingsActivity.this, mSettings);
            finish();
        }
    };

    /** イベントハンドラー＞文字サイズ変更時 */
    private final View.OnClickListener OCL_TEXT_SIZE_CHANGE = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Steps by 4 and ignores any result outside 8 to 32: at 32, up gives 36 and nothing
            // changes, while at 12, down gives 8 and is stored.
            int number = Integer.parseInt(mSettings.getTextSize());
            switch (v.getId()) {
            case R.id.settings_button_text_size_down:
                number -= 4;
                break;
            case R.id.settings_button_text_size_up:
                number += 4;
                break;
            // A view with another id leaves the number as it was, so the same value is written
            // back and the labels are redrawn.
            default:
                break;
            }
            if (number < 8 || number > 32) {
                return;
            }
            mSettings.setTextSize(String.valueOf(number));
            setData();
        }
    };

    /** イベントハンドラー＞カラムサイズ変更時 */
    private final View.OnClickListener OCL_COLUMN_SIZE_CHANGE = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Steps by 2 within 4 to 30: at 30, up gives 32 and is dropped, while at 6, down gives
            // 4 and is kept.
            int number = Integer.parseInt(mSettings.getColumnSize());
            switch (v.getId()) {
            case R.id.settings_button_col_size_down:
                number -= 2;
                break;
            case R.id.settings_button_col_size_up:
                number += 2;
                break;
            default:
                break;
            }
            if (number < 4 || number > 30) {
                return;
            }
            mSettings.setColumnSize(String.valueOf(number));
            setData();
        }
    };

    /*********************************************************************
     * ライフサイクル処理
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception while building the screen or loading settings is logged and the activity
        // closes.
        try {
            initUi();
            // getData has to run before setData, which reads mSettings.
            getData();
            setData();

        } catch (Exception e) {
            Log.e("error", e.toString());
            finish();
        }
    }

    /*********************************************************************
     * 各種UI処理
     */

    private void initUi() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requestWindowFeature must come before setContentView, since Android rejects window
        // feature requests once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_settings);

        findViewById(R.id.settings_button_negative).setOnClickListener(OCL_FINISH);

        findViewById(R.id.settings_button_positive).setOnClickListener(OCL_UPDATE);

        findViewById(R.id.settings_button_text_size_down).setOnClickListener(OCL_TEXT_SIZE_CHANGE);
        findViewById(R.id.settings_button_text_size_up).setOnClickListener(OCL_TEXT_SIZE_CHANGE);

        findViewById(R.id.settings_button_col_size_down)
                .setOnClickListener(OCL_COLUMN_SIZE_CHANGE);
        findViewById(R.id.settings_button_col_size_up).setOnClickListener(OCL_COLUMN_SIZE_CHANGE);
    }

    private void getData() {
        mSettings = InfoUtil.getSettings(this);
    }

    private void setData() {
        ((TextView) findViewById(R.id.settings_text_size)).setText(mSettings.getTextSize());
        ((TextView) findViewById(R.id.settings_col_size)).setText(mSettings.getColumnSize());
    }
}
