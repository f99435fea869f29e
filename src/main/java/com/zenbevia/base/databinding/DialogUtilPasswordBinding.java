/*
 * Binds the dialog_util_password layout, a LinearLayout with a title, a password EditText inside a
 * TextInputLayout, a label, a dividing line and two button areas, to typed final fields. A caller
 * gets an instance from either inflate overload or from bind on an existing view. In every case
 * bind must find all nine children before the private constructor runs, so a returned binding
 * never has an unset field. A layout that lacks any of the nine ids fails at bind time with an
 * exception naming the first id missing in lookup order.
 */
package com.zenbevia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenbevia.base.R;
import com.google.android.material.textfield.TextInputLayout;

public final class DialogUtilPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dividingLine;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final RelativeLayout layoutNegativeButton;

  @NonNull
  public final RelativeLayout layoutPositiveButton;

  @NonNull
  public final TextInputLayout layoutPwd;

  @NonNull
  public final TextView negativeButton;

  @NonNull
  public final TextView positiveButton;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final TextView tvPwd;

  private DialogUtilPasswordBinding(@NonNull LinearLayout rootView, @NonNull TextView dividingLine,
      @NonNull EditText etPassword, @NonNull RelativeLayout layoutNegativeButton,
      @NonNull RelativeLayout layoutPositiveButton, @NonNull TextInputLayout layoutPwd,
      @NonNull TextView negativeButton, @NonNull TextView positiveButton,
      @NonNull TextView tvDialogTitle, @NonNull TextView tvPwd) {
    this.rootView = rootView;
    this.dividingLine = dividingLine;
    this.etPassword = etPassword;
    this.layoutNegativeButton = layoutNegativeButton;
    this.layoutPositiveButton = layoutPositiveButton;
    this.layoutPwd = layoutPwd;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.tvDialogTitle = tvDialogTitle;
    this.tvPwd = tvPwd;
  }

  /**
   * Hands back the LinearLayout root stored at construction; the override narrows the return type
   * from View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with no parent and no attaching.
   */
  @NonNull
  public static DialogUtilPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches by itself; when attachToParent is true the root is added to parent
   * afterwards. This needs parent to be non-null, since addView is called on it directly.
   */
  @NonNull
  public static DialogUtilPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_util_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUtilPasswordBinding bind(@NonNull View rootView) {
    // Lookups run in field order: dividingLine, etPassword, layoutNegativeButton,
    // layoutPositiveButton, layoutPwd, negativeButton, positiveButton, tvDialogTitle, tvPwd.
    // Because id is reassigned before each one, the first failed lookup decides the reported name;
    // if both etPassword and tvPwd are absent, only etPassword is reported.
    int id;
    missingId: {
      id = R.id.dividingLine;
      TextView dividingLine = ViewBindings.findChildViewById(rootView, id);
      if (dividingLine == null) {
        break missingId;
      }

      id = R.id.etPassword;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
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

      id = R.id.layoutPwd;
      TextInputLayout layoutPwd = ViewBindings.findChildViewById(rootView, id);
      if (layoutPwd == null) {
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

      id = R.id.tvDialogTitle;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.tvPwd;
      TextView tvPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvPwd == null) {
        break missingId;
      }

      // All nine children are non-null here. The root must actually be a LinearLayout, or the cast
      // throws ClassCastException.
      return new DialogUtilPasswordBinding((LinearLayout) rootView, dividingLine, etPassword,
          layoutNegativeButton, layoutPositiveButton, layoutPwd, negativeButton, positiveButton,
          tvDialogTitle, tvPwd);
    }
    // Only a break reaches this point, and the resource name of the last id assigned is put into
    // the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
