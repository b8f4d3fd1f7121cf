/*
 * Exposes the ConstraintLayout root of fragment_prinevik_list and four children: a TextView, a
 * nested ConstraintLayout, a RecyclerView and a SwitchCompat. inflate builds the tree and passes
 * its root to bind. bind resolves the children in a fixed order and stores them in final fields,
 * so the binding keeps pointing at those exact views.
 */
package org.prinevik.project.android.free.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.prinevik.project.android.free.app.R;

/**
 * Holds the views of fragment_prinevik_list. All four children must exist, or bind throws.
 */
public final class FragmentPrinevikListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView favoriteMsg;

  /**
   * A ConstraintLayout found below the root by lookup, separate from the root itself.
   */
  @NonNull
  public final ConstraintLayout favoriteView;

  @NonNull
  public final RecyclerView prinevikListId;

  @NonNull
  public final SwitchCompat showFavoritesSwitch;

  private FragmentPrinevikListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView favoriteMsg, @NonNull ConstraintLayout favoriteView,
      @NonNull RecyclerView prinevikListId, @NonNull SwitchCompat showFavoritesSwitch) {
    this.rootView = rootView;
    this.favoriteMsg = favoriteMsg;
    this.favoriteView = favoriteView;
    this.prinevikListId = prinevikListId;
    this.showFavoritesSwitch = showFavoritesSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrinevikListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrinevikListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as this layout's root. Attaching follows if
    // asked, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_prinevik_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrinevikListBinding bind(@NonNull View rootView) {
    int id;
    // Checks run favorite_msg, favorite_view, prinevik_list_id, then show_favorites_switch. For
    // example, if both the switch and the list are missing, id stops at R.id.prinevik_list_id and
    // that name is reported.
    missingId: {
      id = R.id.favorite_msg;
      TextView favoriteMsg = ViewBindings.findChildViewById(rootView, id);
      if (favoriteMsg == null) {
        break missingId;
      }

      id = R.id.favorite_view;
      ConstraintLayout favoriteView = ViewBindings.findChildViewById(rootView, id);
      if (favoriteView == null) {
        break missingId;
      }

      id = R.id.prinevik_list_id;
      RecyclerView prinevikListId = ViewBindings.findChildViewById(rootView, id);
      if (prinevikListId == null) {
        break missingId;
      }

      id = R.id.show_favorites_switch;
      SwitchCompat showFavoritesSwitch = ViewBindings.findChildViewById(rootView, id);
      if (showFavoritesSwitch == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed, so a wrong root type surfaces only
      // for a complete layout.
      return new FragmentPrinevikListBinding((ConstraintLayout) rootView, favoriteMsg, favoriteView,
          prinevikListId, showFavoritesSwitch);
    }
    // Only a break reaches this line. The resource name of the failing id forms the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
