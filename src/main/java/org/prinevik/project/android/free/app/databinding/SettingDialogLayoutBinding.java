/*
 * Binds setting_dialog_layout, a RelativeLayout root holding a title TextView, two LinearLayouts,
 * two further TextViews, two NumberPickers and a plain View found as sep_id. inflate produces the
 * root and passes it to bind. bind resolves all eight children by ID and constructs the holder, or
 * throws with the resource name of the first child it could not find. The fields are public and
 * final, so callers read the pickers and labels straight off the binding after inflation.
 */
package org.prinevik.project.android.free.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.prinevik.project.android.free.app.R;

public final class SettingDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dialogSettingTitle;

  @NonNull
  public final LinearLayout fromId;

  @NonNull
  public final TextView fromLabel;

  @NonNull
  public final NumberPicker fromNumber;

  /**
   * This field is typed as plain View, so the lookup needs no narrower type and any widget
   * carrying sep_id satisfies it.
   */
  @NonNull
  public final View sepId;

  @NonNull
  public final LinearLayout toId;

  @NonNull
  public final TextView toLabel;

  @NonNull
  public final NumberPicker toNumber;

  private SettingDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dialogSettingTitle, @NonNull LinearLayout fromId,
      @NonNull TextView fromLabel, @NonNull NumberPicker fromNumber, @NonNull View sepId,
      @NonNull LinearLayout toId, @NonNull TextView toLabel, @NonNull NumberPicker toNumber) {
    this.rootView = rootView;
    this.dialogSettingTitle = dialogSettingTitle;
    this.fromId = fromId;
    this.fromLabel = fromLabel;
    this.fromNumber = fromNumber;
    this.sepId = sepId;
    this.toId = toId;
    this.toLabel = toLabel;
    this.toNumber = toNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so root is the RelativeLayout itself, which bind needs;
    // attachToParent true relies on a non-null parent for addView.
    View root = inflater.inflate(R.layout.setting_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingDialogLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups go title, from_id, from_label, from_number, sep_id, to_id, to_label, to_number.
      // For a layout missing to_number, seven lookups succeed, id is left as R.id.to_number, and
      // only then does the block break.
      id = R.id.dialog_setting_title;
      TextView dialogSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogSettingTitle == null) {
        break missingId;
      }

      id = R.id.from_id;
      LinearLayout fromId = ViewBindings.findChildViewById(rootView, id);
      if (fromId == null) {
        break missingId;
      }

      id = R.id.from_label;
      TextView fromLabel = ViewBindings.findChildViewById(rootView, id);
      if (fromLabel == null) {
        break missingId;
      }

      id = R.id.from_number;
      NumberPicker fromNumber = ViewBindings.findChildViewById(rootView, id);
      if (fromNumber == null) {
        break missingId;
      }

      id = R.id.sep_id;
      View sepId = ViewBindings.findChildViewById(rootView, id);
      if (sepId == null) {
        break missingId;
      }

      id = R.id.to_id;
      LinearLayout toId = ViewBindings.findChildViewById(rootView, id);
      if (toId == null) {
        break missingId;
      }

      id = R.id.to_label;
      TextView toLabel = ViewBindings.findChildViewById(rootView, id);
      if (toLabel == null) {
        break missingId;
      }

      id = R.id.to_number;
      NumberPicker toNumber = ViewBindings.findChildViewById(rootView, id);
      if (toNumber == null) {
        break missingId;
      }

      // This is reached only when all eight lookups returned views; the root must be a
      // RelativeLayout or the cast throws ClassCastException.
      return new SettingDialogLayoutBinding((RelativeLayout) rootView, dialogSettingTitle, fromId,
          fromLabel, fromNumber, sepId, toId, toLabel, toNumber);
    }
    // getResourceName maps id back to its resource name, so the exception identifies the absent
    // view by its layout ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
