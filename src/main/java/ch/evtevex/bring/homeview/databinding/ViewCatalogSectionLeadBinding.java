package ch.evtevex.bring.homeview.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Section lead with attribution text. The image lives in the nested sectionLead binding, the same
 * type that ViewCatalogSectionBinding uses.
 */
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
  public final View getRoot() {
    return rootView;
  }
}
