/*
 * Binds the feature toggle legend layout, whose root is a LinearLayout and which exposes no child
 * views, so the binding holds only the root.
 */
package ch.evtevex.bring.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import ch.evtevex.bring.R;

public final class ViewFeatureToggleLegendBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ViewFeatureToggleLegendBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFeatureToggleLegendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFeatureToggleLegendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, so parent only supplies layout params. With
    // attachToParent true the view is added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_feature_toggle_legend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFeatureToggleLegendBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException if the given view is not a LinearLayout.
    return new ViewFeatureToggleLegendBinding((LinearLayout) rootView);
  }
}
