/*
 * Binds the activity_full_view layout to typed fields. The inflate methods build the view tree
 * from that layout and hand its root to bind. bind looks up eight child views by id and returns
 * them held alongside the root. Every lookup must succeed and the root must be a RelativeLayout,
 * or bind throws before any holder exists, so a holder's fields are never null.
 */
package com.dornetec.freedownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dornetec.freedownloader.R;

public final class ActivityFullViewBinding implements ViewBinding {
  /**
   * Same object that getRoot returns; bind casts the view passed in to this type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AdView bannerAdView;

  @NonNull
  public final LinearLayout bannerContainer;

  @NonNull
  public final FloatingActionButton imDelete;

  @NonNull
  public final FloatingActionButton imShare;

  @NonNull
  public final FloatingActionButton imWhatsappShare;

  @NonNull
  public final LinearLayout lnrFooter;

  @NonNull
  public final RelativeLayout rlAdView;

  @NonNull
  public final ViewPager vpView;

  private ActivityFullViewBinding(@NonNull RelativeLayout rootView, @NonNull AdView bannerAdView,
      @NonNull LinearLayout bannerContainer, @NonNull FloatingActionButton imDelete,
      @NonNull FloatingActionButton imShare, @NonNull FloatingActionButton imWhatsappShare,
      @NonNull LinearLayout lnrFooter, @NonNull RelativeLayout rlAdView,
      @NonNull ViewPager vpView) {
    this.rootView = rootView;
    this.bannerAdView = bannerAdView;
    this.bannerContainer = bannerContainer;
    this.imDelete = imDelete;
    this.imShare = imShare;
    this.imWhatsappShare = imWhatsappShare;
    this.lnrFooter = lnrFooter;
    this.rlAdView = rlAdView;
    this.vpView = vpView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFullViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFullViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when the caller asked to attach, so the parent only
    // supplies layout params. Attaching happens through addView below, which needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_full_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the root already sits in the parent when
    // the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityFullViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the id being
    // searched, which skips the later lookups and the constructor. For example, if bannerAdView is
    // found but bannerContainer is not, id equals R.id.bannerContainer at the break and the
    // message names that resource.
    missingId: {
      id = R.id.bannerAdView;
      AdView bannerAdView = rootView.findViewById(R.id.bannerAdView);
      if (bannerAdView == null) {
        break missingId;
      }

      id = R.id.bannerContainer;
      LinearLayout bannerContainer = rootView.findViewById(R.id.bannerContainer);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.imDelete;
      FloatingActionButton imDelete = rootView.findViewById(R.id.imDelete);
      if (imDelete == null) {
        break missingId;
      }

      id = R.id.imShare;
      FloatingActionButton imShare = rootView.findViewById(R.id.imShare);
      if (imShare == null) {
        break missingId;
      }

      id = R.id.imWhatsappShare;
      FloatingActionButton imWhatsappShare = rootView.findViewById(R.id.imWhatsappShare);
      if (imWhatsappShare == null) {
        break missingId;
      }

      id = R.id.lnr_footer;
      LinearLayout lnrFooter = rootView.findViewById(R.id.lnr_footer);
      if (lnrFooter == null) {
        break missingId;
      }

      id = R.id.rlAdView;
      RelativeLayout rlAdView = rootView.findViewById(R.id.rlAdView);
      if (rlAdView == null) {
        break missingId;
      }

      id = R.id.vp_view;
      ViewPager vpView = rootView.findViewById(R.id.vp_view);
      if (vpView == null) {
        break missingId;
      }

      // Reached only when all eight lookups found a view. The cast throws ClassCastException if
      // the root passed in is not a RelativeLayout.
      return new ActivityFullViewBinding((RelativeLayout) rootView, bannerAdView, bannerContainer,
          imDelete, imShare, imWhatsappShare, lnrFooter, rlAdView, vpView);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
