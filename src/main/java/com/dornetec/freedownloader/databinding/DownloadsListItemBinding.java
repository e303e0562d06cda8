/*
 * Gives typed access to the downloads_list_item layout, whose root is a CardView. inflate creates
 * the tree and bind resolves card1, imageView, lineView and textView by id. bind returns a binding
 * only when all four exist, and otherwise throws with the resource name of the first one missing.
 */
package com.dornetec.freedownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.dornetec.freedownloader.R;

public final class DownloadsListItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout card1;

  @NonNull
  public final AppCompatImageView imageView;

  /**
   * Declared as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final TextView textView;

  private DownloadsListItemBinding(@NonNull CardView rootView, @NonNull LinearLayout card1,
      @NonNull AppCompatImageView imageView, @NonNull View lineView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.card1 = card1;
    this.imageView = imageView;
    this.lineView = lineView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that attaching depends only on the check below; parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.downloads_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadsListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.card1;
      LinearLayout card1 = rootView.findViewById(id);
      if (card1 == null) {
        break missingId;
      }

      id = R.id.imageView;
      // findViewById takes its type from this variable, so a view of another class under this id
      // throws ClassCastException here rather than reaching the null check.
      AppCompatImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.lineView;
      View lineView = rootView.findViewById(id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      return new DownloadsListItemBinding((CardView) rootView, card1, imageView, lineView, textView);
    }
    // Only the first miss is reported, for example R.id.lineView when card1 and imageView were
    // found but lineView was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
