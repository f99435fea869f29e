/*
 * Drives two small BaseTitleActivity subclasses through Robolectric and checks the title-bar frame
 * the base class builds around a page. LayoutPage hands setContentView a layout id and ViewPage
 * hands it a View; both must end up as the second child of baseView, under the title bar. The
 * other tests change title texts, icon styles, visibility and the back action on a live page, then
 * read the views and drawable ids back through Library.icon.
 */
package com.zenbevia.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseTitleActivityTest {

    public static class LayoutPage extends BaseTitleActivity {
        /**
         * Counts initView calls, so the test can see that setup runs it exactly once.
         */
        int initViews;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Content is set after super.onCreate; the asserts expect the base class to put it
            // under the bar, which stays child 0.
            setContentView(R.layout.activity_empty);
        }

        @Override
        protected void initView() {
            initViews++;
            setTitle("Home");
        }
    }

    public static class ViewPage extends BaseTitleActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            TextView page = new TextView(this);
            // The id lets the test find this view and check that it, not a wrapper, is baseView's
            // second child.
            page.setId(R.id.textView);
            setContentView(page);
        }
    }

    @Before
    public void setUp() {
        // Each test starts from a freshly started library, with the singletons that Library.start
        // drops rebuilt.
        Library.start();
    }

    @Test
    public void pageSitsUnderTheTitleBar() {
        LayoutPage activity = Robolectric.buildActivity(LayoutPage.class).setup().get();
        // For a layout id, child 1 is the parent of the layout's text view; for a plain View (the
        // ViewPage check below) child 1 is the view itself.
        assertEquals(2, activity.baseView.getChildCount());
        assertSame(activity.layoutTitleBar, activity.baseView.getChildAt(0));
        assertSame(activity.baseView.getChildAt(1), activity.findViewById(R.id.textView).getParent());
        assertEquals("Home", activity.tvTitle.getText().toString());
        assertEquals(1, activity.initViews);

        ViewPage viewPage = Robolectric.buildActivity(ViewPage.class).setup().get();
        assertSame(viewPage.findViewById(R.id.textView), viewPage.baseView.getChildAt(1));
        assertSame(viewPage.findViewById(R.id.titleBarBase), viewPage.layoutTitleBar);

        activity.setStartTitle("Start");
        assertEquals("Start", activity.tvStartTitle.getText().toString());
        // The back arrow stays hidden until showBack(true) is called.
        assertEquals(View.GONE, activity.ivBack.getVisibility());
        activity.showBack(true);
        activity.setBackStartTitle("Back");
        assertEquals("Back", activity.tvBackStartTitle.getText().toString());
        activity.showTitleBar(false);
        assertEquals(View.GONE, activity.layoutTitleBar.getVisibility());
    }

    @Test
    public void iconsFollowStyleAndLightMode() {
        LayoutPage activity = Robolectric.buildActivity(LayoutPage.class).setup().get();
        // The default is the white icon set, and a style number picks the numbered variant: back
        // style 2 gives icon_back_w_2 and delete style 3 gives icon_delete_w_3.
        assertEquals(R.drawable.icon_back_w, Library.icon(activity.ivBack));
        activity.setBackStyle(2);
        assertEquals(R.drawable.icon_back_w_2, Library.icon(activity.ivBack));
        activity.showDelete(true);
        activity.setDeleteStyle(3);
        assertEquals(View.VISIBLE, activity.ivDelete.getVisibility());
        assertEquals(R.drawable.icon_delete_w_3, Library.icon(activity.ivDelete));

        // setTitleBar(true) switches to the icon set without the _w part, and styles set
        // afterwards draw from it. Back style 3 then gives icon_back_3 and settings style 2 gives
        // icon_settings_2, while search and more, left unstyled, keep their plain icons.
        activity.setTitleBar(true);
        activity.showSearch(true);
        activity.showSettings(true);
        activity.showMore(true);
        activity.setSettingsStyle(2);
        activity.setBackStyle(3);
        assertEquals(R.drawable.icon_back_3, Library.icon(activity.ivBack));
        assertEquals(R.drawable.icon_search, Library.icon(activity.ivSearch));
        assertEquals(R.drawable.icon_settings_2, Library.icon(activity.ivSettings));
        assertEquals(R.drawable.icon_more, Library.icon(activity.ivMore));
        activity.showMore(false);
        assertEquals(View.GONE, activity.ivMore.getVisibility());
    }

    @Test
    public void backFinishesOrRunsTheBackListener() {
        LayoutPage activity = Robolectric.buildActivity(LayoutPage.class).setup().get();
        // A one-element array is used because the lambda may only capture effectively final
        // locals.
        boolean[] clicked = {false};
        activity.setBackListener(v -> clicked[0] = true);
        // With a listener set, a back click runs it and the activity stays open; the second page
        // has no listener and finishes on back.
        activity.setTitleBar();
        activity.ivBack.performClick();
        assertTrue(clicked[0]);
        assertFalse(activity.isFinishing());

        LayoutPage other = Robolectric.buildActivity(LayoutPage.class).setup().get();
        other.ivBack.performClick();
        assertTrue(other.isFinishing());
    }
}
