/*
 * A Dagger factory that returns a fresh BringFeatureToggleSettingsInteractor on each get() call,
 * built around the feature toggle manager from its single provider.
 */
package ch.evtevex.bring.settings.ui.activities.dev.featuretoggle;

import ch.evtevex.common.featuretoggles.FeatureToggleManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class BringFeatureToggleSettingsInteractor_Factory implements Factory {
  public final Provider<FeatureToggleManager> bringFeatureToggleManagerProvider;

  public BringFeatureToggleSettingsInteractor_Factory(
      Provider<FeatureToggleManager> bringFeatureToggleManagerProvider) {
    this.bringFeatureToggleManagerProvider = bringFeatureToggleManagerProvider;
  }

  @Override
  public final Object get() {
    // No caching happens here, so the manager's lifetime is whatever the upstream provider gives.
    return new BringFeatureToggleSettingsInteractor(bringFeatureToggleManagerProvider.get());
  }
}
