/*
 * Binds the activator profile layout, a FrameLayout root around an included profile view that is
 * wrapped in its own ViewPremiumProfileBinding. bind() finds the include by id and throws with its
 * resource name if it is absent, then passes that view to ViewPremiumProfileBinding.bind().
 */
package ch.evtevex.bring.premium.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewPremiumActivatorProfileBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * This is a nested binding, not a view; its getRoot() gives the included profile view.
   */
  @NonNull
  public final ViewPremiumProfileBinding profile;

  public ViewPremiumActivatorProfileBinding(@NonNull FrameLayout rootView,
      @NonNull ViewPremiumProfileBinding profile) {
    this.rootView = rootView;
    this.profile = profile;
  }

  @Override
  @NonNull
  public final FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPremiumActivatorProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPremiumActivatorProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attachment is done below instead of by the inflater, and it requires a non-null parent when
    // requested.
    View root = inflater.inflate(R.layout.view_premium_activator_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPremiumActivatorProfileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.profile;
      View profile = rootView.findViewById(id);
      if (profile == null) {
        break missingId;
      }
      ViewPremiumProfileBinding binding_profile = ViewPremiumProfileBinding.bind(profile);
      // The root cast throws ClassCastException if the view is not a FrameLayout.
      return new ViewPremiumActivatorProfileBinding((FrameLayout) rootView, binding_profile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
