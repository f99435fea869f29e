/*
 * Checks, under Robolectric, that the DialogUtils helpers and the CommonDialog builder fill in
 * their texts, set whether the dialog can be cancelled, show or hide buttons, and pass button
 * clicks to the right listeners. setUp starts Library and a fresh BaseActivity before each test,
 * and every dialog is built on that activity. Texts are read by view id through text, and buttons
 * are pressed with performClick. The click callbacks append to heard, so its printed form records
 * the order and payload of every callback within one test.
 */
package com.zenbevia.base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.zenbevia.base.BaseActivity;
import com.zenbevia.base.Library;
import com.zenbevia.base.R;
import com.zenbevia.base.view.dialog.CommonDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogUtilsTest {
    private BaseActivity activity;
    /**
     * JUnit creates a new test instance for each test method, so this list starts empty in every
     * test and can be compared as a whole with toString.
     */
    private final List<String> heard = new ArrayList<>();

    @Before
    public void setUp() {
        Library.start();
        // setup() takes the activity through create, start and resume so dialogs can be shown on
        // it; shortFormsKeepTheLayoutTextsAndDismiss later finishes it to check the null returns.
        activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
    }

    /**
     * Buttons are read through this helper too, so every id passed must point at a TextView or a
     * subclass such as Button; an id missing from the dialog fails with a NullPointerException
     * here.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void showDialogTextsButtonsAndCancelable() {
        // Full form: title, message, positive text and listener, negative text and listener (null
        // here), and a cancelable flag, which is false here.
        Dialog dialog = DialogUtils.showDialog(activity, "Title", "Message", "Yes",
                (d, strings) -> heard.add("yes:" + strings[0]), "No", null, false);
        assertTrue(dialog.isShowing());
        assertEquals("Title", text(dialog, R.id.tvDialogTitle));
        assertEquals("Message", text(dialog, R.id.tvDialogMessage));
        assertEquals("Yes", text(dialog, R.id.positiveButton));
        assertEquals("No", text(dialog, R.id.negativeButton));
        assertFalse(shadowOf(dialog).isCancelable());
        // The positive listener receives a string array whose first entry prints as nothing,
        // because this dialog has no input field, and the dialog stays open afterwards, so closing
        // it is left to the listener.
        dialog.findViewById(R.id.positiveButton).performClick();
        assertEquals("[yes:]", heard.toString());
        assertTrue(dialog.isShowing());
        // A negative button with a null listener still dismisses the dialog.
        dialog.findViewById(R.id.negativeButton).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void shortFormsKeepTheLayoutTextsAndDismiss() {
        // The short form sets only the message, so the title and positive text keep the layout's
        // defaults and the dialog is cancelable; the null positive listener still dismisses it.
        Dialog dialog = DialogUtils.showDialog(activity, "Only a message", null, (d, s) -> heard.add("no"));
        assertEquals("提示", text(dialog, R.id.tvDialogTitle));
        assertEquals("确定", text(dialog, R.id.positiveButton));
        assertTrue(shadowOf(dialog).isCancelable());
        dialog.findViewById(R.id.positiveButton).performClick();
        assertFalse(dialog.isShowing());
        // The negative listener still runs on a click made after the dialog was dismissed, because
        // performClick works on the detached view.
        dialog.findViewById(R.id.negativeButton).performClick();
        assertEquals("[no]", heard.toString());

        Dialog confirm = DialogUtils.showConfirmDialog(activity, "Sure?", (d, s) -> d.dismiss());
        // The confirm form keeps the negative button visible, and its listener is the one that
        // closes the dialog here.
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.layoutNegativeButton).getVisibility());
        confirm.findViewById(R.id.negativeButton).performClick();
        assertFalse(confirm.isShowing());

        // Once the activity is finishing, both helpers return null instead of showing a dialog, so
        // callers must check for null.
        activity.finish();
        assertNull(DialogUtils.showConfirmDialog(activity, "late", null));
        assertNull(DialogUtils.showPasswordDialog(activity, "late", null, null));
    }

    @Test
    public void passwordDialogHandsOnTheTrimmedPassword() {
        // The positive listener receives the typed password as strings[0].
        Dialog dialog = DialogUtils.showPasswordDialog(activity, "Wi-Fi",
                (d, strings) -> heard.add(strings[0]), null);
        EditText password = dialog.findViewById(R.id.etPassword);
        assertEquals("Wi-Fi", text(dialog, R.id.tvDialogTitle));
        assertEquals("连接", text(dialog, R.id.positiveButton));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.layoutPwd).getVisibility());
        // The password field takes focus and the soft keyboard is shown as soon as the dialog
        // opens, with no tap needed.
        assertTrue(password.hasFocus());
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        assertTrue(shadowOf(imm).isSoftInputVisible());

        // Surrounding spaces are trimmed before the listener sees the password: " abc " arrives as
        // "abc".
        password.setText(" abc ");
        dialog.findViewById(R.id.positiveButton).performClick();
        assertEquals("[abc]", heard.toString());
        dialog.findViewById(R.id.negativeButton).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void commonDialogShowsButtonsThatHaveListeners() {
        List<Integer> clicks = new ArrayList<>();
        DialogInterface.OnClickListener listener = (d, which) -> clicks.add(which);
        // The builder accepts either literal text or string resource ids, and show() both creates
        // and shows the dialog.
        CommonDialog dialog = new CommonDialog.Builder(activity)
                .setTitle(R.string.tips).setMessage("Body").setCancelable(false)
                .setPositiveButton("OK", listener).setNegativeButton(R.string.cancel, listener)
                .setNeutralButton("Later", listener).show();
        assertTrue(dialog.isShowing());
        assertEquals("提示", text(dialog, R.id.tvTitle));
        assertEquals("Body", text(dialog, R.id.tvMessage));
        assertEquals("取消", text(dialog, R.id.negativeButton));
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.findViewById(R.id.positiveButton).performClick();
        dialog.findViewById(R.id.negativeButton).performClick();
        dialog.findViewById(R.id.neutralButton).performClick();
        // Each listener receives the platform button constants: BUTTON_POSITIVE -1,
        // BUTTON_NEGATIVE -2 and BUTTON_NEUTRAL -3, in click order.
        assertEquals("[-1, -2, -3]", clicks.toString());

        // create() builds the dialog without showing it. The negative button is never set and the
        // neutral button is given a null listener, and both of their layouts end up GONE, so only
        // a button that has a listener is shown.
        CommonDialog lone = new CommonDialog.Builder(activity).setMessage(R.string.message)
                .setPositiveButton(R.string.confirm, listener).setNeutralButton("no listener", null).create();
        assertFalse(lone.isShowing());
        assertEquals("消息", text(lone, R.id.tvMessage));
        assertEquals("确定", text(lone, R.id.positiveButton));
        assertEquals(View.GONE, lone.findViewById(R.id.layoutNegativeButton).getVisibility());
        assertEquals(View.GONE, lone.findViewById(R.id.layoutNeutralButton).getVisibility());
    }
}
