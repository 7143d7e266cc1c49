/*
 * Wraps the activity_list_appearance layout in an object holding its root CoordinatorLayout and
 * two nested bindings, one for the app bar and one for the list-appearance block. Both inflate
 * overloads lead into bind, which finds each child by id and throws if any is absent.
 */
package ch.evtevex.bring.settings.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import ch.evtevex.bring.base.databinding.IncludeBringDefaultAppbarlayoutBinding;

public final class ActivityListAppearanceBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final IncludeBringDefaultAppbarlayoutBinding appbar;

  @NonNull
  public final IncludeListAppearanceBinding include;

  public ActivityListAppearanceBinding(@NonNull CoordinatorLayout rootView,
      @NonNull IncludeBringDefaultAppbarlayoutBinding appbar,
      @NonNull IncludeListAppearanceBinding include) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.include = include;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListAppearanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListAppearanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation uses attach false even when attaching, so the root joins parent only through
    // addView after inflation; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_list_appearance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListAppearanceBinding bind(@NonNull View rootView) {
    int id;
    // A break skips the return and lands on the throw, with id still holding the lookup that
    // failed; with the app bar present but no include view, id is R.id.include.
    missingId: {
      id = R.id.appbar;
      View appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }
      IncludeBringDefaultAppbarlayoutBinding binding_appbar = IncludeBringDefaultAppbarlayoutBinding.bind(appbar);
      id = R.id.include;
      View include = rootView.findViewById(id);
      if (include == null) {
        break missingId;
      }
      IncludeListAppearanceBinding binding_include = IncludeListAppearanceBinding.bind(include);
      return new ActivityListAppearanceBinding((CoordinatorLayout) rootView, binding_appbar, binding_include);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
