package ch.evtevex.bring.ad.recommendations;

import ch.evtevex.bring.ad.recommendations.rest.service.BringLocalPromotedSectionStore;
import ch.evtevex.bring.lib.preferences.BringUserSettings;

import dagger.internal.Factory;

import javax.annotation.Generated;
import javax.inject.Provider;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class BringPromotedSectionManager_Factory implements Factory<BringPromotedSectionManager> {
  public final Provider<BringLocalPromotedSectionStore> localPromotedSectionStoreProvider;

  public final Provider<BringUserSettings> userSettingsProvider;

  public BringPromotedSectionManager_Factory(
      Provider<BringLocalPromotedSectionStore> localPromotedSectionStoreProvider,
      Provider<BringUserSettings> userSettingsProvider) {
    this.localPromotedSectionStoreProvider = localPromotedSectionStoreProvider;
    this.userSettingsProvider = userSettingsProvider;
  }

  @Override
  public BringPromotedSectionManager get() {
    return new BringPromotedSectionManager(localPromotedSectionStoreProvider.get(), userSettingsProvider.get());
  }
}
