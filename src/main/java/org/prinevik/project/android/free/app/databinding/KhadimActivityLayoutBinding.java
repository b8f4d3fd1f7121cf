/*
 * Binds the khadim activity layout to typed fields; it has a RelativeLayout root holding an ad
 * container, a WebView and a Toolbar. inflate inflates the layout and hands the root to bind. bind
 * looks up the three children in order and either builds the instance or throws, naming the first
 * missing id.
 */
package org.prinevik.project.android.free.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.prinevik.project.android.free.app.R;

public final class KhadimActivityLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final WebView bioKhadimView;

  @NonNull
  public final Toolbar khadimToolbar;

  private KhadimActivityLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull WebView bioKhadimView,
      @NonNull Toolbar khadimToolbar) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.bioKhadimView = bioKhadimView;
    this.khadimToolbar = khadimToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KhadimActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because addView is called on it directly. The
   * inflater itself never attaches, so bind always receives the layout's own root.
   */
  @NonNull
  public static KhadimActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.khadim_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order ad_view_container, bio_khadim_view, khadim_toolbar. If only the
   * toolbar is absent, the first two succeed and the error names khadim_toolbar. The root must be
   * a RelativeLayout, or the final cast throws.
   */
  @NonNull
  public static KhadimActivityLayoutBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.ad_view_container;
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.bio_khadim_view;
      WebView bioKhadimView = ViewBindings.findChildViewById(rootView, id);
      if (bioKhadimView == null) {
        break missingId;
      }

      id = R.id.khadim_toolbar;
      Toolbar khadimToolbar = ViewBindings.findChildViewById(rootView, id);
      if (khadimToolbar == null) {
        break missingId;
      }

      return new KhadimActivityLayoutBinding((RelativeLayout) rootView, adViewContainer,
          bioKhadimView, khadimToolbar);
    }
    // getResourceName turns the failing int id back into its name for the message, e.g.
    // "org.prinevik.project.android.free.app:id/khadim_toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
