/*
 * Binds the language options layout, whose root is itself a RadioGroup holding four RadioButtons.
 * bind looks up the four buttons under the root, then exposes the root twice: through getRoot and
 * as the rgrpLangOptions field. A missing button stops binding with an exception naming its id.
 */
package org.prinevik.project.android.free.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.prinevik.project.android.free.app.R;

public final class LangOptionsLayoutBinding implements ViewBinding {
  @NonNull
  private final RadioGroup rootView;

  @NonNull
  public final RadioButton rbtnLangEn;

  @NonNull
  public final RadioButton rbtnLangEs;

  @NonNull
  public final RadioButton rbtnLangFr;

  @NonNull
  public final RadioButton rbtnLangIt;

  /**
   * Always the same object that getRoot returns, since bind passes the root for both.
   */
  @NonNull
  public final RadioGroup rgrpLangOptions;

  private LangOptionsLayoutBinding(@NonNull RadioGroup rootView, @NonNull RadioButton rbtnLangEn,
      @NonNull RadioButton rbtnLangEs, @NonNull RadioButton rbtnLangFr,
      @NonNull RadioButton rbtnLangIt, @NonNull RadioGroup rgrpLangOptions) {
    this.rootView = rootView;
    this.rbtnLangEn = rbtnLangEn;
    this.rbtnLangEs = rbtnLangEs;
    this.rbtnLangFr = rbtnLangFr;
    this.rbtnLangIt = rbtnLangIt;
    this.rgrpLangOptions = rgrpLangOptions;
  }

  @Override
  @NonNull
  public RadioGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static LangOptionsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached RadioGroup, which the caller must add to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LangOptionsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lang_options_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LangOptionsLayoutBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.rbtn_lang_en;
      RadioButton rbtnLangEn = ViewBindings.findChildViewById(rootView, id);
      if (rbtnLangEn == null) {
        break missingId;
      }

      id = R.id.rbtn_lang_es;
      RadioButton rbtnLangEs = ViewBindings.findChildViewById(rootView, id);
      if (rbtnLangEs == null) {
        break missingId;
      }

      id = R.id.rbtn_lang_fr;
      RadioButton rbtnLangFr = ViewBindings.findChildViewById(rootView, id);
      if (rbtnLangFr == null) {
        break missingId;
      }

      id = R.id.rbtn_lang_it;
      RadioButton rbtnLangIt = ViewBindings.findChildViewById(rootView, id);
      if (rbtnLangIt == null) {
        break missingId;
      }

      // No lookup is made for this view, because the RadioGroup is the root and findChildViewById
      // searches only below the root. The cast throws ClassCastException if the root is of another
      // type.
      RadioGroup rgrpLangOptions = (RadioGroup) rootView;

      // The first and last arguments are the same RadioGroup instance.
      return new LangOptionsLayoutBinding((RadioGroup) rootView, rbtnLangEn, rbtnLangEs,
          rbtnLangFr, rbtnLangIt, rgrpLangOptions);
    }
    // Only the four radio button ids can reach here, e.g.
    // "org.prinevik.project.android.free.app:id/rbtn_lang_it" when rbtn_lang_it is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
