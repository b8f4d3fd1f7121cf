/*
 * Binds prinevik_app_bar_main, exposing its floating action button, app bar and toolbar next to
 * the CoordinatorLayout root. Callers get an instance only through inflate or bind. inflate always
 * routes through bind, so the same missing-view check applies whichever entry point is used.
 */
package org.prinevik.project.android.free.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.prinevik.project.android.free.app.R;

/**
 * Root is a CoordinatorLayout; fab, prinevikAppBar and prinevikToolbar must all exist inside it.
 */
public final class PrinevikAppBarMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final AppBarLayout prinevikAppBar;

  @NonNull
  public final Toolbar prinevikToolbar;

  private PrinevikAppBarMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton fab, @NonNull AppBarLayout prinevikAppBar,
      @NonNull Toolbar prinevikToolbar) {
    this.rootView = rootView;
    this.fab = fab;
    this.prinevikAppBar = prinevikAppBar;
    this.prinevikToolbar = prinevikToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrinevikAppBarMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrinevikAppBarMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false this returns the inflated root rather than the parent.
    // attachToParent then adds the root with addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.prinevik_app_bar_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrinevikAppBarMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run fab, then prinevik_app_bar, then prinevik_toolbar. id tracks the current one,
      // so a break leaves it pointing at the first view not found under the root.
      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.prinevik_app_bar;
      AppBarLayout prinevikAppBar = ViewBindings.findChildViewById(rootView, id);
      if (prinevikAppBar == null) {
        break missingId;
      }

      id = R.id.prinevik_toolbar;
      Toolbar prinevikToolbar = ViewBindings.findChildViewById(rootView, id);
      if (prinevikToolbar == null) {
        break missingId;
      }

      // The cast assumes the layout root is a CoordinatorLayout; any other root type throws
      // ClassCastException here, after all three children were found.
      return new PrinevikAppBarMainBinding((CoordinatorLayout) rootView, fab, prinevikAppBar,
          prinevikToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
