/*
 * Binds the nav_header_prinevik_main layout: a RelativeLayout root holding an ImageView and two
 * TextViews found by ID. The one-argument inflate delegates to the three-argument one, which
 * inflates the root, optionally attaches it and hands it to bind. bind looks up each child and
 * builds the immutable holder, or throws naming the first ID it could not find.
 */
package org.prinevik.project.android.free.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.prinevik.project.android.free.app.R;

public final class NavHeaderPrinevikMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView nameProject;

  @NonNull
  public final TextView textView;

  private NavHeaderPrinevikMainBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageView, @NonNull TextView nameProject, @NonNull TextView textView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.nameProject = nameProject;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderPrinevikMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderPrinevikMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; with attachToParent true, the addView below needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.nav_header_prinevik_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderPrinevikMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each lookup, so after a break out of the block it still names the view
      // that was missing. Lookups run in the order imageView, name_project, textView, so only the
      // first missing one is reported.
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.name_project;
      TextView nameProject = ViewBindings.findChildViewById(rootView, id);
      if (nameProject == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new NavHeaderPrinevikMainBinding((RelativeLayout) rootView, imageView, nameProject,
          textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
