/*
 * Binds include_section_lead, a ConstraintLayout root holding one RoundedImageView. Unlike most
 * bindings in this package, it resolves its child through ViewBindings.findChildViewById instead
 * of rootView.findViewById. The catalog section bindings reuse it by passing their included view
 * to bind().
 */
package ch.evtevex.bring.homeview.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.evtevex.bring.R;

import com.makeramen.roundedimageview.RoundedImageView;

public final class IncludeSectionLeadBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView ivSectionLead;

  public IncludeSectionLeadBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivSectionLead) {
    this.rootView = rootView;
    this.ivSectionLead = ivSectionLead;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSectionLeadBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.ivSectionLead;
      // The lookup goes through the AndroidX ViewBindings helper, and its result is checked for
      // null like the plain lookups elsewhere.
      RoundedImageView ivSectionLead = ViewBindings.findChildViewById(rootView, id);
      if (ivSectionLead == null) {
        break missingId;
      }

      // Callers that include this layout pass the included view here, so that view must be a
      // ConstraintLayout for the cast to succeed.
      return new IncludeSectionLeadBinding((ConstraintLayout) rootView, ivSectionLead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static IncludeSectionLeadBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, giving a detached tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeSectionLeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Declared after bind() but follows the same path as the other bindings: inflate detached,
    // optionally add to the parent, then bind the root.
    View root = inflater.inflate(R.layout.include_section_lead, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
