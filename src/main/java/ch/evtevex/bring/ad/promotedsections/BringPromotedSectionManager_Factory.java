/*
 * Supplies Dagger with a new BringPromotedSectionManager built from a local promoted-section store
 * and user settings, each fetched from its own provider.
 */
package ch.evtevex.bring.ad.promotedsections;

import ch.evtevex.bring.ad.promotedsections.rest.service.BringLocalPromotedSectionStore;
import ch.evtevex.bring.lib.preferences.BringUserSettings;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringPromotedSectionManager_Factory implements Factory {
  public final Provider<BringLocalPromotedSectionStore> localPromotedSectionStoreProvider;

  public final Provider<BringUserSettings> userSettingsProvider;

  public BringPromotedSectionManager_Factory(
      Provider<BringLocalPromotedSectionStore> localPromotedSectionStoreProvider,
      Provider<BringUserSettings> userSettingsProvider) {
    this.localPromotedSectionStoreProvider = localPromotedSectionStoreProvider;
    this.userSettingsProvider = userSettingsProvider;
  }

  @Override
  public final Object get() {
    // Each call asks both providers afresh and returns a new manager. Nothing is cached here, so
    // any reuse depends on what the providers hand back.
    return new BringPromotedSectionManager(localPromotedSectionStoreProvider.get(), userSettingsProvider.get());
  }
}
