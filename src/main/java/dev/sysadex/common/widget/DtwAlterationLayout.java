/*
 * LinearLayout that reports, on each measure, whether its measured height has dropped below a
 * percentage of the display height, taken as the soft keyboard being shown. The listener is called
 * on every onMeasure pass, not only on change, and the context must be an Activity because the
 * display is read through its window manager.
 */
package dev.sysadex.common.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * ソフトキーボードの入力に合わせて、見た目のレイアウトを変更するLayout。
 */
public class DtwAlterationLayout extends LinearLayout {
	private OnResizeListener mOnResizeListener;
	/** 最小しきい値（単位：パーセント。デフォは60%） */
	private int mMinThreshold = 60;

	public DtwAlterationLayout(Context context) {
		super(context);
		dtInit(context);
	}

	public DtwAlterationLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		dtInit(context);
	}

	public DtwAlterationLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs);
		dtInit(context);
	}

	/**
	 * リサイズされた際に発生するリスナーをセットする
	 * @param listener OnResizeListener
	 */
	public void setOnResizeListener(OnResizeListener listener){
		mOnResizeListener = listener;
	}

	/**
	 * しきい値(リスナを発生させる最小のResize)を変更する。同クラス内の説明を参照。
	 * @param percentage 単位:パーセント。デフォルトは 60%。
	 */
	public void setIsMinThreshold(int percentage){
		// The value is a percentage of the display height and is applied on the next measure pass.
		mMinThreshold = percentage;
	}

	private void dtInit(Context context){

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (mOnResizeListener != null){
			int height = View.MeasureSpec.getSize(heightMeasureSpec);
			@SuppressWarnings("deprecation")//Display#getHeight()は非推奨のため警告を抑制
			int sHeight = ((Activity)getContext()).getWindowManager().getDefaultDisplay().getHeight();
			// With a 1920px display and the default 60 the limit is 1152: a measured height of 900
			// reports true, 1300 reports false. The integer division truncates.
			if (mMinThreshold * sHeight / 100 > height) mOnResizeListener.onResize(true);
			else mOnResizeListener.onResize(false);
		}
	}

	/**
	 * リサイズ時に発生処理のリスナ
	 */
	public interface OnResizeListener {
		/**
		 * ソフトキーボードの入力により、リサイズされた。
		 * @param isBelowThreshold true:規定のしきい値を下回り、ソフトキーボードが表示される。
		 * しきい値は{@link DtwAlterationLayout#setIsMinThreshold}で設定する。 デフォは60%。
		 */
		public void onResize(boolean isBelowThreshold);
	}
}
