/*
 * Binds the activator configuration layout, a LinearLayout root containing another LinearLayout,
 * llConfigurationButtons. bind() finds that one child by id and throws with its resource name if
 * it is absent; inflate() builds the layout first and then binds it.
 */
package ch.evtevex.bring.premium.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewPremiumActivatorConfigurationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llConfigurationButtons;

  public ViewPremiumActivatorConfigurationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llConfigurationButtons) {
    this.rootView = rootView;
    this.llConfigurationButtons = llConfigurationButtons;
  }

  @Override
  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPremiumActivatorConfigurationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root unattached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPremiumActivatorConfigurationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_premium_activator_configuration, parent, false);
    // A true attachToParent with a null parent fails here, since addView is then called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPremiumActivatorConfigurationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.llConfigurationButtons;
      // findViewById also checks the root, so this lookup fails only if neither the root nor any
      // descendant carries the id.
      LinearLayout llConfigurationButtons = rootView.findViewById(id);
      if (llConfigurationButtons == null) {
        break missingId;
      }
      // Throws ClassCastException if the root is not a LinearLayout.
      return new ViewPremiumActivatorConfigurationBinding((LinearLayout) rootView, llConfigurationButtons);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
