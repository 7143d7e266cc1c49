/*
 * Binds the registration layout, with its email input and its wrapping TextInputLayout,
 * registration button, explanation and skip text, and toolbar, to typed fields. Unlike several
 * sibling layouts it has no included app bar, and the Toolbar is looked up directly. Both inflate
 * paths end in bind, which resolves seven ids in order and throws a NullPointerException naming
 * the first one that is missing.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityBringRegistrationBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final Button btnRegistration;

  /**
   * In the Material text field library, hints and error messages are shown by the TextInputLayout,
   * so this is the handle for those, while etRegistrationEmail holds the typed text.
   */
  @NonNull
  public final TextInputLayout emailTextInputLayout;

  @NonNull
  public final TextInputEditText etRegistrationEmail;

  @NonNull
  public final TextView registrationExplanation;

  @NonNull
  public final TextView registrationSkip;

  /**
   * An androidx Toolbar found directly in this layout, suitable for setSupportActionBar in an
   * AppCompat activity.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Takes the views bind resolved, in that order. It does no null checks, so only bind guarantees
   * that each reference is present.
   */
  public ActivityBringRegistrationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button btnRegistration, @NonNull TextInputLayout emailTextInputLayout,
      @NonNull TextInputEditText etRegistrationEmail,
      @NonNull ConstraintLayout linearLayout3, @NonNull TextView registrationExplanation,
      @NonNull TextView registrationSkip, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnRegistration = btnRegistration;
    this.emailTextInputLayout = emailTextInputLayout;
    this.etRegistrationEmail = etRegistrationEmail;
    this.registrationExplanation = registrationExplanation;
    this.registrationSkip = registrationSkip;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBringRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: the root is detached and gets default layout params rather than
    // ones from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBringRegistrationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Supplying the parent while attachToRoot is false means the root uses the parent's layout
    // params but is added only by the branch below.
    View root = inflater.inflate(R.layout.activity_bring_registration, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works only on a root that contains all seven ids. findViewById matches the root and any
   * descendant, and the cast at the end needs the root to be a CoordinatorLayout.
   */
  @NonNull
  public static ActivityBringRegistrationBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set, which is what lets the error
    // below name the view.
    missingId: {
      id = R.id.btnRegistration;
      Button btnRegistration = rootView.findViewById(id);
      if (btnRegistration == null) {
        break missingId;
      }
      id = R.id.emailTextInputLayout;
      TextInputLayout emailTextInputLayout = rootView.findViewById(id);
      if (emailTextInputLayout == null) {
        break missingId;
      }
      id = R.id.etRegistrationEmail;
      TextInputEditText etRegistrationEmail = rootView.findViewById(id);
      if (etRegistrationEmail == null) {
        break missingId;
      }
      // Required like every other id here. The ConstraintLayout type means a view of another class
      // under this id throws ClassCastException during the lookup.
      id = R.id.linearLayout3;
      ConstraintLayout linearLayout3 = rootView.findViewById(id);
      if (linearLayout3 == null) {
        break missingId;
      }
      id = R.id.registrationExplanation;
      TextView registrationExplanation = rootView.findViewById(id);
      if (registrationExplanation == null) {
        break missingId;
      }
      id = R.id.registrationSkip;
      TextView registrationSkip = rootView.findViewById(id);
      if (registrationSkip == null) {
        break missingId;
      }
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Reached only when every lookup returned a view.
      return new ActivityBringRegistrationBinding((CoordinatorLayout) rootView, btnRegistration, emailTextInputLayout, etRegistrationEmail, linearLayout3, registrationExplanation, registrationSkip, toolbar);
    }
    // getResourceName gives the id's full package:id/entry form; an id without a name throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views are reported by name, for example the toolbar id if the layout had no view
    // under it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
