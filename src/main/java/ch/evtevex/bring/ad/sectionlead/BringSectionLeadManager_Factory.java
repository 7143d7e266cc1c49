/*
 * Supplies Dagger with a new BringSectionLeadManager built from a local section-lead store and
 * user settings, each drawn from a provider.
 */
package ch.evtevex.bring.ad.sectionlead;

import ch.evtevex.bring.ad.sectionlead.store.BringLocalSectionLeadStore;
import ch.evtevex.bring.lib.preferences.BringUserSettings;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringSectionLeadManager_Factory implements Factory {
  public final Provider<BringLocalSectionLeadStore> localSectionLeadStoreProvider;

  public final Provider<BringUserSettings> userSettingsProvider;

  public BringSectionLeadManager_Factory(
      Provider<BringLocalSectionLeadStore> localSectionLeadStoreProvider,
      Provider<BringUserSettings> userSettingsProvider) {
    this.localSectionLeadStoreProvider = localSectionLeadStoreProvider;
    this.userSettingsProvider = userSettingsProvider;
  }

  @Override
  public final Object get() {
    // A new manager is built on each call, and both providers are queried at that moment rather
    // than when the factory is made.
    return new BringSectionLeadManager(localSectionLeadStoreProvider.get(), userSettingsProvider.get());
  }
}
