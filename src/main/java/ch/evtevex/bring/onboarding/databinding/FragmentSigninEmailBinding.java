package ch.evtevex.bring.onboarding.databinding;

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
   * The email field is typed as BringEditText rather than a plain EditText, so callers can use it
   * without casting.
   */
  @NonNull
  public final BringEditText etSignupEmail;

  /**
   * Only stores references; nothing is looked up or validated during construction.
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
  public final View getRoot() {
    return rootView;
  }
}
