package ch.evtevex.bring.onboarding.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import ch.evtevex.bring.base.databinding.IncludeBringDefaultAppbarlayoutBinding;

import com.google.android.material.textfield.TextInputEditText;

/**
 * Holds the login form views. Both input fields are TextInputEditText, so text is read through
 * getText().
 */
public final class ActivityBringLoginBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final IncludeBringDefaultAppbarlayoutBinding appbar;

  @NonNull
  public final Button btnLoginButton;

  @NonNull
  public final TextInputEditText etLoginEmail;

  @NonNull
  public final TextInputEditText etLoginPassword;

  @NonNull
  public final TextView tvLoginForgotPassword;

  /**
   * loginText is accepted and dropped. Keep the order of the three trailing TextView-typed
   * arguments, because a swap would still compile.
   */
  public ActivityBringLoginBinding(@NonNull CoordinatorLayout rootView,
      @NonNull IncludeBringDefaultAppbarlayoutBinding appbar, @NonNull Button btnLoginButton,
      @NonNull TextInputEditText etLoginEmail, @NonNull TextInputEditText etLoginPassword,
      @NonNull TextView loginText, @NonNull TextView tvLoginForgotPassword) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnLoginButton = btnLoginButton;
    this.etLoginEmail = etLoginEmail;
    this.etLoginPassword = etLoginPassword;
    this.tvLoginForgotPassword = tvLoginForgotPassword;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
