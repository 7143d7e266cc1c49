package ch.evtevex.bring.settings.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

/**
 * The root is itself a SwitchCompat, so getRoot returns a switch. swRemoteConfig is stored
 * separately, exactly as passed.
 */
public final class ViewRemoteConfigSwitchBinding implements ViewBinding {
  @NonNull
  public final SwitchCompat rootView;

  @NonNull
  public final SwitchCompat swRemoteConfig;

  public ViewRemoteConfigSwitchBinding(@NonNull SwitchCompat rootView,
      @NonNull SwitchCompat swRemoteConfig) {
    this.rootView = rootView;
    this.swRemoteConfig = swRemoteConfig;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
