package ch.evtevex.bring.premium.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import ch.evtevex.bring.base.databinding.IncludeBringDefaultAppbarlayoutBinding;

/**
 * View binding for the premium configuration screen. There is no bind method here, so whoever
 * builds it must supply every view.
 */
public final class ActivityBringPremiumConfigurationBinding implements ViewBinding {
  /**
   * The coordinator layout that getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * Nested binding for an included layout, so its views are reached through this object and not
   * directly.
   */
  @NonNull
  public final IncludeBringDefaultAppbarlayoutBinding appbar;

  @NonNull
  public final ConstraintLayout clPremiumAds;

  @NonNull
  public final IncludePremiumConfigurationImageSectionBinding configuration;

  @NonNull
  public final ViewPremiumActivatorBinding cvPremiumActivator;

  /**
   * Each sw* switch has a matching v* view further down with the same suffix.
   */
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

  /**
   * Has no paired switch, unlike the other plain view fields.
   */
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
  public final View getRoot() {
    return rootView;
  }
}
