/*
 * Binds the a_btn layout to typed view references. Inflate builds the view tree from that layout
 * and hands it to bind, which finds the titleBarBase child and wraps it in a nested
 * TitleBarBaseBinding. Because the constructor is private, every instance comes from bind, which
 * only returns after that lookup succeeds, so the root and nested binding are never null.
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

public final class ABtnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBarBaseBinding titleBarBase;

  private ABtnBinding(@NonNull LinearLayout rootView, @NonNull TitleBarBaseBinding titleBarBase) {
    this.rootView = rootView;
    this.titleBarBase = titleBarBase;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ABtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ABtnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false to the inflater still lets a non-null parent supply the root's layout
    // parameters; the root is added to the parent below, and only on request.
    View root = inflater.inflate(R.layout.a_btn, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ABtnBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure below can name the missing view.
    int id;
    missingId: {
      id = R.id.titleBarBase;
      View titleBarBase = ViewBindings.findChildViewById(rootView, id);
      if (titleBarBase == null) {
        break missingId;
      }
      TitleBarBaseBinding binding_titleBarBase = TitleBarBaseBinding.bind(titleBarBase);

      return new ABtnBinding((LinearLayout) rootView, binding_titleBarBase);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
