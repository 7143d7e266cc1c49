package ch.evtevex.bring.settings.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * clFeatureType is a second ConstraintLayout, passed apart from rootView. getRoot returns only
 * rootView.
 */
public final class ViewFeatureToggleTypeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnMore;

  @NonNull
  public final ConstraintLayout clFeatureType;

  @NonNull
  public final ImageView ivExpandImage;

  /**
   * The three TextView fields take the active variant id, the experiment id and the name. Swapping
   * same-typed constructor arguments compiles but puts each view in the wrong field.
   */
  @NonNull
  public final TextView tvFeatureToggleActiveVariantId;

  @NonNull
  public final TextView tvFeatureToggleExperimentId;

  @NonNull
  public final TextView tvFeatureToggleName;

  public ViewFeatureToggleTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnMore, @NonNull ConstraintLayout clFeatureType,
      @NonNull ImageView ivExpandImage, @NonNull TextView tvFeatureToggleActiveVariantId,
      @NonNull TextView tvFeatureToggleExperimentId, @NonNull TextView tvFeatureToggleName) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.clFeatureType = clFeatureType;
    this.ivExpandImage = ivExpandImage;
    this.tvFeatureToggleActiveVariantId = tvFeatureToggleActiveVariantId;
    this.tvFeatureToggleExperimentId = tvFeatureToggleExperimentId;
    this.tvFeatureToggleName = tvFeatureToggleName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
