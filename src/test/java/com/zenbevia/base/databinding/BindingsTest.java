/*
 * Checks every generated view binding class in the module by reflection. Each one must inflate a
 * root with no parent, inflate into a parent when asked, bind back to an inflated root, and refuse
 * a view that lacks its required children. A binding class not listed in the array is not checked.
 */
package com.zenbevia.base.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.zenbevia.base.Library;
import com.zenbevia.base.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class BindingsTest {
    private static final Class<?>[] BINDINGS = {ABtnBinding.class, AItemBinding.class, ActivityABinding.class,
            ActivityCommonWebViewBinding.class, ActivityEmptyBinding.class, ActivityMediaPlayerVideoBinding.class,
            ActivityTitleBarBaseBinding.class, DialogUtilCommonBinding.class, DialogUtilPasswordBinding.class,
            FragmentRecyclerViewBinding.class, FragmentTitleBarBaseBinding.class, ItemListCommon2Binding.class,
            ItemListCommonBinding.class, ItemListDemoBinding.class, ItemListTextBinding.class, ItemVpTextBinding.class,
            Page1Binding.class, Page2Binding.class, Page3Binding.class, TitleBarBaseBinding.class,
            ToastImageBinding.class};

    @Test
    public void everyBindingInflatesAttachesBindsAndNamesAMissingView() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(Library.start(), R.style.AppTheme_Default));
        for (Class<?> type : BINDINGS) {
            ViewBinding alone = (ViewBinding) type.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
            // The class name is the assertion message, so a failure names the binding.
            assertTrue(type.getSimpleName(), alone.getRoot().getParent() == null);

            FrameLayout parent = new FrameLayout(inflater.getContext());
            ViewBinding attached = (ViewBinding) type.getMethod("inflate", LayoutInflater.class, ViewGroup.class,
                    boolean.class).invoke(null, inflater, parent, true);
            assertSame(parent, attached.getRoot().getParent());

            Method bind = type.getMethod("bind", View.class);
            // Binding an inflated root must return a binding for that same root.
            assertSame(alone.getRoot(), ((ViewBinding) bind.invoke(null, alone.getRoot())).getRoot());
            try {
                // An empty FrameLayout holds none of the layout's views, so bind must throw; this
                // assumes every layout has at least one required view with an id.
                bind.invoke(null, new FrameLayout(inflater.getContext()));
                fail(type.getSimpleName());
            } catch (InvocationTargetException e) {
                // Reflection wraps the exception, so its cause is checked: it must be a
                // NullPointerException whose message names the missing id in the com.zenbevia.base
                // package.
                assertEquals(NullPointerException.class, e.getCause().getClass());
                assertTrue(e.getCause().getMessage(), e.getCause().getMessage()
                        .startsWith("Missing required view with ID: com.zenbevia.base:id/"));
            }
        }
    }
}
