/*
 * Binds the activity_media_player_video layout, rooted at a FrameLayout, to eleven views: a
 * SurfaceView, a SeekBar, three TextViews, five ImageViews and a RelativeLayout. Either inflate
 * overload builds the tree and passes it to bind, which checks the eleven ids one at a time in
 * field order. The first id not found stops the search and is named in a NullPointerException, so
 * a layout missing several views reports only the earliest. A returned binding therefore always
 * has every field set.
 */
package com.zenbevia.base.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenbevia.base.R;

public final class ActivityMediaPlayerVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout layoutController;

  @NonNull
  public final ImageView screenOrientation;

  @NonNull
  public final ImageView screenshots;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final TextView videoCurrentTime;

  @NonNull
  public final TextView videoDurationTime;

  @NonNull
  public final TextView videoName;

  @NonNull
  public final ImageView videoPlaySetting;

  @NonNull
  public final ImageView vpPlayAndPause;

  /**
   * Private and called only from bind after every lookup succeeds, so no field is ever null.
   */
  private ActivityMediaPlayerVideoBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBack,
      @NonNull RelativeLayout layoutController, @NonNull ImageView screenOrientation,
      @NonNull ImageView screenshots, @NonNull SeekBar seekBar, @NonNull SurfaceView surfaceView,
      @NonNull TextView videoCurrentTime, @NonNull TextView videoDurationTime,
      @NonNull TextView videoName, @NonNull ImageView videoPlaySetting,
      @NonNull ImageView vpPlayAndPause) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.layoutController = layoutController;
    this.screenOrientation = screenOrientation;
    this.screenshots = screenshots;
    this.seekBar = seekBar;
    this.surfaceView = surfaceView;
    this.videoCurrentTime = videoCurrentTime;
    this.videoDurationTime = videoDurationTime;
    this.videoName = videoName;
    this.videoPlaySetting = videoPlaySetting;
    this.vpPlayAndPause = vpPlayAndPause;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns a FrameLayout root, unlike the LinearLayout roots of the other bindings in this
    // package.
    return rootView;
  }

  @NonNull
  public static ActivityMediaPlayerVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the tree is detached, and its root layout
    // attributes have no parent to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMediaPlayerVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the parent only supplies layout parameters; the root is
    // added below, and only when requested.
    View root = inflater.inflate(R.layout.activity_media_player_video, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMediaPlayerVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure below can name the missing view.
    int id;
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layoutController;
      RelativeLayout layoutController = ViewBindings.findChildViewById(rootView, id);
      if (layoutController == null) {
        break missingId;
      }

      id = R.id.screenOrientation;
      ImageView screenOrientation = ViewBindings.findChildViewById(rootView, id);
      if (screenOrientation == null) {
        break missingId;
      }

      id = R.id.screenshots;
      ImageView screenshots = ViewBindings.findChildViewById(rootView, id);
      if (screenshots == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.surfaceView;
      SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      // From here on the ids use snake_case resource names while the fields are camelCase, so for
      // example video_current_time maps to videoCurrentTime.
      id = R.id.video_current_time;
      TextView videoCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (videoCurrentTime == null) {
        break missingId;
      }

      id = R.id.video_duration_time;
      TextView videoDurationTime = ViewBindings.findChildViewById(rootView, id);
      if (videoDurationTime == null) {
        break missingId;
      }

      id = R.id.video_name;
      TextView videoName = ViewBindings.findChildViewById(rootView, id);
      if (videoName == null) {
        break missingId;
      }

      id = R.id.video_play_setting;
      ImageView videoPlaySetting = ViewBindings.findChildViewById(rootView, id);
      if (videoPlaySetting == null) {
        break missingId;
      }

      // This is the last lookup; if it succeeds, every earlier one did too, so the constructor
      // receives eleven non-null views.
      id = R.id.vp_playAndPause;
      ImageView vpPlayAndPause = ViewBindings.findChildViewById(rootView, id);
      if (vpPlayAndPause == null) {
        break missingId;
      }

      // Casts the root to FrameLayout; a different root type fails here with ClassCastException.
      return new ActivityMediaPlayerVideoBinding((FrameLayout) rootView, ivBack, layoutController,
          screenOrientation, screenshots, seekBar, surfaceView, videoCurrentTime,
          videoDurationTime, videoName, videoPlaySetting, vpPlayAndPause);
    }
    // Id holds whichever lookup broke out, for example R.id.seekBar when only that view is absent,
    // and its full resource name is read from the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
