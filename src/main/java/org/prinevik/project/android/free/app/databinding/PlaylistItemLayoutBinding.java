/*
 * Binds playlist_item_layout, a CardView row with two ImageViews and two TextViews. inflate
 * produces the root and passes it to bind, which collects the children by ID in a fixed order. It
 * stops at the first absent child and throws with that child's resource name. The root is stored
 * twice, as rootView and as playItemRowId, so both that field and getRoot refer to the same
 * CardView.
 */
package org.prinevik.project.android.free.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.prinevik.project.android.free.app.R;

public final class PlaylistItemLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView icPlayingStatus;

  @NonNull
  public final CardView playItemRowId;

  @NonNull
  public final ImageView playlistQasidaIcon;

  @NonNull
  public final TextView qasidaSingerName;

  @NonNull
  public final TextView qasidaSongName;

  private PlaylistItemLayoutBinding(@NonNull CardView rootView,
      @NonNull ImageView icPlayingStatus, @NonNull CardView playItemRowId,
      @NonNull ImageView playlistQasidaIcon, @NonNull TextView qasidaSingerName,
      @NonNull TextView qasidaSongName) {
    this.rootView = rootView;
    this.icPlayingStatus = icPlayingStatus;
    this.playItemRowId = playItemRowId;
    this.playlistQasidaIcon = playlistQasidaIcon;
    this.qasidaSingerName = qasidaSingerName;
    this.qasidaSongName = qasidaSongName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaylistItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaylistItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attachToRoot false even when attaching, so root is always the
    // layout's own root view and bind receives it directly; attachToParent true requires parent to
    // be non-null.
    View root = inflater.inflate(R.layout.playlist_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaylistItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.ic_playing_status;
      ImageView icPlayingStatus = ViewBindings.findChildViewById(rootView, id);
      if (icPlayingStatus == null) {
        break missingId;
      }

      // This view is taken from the root by cast instead of by lookup, so it can never trigger the
      // missing-ID path, and id keeps the value from ic_playing_status here.
      CardView playItemRowId = (CardView) rootView;

      id = R.id.playlist_qasida_icon;
      ImageView playlistQasidaIcon = ViewBindings.findChildViewById(rootView, id);
      if (playlistQasidaIcon == null) {
        break missingId;
      }

      id = R.id.qasida_singer_name;
      TextView qasidaSingerName = ViewBindings.findChildViewById(rootView, id);
      if (qasidaSingerName == null) {
        break missingId;
      }

      id = R.id.qasida_song_name;
      TextView qasidaSongName = ViewBindings.findChildViewById(rootView, id);
      if (qasidaSongName == null) {
        break missingId;
      }

      return new PlaylistItemLayoutBinding((CardView) rootView, icPlayingStatus, playItemRowId,
          playlistQasidaIcon, qasidaSingerName, qasidaSongName);
    }
    // This is reached only through break. getResourceName turns the numeric id into its
    // package:type/name form for the message, so a missing qasida_song_name is reported by that
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
