package ch.evtevex.bring.settings.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Every reference is final and non-null. getRoot returns the ConstraintLayout root, not
 * lViewGroup.
 */
public final class ViewFeatureToggleVariantBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout lViewGroup;

  @NonNull
  public final TextView tvFeatureToggleVariantDescription;

  @NonNull
  public final TextView tvFeatureToggleVariantId;

  @NonNull
  public final TextView tvFeatureToggleVariantName;

  @NonNull
  public final TextView tvFeatureToggleVariantPayload;

  /**
   * Four TextView parameters follow lViewGroup in the order description, id, name, payload.
   * Same-typed arguments in the wrong order compile but land in the wrong fields.
   */
  public ViewFeatureToggleVariantBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout lViewGroup, @NonNull TextView tvFeatureToggleVariantDescription,
      @NonNull TextView tvFeatureToggleVariantId, @NonNull TextView tvFeatureToggleVariantName,
      @NonNull TextView tvFeatureToggleVariantPayload) {
    this.rootView = rootView;
    this.lViewGroup = lViewGroup;
    this.tvFeatureToggleVariantDescription = tvFeatureToggleVariantDescription;
    this.tvFeatureToggleVariantId = tvFeatureToggleVariantId;
    this.tvFeatureToggleVariantName = tvFeatureToggleVariantName;
    this.tvFeatureToggleVariantPayload = tvFeatureToggleVariantPayload;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
