/*
 * Binding for the password sign-in layout with a ScrollView root. It holds the continue button,
 * the forgot-password button and the password field as final fields. inflate() creates
 * R.layout.fragment_signin_password and calls bind(). bind() throws NullPointerException naming
 * the first id that has no view.
 */
package ch.evtevex.bring.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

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

  /**
   * The password field, a material TextInputEditText; the layout must use exactly this id, spelled
   * as it is here.
   */
  @NonNull
  public final TextInputEditText etSiginPassword;

  /**
   * Stores the views without checks; bind() is the place that rejects a missing one.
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
  public final ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates detached and without a parent, so the root gets no container layout params.
   */
  @NonNull
  public static FragmentSigninPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added to it after
   * inflation.
   */
  @NonNull
  public static FragmentSigninPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false, so the result is the layout root, which bind() expects.
    View root = inflater.inflate(R.layout.fragment_signin_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSigninPasswordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order is continue, forgot-password, then the field; the first view missing in that order
      // is the one reported.
      id = R.id.btnContinue;
      Button btnContinue = rootView.findViewById(id);
      if (btnContinue == null) {
        break missingId;
      }
      id = R.id.btnForgotPassword;
      Button btnForgotPassword = rootView.findViewById(id);
      if (btnForgotPassword == null) {
        break missingId;
      }
      id = R.id.etSiginPassword;
      // The generic findViewById result is cast to TextInputEditText here, so a plain EditText
      // with this id would throw ClassCastException.
      TextInputEditText etSiginPassword = rootView.findViewById(id);
      if (etSiginPassword == null) {
        break missingId;
      }
      // The root must be a ScrollView, or this cast throws ClassCastException.
      return new FragmentSigninPasswordBinding((ScrollView) rootView, btnContinue, btnForgotPassword, etSiginPassword);
    }
    // Example: if btnForgotPassword is absent, one lookup has succeeded and the message ends in
    // id/btnForgotPassword.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
