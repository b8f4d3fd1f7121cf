/*
 * Gives typed access to the views of the dl_files_dialog_layout resource: a RelativeLayout root
 * holding two text views, a RecyclerView, a checkbox inside its own RelativeLayout, and two
 * separator views. Callers either inflate the layout here, which hands the new root to bind, or
 * pass an existing root straight to bind. bind resolves every child once and stores it in a final
 * field, so later access needs no lookups.
 */
package org.prinevik.project.android.free.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.prinevik.project.android.free.app.R;

/**
 * Instances come only from bind, because the constructor is private, so every field is non-null
 * once a binding exists.
 */
public final class DlFilesDialogLayoutBinding implements ViewBinding {
  /**
   * bind passes the same object here and to dlLayout, and getRoot returns this field.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout dlLayout;

  @NonNull
  public final TextView dlMsgLabel;

  @NonNull
  public final TextView dlWarning;

  @NonNull
  public final RecyclerView listFiles;

  @NonNull
  public final CheckBox toExternalCbx;

  @NonNull
  public final RelativeLayout toExternalSd;

  @NonNull
  public final View viewSepMid;

  @NonNull
  public final View viewSepTop;

  private DlFilesDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout dlLayout, @NonNull TextView dlMsgLabel, @NonNull TextView dlWarning,
      @NonNull RecyclerView listFiles, @NonNull CheckBox toExternalCbx,
      @NonNull RelativeLayout toExternalSd, @NonNull View viewSepMid, @NonNull View viewSepTop) {
    this.rootView = rootView;
    this.dlLayout = dlLayout;
    this.dlMsgLabel = dlMsgLabel;
    this.dlWarning = dlWarning;
    this.listFiles = listFiles;
    this.toExternalCbx = toExternalCbx;
    this.toExternalSd = toExternalSd;
    this.viewSepMid = viewSepMid;
    this.viewSepTop = viewSepTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlFilesDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the view with no parent, so the XML root's layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlFilesDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout root rather than parent.
    // Attaching is done by hand below, so bind still receives the layout's own root while parent
    // supplies layout params.
    View root = inflater.inflate(R.layout.dl_files_dialog_layout, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlFilesDialogLayoutBinding bind(@NonNull View rootView) {
    // The root itself is the view exposed as dlLayout, so it is cast instead of searched for. A
    // root that is not a RelativeLayout throws ClassCastException here, before any lookup.
    RelativeLayout dlLayout = (RelativeLayout) rootView;

    int id;
    // Each step sets id before its lookup, so a break leaves id naming the first missing view in
    // this order. For example, if dl_warning is absent, id is R.id.dl_warning and the later
    // lookups never run.
    missingId: {
      id = R.id.dl_msg_label;
      TextView dlMsgLabel = ViewBindings.findChildViewById(rootView, id);
      if (dlMsgLabel == null) {
        break missingId;
      }

      id = R.id.dl_warning;
      TextView dlWarning = ViewBindings.findChildViewById(rootView, id);
      if (dlWarning == null) {
        break missingId;
      }

      id = R.id.list_files;
      RecyclerView listFiles = ViewBindings.findChildViewById(rootView, id);
      if (listFiles == null) {
        break missingId;
      }

      id = R.id.to_external_cbx;
      CheckBox toExternalCbx = ViewBindings.findChildViewById(rootView, id);
      if (toExternalCbx == null) {
        break missingId;
      }

      id = R.id.to_external_sd;
      RelativeLayout toExternalSd = ViewBindings.findChildViewById(rootView, id);
      if (toExternalSd == null) {
        break missingId;
      }

      id = R.id.view_sep_mid;
      View viewSepMid = ViewBindings.findChildViewById(rootView, id);
      if (viewSepMid == null) {
        break missingId;
      }

      id = R.id.view_sep_top;
      View viewSepTop = ViewBindings.findChildViewById(rootView, id);
      if (viewSepTop == null) {
        break missingId;
      }

      return new DlFilesDialogLayoutBinding((RelativeLayout) rootView, dlLayout, dlMsgLabel,
          dlWarning, listFiles, toExternalCbx, toExternalSd, viewSepMid, viewSepTop);
    }
    // Reached only by a break. getResourceName turns the numeric id into its full resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
