/*
 * Binds the item_list_common_2 layout, a ConstraintLayout row with a check icon, a main icon, a
 * divider and a name label, to typed final fields. Either inflate overload inflates the layout and
 * passes the root to bind. bind checks each of the four children in order and builds the instance
 * through the private constructor. The class has the same ids and field types as
 * ItemListCommonBinding, but it is tied to a different layout resource, so each class must be used
 * with its own layout.
 */
package com.zenbevia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenbevia.base.R;

public final class ItemListCommon2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvDivider;

  @NonNull
  public final TextView tvName;

  private ItemListCommon2Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCheck,
      @NonNull ImageView ivIcon, @NonNull TextView tvDivider, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.ivIcon = ivIcon;
    this.tvDivider = tvDivider;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no parent-derived layout params and the caller
   * must add it wherever it belongs.
   */
  @NonNull
  public static ItemListCommon2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attach is always false inside inflate; a true attachToParent leads to an explicit addView on
   * parent, which must then be non-null.
   */
  @NonNull
  public static ItemListCommon2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_list_common_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListCommon2Binding bind(@NonNull View rootView) {
    // Lookups go ivCheck, ivIcon, tvDivider, tvName, and id is set before each one. For example, a
    // row that has both icons but no tvDivider reports tvDivider, even if tvName is also absent.
    int id;
    missingId: {
      id = R.id.ivCheck;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvDivider;
      TextView tvDivider = ViewBindings.findChildViewById(rootView, id);
      if (tvDivider == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // All four children were found. The cast requires the root to be a ConstraintLayout.
      return new ItemListCommon2Binding((ConstraintLayout) rootView, ivCheck, ivIcon, tvDivider,
          tvName);
    }
    // The last id assigned before the break becomes the readable resource name in the thrown
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
