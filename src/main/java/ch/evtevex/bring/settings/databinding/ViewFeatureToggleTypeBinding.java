/*
 * Binds view_feature_toggle_type, a ConstraintLayout holding an ImageButton, a nested
 * ConstraintLayout, an ImageView and three TextViews. bind finds the six children in field order
 * and returns the binding only when all are present; otherwise it throws a NullPointerException
 * with the missing id's resource name. The inflate overloads create the tree first and then hand
 * it to bind.
 */
package ch.evtevex.bring.settings.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ViewFeatureToggleTypeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnMore;

  /**
   * A ConstraintLayout inside the ConstraintLayout root; both are kept, rootView for getRoot and
   * this one under its own id.
   */
  @NonNull
  public final ConstraintLayout clFeatureType;

  @NonNull
  public final ImageView ivExpandImage;

  /**
   * tvFeatureToggleActiveVariantId, tvFeatureToggleExperimentId and tvFeatureToggleName are only
   * TextViews; the binding holds no toggle data, so their text is whatever callers set.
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
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFeatureToggleTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFeatureToggleTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attach is passed as false, so the optional addView below is the only place the root joins
    // parent.
    View root = inflater.inflate(R.layout.view_feature_toggle_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFeatureToggleTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnMore;
      ImageButton btnMore = rootView.findViewById(id);
      if (btnMore == null) {
        break missingId;
      }
      id = R.id.clFeatureType;
      ConstraintLayout clFeatureType = rootView.findViewById(id);
      if (clFeatureType == null) {
        break missingId;
      }
      // For a tree missing only ivExpandImage, btnMore and clFeatureType are found, then the break
      // leaves id at R.id.ivExpandImage and the three text lookups never run.
      id = R.id.ivExpandImage;
      ImageView ivExpandImage = rootView.findViewById(id);
      if (ivExpandImage == null) {
        break missingId;
      }
      id = R.id.tvFeatureToggleActiveVariantId;
      TextView tvFeatureToggleActiveVariantId = rootView.findViewById(id);
      if (tvFeatureToggleActiveVariantId == null) {
        break missingId;
      }
      id = R.id.tvFeatureToggleExperimentId;
      TextView tvFeatureToggleExperimentId = rootView.findViewById(id);
      if (tvFeatureToggleExperimentId == null) {
        break missingId;
      }
      id = R.id.tvFeatureToggleName;
      TextView tvFeatureToggleName = rootView.findViewById(id);
      if (tvFeatureToggleName == null) {
        break missingId;
      }
      // Reached with all six views non-null.
      return new ViewFeatureToggleTypeBinding((ConstraintLayout) rootView, btnMore, clFeatureType, ivExpandImage, tvFeatureToggleActiveVariantId, tvFeatureToggleExperimentId, tvFeatureToggleName);
    }
    // Evaluated only after a break, so id here is always a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
