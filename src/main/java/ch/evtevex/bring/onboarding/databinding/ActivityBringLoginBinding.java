/*
 * Binds the login layout, with its email and password fields, login button and forgotten-password
 * text, to typed fields. The inflate overloads inflate the layout and pass it to bind. bind
 * resolves six ids in order, binds the included app bar separately, and throws a
 * NullPointerException naming the first id that is missing.
 */
package ch.evtevex.bring.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import ch.evtevex.bring.base.databinding.IncludeBringDefaultAppbarlayoutBinding;

import com.google.android.material.textfield.TextInputEditText;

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
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBringLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment. The root comes back detached,
    // with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBringLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against the parent without attaching gives the root the parent's layout params,
    // while bind still runs on a detached tree.
    View root = inflater.inflate(R.layout.activity_bring_login, parent, false);
    // A true attachToParent with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The given view must be this layout's root. The lookups search it and its descendants, and the
   * final cast requires a CoordinatorLayout.
   */
  @NonNull
  public static ActivityBringLoginBinding bind(@NonNull View rootView) {
    int id;
    // The block exists so that every lookup can bail out with one break and share the single error
    // path after it.
    missingId: {
      id = R.id.appbar;
      View appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }
      // The include's root view is turned into its own binding, so the app bar's children are
      // reached through that object.
      IncludeBringDefaultAppbarlayoutBinding binding_appbar = IncludeBringDefaultAppbarlayoutBinding.bind(appbar);
      id = R.id.btnLoginButton;
      Button btnLoginButton = rootView.findViewById(id);
      if (btnLoginButton == null) {
        break missingId;
      }
      id = R.id.etLoginEmail;
      TextInputEditText etLoginEmail = rootView.findViewById(id);
      if (etLoginEmail == null) {
        break missingId;
      }
      id = R.id.etLoginPassword;
      TextInputEditText etLoginPassword = rootView.findViewById(id);
      if (etLoginPassword == null) {
        break missingId;
      }
      id = R.id.loginText;
      TextView loginText = rootView.findViewById(id);
      if (loginText == null) {
        break missingId;
      }
      id = R.id.tvLoginForgotPassword;
      TextView tvLoginForgotPassword = rootView.findViewById(id);
      if (tvLoginForgotPassword == null) {
        break missingId;
      }
      // All six lookups succeeded. If, say, both etLoginPassword and loginText had been absent,
      // the error would have named etLoginPassword, the first one checked.
      return new ActivityBringLoginBinding((CoordinatorLayout) rootView, binding_appbar, btnLoginButton, etLoginEmail, etLoginPassword, loginText, tvLoginForgotPassword);
    }
    // Resolves the missing id's readable name in package:id/entry form, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is reported as a NullPointerException, so code that catches that type around
    // inflation also catches a layout missing one of these ids.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
