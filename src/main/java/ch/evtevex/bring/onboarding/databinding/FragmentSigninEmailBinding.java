/*
 * Binding for the e-mail sign-in layout with a ScrollView root. It exposes the continue button,
 * the skip-registration button and the e-mail field as final fields. inflate() creates
 * R.layout.fragment_signin_email and delegates to bind(). bind() throws NullPointerException
 * naming the first of the three ids it cannot find.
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

import ch.evtevex.bring.base.views.BringEditText;

public final class FragmentSigninEmailBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final Button btnSkipRegistration;

  /**
   * Typed as the app's own BringEditText, so bind() casts the view with this id to that class.
   */
  @NonNull
  public final BringEditText etSignupEmail;

  /**
   * Stores the views unchecked; only bind() guarantees they are non-null.
   */
  public FragmentSigninEmailBinding(@NonNull ScrollView rootView, @NonNull Button btnContinue,
      @NonNull Button btnSkipRegistration, @NonNull BringEditText etSignupEmail) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnSkipRegistration = btnSkipRegistration;
    this.etSignupEmail = etSignupEmail;
  }

  @Override
  @NonNull
  public final ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is neither attached nor given container layout params.
   */
  @NonNull
  public static FragmentSigninEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because addView is called on it.
   */
  @NonNull
  public static FragmentSigninEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false, so the returned View is the layout root even when it is later
    // attached.
    View root = inflater.inflate(R.layout.fragment_signin_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSigninEmailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order is continue, skip, then e-mail field; if both buttons are missing, btnContinue is
      // named.
      id = R.id.btnContinue;
      Button btnContinue = rootView.findViewById(id);
      if (btnContinue == null) {
        break missingId;
      }
      id = R.id.btnSkipRegistration;
      Button btnSkipRegistration = rootView.findViewById(id);
      if (btnSkipRegistration == null) {
        break missingId;
      }
      id = R.id.etSignupEmail;
      // A view with this id that is not a BringEditText throws ClassCastException at this
      // assignment.
      BringEditText etSignupEmail = rootView.findViewById(id);
      if (etSignupEmail == null) {
        break missingId;
      }
      // The root must be a ScrollView, or this cast throws ClassCastException.
      return new FragmentSigninEmailBinding((ScrollView) rootView, btnContinue, btnSkipRegistration, etSignupEmail);
    }
    // Example: with only etSignupEmail missing, two lookups succeed and the message ends in
    // id/etSignupEmail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
