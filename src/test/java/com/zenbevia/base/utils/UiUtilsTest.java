/*
 * Covers the activity stacks in ActivityDequeManager and ActivityContainer, the repeat-click
 * guards ClickUtil and OnDoubleClickListener, vibration, string lookup and theme colours. setUp
 * starts Library before each test, and make builds activities through create only. Both stack
 * managers come from getInstance and keep their contents between calls, so the first test drains
 * each back to zero. The click test relies on real elapsed time for ClickUtil and on Robolectric's
 * main looper clock for the double-click listener.
 */
package com.zenbevia.base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.ContextThemeWrapper;
import android.view.MotionEvent;
import android.view.View;

import com.zenbevia.base.BaseActivity;
import com.zenbevia.base.Library;
import com.zenbevia.base.R;
import com.zenbevia.base.activity.ActivityA;
import com.zenbevia.base.activity.ActivityB;
import com.zenbevia.base.extend.OnDoubleClickListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.ref.WeakReference;
import java.time.Duration;
import java.util.Deque;

@RunWith(RobolectricTestRunner.class)
public class UiUtilsTest {
    private Application app;

    @Before
    public void setUp() {
        app = Library.start();
    }

    private static <A extends Activity> A make(Class<A> type) {
        // Only create() runs, so each activity exists but is not resumed, and isFinishing shows
        // whether a manager finished it.
        return Robolectric.buildActivity(type).create().get();
    }

    @Test
    public void activityDequeTopFinishAboveAndAll() {
        ActivityDequeManager deque = ActivityDequeManager.getInstance();
        Activity a = make(ActivityA.class);
        Activity b = make(ActivityB.class);
        Activity c = make(BaseActivity.class);
        // an entry whose activity was collected is passed over
        Deque<WeakReference<Activity>> stack = Library.field(deque, "mActivityStack");
        WeakReference<Activity> collected = new WeakReference<>(null);
        // push adds at the head of the deque, so after these steps the stack reads c, the
        // collected entry, b, a from the top down.
        deque.addActivity(a);
        deque.addActivity(b);
        stack.push(collected);
        deque.addActivity(c);
        assertSame(c, deque.getTopActivity().get());
        // Finishing above ActivityA finishes c and b and drops the collected entry on the way,
        // stopping at a, which becomes the top.
        deque.finishAboveActivity(ActivityA.class);
        assertTrue(c.isFinishing() && b.isFinishing());
        assertFalse(a.isFinishing());
        assertSame(a, deque.getTopActivity().get());

        Activity d = make(ActivityB.class);
        deque.addActivity(d);
        stack.push(collected);
        // The stack was d-less except for a, then d and an empty entry were added; removing d
        // leaves a and the empty entry, so getActivitySize counts entries whose activity is gone.
        deque.removeActivity(d);
        assertEquals(2, deque.getActivitySize());
        // finishAllActivity finishes every live activity and empties the stack, empty entries
        // included.
        deque.finishAllActivity();
        assertTrue(a.isFinishing());
        assertEquals(0, deque.getActivitySize());

        ActivityContainer container = ActivityContainer.getInstance();
        container.addActivity(d);
        container.addActivity(d);
        container.removeActivity(d);
        // Adding d twice and removing it once leaves one entry, so the container keeps duplicates
        // and remove takes out one copy.
        assertEquals(1, container.getActivitySize());
        container.finishAllActivity();
        assertTrue(d.isFinishing());
        assertEquals(0, container.getActivitySize());
    }

    @Test
    public void clicksAndDoubleClicks() throws Exception {
        // The first call passes, an immediate second one is refused, and one 600 ms later passes
        // again, so the window is shorter than 600 ms.
        assertTrue(ClickUtil.notDoubleClick());
        assertFalse(ClickUtil.notDoubleClick());
        Thread.sleep(600);
        assertTrue(ClickUtil.notDoubleClick());

        int[] counts = new int[2];
        View view = new View(app);
        view.setOnClickListener(v -> counts[0]++);
        // counts[0] counts the view's own click listener and counts[1] counts the double-click
        // callback.
        OnDoubleClickListener listener = new OnDoubleClickListener(() -> counts[1]++);
        for (int presses = 1; presses <= 3; presses++) {
            for (int i = 0; i < presses; i++) {
                long now = SystemClock.uptimeMillis();
                // The listener consumes every ACTION_DOWN by returning true.
                assertTrue(listener.onTouch(view, MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0)));
                listener.onTouch(view, MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
            }
            // Idling the main looper 400 ms runs whatever the listener posted, so each round of
            // presses is settled before the next one starts.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        }
        // Over rounds of one, two and three quick presses, each callback ran exactly once in
        // total.
        assertEquals(1, counts[0]);
        assertEquals(1, counts[1]);
    }

    @Test
    public void vibrateStringsAndThemeColors() {
        CommonUtils.startVibrate(app, 120);
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        assertTrue(shadowOf(vibrator).isVibrating());
        // The shadow vibrator records the requested 120 ms duration.
        assertEquals(120, shadowOf(vibrator).getMilliseconds());
        assertEquals("提示", CommonUtils.getString(R.string.tips));

        Context blue = new ContextThemeWrapper(app, R.style.AppTheme_Blue);
        // A theme that defines themeColorMain gives its colour; the plain Material theme lacks the
        // attribute and yields 0xFFFAFAFA instead.
        assertEquals(0xFF1976D2, ThemeUtil.getThemeColor(blue, R.attr.themeColorMain));
        Context plain = new ContextThemeWrapper(app, android.R.style.Theme_Material);
        assertEquals(0xFFFAFAFA, ThemeUtil.getThemeColor(plain, R.attr.themeColorMain));
    }
}
