package ch.evtevex.bring.onboarding.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentSkipRegistrationBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final Button btnRegister;

  /**
   * The root and two buttons are all this binding keeps; getRoot() returns the ScrollView exactly
   * as passed.
   */
  public FragmentSkipRegistrationBinding(@NonNull ScrollView rootView,
      @NonNull Button btnContinue, @NonNull Button btnRegister) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnRegister = btnRegister;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
