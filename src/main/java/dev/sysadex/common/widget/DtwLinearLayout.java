/*
 * LinearLayout with a one-shot layout callback: the caller arms a flag, and the next layout pass
 * that reports a change calls the listener once and disarms the flag. The flag is cleared only
 * when a listener is present, so arming without a listener keeps it set for later.
 */
package dev.sysadex.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 描写を行った際のリスナなどを拡張したLinearLayout
 */
public class DtwLinearLayout extends LinearLayout {
	OnLayoutChangeListner mLayoutChangeListner = null;
	private boolean mOnLayoutChangeFlag = false;

	public DtwLinearLayout(Context context) {
		super(context);
	}

	public DtwLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DtwLinearLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);

		//Viewの変化時のみ処理を走らせる.
		//false → true 時のonLayoutChangeFlagをオンにするのはユーザーよる.
		if (mOnLayoutChangeFlag && changed) {
			if (mLayoutChangeListner != null) {
				//onLayoutChangeFlagをオンにした際に、コールバックを呼ぶ
				mLayoutChangeListner.onLayoutChange(this, l, t, r, b);
				//コールバックを呼んだら自動でオフにする.
				mOnLayoutChangeFlag = false;
			}
		}
	}

	public void setOnLayoutChangeListner(OnLayoutChangeListner onLayoutChangeListner) {
		this.mLayoutChangeListner = onLayoutChangeListner;
	}

	public boolean ismOnLayoutChangeFlag() {
		return mOnLayoutChangeFlag;
	}

	public void setOnLayoutChangeFlag(boolean onLayoutChangeFlag) {
		this.mOnLayoutChangeFlag = onLayoutChangeFlag;
	}

	public interface OnLayoutChangeListner {
		/**
		 * 描写処理が終わった際に呼ばれるメソッド.
		 */
		public void onLayoutChange(DtwLinearLayout view, int l, int t, int r, int b);
	}
}
