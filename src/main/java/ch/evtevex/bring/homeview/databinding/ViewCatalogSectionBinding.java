/*
 * Binds view_catalog_section: a ConstraintLayout root with attribution and title texts plus an
 * included section lead. bind() resolves the two texts, then finds the include and turns it into
 * an IncludeSectionLeadBinding. That nested binding's own bind() checks the image inside the
 * include. Any absent view ends in a NullPointerException naming its id.
 */
package ch.evtevex.bring.homeview.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ViewCatalogSectionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAttribution;

  @NonNull
  public final TextView tvTitle;

  /**
   * Nested binding for the include; its image is reached as vgSectionLead.ivSectionLead.
   */
  @NonNull
  public final IncludeSectionLeadBinding vgSectionLead;

  public ViewCatalogSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvAttribution, @NonNull TextView tvTitle,
      @NonNull IncludeSectionLeadBinding vgSectionLead) {
    this.rootView = rootView;
    this.tvAttribution = tvAttribution;
    this.tvTitle = tvTitle;
    this.vgSectionLead = vgSectionLead;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCatalogSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCatalogSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false returns the layout root so bind() searches this layout's tree.
    View root = inflater.inflate(R.layout.view_catalog_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCatalogSectionBinding bind(@NonNull View rootView) {
    int id;
    // Outer lookups run attribution, title, then the include, with id updated before each.
    missingId: {
      id = R.id.tvAttribution;
      TextView tvAttribution = rootView.findViewById(id);
      if (tvAttribution == null) {
        break missingId;
      }
      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.vgSectionLead;
      // Fetched as a plain View because the nested bind() is what casts it to ConstraintLayout.
      View vgSectionLead = rootView.findViewById(id);
      if (vgSectionLead == null) {
        break missingId;
      }
      // Runs only after every outer check has passed, so a missing outer view is reported before
      // any problem inside the include.
      IncludeSectionLeadBinding binding_vgSectionLead = IncludeSectionLeadBinding.bind(vgSectionLead);
      // The outer root must be a ConstraintLayout; the nested binding is passed in place of a raw
      // view.
      return new ViewCatalogSectionBinding((ConstraintLayout) rootView, tvAttribution, tvTitle, binding_vgSectionLead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
