/*
 * Gives typed access to the eighteen child views of the fragment_all_link layout, a RelativeLayout
 * tree holding lists, a switch, cards, an edit field, a progress bar, a frame container and
 * several labels. inflate builds the tree and passes its root to bind, which resolves each child
 * by id in a fixed order. bind returns a binding only when all are present, so callers may use
 * every public field without null checks. When a child is missing, bind stops at it and throws a
 * NullPointerException carrying that id's resource name.
 */
package com.dornetec.freedownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dornetec.freedownloader.R;

public final class FragmentAllLinkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Ids without underscores give fields spelled exactly as written, for example LLOpenInstagram
   * for R.id.LLOpenInstagram.
   */
  @NonNull
  public final LinearLayout LLOpenInstagram;

  /**
   * Typed LinearLayout although RLLoginInstagram is a RelativeLayout; each field's type must match
   * the class in the layout, or the lookup in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout RLDownloadLayout;

  @NonNull
  public final RelativeLayout RLLoginInstagram;

  @NonNull
  public final RecyclerView RVStories;

  @NonNull
  public final RecyclerView RVUserList;

  @NonNull
  public final SwitchCompat SwitchLogin;

  @NonNull
  public final CardView cardViewDownload;

  @NonNull
  public final CardView cardViewPaste;

  @NonNull
  public final EditText etText;

  @NonNull
  public final LinearLayout lnrMain;

  @NonNull
  public final LinearLayout loginLinear;

  /**
   * A FrameLayout container that bind requires like every other child, so removing it from the
   * layout breaks binding for the whole screen.
   */
  @NonNull
  public final FrameLayout nativeAdPlaceHolder;

  @NonNull
  public final ProgressBar prLoadingBar;

  @NonNull
  public final AppCompatImageView socialIcon;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvLoginInstagram;

  @NonNull
  public final TextView tvPaste;

  /**
   * Parameters follow the lookup order in bind. Four share LinearLayout, four TextView, two
   * RecyclerView and two CardView, so swapping two of the same type still compiles but crosses the
   * fields.
   */
  private FragmentAllLinkBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout LLOpenInstagram, @NonNull LinearLayout RLDownloadLayout,
      @NonNull RelativeLayout RLLoginInstagram, @NonNull RecyclerView RVStories,
      @NonNull RecyclerView RVUserList, @NonNull SwitchCompat SwitchLogin,
      @NonNull CardView cardViewDownload, @NonNull CardView cardViewPaste, @NonNull EditText etText,
      @NonNull LinearLayout lnrMain, @NonNull LinearLayout loginLinear,
      @NonNull FrameLayout nativeAdPlaceHolder, @NonNull ProgressBar prLoadingBar,
      @NonNull AppCompatImageView socialIcon, @NonNull TextView tvAppName,
      @NonNull TextView tvLogin, @NonNull TextView tvLoginInstagram, @NonNull TextView tvPaste) {
    this.rootView = rootView;
    this.LLOpenInstagram = LLOpenInstagram;
    this.RLDownloadLayout = RLDownloadLayout;
    this.RLLoginInstagram = RLLoginInstagram;
    this.RVStories = RVStories;
    this.RVUserList = RVUserList;
    this.SwitchLogin = SwitchLogin;
    this.cardViewDownload = cardViewDownload;
    this.cardViewPaste = cardViewPaste;
    this.etText = etText;
    this.lnrMain = lnrMain;
    this.loginLinear = loginLinear;
    this.nativeAdPlaceHolder = nativeAdPlaceHolder;
    this.prLoadingBar = prLoadingBar;
    this.socialIcon = socialIcon;
    this.tvAppName = tvAppName;
    this.tvLogin = tvLogin;
    this.tvLoginInstagram = tvLoginInstagram;
    this.tvPaste = tvPaste;
  }

  /**
   * Returns the root as a RelativeLayout, matching the cast made in bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllLinkBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflater drops the root's layout_ attributes; the three-argument form
    // keeps them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied only through the addView below, so it must not be true with a null
    // parent.
    View root = inflater.inflate(R.layout.fragment_all_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllLinkBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    missingId: {
      // The first null lookup leaves the block, so views after it are never searched.
      id = R.id.LLOpenInstagram;
      LinearLayout LLOpenInstagram = rootView.findViewById(id);
      if (LLOpenInstagram == null) {
        break missingId;
      }

      id = R.id.RLDownloadLayout;
      LinearLayout RLDownloadLayout = rootView.findViewById(id);
      if (RLDownloadLayout == null) {
        break missingId;
      }

      id = R.id.RLLoginInstagram;
      RelativeLayout RLLoginInstagram = rootView.findViewById(id);
      if (RLLoginInstagram == null) {
        break missingId;
      }

      id = R.id.RVStories;
      RecyclerView RVStories = rootView.findViewById(id);
      if (RVStories == null) {
        break missingId;
      }

      id = R.id.RVUserList;
      RecyclerView RVUserList = rootView.findViewById(id);
      if (RVUserList == null) {
        break missingId;
      }

      id = R.id.SwitchLogin;
      // findViewById takes its type from this variable, so a view with this id that is not a
      // SwitchCompat throws here instead of reaching the null check.
      SwitchCompat SwitchLogin = rootView.findViewById(id);
      if (SwitchLogin == null) {
        break missingId;
      }

      id = R.id.cardViewDownload;
      CardView cardViewDownload = rootView.findViewById(id);
      if (cardViewDownload == null) {
        break missingId;
      }

      id = R.id.cardViewPaste;
      CardView cardViewPaste = rootView.findViewById(id);
      if (cardViewPaste == null) {
        break missingId;
      }

      // Ids with underscores become camelCase fields, as et_text gives etText and pr_loading_bar
      // gives prLoadingBar.
      id = R.id.et_text;
      EditText etText = rootView.findViewById(id);
      if (etText == null) {
        break missingId;
      }

      id = R.id.lnr_main;
      LinearLayout lnrMain = rootView.findViewById(id);
      if (lnrMain == null) {
        break missingId;
      }

      id = R.id.loginLinear;
      LinearLayout loginLinear = rootView.findViewById(id);
      if (loginLinear == null) {
        break missingId;
      }

      id = R.id.nativeAdPlaceHolder;
      FrameLayout nativeAdPlaceHolder = rootView.findViewById(id);
      if (nativeAdPlaceHolder == null) {
        break missingId;
      }

      id = R.id.pr_loading_bar;
      ProgressBar prLoadingBar = rootView.findViewById(id);
      if (prLoadingBar == null) {
        break missingId;
      }

      id = R.id.socialIcon;
      AppCompatImageView socialIcon = rootView.findViewById(id);
      if (socialIcon == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      TextView tvAppName = rootView.findViewById(id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tvLogin;
      TextView tvLogin = rootView.findViewById(id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tvLoginInstagram;
      TextView tvLoginInstagram = rootView.findViewById(id);
      if (tvLoginInstagram == null) {
        break missingId;
      }

      id = R.id.tv_paste;
      TextView tvPaste = rootView.findViewById(id);
      if (tvPaste == null) {
        break missingId;
      }

      // Reached only with all eighteen views found; the cast needs the root to be a
      // RelativeLayout.
      return new FragmentAllLinkBinding((RelativeLayout) rootView, LLOpenInstagram, RLDownloadLayout,
          RLLoginInstagram, RVStories, RVUserList, SwitchLogin, cardViewDownload, cardViewPaste,
          etText, lnrMain, loginLinear, nativeAdPlaceHolder, prLoadingBar, socialIcon, tvAppName,
          tvLogin, tvLoginInstagram, tvPaste);
    }
    // Names just the first miss: with both socialIcon and tv_paste absent, socialIcon is reported
    // because its check runs earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
