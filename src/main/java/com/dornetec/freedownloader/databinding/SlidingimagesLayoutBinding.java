/*
 * Wraps the slidingimages_layout view tree, a RelativeLayout holding four AppCompatImageViews, two
 * nested RelativeLayouts and two TextViews, and exposes them as final fields. inflate creates the
 * tree and passes it to bind. bind finds each child by id in a fixed order and returns a populated
 * instance only if all eight exist; otherwise it throws a NullPointerException naming the first id
 * that was not found.
 */
package com.dornetec.freedownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.dornetec.freedownloader.R;

public final class SlidingimagesLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView imDelete;

  @NonNull
  public final AppCompatImageView imFullViewImage;

  @NonNull
  public final AppCompatImageView imShare;

  @NonNull
  public final AppCompatImageView imVpPlay;

  @NonNull
  public final RelativeLayout relDelete;

  @NonNull
  public final RelativeLayout relShare;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvShare;

  /**
   * Private, so every instance comes from bind, which has already checked that each of the eight
   * views is non-null.
   */
  private SlidingimagesLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView imDelete, @NonNull AppCompatImageView imFullViewImage,
      @NonNull AppCompatImageView imShare, @NonNull AppCompatImageView imVpPlay,
      @NonNull RelativeLayout relDelete, @NonNull RelativeLayout relShare,
      @NonNull TextView tvDownload, @NonNull TextView tvShare) {
    this.rootView = rootView;
    this.imDelete = imDelete;
    this.imFullViewImage = imFullViewImage;
    this.imShare = imShare;
    this.imVpPlay = imVpPlay;
    this.relDelete = relDelete;
    this.relShare = relShare;
    this.tvDownload = tvDownload;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlidingimagesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlidingimagesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; parent is passed only for layout params, and
    // addView below requires it to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.slidingimages_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlidingimagesLayoutBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // Lookups run im_delete, im_fullViewImage, im_share, im_vpPlay, rel_delete, rel_share,
    // tv_download, tv_share. If rel_share is missing, the first five have been found, id stays
    // R.id.rel_share, and the two TextViews are never searched.
    missingId: {
      id = R.id.im_delete;
      AppCompatImageView imDelete = rootView.findViewById(id);
      if (imDelete == null) {
        break missingId;
      }

      id = R.id.im_fullViewImage;
      AppCompatImageView imFullViewImage = rootView.findViewById(id);
      if (imFullViewImage == null) {
        break missingId;
      }

      id = R.id.im_share;
      AppCompatImageView imShare = rootView.findViewById(id);
      if (imShare == null) {
        break missingId;
      }

      id = R.id.im_vpPlay;
      AppCompatImageView imVpPlay = rootView.findViewById(id);
      if (imVpPlay == null) {
        break missingId;
      }

      id = R.id.rel_delete;
      RelativeLayout relDelete = rootView.findViewById(id);
      if (relDelete == null) {
        break missingId;
      }

      id = R.id.rel_share;
      RelativeLayout relShare = rootView.findViewById(id);
      if (relShare == null) {
        break missingId;
      }

      id = R.id.tv_download;
      TextView tvDownload = rootView.findViewById(id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      // Casting requires the root to be a RelativeLayout, or it throws ClassCastException.
      return new SlidingimagesLayoutBinding((RelativeLayout) rootView, imDelete, imFullViewImage,
          imShare, imVpPlay, relDelete, relShare, tvDownload, tvShare);
    }
    // Reached only through a break, this turns the numeric id into its full resource name so the
    // exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
