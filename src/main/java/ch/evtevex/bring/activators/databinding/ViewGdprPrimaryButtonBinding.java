/*
 * Binds a small layout whose root is itself a Button and which also exposes a Button found under
 * the btnGdpr ID. The inflate overloads pass the inflated root to bind, which throws with the
 * resource name if that ID is not found.
 */
package ch.evtevex.bring.activators.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewGdprPrimaryButtonBinding implements ViewBinding {
  @NonNull
  public final Button rootView;

  @NonNull
  public final Button btnGdpr;

  public ViewGdprPrimaryButtonBinding(@NonNull Button rootView, @NonNull Button btnGdpr) {
    this.rootView = rootView;
    this.btnGdpr = btnGdpr;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGdprPrimaryButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGdprPrimaryButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating unattached returns the Button root itself; attaching happens by hand below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_gdpr_primary_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGdprPrimaryButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnGdpr;
      Button btnGdpr = rootView.findViewById(id);
      if (btnGdpr == null) {
        break missingId;
      }
      // findViewById also matches the view it is called on, so btnGdpr can be the root Button
      // itself when the root carries that ID. The cast fails if the root is not a Button.
      return new ViewGdprPrimaryButtonBinding((Button) rootView, btnGdpr);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
