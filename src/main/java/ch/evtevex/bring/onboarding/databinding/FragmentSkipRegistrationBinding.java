/*
 * Binding for the skip-registration layout with a ScrollView root and two buttons, continue and
 * register. inflate() creates R.layout.fragment_skip_registration and passes the root to bind().
 * bind() throws NullPointerException naming the first missing button.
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

public final class FragmentSkipRegistrationBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final Button btnRegister;

  /**
   * Stores the buttons as given; only bind() checks that they exist.
   */
  public FragmentSkipRegistrationBinding(@NonNull ScrollView rootView,
      @NonNull Button btnContinue, @NonNull Button btnRegister) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnRegister = btnRegister;
  }

  @Override
  @NonNull
  public final ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching.
   */
  @NonNull
  public static FragmentSkipRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static FragmentSkipRegistrationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so the returned View is the layout root that bind() needs.
    View root = inflater.inflate(R.layout.fragment_skip_registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSkipRegistrationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // btnContinue is checked first, so if both buttons are missing the message names it.
      id = R.id.btnContinue;
      Button btnContinue = rootView.findViewById(id);
      if (btnContinue == null) {
        break missingId;
      }
      id = R.id.btnRegister;
      Button btnRegister = rootView.findViewById(id);
      if (btnRegister == null) {
        break missingId;
      }
      // The root must be a ScrollView, or this cast throws ClassCastException.
      return new FragmentSkipRegistrationBinding((ScrollView) rootView, btnContinue, btnRegister);
    }
    // Example: with btnRegister missing, id holds R.id.btnRegister and the message ends in
    // id/btnRegister.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
