/*
 * Binds view_feature_toggle_variant: a ConstraintLayout root with one LinearLayout and four
 * TextViews. bind walks the five ids in declaration order, keeps each view it finds, and builds
 * the binding once none is null. A missing id ends binding with a NullPointerException that names
 * it. Inflation always goes through bind.
 */
package ch.evtevex.bring.settings.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ViewFeatureToggleVariantBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as LinearLayout; it is the only container among the bound children.
   */
  @NonNull
  public final LinearLayout lViewGroup;

  @NonNull
  public final TextView tvFeatureToggleVariantDescription;

  @NonNull
  public final TextView tvFeatureToggleVariantId;

  @NonNull
  public final TextView tvFeatureToggleVariantName;

  /**
   * The four TextViews differ only in the id they are found under; the binding gives them no text.
   */
  @NonNull
  public final TextView tvFeatureToggleVariantPayload;

  /**
   * Parameter order matches the field order and the order of lookups in bind.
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
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFeatureToggleVariantBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFeatureToggleVariantBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Giving parent with attach false lets the inflater build layout params for that parent while
    // the tree stays detached until addView.
    View root = inflater.inflate(R.layout.view_feature_toggle_variant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFeatureToggleVariantBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // lViewGroup is checked first; if it is absent the message names lViewGroup no matter which
      // others are missing.
      id = R.id.lViewGroup;
      LinearLayout lViewGroup = rootView.findViewById(id);
      if (lViewGroup == null) {
        break missingId;
      }
      id = R.id.tvFeatureToggleVariantDescription;
      TextView tvFeatureToggleVariantDescription = rootView.findViewById(id);
      if (tvFeatureToggleVariantDescription == null) {
        break missingId;
      }
      id = R.id.tvFeatureToggleVariantId;
      TextView tvFeatureToggleVariantId = rootView.findViewById(id);
      if (tvFeatureToggleVariantId == null) {
        break missingId;
      }
      id = R.id.tvFeatureToggleVariantName;
      TextView tvFeatureToggleVariantName = rootView.findViewById(id);
      if (tvFeatureToggleVariantName == null) {
        break missingId;
      }
      // The last check; passing it means all five views were found.
      id = R.id.tvFeatureToggleVariantPayload;
      TextView tvFeatureToggleVariantPayload = rootView.findViewById(id);
      if (tvFeatureToggleVariantPayload == null) {
        break missingId;
      }
      return new ViewFeatureToggleVariantBinding((ConstraintLayout) rootView, lViewGroup, tvFeatureToggleVariantDescription, tvFeatureToggleVariantId, tvFeatureToggleVariantName, tvFeatureToggleVariantPayload);
    }
    // getResourceName can itself throw if id is not a known resource, and that exception would
    // replace this NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
