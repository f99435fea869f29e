/*
 * Binds the item_list_demo layout, a CardView holding a check icon, an item icon and an item name,
 * to typed final fields. Both inflate overloads inflate the layout and delegate to bind. bind
 * requires all three children before calling the private constructor, and throws with the first
 * missing id otherwise.
 */
package com.zenbevia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenbevia.base.R;

public final class ItemListDemoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivCheckIcon;

  @NonNull
  public final ImageView ivItemIcon;

  @NonNull
  public final TextView tvItemName;

  private ItemListDemoBinding(@NonNull CardView rootView, @NonNull ImageView ivCheckIcon,
      @NonNull ImageView ivItemIcon, @NonNull TextView tvItemName) {
    this.rootView = rootView;
    this.ivCheckIcon = ivCheckIcon;
    this.ivItemIcon = ivItemIcon;
    this.tvItemName = tvItemName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent, so nothing is attached and no parent layout params are applied.
   */
  @NonNull
  public static ItemListDemoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to inflate only for layout params, with attach fixed at false. A true
   * attachToParent then adds the root with addView, which needs a non-null parent.
   */
  @NonNull
  public static ItemListDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_list_demo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListDemoBinding bind(@NonNull View rootView) {
    // Lookups run ivCheckIcon, ivItemIcon, tvItemName, with id updated before each one. If
    // ivCheckIcon is present but ivItemIcon is not, the loop breaks with id equal to
    // R.id.ivItemIcon and tvItemName is never looked up.
    int id;
    missingId: {
      id = R.id.ivCheckIcon;
      ImageView ivCheckIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckIcon == null) {
        break missingId;
      }

      id = R.id.ivItemIcon;
      ImageView ivItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivItemIcon == null) {
        break missingId;
      }

      id = R.id.tvItemName;
      TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      // The card root must really be a CardView for this cast to succeed.
      return new ItemListDemoBinding((CardView) rootView, ivCheckIcon, ivItemIcon, tvItemName);
    }
    // Reached only by a break, so id holds the child that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
