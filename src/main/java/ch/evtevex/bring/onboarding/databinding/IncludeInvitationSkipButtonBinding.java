/*
 * Wraps a layout whose single root view is the skip button, so the binding's root and its button
 * field refer to one TextView. inflate attaches the root only on request and then binds it; bind
 * does no lookup and just casts the view it is given.
 */
package ch.evtevex.bring.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class IncludeInvitationSkipButtonBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView btnSkip;

  /**
   * bind passes the same view for both arguments.
   */
  public IncludeInvitationSkipButtonBinding(@NonNull TextView rootView, @NonNull TextView btnSkip) {
    this.rootView = rootView;
    this.btnSkip = btnSkip;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeInvitationSkipButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeInvitationSkipButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the button itself is returned; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.include_invitation_skip_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeInvitationSkipButtonBinding bind(@NonNull View rootView) {
    // The layout's root is the button: an <include android:id> gives it the include's id.
    TextView btnSkip = (TextView) rootView;
    // Throws ClassCastException if the view is not a TextView; since nothing is searched, any
    // TextView is accepted.
    return new IncludeInvitationSkipButtonBinding((TextView) rootView, btnSkip);
  }
}
