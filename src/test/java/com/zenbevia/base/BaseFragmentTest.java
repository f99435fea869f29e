/*
 * Robolectric tests for the binding-based fragment bases, hosted in a BaseAppActivity whose
 * content frame receives each fragment. ItemFragment takes its title bar from its own item layout.
 * TitledFragment and DetachedFragment let BaseBindingTitleFragment wrap the page in baseBinding;
 * one attaches on inflation and the other does not. The tests check title bar calls, jumps and
 * toasts that go through the host, the status bar colour a fragment sets on the host window, and
 * that removing a fragment nulls its bindings.
 */
package com.zenbevia.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zenbevia.base.activity.ActivityB;
import com.zenbevia.base.databinding.AItemBinding;
import com.zenbevia.base.databinding.ActivityEmptyBinding;
import com.zenbevia.base.databinding.TitleBarBaseBinding;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BaseFragmentTest {
    /**
     * Built fresh in setUp; the fragments' jumps, toasts and status bar changes are read from it.
     */
    private BaseAppActivity host;

    public static class ItemFragment extends BaseBindingFragment<AItemBinding> {
        @Override
        protected AItemBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
            // attach is false because the fragment manager adds the returned root to container
            // itself.
            return AItemBinding.inflate(inflater, container, false);
        }

        @Override
        protected TitleBarBaseBinding getTitleBinding() {
            return binding.titleBarBase;
        }
    }

    public static class TitledFragment extends BaseBindingTitleFragment<ActivityEmptyBinding> {
        @Override
        protected ActivityEmptyBinding getViewBinding() {
            // Attaches to baseBinding's root, so baseBinding must exist before this runs.
            return ActivityEmptyBinding.inflate(getLayoutInflater(), baseBinding.getRoot(), true);
        }

        @Override
        protected void initView() {
            // Runs once the bindings exist, so these calls already reach baseBinding's title bar.
            setTitleBar(true, Color.MAGENTA);
            setTitle("Fragment");
        }
    }

    public static class DetachedFragment extends TitledFragment {
        @Override
        protected ActivityEmptyBinding getViewBinding() {
            // No parent, so the base fragment must attach this root to baseBinding itself.
            return ActivityEmptyBinding.inflate(getLayoutInflater());
        }
    }

    @Before
    public void setUp() {
        Library.start();
        host = Robolectric.buildActivity(BaseAppActivity.class).setup().get();
    }

    private <F extends Fragment> F add(F fragment) {
        // commitNow runs the transaction synchronously, so the fragment's view and bindings exist
        // when this returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void bindingFragmentTitleBarJumpAndToasts() {
        ItemFragment fragment = add(new ItemFragment());
        fragment.setTitle("Item");
        fragment.showSettings(true);
        // Style 3 selects icon_settings_w_3, which Library.icon reads back from the ImageView.
        fragment.setSettingsStyle(3);
        assertEquals("Item", fragment.titleBinding.tvTitle.getText().toString());
        assertEquals(R.drawable.icon_settings_w_3, Library.icon(fragment.titleBinding.ivSettings));
        // The host keeps the purple colour seen for theme 2; this fragment never sets the status
        // bar.
        assertEquals(Color.parseColor("#FF512DA8"), host.getWindow().getStatusBarColor());

        Bundle bundle = new Bundle();
        bundle.putString("input", "from fragment");
        // jumpTo starts the activity through the host and carries the bundle as extras.
        fragment.jumpTo(ActivityB.class, bundle);
        assertEquals("from fragment", shadowOf(host).getNextStartedActivity().getStringExtra("input"));
        fragment.showToast("fragment toast");
        assertEquals("fragment toast", ShadowToast.getTextOfLatestToast());
        fragment.showImageToast(R.drawable.icon_more, "image");
        assertEquals("image", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tips_msg)).getText().toString());
        // Log lines appear under the fragment's simple class name.
        assertTrue(ShadowLog.getLogsForTag("ItemFragment").size() > 0);

        host.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        // Removal destroys the fragment's view, and binding is null afterwards, so no views are
        // kept.
        assertNull(fragment.binding);
    }

    @Test
    public void titleFragmentWrapsThePageAndReleasesBothBindings() {
        // One page inflates into baseBinding's root, the other leaves its root without a parent.
        for (TitledFragment fragment : Arrays.asList(new TitledFragment(), new DetachedFragment())) {
            add(fragment);
            assertEquals("Fragment", fragment.baseBinding.titleBarBase.tvTitle.getText().toString());
            // In both variants the page root ends up under baseBinding's root.
            assertEquals(fragment.baseBinding.getRoot(), fragment.binding.getRoot().getParent());
            // A fragment's title bar shows no back button.
            assertEquals(View.GONE, fragment.baseBinding.titleBarBase.ivBack.getVisibility());
            // setTitleBar in initView colours both the host window's status bar and the title bar
            // background.
            assertEquals(Color.MAGENTA, host.getWindow().getStatusBarColor());
            assertEquals(Color.MAGENTA, ((android.graphics.drawable.ColorDrawable)
                    fragment.baseBinding.titleBarBase.layoutTitleBar.getBackground()).getColor());
            fragment.setStartTitle("Start");
            fragment.showDelete(true);
            assertEquals("Start", fragment.baseBinding.titleBarBase.tvStartTitle.getText().toString());
            assertEquals(View.VISIBLE, fragment.baseBinding.titleBarBase.ivDelete.getVisibility());

            host.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
            // Both bindings are released on removal.
            assertNull(fragment.baseBinding);
            assertNull(fragment.binding);
        }
    }
}
