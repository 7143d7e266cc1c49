package ch.evtevex.bring.templates.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the settings section, rooted in a LinearLayout.
 */
public final class IncludeTemplateItemDetailSettingsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Both buttons are LinearLayouts rather than Button widgets, so click handling is attached to
   * the layouts.
   */
  @NonNull
  public final LinearLayout btnChangeIconTitle;

  @NonNull
  public final LinearLayout btnChangeSection;

  @NonNull
  public final TextView tvChangeIconSummary;

  @NonNull
  public final TextView tvChangeSectionSummary;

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
  public final View getRoot() {
    return rootView;
  }
}
