/*
 * Robolectric tests for the binding-based activity bases. TitledPage's layout holds a title bar
 * that it returns from getTitleBinding, and PlainPage returns null there. WrappedPage lets
 * BaseBindingTitleActivity supply the title bar around its content through baseBinding. The tests
 * check that title bar calls reach the right views, that they do nothing without a title bar, and
 * that the wrapped page's root ends up inside baseBinding's root whether or not getViewBinding
 * attaches it.
 */
package com.zenbevia.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.zenbevia.base.databinding.ABtnBinding;
import com.zenbevia.base.databinding.ActivityEmptyBinding;
import com.zenbevia.base.databinding.TitleBarBaseBinding;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseBindingActivityTest {

    /**
     * Its layout includes titleBarBase, and that nested binding is what the base class drives.
     */
    public static class TitledPage extends BaseBindingActivity<ABtnBinding> {
        @Override
        protected ABtnBinding getViewBinding() {
            return ABtnBinding.inflate(getLayoutInflater());
        }

        @Override
        protected TitleBarBaseBinding getTitleBinding() {
            // Reads binding, so the base class must have set it before asking for the title
            // binding.
            return binding.titleBarBase;
        }

        @Override
        protected void initData() {
            // Replaces the default back action; the test sees this as the title text changing
            // after a back click.
            backListener = v -> setTitle("back pressed");
        }
    }

    public static class PlainPage extends BaseBindingActivity<ActivityEmptyBinding> {
        @Override
        protected ActivityEmptyBinding getViewBinding() {
            return ActivityEmptyBinding.inflate(getLayoutInflater());
        }

        @Override
        protected TitleBarBaseBinding getTitleBinding() {
            // Returning null means there is no title bar, so every title call on this page must do
            // nothing.
            return null;
        }
    }

    public static class WrappedPage extends BaseBindingTitleActivity<ActivityEmptyBinding> {
        @NonNull
        @Override
        protected ActivityEmptyBinding getViewBinding() {
            // Inflated straight into baseBinding's root with attach true, so baseBinding must
            // exist before getViewBinding is called.
            return ActivityEmptyBinding.inflate(getLayoutInflater(), baseBinding.getRoot(), true);
        }
    }

    public static class DetachedPage extends WrappedPage {
        @NonNull
        @Override
        protected ActivityEmptyBinding getViewBinding() {
            // Inflated with no parent, so the base class must add the root to baseBinding itself.
            return ActivityEmptyBinding.inflate(getLayoutInflater());
        }
    }

    @Before
    public void setUp() {
        Library.start();
    }

    @Test
    public void titleBarCallsReachTheBinding() {
        TitledPage page = Robolectric.buildActivity(TitledPage.class).setup().get();
        TitleBarBaseBinding bar = page.titleBinding;
        // The page's binding root is the first child of the content frame, so it is the view the
        // activity shows.
        assertSame(page.binding.getRoot(), ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0));
        page.setTitle("Title");
        page.setStartTitle("Start");
        page.setBackStartTitle("Back");
        page.showSearch(true);
        page.setTitleBar(true, Color.BLUE);
        assertEquals("Title", bar.tvTitle.getText().toString());
        assertEquals("Start", bar.tvStartTitle.getText().toString());
        assertEquals("Back", bar.tvBackStartTitle.getText().toString());
        // After the calls above the back icon is GONE and the search icon is visible.
        assertEquals(View.GONE, bar.ivBack.getVisibility());
        assertEquals(View.VISIBLE, bar.ivSearch.getVisibility());
        assertEquals(Color.BLUE, page.getWindow().getStatusBarColor());
        // The click runs the backListener set in initData instead of finishing.
        bar.ivBack.performClick();
        assertEquals("back pressed", bar.tvTitle.getText().toString());
        // Hiding the title bar hides its whole layoutTitleBar container.
        page.showTitleBar(false);
        assertEquals(View.GONE, bar.layoutTitleBar.getVisibility());
    }

    @Test
    public void withoutTitleBarTheCallsDoNothing() {
        PlainPage page = Robolectric.buildActivity(PlainPage.class).setup().get();
        // With a null title binding, each call below must return without touching a view; only
        // setTitleBar's status bar colour still applies.
        assertNull(page.titleBinding);
        page.setTitle("Title");
        page.setStartTitle("Start");
        page.showSearch(true);
        page.setMoreStyle(2);
        page.showTitleBar(false);
        page.setTitleBar(false, Color.GREEN);
        assertEquals(Color.GREEN, page.getWindow().getStatusBarColor());
        // The page's own TextView keeps empty text, so setTitle did not reach it.
        assertEquals("", page.binding.textView.getText().toString());
    }

    @Test
    public void titleActivityWrapsThePageBinding() {
        // One page inflates into baseBinding's root, the other leaves its root without a parent.
        for (Class<? extends WrappedPage> pageClass : Arrays.asList(WrappedPage.class, DetachedPage.class)) {
            WrappedPage page = Robolectric.buildActivity(pageClass).setup().get();
            // Both variants end with the page root as a child of baseBinding's root.
            assertSame(page.baseBinding.getRoot(), page.binding.getRoot().getParent());
            page.setTitle("Wrapped");
            page.showMore(true);
            assertEquals("Wrapped", page.baseBinding.titleBarBase.tvTitle.getText().toString());
            assertEquals(View.VISIBLE, page.baseBinding.titleBarBase.ivMore.getVisibility());
            page.baseBinding.titleBarBase.ivBack.performClick();
            // Without a backListener, the back button finishes the activity.
            assertTrue(page.isFinishing());
        }
    }
}
