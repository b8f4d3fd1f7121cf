/*
 * Binds files_selection_dialog_layout, a RelativeLayout root with a RecyclerView, a message text
 * view and a top separator view. inflate produces the view and calls bind. bind checks the three
 * children in order and either returns a binding holding all of them or throws naming the first
 * one absent.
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

public final class FilesSelectionDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This points at the root view too; bind fills it by casting rather than by lookup.
   */
  @NonNull
  public final RelativeLayout dlLayout;

  @NonNull
  public final RecyclerView selectionListFiles;

  @NonNull
  public final TextView selectionMsgLabel;

  @NonNull
  public final View viewSepTop;

  private FilesSelectionDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout dlLayout, @NonNull RecyclerView selectionListFiles,
      @NonNull TextView selectionMsgLabel, @NonNull View viewSepTop) {
    this.rootView = rootView;
    this.dlLayout = dlLayout;
    this.selectionListFiles = selectionListFiles;
    this.selectionMsgLabel = selectionMsgLabel;
    this.viewSepTop = viewSepTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilesSelectionDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilesSelectionDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root. Attachment is left to the next
    // step, so bind always gets that root.
    View root = inflater.inflate(R.layout.files_selection_dialog_layout, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilesSelectionDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of another type throws ClassCastException
      // even when every child exists. The cast sits inside the labeled block but never breaks out
      // of it.
      RelativeLayout dlLayout = (RelativeLayout) rootView;

      // From here on, each id is set before its lookup, so after a break id names the missing
      // child.
      id = R.id.selection_list_files;
      RecyclerView selectionListFiles = ViewBindings.findChildViewById(rootView, id);
      if (selectionListFiles == null) {
        break missingId;
      }

      id = R.id.selection_msg_label;
      TextView selectionMsgLabel = ViewBindings.findChildViewById(rootView, id);
      if (selectionMsgLabel == null) {
        break missingId;
      }

      id = R.id.view_sep_top;
      View viewSepTop = ViewBindings.findChildViewById(rootView, id);
      if (viewSepTop == null) {
        break missingId;
      }

      return new FilesSelectionDialogLayoutBinding((RelativeLayout) rootView, dlLayout,
          selectionListFiles, selectionMsgLabel, viewSepTop);
    }
    // Reached only by a break. The message uses the resource name of whichever id was set last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
