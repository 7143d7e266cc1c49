/*
 * Binds the include_template_item_detail_settings layout: a LinearLayout root holding two
 * LinearLayouts, btnChangeIconTitle and btnChangeSection, and two summary text views.
 * ActivityBringTemplateItemDetailBinding.bind calls bind here on the view under its settings id,
 * so a missing child here fails the outer bind too. inflate also creates the layout on its own.
 */
package ch.evtevex.bring.templates.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class IncludeTemplateItemDetailSettingsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnChangeIconTitle;

  @NonNull
  public final LinearLayout btnChangeSection;

  @NonNull
  public final TextView tvChangeIconSummary;

  @NonNull
  public final TextView tvChangeSectionSummary;

  /**
   * Stores the references as given, without checks; bind is where each one is verified.
   */
  public IncludeTemplateItemDetailSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnChangeIconTitle, @NonNull LinearLayout btnChangeSection,
      @NonNull TextView tvChangeIconSummary, @NonNull TextView tvChangeSectionSummary) {
    this.rootView = rootView;
    this.btnChangeIconTitle = btnChangeIconTitle;
    this.btnChangeSection = btnChangeSection;
    this.tvChangeIconSummary = tvChangeIconSummary;
    this.tvChangeSectionSummary = tvChangeSectionSummary;
  }

  @Override
  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeTemplateItemDetailSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeTemplateItemDetailSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false makes inflate return the LinearLayout root for bind's cast instead of the parent.
    // attachToParent true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.include_template_item_detail_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeTemplateItemDetailSettingsBinding bind(@NonNull View rootView) {
    // For example, if tvChangeIconSummary is missing, both rows are found, id is
    // R.id.tvChangeIconSummary at the break, and tvChangeSectionSummary is never searched.
    int id;
    missingId: {
      id = R.id.btnChangeIconTitle;
      LinearLayout btnChangeIconTitle = rootView.findViewById(id);
      if (btnChangeIconTitle == null) {
        break missingId;
      }
      id = R.id.btnChangeSection;
      LinearLayout btnChangeSection = rootView.findViewById(id);
      if (btnChangeSection == null) {
        break missingId;
      }
      id = R.id.tvChangeIconSummary;
      TextView tvChangeIconSummary = rootView.findViewById(id);
      if (tvChangeIconSummary == null) {
        break missingId;
      }
      id = R.id.tvChangeSectionSummary;
      TextView tvChangeSectionSummary = rootView.findViewById(id);
      if (tvChangeSectionSummary == null) {
        break missingId;
      }
      // Because of this cast, the view under the item-detail layout's settings id must be a
      // LinearLayout, or a ClassCastException is thrown.
      return new IncludeTemplateItemDetailSettingsBinding((LinearLayout) rootView, btnChangeIconTitle, btnChangeSection, tvChangeIconSummary, tvChangeSectionSummary);
    }
    // Only reached on a break, with id naming the missing child in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
