/*
 * Wraps the introduction page of the personalisation wizard, exposing its next and skip buttons
 * and its ConstraintLayout root. Both inflate overloads end in bind, which looks up five required
 * children one after another and stops at the first that is absent, turning its id into a readable
 * name for a NullPointerException; getRoot hands back the root for placement in a container.
 */
package ch.evtevex.bring.settings.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ViewPersonalsationWizardIntroductionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnSkip;

  public ViewPersonalsationWizardIntroductionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNext, @NonNull Button btnSkip, @NonNull ImageView ivIntro,
      @NonNull TextView tvText, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnSkip = btnSkip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPersonalsationWizardIntroductionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPersonalsationWizardIntroductionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout parameters during inflation, but attaching is done separately
    // below; when attachToParent is true the parent must not be null.
    View root = inflater.inflate(R.layout.view_personalsation_wizard_introduction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPersonalsationWizardIntroductionBinding bind(@NonNull View rootView) {
    int id;
    // Order matters for the error text: with btnNext and btnSkip found but ivIntro absent, id
    // still holds ivIntro's id when the block is left, so the message names ivIntro and the
    // remaining lookups are skipped.
    missingId: {
      id = R.id.btnNext;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }
      id = R.id.btnSkip;
      Button btnSkip = rootView.findViewById(id);
      if (btnSkip == null) {
        break missingId;
      }
      id = R.id.ivIntro;
      ImageView ivIntro = rootView.findViewById(id);
      if (ivIntro == null) {
        break missingId;
      }
      id = R.id.tvText;
      TextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }
      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }
      // The cast requires the layout root to be a ConstraintLayout, otherwise a ClassCastException
      // is raised.
      return new ViewPersonalsationWizardIntroductionBinding((ConstraintLayout) rootView, btnNext, btnSkip, ivIntro, tvText, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
