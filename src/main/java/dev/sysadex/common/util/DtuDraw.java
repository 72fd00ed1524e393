/*
 * Holds four preconfigured Paint objects created once per instance and handed out by integer code.
 * Text sizes are multiplied by the pxScale given to the constructor, and getPaint returns the same
 * objects on every call, so a change made to a returned Paint is seen by every later caller.
 */
package dev.sysadex.common.util;

import android.graphics.Color;
import android.graphics.Paint;

/**
 * 画像の描写に使用するUtilクラス。 Paintの設定は、各アプリに応じて変更してください。
 */
public class DtuDraw {
	/** 標準Paint */
	public static final int PAINT_DFAULT = 0;
	/** 薄めのPaint */
	public static final int PAINT_THIN = 1;
	/** 太めのPaint */
	public static final int PAINT_BOLD = 2;
	/** 赤のPaint */
	public static final int PAINT_VALUE_RED = 3;

	private Paint mPaintDefault;
	private Paint mPaintThin;
	private Paint mPaintBold;
	private Paint mPaintValueRed;

	/**
	 * コンストラクタ
	 * @param pxScale サイズsp変換用pxスケール
	 */
	public DtuDraw(float pxScale) {
		mPaintDefault = new Paint();
		// With pxScale 1.5 the default text is 30px, the thin paint 36px, the bold 24px and the
		// red 30px.
		mPaintDefault.setTextSize(20f * pxScale);
		mPaintDefault.setAntiAlias(true);

		mPaintThin = new Paint();
		mPaintThin.setStyle(Paint.Style.FILL);
		mPaintThin.setStrokeWidth(1f);
		// Alpha 60 of 255 gives a faint black; the bold paint uses 120 for a darker one.
		mPaintThin.setColor(Color.argb(60, 0, 0, 0));
		mPaintThin.setTextSize(24f * pxScale);
		mPaintThin.setTextAlign(Paint.Align.CENTER);
		mPaintThin.setAntiAlias(true);

		mPaintBold = new Paint();
		mPaintBold.setStyle(Paint.Style.FILL);
		mPaintBold.setStrokeWidth(1f);
		mPaintBold.setColor(Color.argb(120, 0, 0, 0));
		mPaintBold.setTextSize(16f * pxScale);
		mPaintBold.setAntiAlias(true);

		mPaintValueRed = new Paint();
		mPaintValueRed.setAntiAlias(true);
		mPaintValueRed.setStyle(Paint.Style.FILL);
		mPaintValueRed.setStrokeWidth(2.0f);
		mPaintValueRed.setColor(Color.argb(255, 255, 0, 0));
		mPaintValueRed.setTextSize(20f * pxScale);

	}

	/**
	 * Paintを取得する
	 * @param code 同クラスの定数
	 * @return Paint
	 */
	public Paint getPaint(int code) {
		// Any code other than the three listed, including PAINT_DFAULT, falls back to the default
		// paint.
		switch (code) {
		case PAINT_THIN:
			return mPaintThin;
		case PAINT_BOLD:
			return mPaintBold;
		case PAINT_VALUE_RED:
			return mPaintValueRed;
		default:
			return mPaintDefault;
		}
	}
}
