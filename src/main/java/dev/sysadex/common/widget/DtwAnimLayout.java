/*
 * LinearLayout that slides its content with a Scroller to reveal or hide one child. doAnim(int)
 * toggles a shown state, records which child is shown and starts a scroll; computeScroll then
 * applies scrollTo on each redraw until the Scroller finishes. The five-argument doAnim starts a
 * raw scroll without touching the shown state.
 */
package dev.sysadex.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Scroller;

/**
 * アニメーションを行うLayout。
 * 属性やその他の指定がない場合は横方向に倍の幅となる。
 */
public class DtwAnimLayout extends LinearLayout {
	private Scroller mScroller;
	/** 表示状態 */
	private boolean mIsShow = false;
	/** 表示状態のChild */
	private int mShownChildAt = -1;
	/** スクロール時間(ms). デフォルト=500 */
	private int mDuration = 500;

	public DtwAnimLayout(Context context) {
		super(context);
		dtInit(context);
	}

	public DtwAnimLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		dtInit(context);
	}

	public DtwAnimLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs);
		dtInit(context);
	}

	private void dtInit(Context context) {
		mScroller = new Scroller(context);
	}

	@Override
	public void computeScroll() {
		// computeScrollOffset returns false once the animation ends, which stops the
		// postInvalidate loop.
		if (mScroller.computeScrollOffset()) {
			scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
			postInvalidate();
		}
	}

	/**
	 * スクロールする際の掛かる時間(ms)をセットする。 デフォルト=500
	 */
	public void setDuration(int millisecond){
		mDuration = millisecond;
	}

	/**
	 * 表示状態か
	 * @return true:表示状態。
	 */
	public boolean isShow(){
		return mIsShow;
	}

	/**
	 * 表示状態のChild取得
	 * @return ChildIndex。表示されていない場合は -1
	 */
	public int getShownChildAt(){
		return mShownChildAt;
	}

	/**
	 * アニメーション。表示状態と非表示状態を切り替える。
	 * @param targetAt アニメーションを行うChild
	 */
	public void doAnim(int targetAt){
		View view = getChildAt(targetAt);
		if (view == null) return;
		int moveX = 0;
		int moveY = 0;
		// Vertical layouts move half the height; horizontal ones move the full width, and the
		// target is resized to that width so it fills the revealed area.
		if (getOrientation() == LinearLayout.VERTICAL) moveY = getHeight() / 2;
		else {
			moveX = getWidth();
			view.setLayoutParams(new LinearLayout.LayoutParams(moveX, getHeight()));
		}
		if (!mIsShow){
			// Starts at 1, so child 0 stays visible while every other child is hidden before the
			// target is shown.
			for (int i = 1; i < getChildCount(); i++){
				getChildAt(i).setVisibility(LinearLayout.GONE);
			}
			view.setVisibility(LinearLayout.VISIBLE);
			mIsShow = true;
			mShownChildAt = targetAt;
			mScroller.startScroll(0, 0, moveX, moveY, mDuration);
			invalidate();
		} else {
			mIsShow = false;
			mShownChildAt = -1;
			// Hiding scrolls back by the same distance from the current position, ending at 0 when
			// the show scroll had completed.
			mScroller.startScroll(getScrollX(), getScrollY(), -1 * moveX, -1 * moveY, mDuration);
			invalidate();
		}
	}

	/**
	 * アニメーション。 属性やその他の指定がない場合はdoAnimを呼ぶこと。
	 * @param startX 動作開始のスクロール値X
	 * @param startY 動作開始のスクロール値Y
	 * @param dx 変化させたいX方向の移動量
	 * @param dy 変化させたいY方向の移動量
	 * @param duration 動作時間
	 */
	public void doAnim(int startX, int startY, int dx, int dy, int duration){
		// Leaves mIsShow and mShownChildAt unchanged.
		mScroller.startScroll(startX, startY, dx, dy, duration);
		invalidate();
	}
}
