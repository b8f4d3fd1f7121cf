/*
 * Wraps the player fragment layout so calling code reaches its nineteen child views through typed
 * fields instead of repeated lookups. Callers get an instance from one of the inflate overloads,
 * which inflate the layout and hand the root to bind, or they call bind directly on a root
 * inflated elsewhere. bind searches under the root for each required id in a fixed order. It
 * either builds the instance in one constructor call or throws, naming the first id it could not
 * find. The returned object holds only view references and keeps no other state.
 */
package org.prinevik.project.android.free.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.prinevik.project.android.free.app.R;

/**
 * Holds direct references to the views of R.layout.fragment_prinevik_player, whose root is a
 * CoordinatorLayout. Every public field is non-null once an instance exists, because bind() is the
 * only way to reach the constructor and it throws before construction if any listed view is
 * absent.
 */
public final class FragmentPrinevikPlayerBinding implements ViewBinding {
  /**
   * Kept private and typed as CoordinatorLayout so getRoot can return the concrete layout type; it
   * is the same object that was passed to bind.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final ImageView bambaImg;

  @NonNull
  public final ImageButton btClearPlayList;

  @NonNull
  public final ImageButton btPlayList;

  @NonNull
  public final ImageButton btnBackward;

  @NonNull
  public final ImageButton btnForward;

  @NonNull
  public final ImageButton btnNext;

  @NonNull
  public final ImageButton btnPlay;

  @NonNull
  public final ImageButton btnPrevious;

  @NonNull
  public final ImageButton btnStop;

  @NonNull
  public final LinearLayout buttons;

  @NonNull
  public final RelativeLayout containerView;

  @NonNull
  public final TextView labelQasida;

  @NonNull
  public final TextView labelSinger;

  @NonNull
  public final RelativeLayout playerFooter;

  @NonNull
  public final RelativeLayout playerHeader;

  @NonNull
  public final RecyclerView playerListId;

  @NonNull
  public final LinearLayout qasidaTitlePlaying;

  @NonNull
  public final ImageView singerImg;

  /**
   * Private, so bind is the only caller. Every argument has already passed its null check there,
   * and the constructor only stores the arguments in field order.
   */
  private FragmentPrinevikPlayerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull ImageView bambaImg,
      @NonNull ImageButton btClearPlayList, @NonNull ImageButton btPlayList,
      @NonNull ImageButton btnBackward, @NonNull ImageButton btnForward,
      @NonNull ImageButton btnNext, @NonNull ImageButton btnPlay,
      @NonNull ImageButton btnPrevious, @NonNull ImageButton btnStop, @NonNull LinearLayout buttons,
      @NonNull RelativeLayout containerView, @NonNull TextView labelQasida,
      @NonNull TextView labelSinger, @NonNull RelativeLayout playerFooter,
      @NonNull RelativeLayout playerHeader, @NonNull RecyclerView playerListId,
      @NonNull LinearLayout qasidaTitlePlaying, @NonNull ImageView singerImg) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.bambaImg = bambaImg;
    this.btClearPlayList = btClearPlayList;
    this.btPlayList = btPlayList;
    this.btnBackward = btnBackward;
    this.btnForward = btnForward;
    this.btnNext = btnNext;
    this.btnPlay = btnPlay;
    this.btnPrevious = btnPrevious;
    this.btnStop = btnStop;
    this.buttons = buttons;
    this.containerView = containerView;
    this.labelQasida = labelQasida;
    this.labelSinger = labelSinger;
    this.playerFooter = playerFooter;
    this.playerHeader = playerHeader;
    this.playerListId = playerListId;
    this.qasidaTitlePlaying = qasidaTitlePlaying;
    this.singerImg = singerImg;
  }

  /**
   * Narrows the ViewBinding return type to CoordinatorLayout, so callers that need layout-specific
   * methods need no cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false). With no parent, the inflater has nothing to
   * build layout params from, so the root's layout_ attributes take effect only when a container
   * later adds the view.
   */
  @NonNull
  public static FragmentPrinevikPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent true requires a non-null parent, because parent.addView is called on it
   * directly. When the flag is false, the parent serves only to give the inflated root its layout
   * params.
   */
  @NonNull
  public static FragmentPrinevikPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's own attach flag is always false, so inflate returns the layout's root rather
    // than the parent. Attaching is done separately below, which keeps root pointing at the view
    // that bind expects.
    View root = inflater.inflate(R.layout.fragment_prinevik_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a CoordinatorLayout with every listed id below it. Lookups run in declaration
   * order and stop at the first miss. For example, with both bamba_img and btnPlay absent, the
   * second lookup breaks out and the error names bamba_img.
   */
  @NonNull
  public static FragmentPrinevikPlayerBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // The labelled block lets each failed lookup jump to the error path with a single break. The
    // success path returns from inside the block, so the code after it runs only on failure.
    missingId: {
      // ViewBindings.findChildViewById searches the root's children and their descendants, not the
      // root itself, so each of these ids must belong to a view nested inside the root.
      id = R.id.ad_view_container;
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.bamba_img;
      ImageView bambaImg = ViewBindings.findChildViewById(rootView, id);
      if (bambaImg == null) {
        break missingId;
      }

      id = R.id.btClearPlayList;
      ImageButton btClearPlayList = ViewBindings.findChildViewById(rootView, id);
      if (btClearPlayList == null) {
        break missingId;
      }

      id = R.id.btPlayList;
      ImageButton btPlayList = ViewBindings.findChildViewById(rootView, id);
      if (btPlayList == null) {
        break missingId;
      }

      id = R.id.btnBackward;
      ImageButton btnBackward = ViewBindings.findChildViewById(rootView, id);
      if (btnBackward == null) {
        break missingId;
      }

      id = R.id.btnForward;
      ImageButton btnForward = ViewBindings.findChildViewById(rootView, id);
      if (btnForward == null) {
        break missingId;
      }

      id = R.id.btnNext;
      ImageButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnPlay;
      ImageButton btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btnPrevious;
      ImageButton btnPrevious = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevious == null) {
        break missingId;
      }

      id = R.id.btnStop;
      ImageButton btnStop = ViewBindings.findChildViewById(rootView, id);
      if (btnStop == null) {
        break missingId;
      }

      id = R.id.buttons;
      LinearLayout buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.container_view;
      RelativeLayout containerView = ViewBindings.findChildViewById(rootView, id);
      if (containerView == null) {
        break missingId;
      }

      id = R.id.label_qasida;
      TextView labelQasida = ViewBindings.findChildViewById(rootView, id);
      if (labelQasida == null) {
        break missingId;
      }

      id = R.id.label_singer;
      TextView labelSinger = ViewBindings.findChildViewById(rootView, id);
      if (labelSinger == null) {
        break missingId;
      }

      id = R.id.player_footer;
      RelativeLayout playerFooter = ViewBindings.findChildViewById(rootView, id);
      if (playerFooter == null) {
        break missingId;
      }

      id = R.id.player_header;
      RelativeLayout playerHeader = ViewBindings.findChildViewById(rootView, id);
      if (playerHeader == null) {
        break missingId;
      }

      id = R.id.player_list_id;
      RecyclerView playerListId = ViewBindings.findChildViewById(rootView, id);
      if (playerListId == null) {
        break missingId;
      }

      id = R.id.qasida_title_playing;
      LinearLayout qasidaTitlePlaying = ViewBindings.findChildViewById(rootView, id);
      if (qasidaTitlePlaying == null) {
        break missingId;
      }

      id = R.id.singer_img;
      ImageView singerImg = ViewBindings.findChildViewById(rootView, id);
      if (singerImg == null) {
        break missingId;
      }

      // All nineteen locals are non-null here. The root is cast to CoordinatorLayout only at this
      // point, so a root of another type fails with ClassCastException only once every child
      // lookup has succeeded.
      return new FragmentPrinevikPlayerBinding((CoordinatorLayout) rootView, adViewContainer,
          bambaImg, btClearPlayList, btPlayList, btnBackward, btnForward, btnNext, btnPlay,
          btnPrevious, btnStop, buttons, containerView, labelQasida, labelSinger, playerFooter,
          playerHeader, playerListId, qasidaTitlePlaying, singerImg);
    }
    // Reached only through a break. getResourceName gives "package:type/entry", e.g.
    // "org.prinevik.project.android.free.app:id/bamba_img".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no binding object is created, so a caller never holds one with a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
