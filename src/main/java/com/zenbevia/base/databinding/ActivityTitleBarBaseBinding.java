/*
 * View binding for layout activity_title_bar_base. inflate builds the view tree, then bind finds
 * the titleBarBase child and wraps it in its own TitleBarBaseBinding, and the private constructor
 * stores both. Both entry points end in bind, so a layout without that child always fails the same
 * way: a NullPointerException naming the id. The labelled block lets the lookup jump to the shared
 * error path with break, while the success path returns from inside the block.
 */
package com.zenbevia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenbevia.base.R;

/**
 * The root is a LinearLayout. titleBarBase is exposed as a nested binding rather than a single
 * view.
 */
public final class ActivityTitleBarBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBarBaseBinding titleBarBase;

  private ActivityTitleBarBaseBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBarBaseBinding titleBarBase) {
    this.rootView = rootView;
    this.titleBarBase = titleBarBase;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTitleBarBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is left unattached and gets no LayoutParams from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTitleBarBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind receives the inflated root. attachToParent true with a null
    // parent throws NullPointerException below.
    View root = inflater.inflate(R.layout.activity_title_bar_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTitleBarBaseBinding bind(@NonNull View rootView) {
    // Set inside the block before the lookup, so the error path after the block can name the id
    // that was missing.
    int id;
    missingId: {
      id = R.id.titleBarBase;
      // Looked up as a plain View and handed to TitleBarBaseBinding.bind, so its absence is
      // reported under the titleBarBase id.
      View titleBarBase = ViewBindings.findChildViewById(rootView, id);
      if (titleBarBase == null) {
        break missingId;
      }
      TitleBarBaseBinding binding_titleBarBase = TitleBarBaseBinding.bind(titleBarBase);

      // The cast assumes the layout's root is a LinearLayout; any other root throws
      // ClassCastException.
      return new ActivityTitleBarBaseBinding((LinearLayout) rootView, binding_titleBarBase);
    }
    // getResourceName throws Resources.NotFoundException if id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
