/*
 * Exercises ActivityA and ActivityB through Robolectric controllers, reading results back from
 * their views, started intents, result and saved state. The first test walks ActivityA through age
 * clicks, a jump, orientation toggles and a recreate. The second checks how ActivityB picks up its
 * input and what result it sets when finishing.
 */
package com.zenbevia.base.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.TextView;

import com.zenbevia.base.Library;
import com.zenbevia.base.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ActivityABTest {

    @Before
    public void setUp() {
        Library.start();
    }

    /**
     * Throws a ClassCastException if the id names a view that isn't a TextView, and a
     * NullPointerException if no view has that id.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void activityAAgeJumpOrientationAndRecreation() {
        ActivityController<ActivityA> controller = Robolectric.buildActivity(ActivityA.class).setup();
        ActivityA activity = controller.get();
        // The age starts at 18, and the two plus clicks below bring it to 20.
        assertEquals("18", text(activity, R.id.textAge));
        activity.findViewById(R.id.btnPlus).performClick();
        activity.findViewById(R.id.btnPlus).performClick();
        assertEquals("20", text(activity, R.id.textAge));

        activity.findViewById(R.id.btnJump).performClick();
        assertEquals(ActivityB.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The orientation button goes from unspecified to landscape on the first click and to
        // portrait on the second.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.getRequestedOrientation());
        activity.findViewById(R.id.btnOrientation).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        activity.findViewById(R.id.btnOrientation).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());

        // After recreate the controller holds a new instance, which must still show an age of 20;
        // the saved bundle is then read directly for age and name.
        controller.recreate();
        ActivityA recreated = controller.get();
        assertEquals("20", text(recreated, R.id.textAge));
        Bundle state = new Bundle();
        controller.saveInstanceState(state);
        assertEquals(20, state.getInt("age"));
        assertEquals("Tom-m-m", state.getString("name"));
    }

    @Test
    public void activityBShowsInputAndReturnsOutput() {
        Intent intent = new Intent().putExtra("input", "hello");
        ActivityB activity = Robolectric.buildActivity(ActivityB.class, intent).setup().get();
        assertEquals("hello", text(activity, R.id.textView));
        // The result is read only after finish, so the result code and output extra must be set by
        // then.
        activity.finish();
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("这是通过 Bundle 返回的数据", shadow.getResultIntent().getStringExtra("output"));

        Bundle bundle = new Bundle();
        bundle.putString("input", "from bundle");
        // Input passed as a Bundle through putExtras reaches the screen the same way as a direct
        // extra; with no extras at all, the text is empty rather than failing.
        ActivityB fromBundle = Robolectric.buildActivity(ActivityB.class, new Intent().putExtras(bundle)).setup().get();
        assertEquals("from bundle", text(fromBundle, R.id.textView));
        ActivityB empty = Robolectric.buildActivity(ActivityB.class).setup().get();
        assertEquals("", text(empty, R.id.textView));
    }
}
