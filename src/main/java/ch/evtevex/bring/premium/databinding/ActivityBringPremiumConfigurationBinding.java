/*
 * Holds typed references to every required view of the premium configuration screen, looked up
 * once so callers avoid repeated searches. inflate() builds the layout and hands its root to
 * bind(), which resolves each id in a fixed order and wraps the three included sub-layouts (app
 * bar, image section, activator card) in their own bindings. If any id is absent, bind() stops at
 * that id and throws a NullPointerException carrying its resource name. The root must be a
 * CoordinatorLayout.
 */
package ch.evtevex.bring.premium.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import ch.evtevex.bring.base.databinding.IncludeBringDefaultAppbarlayoutBinding;

public final class ActivityBringPremiumConfigurationBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * appbar, configuration and cvPremiumActivator are nested bindings over included layouts, not
   * views; their getRoot() gives the included view itself.
   */
  @NonNull
  public final IncludeBringDefaultAppbarlayoutBinding appbar;

  @NonNull
  public final ConstraintLayout clPremiumAds;

  @NonNull
  public final IncludePremiumConfigurationImageSectionBinding configuration;

  @NonNull
  public final ViewPremiumActivatorBinding cvPremiumActivator;

  @NonNull
  public final SwitchCompat swInspirationsBadge;

  @NonNull
  public final SwitchCompat swOffersBadge;

  @NonNull
  public final SwitchCompat swOffersOnMain;

  @NonNull
  public final SwitchCompat swSponsoredCategories;

  @NonNull
  public final View vInspirationsBadge;

  @NonNull
  public final View vOffersBadge;

  @NonNull
  public final View vOffersOnMain;

  @NonNull
  public final View vSponsoredCategories;

  @NonNull
  public final View viewDisabledLayer;

  public ActivityBringPremiumConfigurationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull IncludeBringDefaultAppbarlayoutBinding appbar,
      @NonNull ConstraintLayout clPremiumAds,
      @NonNull IncludePremiumConfigurationImageSectionBinding configuration,
      @NonNull ViewPremiumActivatorBinding cvPremiumActivator,
      @NonNull SwitchCompat swInspirationsBadge, @NonNull SwitchCompat swOffersBadge,
      @NonNull SwitchCompat swOffersOnMain, @NonNull SwitchCompat swSponsoredCategories,
      @NonNull View vInspirationsBadge, @NonNull View vOffersBadge, @NonNull View vOffersOnMain,
      @NonNull View vSponsoredCategories, @NonNull View viewDisabledLayer) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.clPremiumAds = clPremiumAds;
    this.configuration = configuration;
    this.cvPremiumActivator = cvPremiumActivator;
    this.swInspirationsBadge = swInspirationsBadge;
    this.swOffersBadge = swOffersBadge;
    this.swOffersOnMain = swOffersOnMain;
    this.swSponsoredCategories = swSponsoredCategories;
    this.vInspirationsBadge = vInspirationsBadge;
    this.vOffersBadge = vOffersBadge;
    this.vOffersOnMain = vOffersOnMain;
    this.vSponsoredCategories = vSponsoredCategories;
    this.viewDisabledLayer = viewDisabledLayer;
  }

  @Override
  @NonNull
  public final CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBringPremiumConfigurationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and gets no layout params derived
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBringPremiumConfigurationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is always told not to attach; the parent only supplies layout params, and
    // attaching happens in the branch below.
    View root = inflater.inflate(R.layout.activity_bring_premium_configuration, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since addView is called on it
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBringPremiumConfigurationBinding bind(@NonNull View rootView) {
    // id holds the last resource id looked up, so the error path after the labelled block can name
    // the view that was missing.
    int id;
    missingId: {
      id = R.id.appbar;
      View appbar = rootView.findViewById(id);
      if (appbar == null) {
        // Leaves the labelled block and falls through to the exception below with id still set to
        // R.id.appbar.
        break missingId;
      }
      // The included app bar view is wrapped by its own binding class rather than stored as a raw
      // view.
      IncludeBringDefaultAppbarlayoutBinding binding_appbar = IncludeBringDefaultAppbarlayoutBinding.bind(appbar);
      id = R.id.clPremiumAds;
      ConstraintLayout clPremiumAds = rootView.findViewById(id);
      if (clPremiumAds == null) {
        break missingId;
      }
      id = R.id.configuration;
      View configuration = rootView.findViewById(id);
      if (configuration == null) {
        break missingId;
      }
      // The image section include is bound the same way; its ImageViews live in that nested
      // binding, not in this class.
      IncludePremiumConfigurationImageSectionBinding binding_configuration = IncludePremiumConfigurationImageSectionBinding.bind(configuration);
      id = R.id.cvPremiumActivator;
      View cvPremiumActivator = rootView.findViewById(id);
      if (cvPremiumActivator == null) {
        break missingId;
      }
      ViewPremiumActivatorBinding binding_cvPremiumActivator = ViewPremiumActivatorBinding.bind(cvPremiumActivator);
      id = R.id.swInspirationsBadge;
      SwitchCompat swInspirationsBadge = rootView.findViewById(id);
      if (swInspirationsBadge == null) {
        break missingId;
      }
      id = R.id.swOffersBadge;
      SwitchCompat swOffersBadge = rootView.findViewById(id);
      if (swOffersBadge == null) {
        break missingId;
      }
      id = R.id.swOffersOnMain;
      SwitchCompat swOffersOnMain = rootView.findViewById(id);
      if (swOffersOnMain == null) {
        break missingId;
      }
      id = R.id.swSponsoredCategories;
      SwitchCompat swSponsoredCategories = rootView.findViewById(id);
      if (swSponsoredCategories == null) {
        break missingId;
      }
      id = R.id.vInspirationsBadge;
      View vInspirationsBadge = rootView.findViewById(id);
      if (vInspirationsBadge == null) {
        break missingId;
      }
      id = R.id.vOffersBadge;
      View vOffersBadge = rootView.findViewById(id);
      if (vOffersBadge == null) {
        break missingId;
      }
      id = R.id.vOffersOnMain;
      View vOffersOnMain = rootView.findViewById(id);
      if (vOffersOnMain == null) {
        break missingId;
      }
      id = R.id.vSponsoredCategories;
      View vSponsoredCategories = rootView.findViewById(id);
      if (vSponsoredCategories == null) {
        break missingId;
      }
      id = R.id.viewDisabledLayer;
      View viewDisabledLayer = rootView.findViewById(id);
      if (viewDisabledLayer == null) {
        break missingId;
      }
      // Every lookup has succeeded at this point; casting the root to CoordinatorLayout throws
      // ClassCastException if bind() was given a view of another type.
      return new ActivityBringPremiumConfigurationBinding((CoordinatorLayout) rootView, binding_appbar, clPremiumAds, binding_configuration, binding_cvPremiumActivator, swInspirationsBadge, swOffersBadge, swOffersOnMain, swSponsoredCategories, vInspirationsBadge, vOffersBadge, vOffersOnMain, vSponsoredCategories, viewDisabledLayer);
    }
    // Reached only via break; getResourceName turns the numeric id into its resource name, so a
    // missing swOffersBadge yields a message whose name ends in id/swOffersBadge.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
