/*
 * Checks ToastUtil and CommonUtils toasts, whose calls share one current toast: each new toast
 * cancels the one shown before it. Everything is one test because the cancelled checks depend on
 * order, and ShadowToast records every toast in the order shown. Image toasts carry a view with
 * tips_msg and tips_icon, and Library.icon reads the drawable id back from the ImageView.
 */
package com.zenbevia.base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenbevia.base.Library;
import com.zenbevia.base.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToastUtilTest {

    @Test
    public void oneToastAtATimeTextAndImage() {
        Application app = Library.start();
        ToastUtil.showToast(app, "first");
        Toast first = ShadowToast.getLatestToast();
        assertEquals("first", ShadowToast.getTextOfLatestToast());
        // With no duration given, showToast uses LENGTH_LONG, while the image toast below is
        // LENGTH_SHORT.
        assertEquals(Toast.LENGTH_LONG, first.getDuration());

        ToastUtil.showImageToast(app, R.drawable.icon_item_check, "saved");
        Toast image = ShadowToast.getLatestToast();
        // Showing the image toast cancelled the text toast shown just before it.
        assertTrue(shadowOf(first).isCancelled());
        assertEquals(Toast.LENGTH_SHORT, image.getDuration());
        assertEquals("saved", ((TextView) image.getView().findViewById(R.id.tips_msg)).getText().toString());
        assertEquals(R.drawable.icon_item_check, Library.icon(image.getView().findViewById(R.id.tips_icon)));

        // The CommonUtils forms take no context and resolve string resource ids; they also cancel
        // the previous toast and leave the newest one uncancelled.
        CommonUtils.showToast(R.string.tips, Toast.LENGTH_SHORT);
        assertTrue(shadowOf(image).isCancelled());
        assertEquals("提示", ShadowToast.getTextOfLatestToast());
        assertFalse(shadowOf(ShadowToast.getLatestToast()).isCancelled());
        CommonUtils.showImageToast(R.drawable.icon_more, R.string.message);
        ImageView icon = ShadowToast.getLatestToast().getView().findViewById(R.id.tips_icon);
        assertEquals(R.drawable.icon_more, Library.icon(icon));
        assertEquals("消息", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tips_msg)).getText().toString());
        // Cancelled toasts are still counted: two from ToastUtil and two from CommonUtils make
        // four.
        assertEquals(4, ShadowToast.shownToastCount());
    }
}
