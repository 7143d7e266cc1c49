/*
 * Binds the view_premium_activator_status layout to typed fields: a ConstraintLayout root, a title
 * and a description TextView, and a nested profile section wrapped in its own
 * ViewPremiumProfileBinding. Both inflate overloads end in bind, which finds each view by ID and
 * throws a NullPointerException naming the first one absent, so any instance bind returns has
 * every field set.
 */
package ch.evtevex.bring.premium.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ViewPremiumActivatorStatusBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ViewPremiumProfileBinding include;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  public ViewPremiumActivatorStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPremiumProfileBinding include, @NonNull TextView tvDescription,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.include = include;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPremiumActivatorStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPremiumActivatorStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent gives the root matching layout parameters, while attaching separately
    // below keeps the layout root, not the parent, as the value bound; with attachToParent true
    // the parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.view_premium_activator_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPremiumActivatorStatusBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.include;
      View include = rootView.findViewById(id);
      if (include == null) {
        break missingId;
      }
      // The nested section is bound before the TextViews are checked, so a missing child inside it
      // throws from ViewPremiumProfileBinding.bind first.
      ViewPremiumProfileBinding binding_include = ViewPremiumProfileBinding.bind(include);
      id = R.id.tvDescription;
      TextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }
      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }
      return new ViewPremiumActivatorStatusBinding((ConstraintLayout) rootView, binding_include, tvDescription, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
