/*
 * Dagger factory that builds a new BringSearchMappedUserItemMapper per get() call from the feature
 * toggle supplied by the stored factory.
 */
package ch.evtevex.bring.search.common.helpers;

import ch.evtevex.bring.featuretoggles.model.MappedUserItemsToMatchMoreSponsoredProductsFeatureToggle;
import ch.evtevex.bring.listthemes.BringSponsoredListsTrackingManager_Factory;

import dagger.internal.Factory;

public final class BringSearchMappedUserItemMapper_Factory implements Factory {
  public final BringSponsoredListsTrackingManager_Factory featureToggleProvider;

  public BringSearchMappedUserItemMapper_Factory(
      BringSponsoredListsTrackingManager_Factory featureToggleProvider) {
    this.featureToggleProvider = featureToggleProvider;
  }

  @Override
  public final Object get() {
    // The supplied value is cast to the toggle type the constructor takes; any other runtime type
    // throws ClassCastException.
    return new BringSearchMappedUserItemMapper(
        (MappedUserItemsToMatchMoreSponsoredProductsFeatureToggle) featureToggleProvider.get());
  }
}
