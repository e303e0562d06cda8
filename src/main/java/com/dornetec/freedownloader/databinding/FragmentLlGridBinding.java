/*
 * Binds the fragment_ll_grid layout, a RelativeLayout root with a RecyclerView, a
 * SwipeRefreshLayout and a TextView, to typed fields. Both inflate overloads funnel into bind,
 * which returns a binding only when all three are found by id and otherwise throws naming the
 * first one missing.
 */
package com.dornetec.freedownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.dornetec.freedownloader.R;

public final class FragmentLlGridBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvFileList;

  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  @NonNull
  public final TextView tvNoResult;

  private FragmentLlGridBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvFileList, @NonNull SwipeRefreshLayout swiperefresh,
      @NonNull TextView tvNoResult) {
    this.rootView = rootView;
    this.rvFileList = rvFileList;
    this.swiperefresh = swiperefresh;
    this.tvNoResult = tvNoResult;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLlGridBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout_ attributes on the root are not applied by the inflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLlGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params; the view is attached solely by the addView below,
    // which needs parent non-null.
    View root = inflater.inflate(R.layout.fragment_ll_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLlGridBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    missingId: {
      // Ids keep their spelling apart from underscores: rv_fileList becomes rvFileList and
      // tv_NoResult becomes tvNoResult.
      id = R.id.rv_fileList;
      RecyclerView rvFileList = rootView.findViewById(id);
      if (rvFileList == null) {
        break missingId;
      }

      id = R.id.swiperefresh;
      SwipeRefreshLayout swiperefresh = rootView.findViewById(id);
      if (swiperefresh == null) {
        break missingId;
      }

      id = R.id.tv_NoResult;
      TextView tvNoResult = rootView.findViewById(id);
      if (tvNoResult == null) {
        break missingId;
      }

      // Needs the root to be a RelativeLayout, otherwise the cast throws ClassCastException.
      return new FragmentLlGridBinding((RelativeLayout) rootView, rvFileList, swiperefresh,
          tvNoResult);
    }
    // With swiperefresh missing, id holds R.id.swiperefresh and tv_NoResult is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
