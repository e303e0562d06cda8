/*
 * Wraps the rateme__feedback_dialog_title layout, whose root view is itself a TextView, so the
 * binding holds the same object twice: once as root and once as confirmDialogTitle.
 */
package com.dornetec.freedownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dornetec.freedownloader.R;

public final class RatemeFeedbackDialogTitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView confirmDialogTitle;

  private RatemeFeedbackDialogTitleBinding(@NonNull TextView rootView,
      @NonNull TextView confirmDialogTitle) {
    this.rootView = rootView;
    this.confirmDialogTitle = confirmDialogTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RatemeFeedbackDialogTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatemeFeedbackDialogTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens only through addView below, so parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.rateme__feedback_dialog_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatemeFeedbackDialogTitleBinding bind(@NonNull View rootView) {
    // The explicit check yields a NullPointerException named "rootView", even though the parameter
    // is annotated non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is done, and the root must itself be a TextView, otherwise the cast throws
    // ClassCastException.
    TextView confirmDialogTitle = (TextView) rootView;

    return new RatemeFeedbackDialogTitleBinding((TextView) rootView, confirmDialogTitle);
  }
}
