/*
 * Binds the fragment_downloads layout, a ConstraintLayout root holding a FrameLayout and a
 * RecyclerView, to typed fields. inflate builds the tree and bind resolves both children by id,
 * throwing with the first missing id's resource name.
 */
package com.dornetec.freedownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dornetec.freedownloader.R;

public final class FragmentDownloadsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Resolved from the id fragment_download_container, whose underscores map to this camelCase
   * name.
   */
  @NonNull
  public final FrameLayout fragmentDownloadContainer;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentDownloadsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragmentDownloadContainer, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.fragmentDownloadContainer = fragmentDownloadContainer;
    this.recyclerView = recyclerView;
  }

  /**
   * Returns the root typed as ConstraintLayout instead of View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDownloadsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDownloadsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to the addView below; a null parent with attachToParent true throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.fragment_downloads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDownloadsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    missingId: {
      // The container is checked first, so if both views are absent the error names
      // fragment_download_container.
      id = R.id.fragment_download_container;
      FrameLayout fragmentDownloadContainer = rootView.findViewById(id);
      if (fragmentDownloadContainer == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the bound root is a ConstraintLayout.
      return new FragmentDownloadsBinding((ConstraintLayout) rootView,
          fragmentDownloadContainer, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
