/*
 * Supplies typed access to the root of fragment_prinevik_durus2 and its two children, a
 * FrameLayout and a ViewPager2. inflate builds the tree and passes its root to bind, which
 * resolves both children once. The cast of the root to RelativeLayout comes only after both
 * lookups succeed.
 */
package org.prinevik.project.android.free.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import org.prinevik.project.android.free.app.R;

/**
 * Holds the ad container and view pager of fragment_prinevik_durus2; bind fails unless both are
 * found.
 */
public final class FragmentPrinevikDurus2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final ViewPager2 durussViewpager;

  private FragmentPrinevikDurus2Binding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull ViewPager2 durussViewpager) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.durussViewpager = durussViewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrinevikDurus2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout params are not applied to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrinevikDurus2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, which is the
    // view bind needs.
    View root = inflater.inflate(R.layout.fragment_prinevik_durus2, parent, false);
    // This call fails if attachToParent is true but parent is null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrinevikDurus2Binding bind(@NonNull View rootView) {
    int id;
    // adViewContainer is looked up before durussViewpager, so if both are missing, only
    // ad_view_container is reported.
    missingId: {
      id = R.id.ad_view_container;
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.duruss_viewpager;
      ViewPager2 durussViewpager = ViewBindings.findChildViewById(rootView, id);
      if (durussViewpager == null) {
        break missingId;
      }

      return new FragmentPrinevikDurus2Binding((RelativeLayout) rootView, adViewContainer,
          durussViewpager);
    }
    // getResourceName resolves id against the root's resources to build the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
