/*
 * Wraps the rateme__feedback_dialog_message layout, whose root is a LinearLayout, and exposes its
 * icon, two buttons and message text as typed final fields. inflate builds the view tree and hands
 * it to bind, or callers pass an already inflated view to bind directly. bind returns an instance
 * only when all four children are found, so a returned binding never holds a null view.
 */
package com.dornetec.freedownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dornetec.freedownloader.R;

public final class RatemeFeedbackDialogMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView appIconDialogMail;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonYes;

  @NonNull
  public final TextView mailDialogMessage;

  private RatemeFeedbackDialogMessageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView appIconDialogMail, @NonNull Button buttonCancel,
      @NonNull Button buttonYes, @NonNull TextView mailDialogMessage) {
    this.rootView = rootView;
    this.appIconDialogMail = appIconDialogMail;
    this.buttonCancel = buttonCancel;
    this.buttonYes = buttonYes;
    this.mailDialogMessage = mailDialogMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatemeFeedbackDialogMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatemeFeedbackDialogMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is always false, and attaching is done by addView
    // below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.rateme__feedback_dialog_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatemeFeedbackDialogMessageBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out with id still holding the id that failed. For example, if
    // buttonYes is absent, the message names R.id.buttonYes and mail_dialog_message is never
    // searched.
    missingId: {
      id = R.id.app_icon_dialog_mail;
      ImageView appIconDialogMail = rootView.findViewById(id);
      if (appIconDialogMail == null) {
        break missingId;
      }

      id = R.id.buttonCancel;
      Button buttonCancel = rootView.findViewById(id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonYes;
      Button buttonYes = rootView.findViewById(id);
      if (buttonYes == null) {
        break missingId;
      }

      id = R.id.mail_dialog_message;
      TextView mailDialogMessage = rootView.findViewById(id);
      if (mailDialogMessage == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a LinearLayout, or it throws ClassCastException.
      return new RatemeFeedbackDialogMessageBinding((LinearLayout) rootView, appIconDialogMail,
          buttonCancel, buttonYes, mailDialogMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
