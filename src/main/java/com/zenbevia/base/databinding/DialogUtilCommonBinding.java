/*
 * Wraps the dialog_util_common layout so a caller reaches its title, message, dividing line and
 * two button areas through typed final fields instead of repeated id lookups. Both inflate
 * overloads end in bind. bind checks every required child in a fixed order, then either builds the
 * instance through the private constructor or throws with the name of the first absent id. A
 * binding exists only after all seven children have been found, so its fields never need null
 * checks.
 */
package com.zenbevia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenbevia.base.R;

public final class DialogUtilCommonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dividingLine;

  @NonNull
  public final RelativeLayout layoutNegativeButton;

  @NonNull
  public final RelativeLayout layoutPositiveButton;

  @NonNull
  public final TextView negativeButton;

  @NonNull
  public final TextView positiveButton;

  @NonNull
  public final TextView tvDialogMessage;

  @NonNull
  public final TextView tvDialogTitle;

  private DialogUtilCommonBinding(@NonNull LinearLayout rootView, @NonNull TextView dividingLine,
      @NonNull RelativeLayout layoutNegativeButton, @NonNull RelativeLayout layoutPositiveButton,
      @NonNull TextView negativeButton, @NonNull TextView positiveButton,
      @NonNull TextView tvDialogMessage, @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.dividingLine = dividingLine;
    this.layoutNegativeButton = layoutNegativeButton;
    this.layoutPositiveButton = layoutPositiveButton;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.tvDialogMessage = tvDialogMessage;
    this.tvDialogTitle = tvDialogTitle;
  }

  /**
   * Returns the exact view that bind received, typed as LinearLayout through a covariant override
   * of ViewBinding.getRoot.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflated root gets no parent-derived layout params and is
   * attached nowhere.
   */
  @NonNull
  public static DialogUtilCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to inflate so the root's layout params are built for it, but attach is
   * always false there. The attachToParent flag is applied afterwards with addView, so passing
   * true with a null parent throws a NullPointerException.
   */
  @NonNull
  public static DialogUtilCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_util_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUtilCommonBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block and set before each lookup, so after any break it
    // still holds the id that failed. For example, if dividingLine and layoutNegativeButton are
    // found but layoutPositiveButton is not, the message names layoutPositiveButton.
    int id;
    missingId: {
      id = R.id.dividingLine;
      TextView dividingLine = ViewBindings.findChildViewById(rootView, id);
      if (dividingLine == null) {
        break missingId;
      }

      id = R.id.layoutNegativeButton;
      RelativeLayout layoutNegativeButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutNegativeButton == null) {
        break missingId;
      }

      id = R.id.layoutPositiveButton;
      RelativeLayout layoutPositiveButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutPositiveButton == null) {
        break missingId;
      }

      id = R.id.negativeButton;
      TextView negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.positiveButton;
      TextView positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.tvDialogMessage;
      TextView tvDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogMessage == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The cast requires the root given to bind to
      // be a LinearLayout; otherwise a ClassCastException is thrown instead of the missing-view
      // error.
      return new DialogUtilCommonBinding((LinearLayout) rootView, dividingLine,
          layoutNegativeButton, layoutPositiveButton, negativeButton, positiveButton,
          tvDialogMessage, tvDialogTitle);
    }
    // Runs only after a break, and turns the numeric id into its full resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
