/*
 * Binds the rateme__dialog_title layout, rooted at a RelativeLayout, to a close button, a share
 * button and a title TextView. Both inflate overloads create the tree and pass it to bind. bind
 * looks up the three children in order and either returns a binding holding them or throws.
 */
package com.dornetec.freedownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dornetec.freedownloader.R;

public final class RatemeDialogTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonClose;

  @NonNull
  public final Button buttonShare;

  @NonNull
  public final TextView dialogTitle;

  /**
   * Private; bind supplies views it has already null-checked.
   */
  private RatemeDialogTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonClose, @NonNull Button buttonShare, @NonNull TextView dialogTitle) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.buttonShare = buttonShare;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatemeDialogTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root element's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatemeDialogTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; addView below attaches when asked, and a true
    // attachToParent with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.rateme__dialog_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatemeDialogTitleBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception below.
    int id;
    missingId: {
      // Order decides what is reported: if buttonClose and dialog_title are both absent, only
      // buttonClose is named.
      id = R.id.buttonClose;
      Button buttonClose = rootView.findViewById(id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.buttonShare;
      Button buttonShare = rootView.findViewById(id);
      if (buttonShare == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = rootView.findViewById(id);
      if (dialogTitle == null) {
        break missingId;
      }

      // The cast assumes a RelativeLayout root; another class throws ClassCastException.
      return new RatemeDialogTitleBinding((RelativeLayout) rootView, buttonClose, buttonShare,
          dialogTitle);
    }
    // A missing dialog_title yields "com.dornetec.freedownloader:id/dialog_title" in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
