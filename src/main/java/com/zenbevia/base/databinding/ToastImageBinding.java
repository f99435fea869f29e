/*
 * Binds the toast_image layout: a LinearLayout root holding an ImageView icon and a TextView
 * message. The inflate overloads create the layout and pass it to bind. bind finds the icon first
 * and then the message, so when both are missing only tips_icon is named in the error.
 */
package com.zenbevia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenbevia.base.R;

public final class ToastImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView tipsIcon;

  @NonNull
  public final TextView tipsMsg;

  private ToastImageBinding(@NonNull LinearLayout rootView, @NonNull ImageView tipsIcon,
      @NonNull TextView tipsMsg) {
    this.rootView = rootView;
    this.tipsIcon = tipsIcon;
    this.tipsMsg = tipsMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation, and attaching is done afterwards
    // by addView. Because of that, attachToParent true with a null parent fails there with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.toast_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastImageBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.tips_icon;
      ImageView tipsIcon = ViewBindings.findChildViewById(rootView, id);
      if (tipsIcon == null) {
        break missingId;
      }

      id = R.id.tips_msg;
      TextView tipsMsg = ViewBindings.findChildViewById(rootView, id);
      if (tipsMsg == null) {
        break missingId;
      }

      // The root must be a LinearLayout. A root of another type passes both lookups and then fails
      // this cast.
      return new ToastImageBinding((LinearLayout) rootView, tipsIcon, tipsMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
