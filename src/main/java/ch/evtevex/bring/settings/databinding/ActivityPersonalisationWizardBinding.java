/*
 * Inflates or wraps the personalisation wizard screen layout and exposes typed references to its
 * app bar include and its ViewPager2, so callers skip repeated lookups. Both inflate overloads end
 * in bind, which finds each required child by id, builds the nested app bar binding from the found
 * view, and throws if a child is absent; getRoot returns the CoordinatorLayout for use as the
 * screen's content.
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
import androidx.viewpager2.widget.ViewPager2;

import ch.evtevex.bring.base.databinding.IncludeBringDefaultAppbarlayoutBinding;

public final class ActivityPersonalisationWizardBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final IncludeBringDefaultAppbarlayoutBinding appbar;

  @NonNull
  public final ViewPager2 vpWizard;

  public ActivityPersonalisationWizardBinding(@NonNull CoordinatorLayout rootView,
      @NonNull IncludeBringDefaultAppbarlayoutBinding appbar, @NonNull ViewPager2 vpWizard) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.vpWizard = vpWizard;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalisationWizardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalisationWizardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the inflater can apply its layout parameters; attaching happens
    // below, so parent must be non-null whenever attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.activity_personalisation_wizard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalisationWizardBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves the id of the first absent view; for
    // example, with appbar present and vpWizard absent, the message names vpWizard.
    missingId: {
      id = R.id.appbar;
      View appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }
      IncludeBringDefaultAppbarlayoutBinding binding_appbar = IncludeBringDefaultAppbarlayoutBinding.bind(appbar);
      id = R.id.vpWizard;
      ViewPager2 vpWizard = rootView.findViewById(id);
      if (vpWizard == null) {
        break missingId;
      }
      // The cast requires the layout root to be a CoordinatorLayout; any other root type raises
      // ClassCastException here.
      return new ActivityPersonalisationWizardBinding((CoordinatorLayout) rootView, binding_appbar, vpWizard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
