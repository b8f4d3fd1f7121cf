/*
 * Wraps the RelativeLayout root of nav_header_prinevik_main2 in a ViewBinding; both inflate
 * overloads end in bind, and getRoot returns the view that bind received.
 */
package org.prinevik.project.android.free.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.prinevik.project.android.free.app.R;

/**
 * Holds only the root of nav_header_prinevik_main2; the layout exposes no child views by ID.
 */
public final class NavHeaderPrinevikMain2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private NavHeaderPrinevikMain2Binding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderPrinevikMain2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderPrinevikMain2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching happens through addView below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.nav_header_prinevik_main2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderPrinevikMain2Binding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView, before the cast; a root that is not a
    // RelativeLayout fails at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new NavHeaderPrinevikMain2Binding((RelativeLayout) rootView);
  }
}
