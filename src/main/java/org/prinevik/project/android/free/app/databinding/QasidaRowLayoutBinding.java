/*
 * Binds qasida_row_layout, a CardView row with four TextViews, an ImageView and two
 * RelativeLayouts. inflate creates the row, and bind resolves its children by ID one by one. At
 * the first null, bind leaves the labelled block with id still set to the failing ID. The root is
 * kept both as rootView and as rowId, so getRoot and rowId return the same CardView.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.prinevik.project.android.free.app.R;

public final class QasidaRowLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView arabicQasidaView;

  @NonNull
  public final ImageView bayyitLeftImg;

  @NonNull
  public final TextView bayyitNumberId;

  @NonNull
  public final RelativeLayout bayyitNumberView;

  @NonNull
  public final TextView localeQasidaView;

  @NonNull
  public final RelativeLayout qasidaRowId;

  @NonNull
  public final CardView rowId;

  @NonNull
  public final TextView transQasidaView;

  private QasidaRowLayoutBinding(@NonNull CardView rootView, @NonNull TextView arabicQasidaView,
      @NonNull ImageView bayyitLeftImg, @NonNull TextView bayyitNumberId,
      @NonNull RelativeLayout bayyitNumberView, @NonNull TextView localeQasidaView,
      @NonNull RelativeLayout qasidaRowId, @NonNull CardView rowId,
      @NonNull TextView transQasidaView) {
    this.rootView = rootView;
    this.arabicQasidaView = arabicQasidaView;
    this.bayyitLeftImg = bayyitLeftImg;
    this.bayyitNumberId = bayyitNumberId;
    this.bayyitNumberView = bayyitNumberView;
    this.localeQasidaView = localeQasidaView;
    this.qasidaRowId = qasidaRowId;
    this.rowId = rowId;
    this.transQasidaView = transQasidaView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static QasidaRowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QasidaRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so root is the CardView itself; attachToParent true adds it with
    // addView and therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.qasida_row_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QasidaRowLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Seven children are looked up in the order arabic_qasida_view, bayyit_left_img,
      // bayyit_number_id, bayyit_number_view, locale_qasida_view, qasida_row_id,
      // trans_qasida_view. id is reassigned just before each lookup, so it always names the lookup
      // that broke out.
      id = R.id.arabic_qasida_view;
      TextView arabicQasidaView = ViewBindings.findChildViewById(rootView, id);
      if (arabicQasidaView == null) {
        break missingId;
      }

      id = R.id.bayyit_left_img;
      ImageView bayyitLeftImg = ViewBindings.findChildViewById(rootView, id);
      if (bayyitLeftImg == null) {
        break missingId;
      }

      id = R.id.bayyit_number_id;
      TextView bayyitNumberId = ViewBindings.findChildViewById(rootView, id);
      if (bayyitNumberId == null) {
        break missingId;
      }

      id = R.id.bayyit_number_view;
      RelativeLayout bayyitNumberView = ViewBindings.findChildViewById(rootView, id);
      if (bayyitNumberView == null) {
        break missingId;
      }

      id = R.id.locale_qasida_view;
      TextView localeQasidaView = ViewBindings.findChildViewById(rootView, id);
      if (localeQasidaView == null) {
        break missingId;
      }

      id = R.id.qasida_row_id;
      RelativeLayout qasidaRowId = ViewBindings.findChildViewById(rootView, id);
      if (qasidaRowId == null) {
        break missingId;
      }

      // rowId is the root cast, not a search result, so it sits between the qasida_row_id and
      // trans_qasida_view checks without touching id. A root that is not a CardView throws
      // ClassCastException here, before trans_qasida_view is checked.
      CardView rowId = (CardView) rootView;

      id = R.id.trans_qasida_view;
      TextView transQasidaView = ViewBindings.findChildViewById(rootView, id);
      if (transQasidaView == null) {
        break missingId;
      }

      return new QasidaRowLayoutBinding((CardView) rootView, arabicQasidaView, bayyitLeftImg,
          bayyitNumberId, bayyitNumberView, localeQasidaView, qasidaRowId, rowId, transQasidaView);
    }
    // For example, a layout lacking qasida_row_id breaks at the sixth lookup with id equal to
    // R.id.qasida_row_id, and getResourceName produces the full name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
