/*
 * Keeps the page2 layout's RelativeLayout root and its txt_02 TextView together in one object.
 * Both inflate overloads end in bind, so a layout without txt_02 never yields a binding and
 * instead raises a NullPointerException carrying the id's resource name.
 */
package com.zenbevia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenbevia.base.R;

public final class Page2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView txt02;

  private Page2Binding(@NonNull RelativeLayout rootView, @NonNull TextView txt02) {
    this.rootView = rootView;
    this.txt02 = txt02;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Page2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Page2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, when given, only supplies layout params here. addView below does the attaching,
    // so passing true with a null parent fails there.
    View root = inflater.inflate(R.layout.page2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Page2Binding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.txt_02;
      TextView txt02 = ViewBindings.findChildViewById(rootView, id);
      if (txt02 == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so bind must receive the layout's RelativeLayout
      // root itself and not one of its children.
      return new Page2Binding((RelativeLayout) rootView, txt02);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
