/*
 * Binds view_catalog_section_lead: a LinearLayout root with an included section lead and an
 * attribution text. bind() wraps the include in an IncludeSectionLeadBinding before it looks up
 * the attribution. It throws naming the first missing id, whether that id belongs to the outer
 * layout or to the include.
 */
package ch.evtevex.bring.homeview.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewCatalogSectionLeadBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final IncludeSectionLeadBinding sectionLead;

  @NonNull
  public final TextView tvAttribution;

  public ViewCatalogSectionLeadBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeSectionLeadBinding sectionLead, @NonNull TextView tvAttribution) {
    this.rootView = rootView;
    this.sectionLead = sectionLead;
    this.tvAttribution = tvAttribution;
  }

  @Override
  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCatalogSectionLeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCatalogSectionLeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only shapes layout params; the root is returned and attached below when
    // requested.
    View root = inflater.inflate(R.layout.view_catalog_section_lead, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCatalogSectionLeadBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order: the include first, then the attribution text.
    missingId: {
      id = R.id.sectionLead;
      View sectionLead = rootView.findViewById(id);
      if (sectionLead == null) {
        break missingId;
      }
      // The nested bind runs before tvAttribution is checked. So if both the inner image and the
      // attribution are missing, the exception names the inner ivSectionLead id, not
      // tvAttribution.
      IncludeSectionLeadBinding binding_sectionLead = IncludeSectionLeadBinding.bind(sectionLead);
      id = R.id.tvAttribution;
      TextView tvAttribution = rootView.findViewById(id);
      if (tvAttribution == null) {
        break missingId;
      }
      // The root must be a LinearLayout for this cast to succeed.
      return new ViewCatalogSectionLeadBinding((LinearLayout) rootView, binding_sectionLead, tvAttribution);
    }
    // The message shows the resource name of the id that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
