/*
 * LinearLayout that pages horizontally by swipe. onTouchEvent drags the content with a Scroller
 * and on release either snaps back to 0 or, past a fifth of the width with an OnScrolled set,
 * scrolls on by a full width and records the direction; onDraw then resets the scroll to 0 and
 * calls OnScrolled.run with that direction. computeScroll advances the Scroller on each redraw.
 * doAnim(int) toggles a shown child, and the five-argument doAnim starts a scroll only when none
 * is running.
 */
package dev.sysadex.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Scroller;

/**
 * ページ切り替えのアニメーションを行うLayout。
 * 属性やその他の指定がない場合は横方向の幅を使いchildViewの中では１種類のみを表示する。
 */
public class DtwPageLayout extends LinearLayout {
	private Scroller mScroller;
	/** 表示状態 */
	private boolean mIsShow = false;
	/** 表示状態のChild */
	private int mShownChildAt = -1;
	/** スクロール時間(ms). デフォルト=1000 */
	private int mDuration = 1000;
	private float downX;
	private OnScrolled mOnScrolled = null;
	/**
	 * 0 means no page change is pending; otherwise DIRECTION_LEFT or DIRECTION_RIGHT until onDraw
	 * delivers it.
	 */
	private int scrolledDirection = 0;

	public DtwPageLayout(Context context) {
		super(context);
		dtInit(context);
	}

	public DtwPageLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		dtInit(context);
	}

	public DtwPageLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs);
		dtInit(context);
	}

	private void dtInit(Context context) {
		mScroller = new Scroller(context);
	}

	/**
	 *　コールバックをセットする。
	 */
	public boolean onTouchEvent(MotionEvent event, OnScrolled onScrolled) {
		// The callback is kept after this call and used by every later release that crosses the
		// threshold.
		mOnScrolled = onScrolled;
		return onTouchEvent(event);
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Once the page-turn scroll has reached its target, the Scroller is restarted at 0 with
		// zero duration, snapping the content back for the next page.
		if (mOnScrolled != null && scrolledDirection != 0 && mScroller.getCurrX() == mScroller.getFinalX()) {
			mScroller.startScroll(0, 0, 0, 0, 0);
			invalidate();
		}
		// The draw after that reset sees current and final X at 0, runs the callback once and
		// clears the direction so it is not repeated.
		if (mOnScrolled != null && scrolledDirection != 0 && mScroller.getCurrX() == 0 && mScroller.getFinalX() == 0) {
			mOnScrolled.run(scrolledDirection);
			scrolledDirection = 0;
		}
	}

	/**
	 * このView内でのタッチイベント定義
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean handled = true;
		int moveX = 0;
		int thresholdDivisor = 5;
		int width = this.getWidth();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			//タッチイベント座標保持
			downX = event.getX();
			handled = false;
			break;
		case MotionEvent.ACTION_MOVE:
			//横移動を許可
			moveX = (int) (downX - (event.getX()));
			mScroller.startScroll(mScroller.getCurrX(), 0, moveX - mScroller.getCurrX(), 0, 200);
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
			//スクロールを許可
			int startX = getScrollX();
			// A release within 10px of rest is reported as not handled.
			if (Math.abs(startX) < 10) handled = false;
			moveX = (startX * -1);
			//画面幅の1/5を超えていればそのままスクロールを継続し、遷移を行う。
			if (startX > (width / thresholdDivisor) && mOnScrolled != null) {
				moveX = width - startX;
				scrolledDirection = OnScrolled.DIRECTION_RIGHT;
			} else if (startX < (width / -thresholdDivisor) && mOnScrolled != null) {
				moveX = width * -1 - startX;
				scrolledDirection = OnScrolled.DIRECTION_LEFT;
			}
			mScroller.startScroll(startX, 0, moveX, 0, mDuration);
			invalidate();
			break;
		}
		return handled;
	}

	@Override
	public void computeScroll() {
		if (mScroller.computeScrollOffset()) {
			scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
			postInvalidate();
		}
	}

	/**
	 * スクロールする際の掛かる時間(ms)をセットする。 デフォルト=1000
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

	public void setView() {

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
		if (getOrientation() == LinearLayout.VERTICAL) moveY = getHeight() / 2;
		else {
			// The horizontal distance is the target child's current width, and the child is not
			// resized.
			moveX = view.getWidth();
		}
		if (!mIsShow){
			// Child 0 is never hidden; every later child is hidden before the target is shown.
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
			mScroller.startScroll(getScrollX(), getScrollY(), -1 * moveX, -1 * moveY, mDuration);
			invalidate();
		}
	}

	/**
	 * アニメーション。 属性やその他の指定がない場合はdoAnimを呼ぶこと。スクロール中は何もしない。
	 * @param startX 動作開始のスクロール値X。-1の場合は現在のスクロール位置Xを開始地点とする
	 * @param startY 動作開始のスクロール値Y。-1の場合は現在のスクロール位置Yを開始地点とする
	 * @param dx 変化させたいX方向の移動量
	 * @param dy 変化させたいY方向の移動量
	 * @param duration 動作時間
	 */
	public void doAnim(int startX, int startY, int dx, int dy, int duration){
		// Calls made while a scroll is running are dropped; a start of -1 takes the Scroller's
		// current position, not getScrollX.
		if (mScroller.isFinished()) {
			if (startX == -1) startX = mScroller.getCurrX();
			if (startY == -1) startY = mScroller.getCurrY();
			mScroller.startScroll(startX, startY, dx, dy, duration);
			invalidate();
		}
	}

	public interface OnScrolled {
		public static final int DIRECTION_LEFT = -1;
		public static final int DIRECTION_RIGHT = 1;

		/**
		 * スクロールが終わったときに呼ばれるメソッド. intは左右どちらに行ったのかを表す.
		 */
		public void run(int direction);
	}

}
