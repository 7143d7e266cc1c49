package ch.evtevex.bring.activators.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityListCreationActivatorBinding implements ViewBinding {
  /**
   * An ImageView despite the btn prefix; it has no Button behaviour.
   */
  @NonNull
  public final ImageView btnConfigurableSkip;

  @NonNull
  public final LinearLayout llThemes;

  @NonNull
  public final ScrollView rootView;

  public ActivityListCreationActivatorBinding(@NonNull ScrollView rootView,
      @NonNull ImageView btnConfigurableSkip, @NonNull LinearLayout llThemes) {
    this.rootView = rootView;
    this.btnConfigurableSkip = btnConfigurableSkip;
    this.llThemes = llThemes;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
