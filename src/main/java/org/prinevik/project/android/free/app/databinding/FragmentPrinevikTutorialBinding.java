/*
 * Wraps the tutorial fragment layout in one object with typed fields; its views include playback
 * buttons, a Spinner, a RecyclerView and title labels. inflate inflates
 * R.layout.fragment_prinevik_tutorial and passes the result to bind, and bind can also be called
 * on a root that is already inflated. bind looks up the required ids one after another and returns
 * a fully populated instance only when all of them are present. Otherwise it reports the first
 * missing id.
 */
package org.prinevik.project.android.free.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.prinevik.project.android.free.app.R;

/**
 * Holds references to the views of R.layout.fragment_prinevik_tutorial, whose root is a
 * RelativeLayout. All seventeen child views are required; bind() refuses to build an instance
 * unless each one is found under the root.
 */
public final class FragmentPrinevikTutorialBinding implements ViewBinding {
  /**
   * Stored apart from the child fields and reachable only through getRoot, which returns it as a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final ImageView bambaImg;

  @NonNull
  public final ImageButton buttonNext;

  @NonNull
  public final ImageButton buttonPlay;

  @NonNull
  public final ImageButton buttonPrev;

  @NonNull
  public final ImageButton buttonReset;

  @NonNull
  public final ImageButton buttonSetting;

  @NonNull
  public final ImageButton buttonStop;

  @NonNull
  public final RecyclerView listQasidaTexts;

  @NonNull
  public final ImageButton optionsButton;

  @NonNull
  public final RelativeLayout playerFooterBg;

  @NonNull
  public final TextView qasidaArabicTitle;

  @NonNull
  public final TextView qasidaLabelFeature;

  @NonNull
  public final TextView qasidaLabelTitle;

  @NonNull
  public final ImageView singerImg;

  @NonNull
  public final Spinner spQasidaSinger;

  @NonNull
  public final RelativeLayout titlesQasida;

  /**
   * Called only from bind, after each view has passed its null check. The argument order must
   * match the positional call at the end of bind.
   */
  private FragmentPrinevikTutorialBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull ImageView bambaImg,
      @NonNull ImageButton buttonNext, @NonNull ImageButton buttonPlay,
      @NonNull ImageButton buttonPrev, @NonNull ImageButton buttonReset,
      @NonNull ImageButton buttonSetting, @NonNull ImageButton buttonStop,
      @NonNull RecyclerView listQasidaTexts, @NonNull ImageButton optionsButton,
      @NonNull RelativeLayout playerFooterBg, @NonNull TextView qasidaArabicTitle,
      @NonNull TextView qasidaLabelFeature, @NonNull TextView qasidaLabelTitle,
      @NonNull ImageView singerImg, @NonNull Spinner spQasidaSinger,
      @NonNull RelativeLayout titlesQasida) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.bambaImg = bambaImg;
    this.buttonNext = buttonNext;
    this.buttonPlay = buttonPlay;
    this.buttonPrev = buttonPrev;
    this.buttonReset = buttonReset;
    this.buttonSetting = buttonSetting;
    this.buttonStop = buttonStop;
    this.listQasidaTexts = listQasidaTexts;
    this.optionsButton = optionsButton;
    this.playerFooterBg = playerFooterBg;
    this.qasidaArabicTitle = qasidaArabicTitle;
    this.qasidaLabelFeature = qasidaLabelFeature;
    this.qasidaLabelTitle = qasidaLabelTitle;
    this.singerImg = singerImg;
    this.spQasidaSinger = spQasidaSinger;
    this.titlesQasida = titlesQasida;
  }

  /**
   * Returns the exact view that was given to bind, typed as RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and attachToParent false. The caller
   * receives a detached root and decides where to add it.
   */
  @NonNull
  public static FragmentPrinevikTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since addView is called on it. With a non-null
   * parent and false, the parent only lends layout params to the inflated root.
   */
  @NonNull
  public static FragmentPrinevikTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach flag stays false so that it returns the inflated root itself. If it
    // returned the parent, bind would receive the parent instead of the layout root.
    View root = inflater.inflate(R.layout.fragment_prinevik_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the RelativeLayout root of this layout, with each child findable under it by
   * id. For example, if only sp_qasida_singer is missing, the first fifteen lookups succeed, the
   * sixteenth breaks out, and the exception names sp_qasida_singer.
   */
  @NonNull
  public static FragmentPrinevikTutorialBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    missingId: {
      // Each lookup walks the children of rootView and their descendants, so a view whose id sits
      // on the root itself would not be found here.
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

      id = R.id.button_next;
      ImageButton buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.button_play;
      ImageButton buttonPlay = ViewBindings.findChildViewById(rootView, id);
      if (buttonPlay == null) {
        break missingId;
      }

      id = R.id.button_prev;
      ImageButton buttonPrev = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrev == null) {
        break missingId;
      }

      id = R.id.button_reset;
      ImageButton buttonReset = ViewBindings.findChildViewById(rootView, id);
      if (buttonReset == null) {
        break missingId;
      }

      id = R.id.button_setting;
      ImageButton buttonSetting = ViewBindings.findChildViewById(rootView, id);
      if (buttonSetting == null) {
        break missingId;
      }

      id = R.id.button_stop;
      ImageButton buttonStop = ViewBindings.findChildViewById(rootView, id);
      if (buttonStop == null) {
        break missingId;
      }

      id = R.id.list_qasida_texts;
      RecyclerView listQasidaTexts = ViewBindings.findChildViewById(rootView, id);
      if (listQasidaTexts == null) {
        break missingId;
      }

      id = R.id.options_button;
      ImageButton optionsButton = ViewBindings.findChildViewById(rootView, id);
      if (optionsButton == null) {
        break missingId;
      }

      id = R.id.player_footer_bg;
      RelativeLayout playerFooterBg = ViewBindings.findChildViewById(rootView, id);
      if (playerFooterBg == null) {
        break missingId;
      }

      id = R.id.qasida_arabic_title;
      TextView qasidaArabicTitle = ViewBindings.findChildViewById(rootView, id);
      if (qasidaArabicTitle == null) {
        break missingId;
      }

      id = R.id.qasida_label_feature;
      TextView qasidaLabelFeature = ViewBindings.findChildViewById(rootView, id);
      if (qasidaLabelFeature == null) {
        break missingId;
      }

      id = R.id.qasida_label_title;
      TextView qasidaLabelTitle = ViewBindings.findChildViewById(rootView, id);
      if (qasidaLabelTitle == null) {
        break missingId;
      }

      id = R.id.singer_img;
      ImageView singerImg = ViewBindings.findChildViewById(rootView, id);
      if (singerImg == null) {
        break missingId;
      }

      id = R.id.sp_qasida_singer;
      Spinner spQasidaSinger = ViewBindings.findChildViewById(rootView, id);
      if (spQasidaSinger == null) {
        break missingId;
      }

      id = R.id.titles_qasida;
      RelativeLayout titlesQasida = ViewBindings.findChildViewById(rootView, id);
      if (titlesQasida == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups returned non-null. The cast comes last, so a
      // wrong root type fails with ClassCastException only when every id is present.
      return new FragmentPrinevikTutorialBinding((RelativeLayout) rootView, adViewContainer,
          bambaImg, buttonNext, buttonPlay, buttonPrev, buttonReset, buttonSetting, buttonStop,
          listQasidaTexts, optionsButton, playerFooterBg, qasidaArabicTitle, qasidaLabelFeature,
          qasidaLabelTitle, singerImg, spQasidaSinger, titlesQasida);
    }
    // Only reached after a break, e.g. "org.prinevik.project.android.free.app:id/button_play" if
    // that button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // No partly built binding escapes: the caller gets either a complete instance or this
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
