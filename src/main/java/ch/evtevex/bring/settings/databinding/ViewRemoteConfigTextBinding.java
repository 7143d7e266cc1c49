package ch.evtevex.bring.settings.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;

/**
 * The root is itself a TextInputLayout. tlRemoteConfig is stored as passed, and getRoot returns
 * rootView widened to View.
 */
public final class ViewRemoteConfigTextBinding implements ViewBinding {
  @NonNull
  public final TextInputLayout rootView;

  @NonNull
  public final TextInputLayout tlRemoteConfig;

  public ViewRemoteConfigTextBinding(@NonNull TextInputLayout rootView,
      @NonNull TextInputLayout tlRemoteConfig) {
    this.rootView = rootView;
    this.tlRemoteConfig = tlRemoteConfig;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
