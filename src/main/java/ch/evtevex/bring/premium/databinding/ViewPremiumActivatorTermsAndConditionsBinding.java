/*
 * Binds the view_premium_activator_terms_and_conditions layout, a FrameLayout root holding one
 * required TextView, tvPremiumAgb. The inflate overloads inflate the layout and pass its root to
 * bind, which looks that TextView up by ID before building the instance.
 */
package ch.evtevex.bring.premium.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewPremiumActivatorTermsAndConditionsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView tvPremiumAgb;

  public ViewPremiumActivatorTermsAndConditionsBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvPremiumAgb) {
    this.rootView = rootView;
    this.tvPremiumAgb = tvPremiumAgb;
  }

  @Override
  @NonNull
  public final FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPremiumActivatorTermsAndConditionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPremiumActivatorTermsAndConditionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attachment is done by hand so the layout root, not the parent, is what gets bound; a null
    // parent with attachToParent true throws in addView.
    View root = inflater.inflate(R.layout.view_premium_activator_terms_and_conditions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPremiumActivatorTermsAndConditionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvPremiumAgb;
      TextView tvPremiumAgb = rootView.findViewById(id);
      if (tvPremiumAgb == null) {
        break missingId;
      }
      // The cast requires the root to be a FrameLayout, otherwise a ClassCastException is thrown.
      return new ViewPremiumActivatorTermsAndConditionsBinding((FrameLayout) rootView, tvPremiumAgb);
    }
    // getResourceName yields the full name, of the form package:id/tvPremiumAgb, so the message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
