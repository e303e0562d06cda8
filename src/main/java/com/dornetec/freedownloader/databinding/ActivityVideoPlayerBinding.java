/*
 * Binds the activity_video_player layout. inflate builds the tree and hands its root to bind,
 * which finds the banner ad, the animation view and the video view by id, in that order, and keeps
 * them with the RelativeLayout root. The first view not found ends bind with a
 * NullPointerException naming its id; otherwise all three fields are set and never null.
 */
package com.dornetec.freedownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.AdView;
import com.dornetec.freedownloader.R;

public final class ActivityVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AdView bannerAdView;

  @NonNull
  public final LottieAnimationView lottieAnimView;

  @NonNull
  public final VideoView videoView;

  private ActivityVideoPlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull AdView bannerAdView, @NonNull LottieAnimationView lottieAnimView,
      @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.bannerAdView = bannerAdView;
    this.lottieAnimView = lottieAnimView;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. addView below attaches the root and needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPlayerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Example: with bannerAdView and lottieAnimView present but videoView absent, id is
    // R.id.videoView when the block breaks, so the message names videoView.
    missingId: {
      id = R.id.bannerAdView;
      AdView bannerAdView = rootView.findViewById(R.id.bannerAdView);
      if (bannerAdView == null) {
        break missingId;
      }

      id = R.id.lottieAnimView;
      LottieAnimationView lottieAnimView = rootView.findViewById(R.id.lottieAnimView);
      if (lottieAnimView == null) {
        break missingId;
      }

      id = R.id.videoView;
      VideoView videoView = rootView.findViewById(R.id.videoView);
      if (videoView == null) {
        break missingId;
      }

      return new ActivityVideoPlayerBinding((RelativeLayout) rootView, bannerAdView,
          lottieAnimView, videoView);
    }
    // getResourceName gives the id's full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
