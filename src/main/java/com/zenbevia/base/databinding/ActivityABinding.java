/*
 * Binds the activity_a layout to its three buttons, an EditText and a TextView, so callers use
 * typed fields instead of lookups. Either inflate overload creates the view tree and hands it to
 * bind. Bind can also be called directly on a tree inflated elsewhere. Lookups run in the order
 * btnJump, btnOrientation, btnPlus, editText, textAge, and the first missing id ends the search:
 * if both btnPlus and textAge were absent, the exception would name only btnPlus.
 */
package com.zenbevia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenbevia.base.R;

public final class ActivityABinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnJump;

  @NonNull
  public final Button btnOrientation;

  @NonNull
  public final Button btnPlus;

  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView textAge;

  private ActivityABinding(@NonNull LinearLayout rootView, @NonNull Button btnJump,
      @NonNull Button btnOrientation, @NonNull Button btnPlus, @NonNull EditText editText,
      @NonNull TextView textAge) {
    this.rootView = rootView;
    this.btnJump = btnJump;
    this.btnOrientation = btnOrientation;
    this.btnPlus = btnPlus;
    this.editText = editText;
    this.textAge = textAge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityABinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityABinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false and adding the root afterward means the parent's layout
    // parameters are applied in both cases.
    View root = inflater.inflate(R.layout.activity_a, parent, false);
    if (attachToParent) {
      // This needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityABinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure below can name the missing view.
    int id;
    missingId: {
      id = R.id.btnJump;
      Button btnJump = ViewBindings.findChildViewById(rootView, id);
      if (btnJump == null) {
        break missingId;
      }

      id = R.id.btnOrientation;
      Button btnOrientation = ViewBindings.findChildViewById(rootView, id);
      if (btnOrientation == null) {
        break missingId;
      }

      id = R.id.btnPlus;
      Button btnPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnPlus == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.textAge;
      TextView textAge = ViewBindings.findChildViewById(rootView, id);
      if (textAge == null) {
        break missingId;
      }

      return new ActivityABinding((LinearLayout) rootView, btnJump, btnOrientation, btnPlus,
          editText, textAge);
    }
    // Reached only through a break, with id still holding the lookup that failed; getResourceName
    // gives the full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
