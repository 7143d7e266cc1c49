package ch.evtevex.bring.onboarding.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;

public final class FragmentSigninPasswordBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final Button btnForgotPassword;

  @NonNull
  public final TextInputEditText etSiginPassword;

  /**
   * Stores the three views as given. getRoot() returns the ScrollView, not the form content or any
   * button.
   */
  public FragmentSigninPasswordBinding(@NonNull ScrollView rootView, @NonNull Button btnContinue,
      @NonNull Button btnForgotPassword, @NonNull TextInputEditText etSiginPassword) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnForgotPassword = btnForgotPassword;
    this.etSiginPassword = etSiginPassword;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
