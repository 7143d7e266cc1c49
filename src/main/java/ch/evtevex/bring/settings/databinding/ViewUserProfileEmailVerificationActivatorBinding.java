/*
 * Wraps view_user_profile_email_verification_activator, whose root is a CardView, and exposes only
 * that root. bind checks no children and just casts, so the inflate overloads succeed for any
 * layout with a CardView root.
 */
package ch.evtevex.bring.settings.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class ViewUserProfileEmailVerificationActivatorBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  public ViewUserProfileEmailVerificationActivatorBinding(@NonNull CardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUserProfileEmailVerificationActivatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUserProfileEmailVerificationActivatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates unattached so bind gets the card itself; with attachToParent true the card is then
    // added to parent, which must be non-null.
    View root = inflater.inflate(R.layout.view_user_profile_email_verification_activator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUserProfileEmailVerificationActivatorBinding bind(@NonNull View rootView) {
    return new ViewUserProfileEmailVerificationActivatorBinding((CardView) rootView);
  }
}
