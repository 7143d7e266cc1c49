package ch.evtevex.bring.bundles.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewBringBundleItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvIconName;

  public ViewBringBundleItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull TextView tvIconName) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvIconName = tvIconName;
  }

  /**
   * Returns the LinearLayout passed in as rootView, so the root is always that layout, never
   * ivIcon or tvIconName.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
