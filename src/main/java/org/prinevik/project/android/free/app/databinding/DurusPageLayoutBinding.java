/*
 * Wraps the durus_page_layout resource: a RelativeLayout root containing a RecyclerView and four
 * text views (two titles and two tarjuman views). inflate builds the view tree and delegates to
 * bind. bind resolves the five children in a fixed order and stores them in final fields. If a
 * child is missing, it throws NullPointerException naming the first one it cannot find.
 */
package org.prinevik.project.android.free.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.prinevik.project.android.free.app.R;

public final class DurusPageLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView durusArabicTitle;

  @NonNull
  public final RecyclerView durusList;

  @NonNull
  public final TextView durusQasidaTitle;

  @NonNull
  public final TextView tarjumanFirstId;

  @NonNull
  public final TextView tarjumanLastId;

  /**
   * Only bind calls this constructor, and only after every argument has been checked for null.
   */
  private DurusPageLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView durusArabicTitle, @NonNull RecyclerView durusList,
      @NonNull TextView durusQasidaTitle, @NonNull TextView tarjumanFirstId,
      @NonNull TextView tarjumanLastId) {
    this.rootView = rootView;
    this.durusArabicTitle = durusArabicTitle;
    this.durusList = durusList;
    this.durusQasidaTitle = durusQasidaTitle;
    this.tarjumanFirstId = tarjumanFirstId;
    this.tarjumanLastId = tarjumanLastId;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DurusPageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DurusPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the page root. Attaching, when asked, happens after
    // inflation, so the same root reaches bind; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.durus_page_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DurusPageLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it still names the view that failed.
    // For example, a layout lacking durusList reports that id, and the title view already found is
    // discarded.
    missingId: {
      id = R.id.durus_arabic_title;
      TextView durusArabicTitle = ViewBindings.findChildViewById(rootView, id);
      if (durusArabicTitle == null) {
        break missingId;
      }

      id = R.id.durusList;
      RecyclerView durusList = ViewBindings.findChildViewById(rootView, id);
      if (durusList == null) {
        break missingId;
      }

      id = R.id.durus_qasida_title;
      TextView durusQasidaTitle = ViewBindings.findChildViewById(rootView, id);
      if (durusQasidaTitle == null) {
        break missingId;
      }

      id = R.id.tarjuman_first_id;
      TextView tarjumanFirstId = ViewBindings.findChildViewById(rootView, id);
      if (tarjumanFirstId == null) {
        break missingId;
      }

      id = R.id.tarjuman_last_id;
      TextView tarjumanLastId = ViewBindings.findChildViewById(rootView, id);
      if (tarjumanLastId == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only after all five children are found, so a wrong root
      // type surfaces only for an otherwise complete layout.
      return new DurusPageLayoutBinding((RelativeLayout) rootView, durusArabicTitle, durusList,
          durusQasidaTitle, tarjumanFirstId, tarjumanLastId);
    }
    // Only a break reaches this line. The id left by the failed step is turned into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
