/*
 * Binds the a_item layout, whose root is a LinearLayout, to two ImageViews and a nested
 * TitleBarBaseBinding. Either inflate overload builds the tree from that layout and passes it to
 * bind. Bind looks up the three children in the order iv_test, iv_test_arrow, titleBarBase, stops
 * at the first one absent and names it in a NullPointerException. Because the constructor is
 * private, every instance comes from bind with all fields non-null.
 */
package com.zenbevia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenbevia.base.R;

public final class AItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTest;

  @NonNull
  public final ImageView ivTestArrow;

  @NonNull
  public final TitleBarBaseBinding titleBarBase;

  private AItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTest,
      @NonNull ImageView ivTestArrow, @NonNull TitleBarBaseBinding titleBarBase) {
    this.rootView = rootView;
    this.ivTest = ivTest;
    this.ivTestArrow = ivTestArrow;
    this.titleBarBase = titleBarBase;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not turned into LayoutParams, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.a_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure below can name the missing view.
    int id;
    missingId: {
      id = R.id.iv_test;
      ImageView ivTest = ViewBindings.findChildViewById(rootView, id);
      if (ivTest == null) {
        break missingId;
      }

      id = R.id.iv_test_arrow;
      ImageView ivTestArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivTestArrow == null) {
        break missingId;
      }

      id = R.id.titleBarBase;
      View titleBarBase = ViewBindings.findChildViewById(rootView, id);
      if (titleBarBase == null) {
        break missingId;
      }
      // The titleBarBase child is itself the root of an included layout, so it is bound through
      // its own binding class rather than stored as a plain View.
      TitleBarBaseBinding binding_titleBarBase = TitleBarBaseBinding.bind(titleBarBase);

      // The cast assumes the passed view is a LinearLayout; any other root type fails here with
      // ClassCastException.
      return new AItemBinding((LinearLayout) rootView, ivTest, ivTestArrow, binding_titleBarBase);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
