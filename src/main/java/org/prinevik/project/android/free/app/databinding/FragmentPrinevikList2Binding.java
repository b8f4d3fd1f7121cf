/*
 * Gives fragment code a typed handle on the RecyclerView in fragment_prinevik_list2 and on its
 * ConstraintLayout root. inflate creates the tree and hands the root to bind, which performs a
 * single lookup.
 */
package org.prinevik.project.android.free.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.prinevik.project.android.free.app.R;

/**
 * Binding for fragment_prinevik_list2, whose only required child is the RecyclerView.
 */
public final class FragmentPrinevikList2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView prinevikListId;

  /**
   * Reached only from bind, and only with a non-null list.
   */
  private FragmentPrinevikList2Binding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView prinevikListId) {
    this.rootView = rootView;
    this.prinevikListId = prinevikListId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrinevikList2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrinevikList2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, inflate returns the layout root, not parent. addView below
    // attaches it when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_prinevik_list2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrinevikList2Binding bind(@NonNull View rootView) {
    // With only one child to check, a plain if replaces the labeled block that the longer bindings
    // use. id is set once and reused in the message.
    int id = R.id.prinevik_list_id;
    RecyclerView prinevikListId = ViewBindings.findChildViewById(rootView, id);
    if (prinevikListId == null) {
      final String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    } else {
      // The root is cast only on success. A root other than a ConstraintLayout throws
      // ClassCastException here.
      return new FragmentPrinevikList2Binding((ConstraintLayout) rootView, prinevikListId);
    }
  }
}
