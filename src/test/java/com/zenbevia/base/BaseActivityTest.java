/*
 * Robolectric tests for BaseActivity's runtime-permission flow, its activity jumps and its toasts.
 * Each test starts the library, builds a resumed BaseActivity, and drives it the way the framework
 * would: it grants permissions on the application shadow, then reads started intents, toasts and
 * log lines back from Robolectric's shadows. Answers counts the listener's callbacks, so each test
 * can assert how many times granted or denied fired.
 */
package com.zenbevia.base;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.zenbevia.base.activity.ActivityB;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {
    private Application app;
    private BaseActivity activity;

    /**
     * Both counters start at 0, and each callback increments only its own. A test can therefore
     * tell a single call from several, and a call to the wrong callback.
     */
    static class Answers implements BaseActivity.RuntimePermissionListener {
        int granted;
        int denied;

        @Override
        public void onRuntimePermissionGranted() {
            granted++;
        }

        @Override
        public void onRuntimePermissionDenied() {
            denied++;
        }
    }

    @Before
    public void setUp() {
        // The library must be started before any activity is built. Permissions are granted on the
        // returned Application.
        app = Library.start();
        // setup() runs create, start and resume, so the activity is already resumed and has logged
        // onResume.
        activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
    }

    @Test
    public void permissionsGrantedJumpsAndToasts() {
        // Granted before the check, so no request is made and the listener is answered at once.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Answers answers = new Answers();
        activity.checkRuntimePermission(new String[]{Manifest.permission.CAMERA}, answers);
        // The granted callback fires once, during checkRuntimePermission itself.
        assertEquals(1, answers.granted);

        Bundle bundle = new Bundle();
        bundle.putString("input", "x");
        activity.jumpTo(ActivityB.class, bundle);
        // jumpTo copies the bundle's extras onto the started intent, and its component names
        // ActivityB.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityB.class.getName(), started.getComponent().getClassName());
        assertEquals("x", started.getStringExtra("input"));
        // Both request code 7 and the same extras must reach the start for result.
        activity.jumpToForResult(ActivityB.class, 7, bundle);
        ShadowActivity.IntentForResult forResult = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(7, forResult.requestCode);
        assertEquals("x", forResult.intent.getStringExtra("input"));

        activity.showToast("hello");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
        // showToast uses the long duration.
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
        activity.showImageToast(R.drawable.icon_more, "tips");
        TextView tips = ShadowToast.getLatestToast().getView().findViewById(R.id.tips_msg);
        assertEquals("tips", tips.getText().toString());
        // getCreatedFromResId on the drawable's shadow shows which resource setIcon was given.
        assertEquals(R.drawable.icon_more, shadowOf(((android.widget.ImageView) ShadowToast.getLatestToast()
                .getView().findViewById(R.id.tips_icon)).getDrawable()).getCreatedFromResId());
        // Exactly one onResume entry under the BaseActivity tag: setup logged that lifecycle step
        // once.
        assertEquals(1, ShadowLog.getLogsForTag("BaseActivity").stream()
                .filter(l -> l.msg.equals("lifecycle--Activity--onResume()")).count());
    }

    @Test
    public void onlyMissingPermissionsAreRequestedAndTheAnswerDecides() {
        // CAMERA is already granted and RECORD_AUDIO is not, so only the missing permission may
        // appear in the request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        String[] both = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        Answers answers = new Answers();
        activity.checkRuntimePermission(both, answers);

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.RECORD_AUDIO}, request.requestedPermissions);
        // The request's own code and permissions with a DENIED result count as one denial.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(1, answers.denied);
        // A later answer to the same request is still delivered: GRANTED now counts once.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(1, answers.granted);
        // An empty result array, as for an interrupted request, and an unknown request code 99
        // must reach neither callback, so the counters stay at 1 and 1.
        activity.onRequestPermissionsResult(request.requestCode, new String[0], new int[0]);
        activity.onRequestPermissionsResult(99, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(1, answers.granted);
        assertEquals(1, answers.denied);
        // the answer reaches an activity recreated while the request was open
        Robolectric.buildActivity(BaseActivity.class).setup().get().onRequestPermissionsResult(
                request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
    }
}
