/*
 * Binds the durus_item_layout resource, a CardView root with three text views, so callers get each
 * child as a typed final field. inflate creates the view and passes it to bind. bind looks up each
 * required child and, if one is absent, throws with that child's resource name.
 */
package org.prinevik.project.android.free.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.prinevik.project.android.free.app.R;

public final class DurusItemLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView durusArabicTextEven;

  @NonNull
  public final TextView durusArabicTextOdd;

  /**
   * This is the same object as the root, because bind casts rootView rather than searching for it.
   */
  @NonNull
  public final CardView durusRowId;

  @NonNull
  public final TextView tarjumanTextId;

  private DurusItemLayoutBinding(@NonNull CardView rootView,
      @NonNull TextView durusArabicTextEven, @NonNull TextView durusArabicTextOdd,
      @NonNull CardView durusRowId, @NonNull TextView tarjumanTextId) {
    this.rootView = rootView;
    this.durusArabicTextEven = durusArabicTextEven;
    this.durusArabicTextOdd = durusArabicTextOdd;
    this.durusRowId = durusRowId;
    this.tarjumanTextId = tarjumanTextId;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DurusItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DurusItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so that the returned view is the card itself. parent, if
    // given, only supplies layout params before the optional addView.
    View root = inflater.inflate(R.layout.durus_item_layout, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DurusItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order even text, odd text, tarjuman text. id always holds the id being
    // checked, so a break reports the first absent one.
    missingId: {
      id = R.id.durus_arabic_text_even;
      TextView durusArabicTextEven = ViewBindings.findChildViewById(rootView, id);
      if (durusArabicTextEven == null) {
        break missingId;
      }

      id = R.id.durus_arabic_text_odd;
      TextView durusArabicTextOdd = ViewBindings.findChildViewById(rootView, id);
      if (durusArabicTextOdd == null) {
        break missingId;
      }

      // There is no lookup or null check here because the root is the row card. A root that is not
      // a CardView throws ClassCastException at this point.
      CardView durusRowId = (CardView) rootView;

      id = R.id.tarjuman_text_id;
      TextView tarjumanTextId = ViewBindings.findChildViewById(rootView, id);
      if (tarjumanTextId == null) {
        break missingId;
      }

      return new DurusItemLayoutBinding((CardView) rootView, durusArabicTextEven,
          durusArabicTextOdd, durusRowId, tarjumanTextId);
    }
    // Reached only by a break. The message carries the resource name, not the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
