/*
 * Tests the custom layouts in dev.sysadex.common.widget by driving them directly under
 * Robolectric. The paging layouts get two children, the second starting GONE, inside a 1000x100
 * frame. Touches are fed together with a callback, and after each one the clock jumps two seconds
 * and computeScroll runs, so scroll animations have settled before the next assertion. Further
 * tests cover a resize listener tied to a height threshold and a one-shot layout-change listener.
 */
package dev.sysadex.common.widget;

import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private <T extends LinearLayout> T twoPages(T layout) {
        layout.addView(new View(activity));
        layout.addView(new View(activity));
        layout.getChildAt(1).setVisibility(View.GONE);
        layout.layout(0, 0, 1000, 100);
        return layout;
    }

    private static void touch(DtwPageLayout layout, int action, float x, DtwPageLayout.OnScrolled onScrolled) {
        layout.onTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, 50, 0), onScrolled);
        // Moving the clock past any running animation and calling computeScroll settles the
        // scroller, so getScrollX reads final positions.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        layout.computeScroll();
    }

    @Test
    public void animLayoutShowsAndHidesChildPage() {
        DtwAnimLayout layout = twoPages(new DtwAnimLayout(activity));
        // Index 5 is out of range for two children, so nothing is shown.
        layout.doAnim(5);
        assertFalse(layout.isShow());
        layout.doAnim(1);
        assertTrue(layout.isShow());
        assertEquals(1, layout.getShownChildAt());
        assertEquals(View.VISIBLE, layout.getChildAt(1).getVisibility());
        // Showing a page stretches it to the layout's full 1000px width.
        assertEquals(1000, layout.getChildAt(1).getLayoutParams().width);
        // A second doAnim on the shown page hides it again, and -1 marks that no child is shown.
        layout.doAnim(1);
        assertFalse(layout.isShow());
        assertEquals(-1, layout.getShownChildAt());
    }

    @Test
    public void pageLayoutShowsPageAndReportsSwipeOnce() {
        DtwPageLayout layout = twoPages(new DtwPageLayout(activity));
        layout.doAnim(1);
        assertEquals(1, layout.getShownChildAt());
        layout.doAnim(1);
        assertFalse(layout.isShow());

        List<Integer> reported = new ArrayList<Integer>();
        DtwPageLayout.OnScrolled onScrolled = reported::add;
        // Dragging left from 500 to 350 scrolls by 150; on release the layout is expected to
        // settle back to 0 with nothing reported.
        touch(layout, MotionEvent.ACTION_DOWN, 500, onScrolled);
        touch(layout, MotionEvent.ACTION_MOVE, 425, onScrolled);
        touch(layout, MotionEvent.ACTION_MOVE, 350, onScrolled);
        assertEquals(150, layout.getScrollX());
        touch(layout, MotionEvent.ACTION_UP, 350, onScrolled);
        assertEquals(0, layout.getScrollX());
        assertTrue(reported.isEmpty());

        touch(layout, MotionEvent.ACTION_DOWN, 500, onScrolled);
        // A 300px drag to the right ends with the scroll at -1000, one full page width, and counts
        // as a page change to the left.
        touch(layout, MotionEvent.ACTION_MOVE, 800, onScrolled);
        touch(layout, MotionEvent.ACTION_UP, 800, onScrolled);
        assertEquals(-1000, layout.getScrollX());
        Canvas canvas = new Canvas();
        // Repeated draw and computeScroll passes must still report the direction only once.
        for (int i = 0; i < 3; i++) {
            layout.onDraw(canvas);
            layout.computeScroll();
        }
        assertEquals(List.of(DtwPageLayout.OnScrolled.DIRECTION_LEFT), reported);
    }

    @Test
    public void alterationLayoutReportsHeightBelowThreshold() {
        DtwAlterationLayout layout = new DtwAlterationLayout(activity);
        List<Boolean> reported = new ArrayList<Boolean>();
        layout.setOnResizeListener(reported::add);
        int display = activity.getWindowManager().getDefaultDisplay().getHeight();
        // With a threshold of 50 the boundary sits at half the display height: one pixel under it
        // reports true, exactly half reports false.
        layout.setIsMinThreshold(50);
        layout.measure(0, View.MeasureSpec.makeMeasureSpec(display / 2 - 1, View.MeasureSpec.EXACTLY));
        layout.measure(0, View.MeasureSpec.makeMeasureSpec(display / 2, View.MeasureSpec.EXACTLY));
        assertEquals(List.of(true, false), reported);
    }

    @Test
    public void linearLayoutCallsLayoutChangeOnce() {
        DtwLinearLayout layout = new DtwLinearLayout(activity);
        List<Integer> rights = new ArrayList<Integer>();
        // Only the right edge is recorded, which is enough to tell the three layouts apart.
        layout.setOnLayoutChangeListner((view, l, t, r, b) -> rights.add(r));
        layout.layout(0, 0, 10, 10);
        // The layout before the flag is set is not reported; the flag arms the listener for a
        // single layout and is then cleared, so only the 20px layout is seen.
        layout.setOnLayoutChangeFlag(true);
        layout.layout(0, 0, 20, 10);
        layout.layout(0, 0, 30, 10);
        assertEquals(List.of(20), rights);
        assertFalse(layout.ismOnLayoutChangeFlag());
    }
}
