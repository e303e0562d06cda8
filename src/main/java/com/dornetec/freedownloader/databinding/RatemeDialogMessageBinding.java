/*
 * Binds the rateme__dialog_message layout to final fields: a LinearLayout root with an icon, two
 * buttons, a RatingBar and a message TextView. Both inflate methods produce the tree and call
 * bind. bind finds the five children in order, from app_icon_dialog_rating to
 * rating_dialog_message, and builds the binding only if every lookup returns a view. When several
 * children are absent, later ones go unreported until the earlier ones are present.
 */
package com.dornetec.freedownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dornetec.freedownloader.R;

public final class RatemeDialogMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView appIconDialogRating;

  @NonNull
  public final Button buttonRateMe;

  @NonNull
  public final Button buttonThanks;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView ratingDialogMessage;

  /**
   * Private, reached only from bind with non-null views.
   */
  private RatemeDialogMessageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView appIconDialogRating, @NonNull Button buttonRateMe,
      @NonNull Button buttonThanks, @NonNull RatingBar ratingBar,
      @NonNull TextView ratingDialogMessage) {
    this.rootView = rootView;
    this.appIconDialogRating = appIconDialogRating;
    this.buttonRateMe = buttonRateMe;
    this.buttonThanks = buttonThanks;
    this.ratingBar = ratingBar;
    this.ratingDialogMessage = ratingDialogMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatemeDialogMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes produce no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatemeDialogMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only contributes layout params. Attaching happens through
    // addView, which throws NullPointerException when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.rateme__dialog_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatemeDialogMessageBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception below.
    int id;
    missingId: {
      id = R.id.app_icon_dialog_rating;
      ImageView appIconDialogRating = rootView.findViewById(id);
      if (appIconDialogRating == null) {
        break missingId;
      }

      id = R.id.buttonRateMe;
      // A view with this id that is not a Button or subclass fails the implicit cast with
      // ClassCastException instead of reaching the missing-view branch.
      Button buttonRateMe = rootView.findViewById(id);
      if (buttonRateMe == null) {
        break missingId;
      }

      id = R.id.buttonThanks;
      Button buttonThanks = rootView.findViewById(id);
      if (buttonThanks == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = rootView.findViewById(id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.rating_dialog_message;
      TextView ratingDialogMessage = rootView.findViewById(id);
      if (ratingDialogMessage == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a different root class throws ClassCastException here.
      return new RatemeDialogMessageBinding((LinearLayout) rootView, appIconDialogRating,
          buttonRateMe, buttonThanks, ratingBar, ratingDialogMessage);
    }
    // A missing ratingBar gives "Missing required view with ID:
    // com.dornetec.freedownloader:id/ratingBar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
