package ch.evtevex.bring.homeview.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Catalog section views. The lead image is reached through the nested vgSectionLead binding rather
 * than through a direct field.
 */
public final class ViewCatalogSectionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAttribution;

  @NonNull
  public final TextView tvTitle;

  /**
   * Its getRoot() is the include's ConstraintLayout.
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
  public final View getRoot() {
    return rootView;
  }
}
