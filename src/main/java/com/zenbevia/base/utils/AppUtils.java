/*
 * Single helper that gives an EditText focus and asks the input method to show the keyboard for
 * it.
 */
package com.zenbevia.base.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class AppUtils {

    /**
     * Focuses the field and asks for the soft keyboard.
     */
    public static void showSoftInput(Context context, EditText editText) {
        // Both focusable flags are set first, so requestFocus can succeed even on a field that was
        // made unfocusable.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT is a request the system may decline.
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }
}
