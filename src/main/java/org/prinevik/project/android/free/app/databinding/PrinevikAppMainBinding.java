/*
 * Binds prinevik_app_main, whose DrawerLayout root contains a NavigationView. inflate hands the
 * inflated root to bind. bind throws with the resource name of nav_view if that view is absent,
 * and otherwise builds the holder.
 */
package org.prinevik.project.android.free.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;

import org.prinevik.project.android.free.app.R;

/**
 * prinevikDrawerLayout and getRoot return the same DrawerLayout; only navView is looked up.
 */
public final class PrinevikAppMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final DrawerLayout prinevikDrawerLayout;

  private PrinevikAppMainBinding(@NonNull DrawerLayout rootView, @NonNull NavigationView navView,
      @NonNull DrawerLayout prinevikDrawerLayout) {
    this.rootView = rootView;
    this.navView = navView;
    this.prinevikDrawerLayout = prinevikDrawerLayout;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrinevikAppMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrinevikAppMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the DrawerLayout itself; attaching with
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.prinevik_app_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrinevikAppMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      // The drawer is the root itself, so it is cast rather than searched for and cannot reach the
      // missing-ID path; a root of another type fails here with ClassCastException.
      DrawerLayout prinevikDrawerLayout = (DrawerLayout) rootView;

      return new PrinevikAppMainBinding((DrawerLayout) rootView, navView, prinevikDrawerLayout);
    }
    // This is reachable only when nav_view was not found, so id always holds R.id.nav_view at this
    // point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
