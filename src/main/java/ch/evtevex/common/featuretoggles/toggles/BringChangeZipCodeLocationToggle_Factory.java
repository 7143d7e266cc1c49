/*
 * Dagger factory for the zip code location toggle. It passes the toggle whatever
 * FeatureToggleManager the provider returns at get() time, looking it up again on every call.
 */
package ch.evtevex.common.featuretoggles.toggles;

import ch.evtevex.common.featuretoggles.FeatureToggleManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringChangeZipCodeLocationToggle_Factory implements Factory {
  public final Provider<FeatureToggleManager> featureToggleManagerProvider;

  public BringChangeZipCodeLocationToggle_Factory(Provider<FeatureToggleManager> featureToggleManagerProvider) {
    this.featureToggleManagerProvider = featureToggleManagerProvider;
  }

  @Override
  public final Object get() {
    return new BringChangeZipCodeLocationToggle(featureToggleManagerProvider.get());
  }
}
