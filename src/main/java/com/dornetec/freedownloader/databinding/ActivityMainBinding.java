/*
 * Binds the activity_main layout, whose root is a DrawerLayout. inflate builds the tree and passes
 * its root to bind, which looks up eight views by id and returns a holder with them. The drawer
 * itself needs no lookup, since it is the root, so nine view fields plus the private root come
 * from one bind call. Lookups run in field order and stop at the first missing view, throwing a
 * NullPointerException named after that id.
 */
package com.dornetec.freedownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.dornetec.freedownloader.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Same object as drawerLayout; getRoot returns it.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final LinearLayout cardView;

  @NonNull
  public final TextView downloadClick;

  /**
   * Holds the root itself, not a child found by id, so it can never be reported missing.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final FrameLayout fragmentSubContainer;

  @NonNull
  public final TextView homeClick;

  @NonNull
  public final FrameLayout nativeAdPlaceHolder;

  @NonNull
  public final CardView nativeCard;

  @NonNull
  public final Toolbar toolbar;

  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull LinearLayout cardView,
      @NonNull TextView downloadClick, @NonNull DrawerLayout drawerLayout,
      @NonNull FrameLayout fragmentContainer, @NonNull FrameLayout fragmentSubContainer,
      @NonNull TextView homeClick, @NonNull FrameLayout nativeAdPlaceHolder,
      @NonNull CardView nativeCard, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.downloadClick = downloadClick;
    this.drawerLayout = drawerLayout;
    this.fragmentContainer = fragmentContainer;
    this.fragmentSubContainer = fragmentSubContainer;
    this.homeClick = homeClick;
    this.nativeAdPlaceHolder = nativeAdPlaceHolder;
    this.nativeCard = nativeCard;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies layout params only. addView below attaches the root and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.cardView;
      LinearLayout cardView = rootView.findViewById(R.id.cardView);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.download_click;
      TextView downloadClick = rootView.findViewById(R.id.download_click);
      if (downloadClick == null) {
        break missingId;
      }

      // No lookup here, so id keeps download_click's id until the next lookup overwrites it. The
      // cast throws ClassCastException when the root is not a DrawerLayout, before the remaining
      // lookups run.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = rootView.findViewById(R.id.fragment_container);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.fragment_sub_container;
      FrameLayout fragmentSubContainer = rootView.findViewById(R.id.fragment_sub_container);
      if (fragmentSubContainer == null) {
        break missingId;
      }

      id = R.id.home_click;
      TextView homeClick = rootView.findViewById(R.id.home_click);
      if (homeClick == null) {
        break missingId;
      }

      id = R.id.nativeAdPlaceHolder;
      FrameLayout nativeAdPlaceHolder = rootView.findViewById(R.id.nativeAdPlaceHolder);
      if (nativeAdPlaceHolder == null) {
        break missingId;
      }

      id = R.id.nativeCard;
      CardView nativeCard = rootView.findViewById(R.id.nativeCard);
      if (nativeCard == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. rootView is passed twice, as the private
      // root and as drawerLayout.
      return new ActivityMainBinding((DrawerLayout) rootView, cardView, downloadClick, drawerLayout,
          fragmentContainer, fragmentSubContainer, homeClick, nativeAdPlaceHolder, nativeCard,
          toolbar);
    }
    // id holds whichever lookup broke out. For example, it is toolbar's id if every other view was
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
