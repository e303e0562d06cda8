/*
 * Binds the fragment's layout to typed final fields: a LinearLayout root holding two inner
 * LinearLayouts, a RecyclerView, an image, a SwipeRefreshLayout and four TextViews. Both inflate
 * methods create the view tree and pass it to bind. bind resolves the nine children in a fixed
 * order and builds the instance only when none is absent, and throws otherwise. The fields never
 * change after construction, so a new tree needs a new binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.dornetec.freedownloader.R;

public final class FragmentWhatsAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cardLayout;

  @NonNull
  public final LinearLayout loginLinear;

  @NonNull
  public final RecyclerView rvFileList;

  @NonNull
  public final AppCompatImageView socialIcon;

  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvLoginInstagram;

  @NonNull
  public final TextView tvNoResult;

  /**
   * Private: bind is the only caller, and it passes views already checked for null.
   */
  private FragmentWhatsAppBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cardLayout, @NonNull LinearLayout loginLinear,
      @NonNull RecyclerView rvFileList, @NonNull AppCompatImageView socialIcon,
      @NonNull SwipeRefreshLayout swiperefresh, @NonNull TextView tvAppName,
      @NonNull TextView tvLogin, @NonNull TextView tvLoginInstagram,
      @NonNull TextView tvNoResult) {
    this.rootView = rootView;
    this.cardLayout = cardLayout;
    this.loginLinear = loginLinear;
    this.rvFileList = rvFileList;
    this.socialIcon = socialIcon;
    this.swiperefresh = swiperefresh;
    this.tvAppName = tvAppName;
    this.tvLogin = tvLogin;
    this.tvLoginInstagram = tvLoginInstagram;
    this.tvNoResult = tvNoResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWhatsAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching, so the root's layout_ attributes are not
    // applied until the caller adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWhatsAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, is used here only to create layout params. attachToParent controls the
    // addView call separately, and a true flag with a null parent ends in NullPointerException.
    View root = inflater.inflate(R.layout.fragment_whats_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWhatsAppBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception below.
    int id;
    // Each findViewById searches rootView and all its descendants; if two views share an id, the
    // first one met in the tree is taken.
    missingId: {
      id = R.id.cardLayout;
      LinearLayout cardLayout = rootView.findViewById(id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.loginLinear;
      LinearLayout loginLinear = rootView.findViewById(id);
      if (loginLinear == null) {
        break missingId;
      }

      id = R.id.rv_fileList;
      RecyclerView rvFileList = rootView.findViewById(id);
      if (rvFileList == null) {
        break missingId;
      }

      id = R.id.socialIcon;
      AppCompatImageView socialIcon = rootView.findViewById(id);
      if (socialIcon == null) {
        break missingId;
      }

      id = R.id.swiperefresh;
      SwipeRefreshLayout swiperefresh = rootView.findViewById(id);
      if (swiperefresh == null) {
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

      id = R.id.tv_NoResult;
      // A view found under this id but of another class fails the implicit cast to TextView with
      // ClassCastException, not with the missing-view message.
      TextView tvNoResult = rootView.findViewById(id);
      if (tvNoResult == null) {
        break missingId;
      }

      return new FragmentWhatsAppBinding((LinearLayout) rootView, cardLayout, loginLinear,
          rvFileList, socialIcon, swiperefresh, tvAppName, tvLogin, tvLoginInstagram, tvNoResult);
    }
    // With a missing tv_NoResult this yields
    // "com.dornetec.freedownloader:id/tv_NoResult" in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
