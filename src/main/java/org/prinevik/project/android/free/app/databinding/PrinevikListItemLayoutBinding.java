/*
 * Binds prinevik_list_item_layout, a LinearLayout root containing a CardView, an ImageView and
 * three TextViews. inflate creates the root and sends it to bind, which resolves the five children
 * by ID in a fixed order. If any lookup returns null, the remaining lookups are skipped and a
 * NullPointerException names the missing ID. Otherwise every field is set once in the constructor
 * and never changes.
 */
package org.prinevik.project.android.free.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.prinevik.project.android.free.app.R;

public final class PrinevikListItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView listQasidaIcon;

  @NonNull
  public final TextView qasidaAlias;

  @NonNull
  public final CardView qasidaItemLayout;

  @NonNull
  public final TextView qasidaLabel;

  @NonNull
  public final TextView qasidaLabelArabic;

  private PrinevikListItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView listQasidaIcon, @NonNull TextView qasidaAlias,
      @NonNull CardView qasidaItemLayout, @NonNull TextView qasidaLabel,
      @NonNull TextView qasidaLabelArabic) {
    this.rootView = rootView;
    this.listQasidaIcon = listQasidaIcon;
    this.qasidaAlias = qasidaAlias;
    this.qasidaItemLayout = qasidaItemLayout;
    this.qasidaLabel = qasidaLabel;
    this.qasidaLabelArabic = qasidaLabelArabic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrinevikListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrinevikListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the LinearLayout root that bind expects; when
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.prinevik_list_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrinevikListItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run list_qasida_icon, qasida_alias, qasida_item_layout, qasida_label,
      // qasida_label_arabic. If qasida_alias and qasida_label are both missing, id still holds
      // qasida_alias at the break, so only that one is reported.
      id = R.id.list_qasida_icon;
      ImageView listQasidaIcon = ViewBindings.findChildViewById(rootView, id);
      if (listQasidaIcon == null) {
        break missingId;
      }

      id = R.id.qasida_alias;
      TextView qasidaAlias = ViewBindings.findChildViewById(rootView, id);
      if (qasidaAlias == null) {
        break missingId;
      }

      id = R.id.qasida_item_layout;
      CardView qasidaItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (qasidaItemLayout == null) {
        break missingId;
      }

      id = R.id.qasida_label;
      TextView qasidaLabel = ViewBindings.findChildViewById(rootView, id);
      if (qasidaLabel == null) {
        break missingId;
      }

      id = R.id.qasida_label_arabic;
      TextView qasidaLabelArabic = ViewBindings.findChildViewById(rootView, id);
      if (qasidaLabelArabic == null) {
        break missingId;
      }

      // The CardView qasidaItemLayout is a looked-up child, not the root; the root itself must be
      // a LinearLayout or this cast throws ClassCastException.
      return new PrinevikListItemLayoutBinding((LinearLayout) rootView, listQasidaIcon, qasidaAlias,
          qasidaItemLayout, qasidaLabel, qasidaLabelArabic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
