/*
 * Wraps social_list_item, a RelativeLayout root holding a LinearLayout, an AppCompatImageView and
 * a TextView, and exposes those three as fields. inflate builds the tree and defers to bind, which
 * looks up each child by id and throws a NullPointerException naming the first id not found.
 */
package com.dornetec.freedownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.dornetec.freedownloader.R;

public final class SocialListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout card1;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final TextView textView;

  private SocialListItemBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout card1,
      @NonNull AppCompatImageView imageView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.card1 = card1;
    this.imageView = imageView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach argument is always false here, and attaching is done by addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.social_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialListItemBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // Lookups run card1, imageView, textView. For example, if card1 exists but imageView does not,
    // id is left at R.id.imageView and textView is never searched.
    missingId: {
      id = R.id.card1;
      LinearLayout card1 = rootView.findViewById(id);
      if (card1 == null) {
        break missingId;
      }

      id = R.id.imageView;
      AppCompatImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout.
      return new SocialListItemBinding((RelativeLayout) rootView, card1, imageView, textView);
    }
    // findViewById searches the root and all its descendants, so the three children are found at
    // any nesting depth.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
