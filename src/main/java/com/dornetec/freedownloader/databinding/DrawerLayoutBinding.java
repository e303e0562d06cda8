/*
 * Binds the drawer_layout layout, a LinearLayout root holding one RecyclerView, to typed fields.
 * Both inflate overloads end in bind, which returns only when navRecyclerView is found and
 * otherwise throws naming its id.
 */
package com.dornetec.freedownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dornetec.freedownloader.R;

public final class DrawerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView navRecyclerView;

  /**
   * Reached only from bind, so navRecyclerView is never null here.
   */
  private DrawerLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView navRecyclerView) {
    this.rootView = rootView;
    this.navRecyclerView = navRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means layout_ attributes on the root are not applied by the inflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attaching waits for the addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.drawer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.navRecyclerView;
      RecyclerView navRecyclerView = rootView.findViewById(id);
      if (navRecyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the view given to bind is not a LinearLayout.
      return new DrawerLayoutBinding((LinearLayout) rootView, navRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
