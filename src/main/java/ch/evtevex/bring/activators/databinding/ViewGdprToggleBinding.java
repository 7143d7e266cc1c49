/*
 * Holds typed references to the switch, description and title views of the view_gdpr_toggle
 * layout, whose root is a ConstraintLayout. The inflate overloads delegate to bind, which finds
 * the switch first, then the description, then the title, and throws NullPointerException naming
 * the first id that is missing.
 */
package ch.evtevex.bring.activators.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ViewGdprToggleBinding implements ViewBinding {
  @NonNull
  public final SwitchCompat swGdprConsent;

  @NonNull
  public final TextView tvGdprConsentDescription;

  @NonNull
  public final TextView tvGdprConsentTitle;

  @NonNull
  public final ConstraintLayout rootView;

  public ViewGdprToggleBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchCompat swGdprConsent, @NonNull TextView tvGdprConsentDescription,
      @NonNull TextView tvGdprConsentTitle) {
    this.rootView = rootView;
    this.swGdprConsent = swGdprConsent;
    this.tvGdprConsentDescription = tvGdprConsentDescription;
    this.tvGdprConsentTitle = tvGdprConsentTitle;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGdprToggleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from XML get no LayoutParams; the
    // three-argument form with a parent keeps them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGdprToggleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_gdpr_toggle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGdprToggleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.swGdprConsent;
      // The id must map to SwitchCompat or a subclass of it; any other view type makes the
      // assignment throw ClassCastException.
      SwitchCompat swGdprConsent = rootView.findViewById(id);
      if (swGdprConsent == null) {
        break missingId;
      }
      id = R.id.tvGdprConsentDescription;
      TextView tvGdprConsentDescription = rootView.findViewById(id);
      if (tvGdprConsentDescription == null) {
        break missingId;
      }
      id = R.id.tvGdprConsentTitle;
      TextView tvGdprConsentTitle = rootView.findViewById(id);
      if (tvGdprConsentTitle == null) {
        break missingId;
      }
      return new ViewGdprToggleBinding((ConstraintLayout) rootView, swGdprConsent, tvGdprConsentDescription, tvGdprConsentTitle);
    }
    // getResourceName gives the id as package:type/entry text, so the message names the layout id
    // rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
