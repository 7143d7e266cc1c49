package ch.evtevex.bring.settings.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Only swAutoMode is a SwitchCompat. swDarkMode and swLightMode are plain ImageViews, so they keep
 * no checked state of their own.
 */
public final class IncludeThemeChooserBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SwitchCompat swAutoMode;

  @NonNull
  public final ImageView swDarkMode;

  @NonNull
  public final ImageView swLightMode;

  @NonNull
  public final View vClickableArea;

  @NonNull
  public final View vDarkMode;

  @NonNull
  public final View vLightMode;

  /**
   * Several parameters share the View or ImageView type, so a swapped argument still compiles.
   * Keep the order matched to the fields.
   */
  public IncludeThemeChooserBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchCompat swAutoMode, @NonNull ImageView swDarkMode,
      @NonNull ImageView swLightMode, @NonNull View vClickableArea, @NonNull View vDarkMode,
      @NonNull View vLightMode) {
    this.rootView = rootView;
    this.swAutoMode = swAutoMode;
    this.swDarkMode = swDarkMode;
    this.swLightMode = swLightMode;
    this.vClickableArea = vClickableArea;
    this.vDarkMode = vDarkMode;
    this.vLightMode = vLightMode;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
