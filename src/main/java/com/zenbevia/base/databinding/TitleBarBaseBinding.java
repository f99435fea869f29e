/*
 * Binds the title_bar_base layout: a RelativeLayout root holding a search field, five icons, a
 * button container and four text views. Inflation hands the root to bind, which looks each child
 * up in a fixed order and stops at the first one absent, so a binding only exists when all eleven
 * children are present. The root fills two fields, rootView and layoutTitleBar, and both refer to
 * the same object.
 */
package com.zenbevia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenbevia.base.R;

public final class TitleBarBaseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivSettings;

  @NonNull
  public final LinearLayout layoutBtn;

  @NonNull
  public final RelativeLayout layoutTitleBar;

  @NonNull
  public final TextView tvBackStartTitle;

  @NonNull
  public final TextView tvRightText;

  @NonNull
  public final TextView tvStartTitle;

  @NonNull
  public final TextView tvTitle;

  private TitleBarBaseBinding(@NonNull RelativeLayout rootView, @NonNull EditText etSearch,
      @NonNull ImageView ivBack, @NonNull ImageView ivDelete, @NonNull ImageView ivMore,
      @NonNull ImageView ivSearch, @NonNull ImageView ivSettings,
      @NonNull LinearLayout layoutBtn, @NonNull RelativeLayout layoutTitleBar,
      @NonNull TextView tvBackStartTitle, @NonNull TextView tvRightText,
      @NonNull TextView tvStartTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivBack = ivBack;
    this.ivDelete = ivDelete;
    this.ivMore = ivMore;
    this.ivSearch = ivSearch;
    this.ivSettings = ivSettings;
    this.layoutBtn = layoutBtn;
    this.layoutTitleBar = layoutTitleBar;
    this.tvBackStartTitle = tvBackStartTitle;
    this.tvRightText = tvRightText;
    this.tvStartTitle = tvStartTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleBarBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleBarBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. Attaching happens through addView,
    // so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.title_bar_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleBarBaseBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // id always holds the id of the last lookup tried, so the error names the first missing child
    // in this order. For example, if both ivBack and tvTitle are absent, ivBack is checked first
    // and is the only one reported.
    missingId: {
      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ivSettings;
      ImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivSettings == null) {
        break missingId;
      }

      id = R.id.layoutBtn;
      LinearLayout layoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtn == null) {
        break missingId;
      }

      // The title bar layout is not searched for because it is the root. This cast reuses
      // rootView, and a root that is not a RelativeLayout throws a ClassCastException here before
      // the text views are searched.
      RelativeLayout layoutTitleBar = (RelativeLayout) rootView;

      id = R.id.tvBackStartTitle;
      TextView tvBackStartTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBackStartTitle == null) {
        break missingId;
      }

      id = R.id.tvRightText;
      TextView tvRightText = ViewBindings.findChildViewById(rootView, id);
      if (tvRightText == null) {
        break missingId;
      }

      id = R.id.tvStartTitle;
      TextView tvStartTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView and layoutTitleBar are the same object, so it is passed twice: once as the root
      // and once for the layoutTitleBar field.
      return new TitleBarBaseBinding((RelativeLayout) rootView, etSearch, ivBack, ivDelete, ivMore,
          ivSearch, ivSettings, layoutBtn, layoutTitleBar, tvBackStartTitle, tvRightText,
          tvStartTitle, tvTitle);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows a
    // readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
