/*
 * Wraps the fragment_transation_all layout, whose root is a LinearLayout, and exposes its ad
 * placeholder frame, card, tab strip and pager as final fields. Both inflate methods build the
 * view tree and pass it to bind, and an existing tree can be handed to bind directly. bind looks
 * up each child by id and calls the private constructor only when all four are found.
 */
package com.dornetec.freedownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dornetec.freedownloader.R;

public final class FragmentTransationAllBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout nativeAdPlaceHolder;

  @NonNull
  public final CardView nativeCard;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Only bind calls this, so every instance holds non-null views taken from one tree.
   */
  private FragmentTransationAllBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout nativeAdPlaceHolder, @NonNull CardView nativeCard,
      @NonNull TabLayout tabs, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.nativeAdPlaceHolder = nativeAdPlaceHolder;
    this.nativeCard = nativeCard;
    this.tabs = tabs;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransationAllBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from, so layout_
    // attributes on the root element are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransationAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only supplies layout params. Attaching happens
    // through addView, which throws NullPointerException when attachToParent is true and parent is
    // null.
    View root = inflater.inflate(R.layout.fragment_transation_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransationAllBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception below.
    int id;
    missingId: {
      id = R.id.nativeAdPlaceHolder;
      FrameLayout nativeAdPlaceHolder = rootView.findViewById(id);
      if (nativeAdPlaceHolder == null) {
        break missingId;
      }

      id = R.id.nativeCard;
      CardView nativeCard = rootView.findViewById(id);
      if (nativeCard == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; any other root class raises ClassCastException here,
      // even after all four lookups succeed.
      return new FragmentTransationAllBinding((LinearLayout) rootView, nativeAdPlaceHolder,
          nativeCard, tabs, viewpager);
    }
    // Resource names read as package:type/entry, for example
    // "com.dornetec.freedownloader:id/tabs".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
