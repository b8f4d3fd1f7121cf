/*
 * Binds the learning options layout, a LinearLayout root with three CheckBoxes and three TextView
 * labels named for loop, transcript and translate. inflate hands the inflated root to bind. bind
 * looks up the six children in order and builds the instance only after all of them are found, so
 * every field is non-null. The first missing id aborts binding with a NullPointerException.
 */
package org.prinevik.project.android.free.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.prinevik.project.android.free.app.R;

public final class LearningOptionsLayoutBinding implements ViewBinding {
  /**
   * Typed as LinearLayout so getRoot can return it without a cast. It is taken from the argument
   * to bind rather than looked up by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView labelLoop;

  @NonNull
  public final TextView labelTranscript;

  @NonNull
  public final TextView labelTranslate;

  @NonNull
  public final CheckBox loopCheckId;

  @NonNull
  public final CheckBox transcriptCheckId;

  @NonNull
  public final CheckBox translateCheckId;

  private LearningOptionsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView labelLoop, @NonNull TextView labelTranscript,
      @NonNull TextView labelTranslate, @NonNull CheckBox loopCheckId,
      @NonNull CheckBox transcriptCheckId, @NonNull CheckBox translateCheckId) {
    this.rootView = rootView;
    this.labelLoop = labelLoop;
    this.labelTranscript = labelTranscript;
    this.labelTranslate = labelTranslate;
    this.loopCheckId = loopCheckId;
    this.transcriptCheckId = transcriptCheckId;
    this.translateCheckId = translateCheckId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LearningOptionsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root. With a null parent, the root's layout_ attributes are not applied
    // until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LearningOptionsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is handled here rather than by the inflater, so the returned View is the
    // LinearLayout root that bind casts.
    View root = inflater.inflate(R.layout.learning_options_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Labels are looked up before the checkboxes. For example, with label_translate and
   * loop_check_id both absent, the third lookup breaks first and the message names
   * label_translate.
   */
  @NonNull
  public static LearningOptionsLayoutBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.label_loop;
      TextView labelLoop = ViewBindings.findChildViewById(rootView, id);
      if (labelLoop == null) {
        break missingId;
      }

      id = R.id.label_transcript;
      TextView labelTranscript = ViewBindings.findChildViewById(rootView, id);
      if (labelTranscript == null) {
        break missingId;
      }

      id = R.id.label_translate;
      TextView labelTranslate = ViewBindings.findChildViewById(rootView, id);
      if (labelTranslate == null) {
        break missingId;
      }

      id = R.id.loop_check_id;
      CheckBox loopCheckId = ViewBindings.findChildViewById(rootView, id);
      if (loopCheckId == null) {
        break missingId;
      }

      id = R.id.transcript_check_id;
      CheckBox transcriptCheckId = ViewBindings.findChildViewById(rootView, id);
      if (transcriptCheckId == null) {
        break missingId;
      }

      id = R.id.translate_check_id;
      CheckBox translateCheckId = ViewBindings.findChildViewById(rootView, id);
      if (translateCheckId == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all six lookups pass, so a root of another
      // type surfaces as ClassCastException only when every child is present.
      return new LearningOptionsLayoutBinding((LinearLayout) rootView, labelLoop, labelTranscript,
          labelTranslate, loopCheckId, transcriptCheckId, translateCheckId);
    }
    // Reached only when a lookup fails, e.g.
    // "org.prinevik.project.android.free.app:id/loop_check_id" when that CheckBox is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
