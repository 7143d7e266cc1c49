package ch.evtevex.bring.offers.manager;

import ch.evtevex.bring.firebase.remoteconfig.BringRemoteConfiguration;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.offers.repository.BringLocalOffersStore;

import dagger.internal.Factory;

import javax.annotation.Generated;
import javax.inject.Provider;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BringOffersManager_Factory implements Factory<BringOffersManager> {
  public final Provider<BringOffersIndicatorChecker> offersIndicatorCheckerProvider;

  public final Provider<BringLocalOffersStore> bringLocalOffersStoreProvider;

  public final Provider<BringOffersImplementationDecider.OffersAPI> offersApiProvider;

  public final Provider<BringRemoteConfiguration> remoteConfigurationProvider;

  public final Provider<BringUserSettings> userSettingsProvider;

  public BringOffersManager_Factory(
      Provider<BringOffersIndicatorChecker> offersIndicatorCheckerProvider,
      Provider<BringLocalOffersStore> bringLocalOffersStoreProvider,
      Provider<BringOffersImplementationDecider.OffersAPI> offersApiProvider,
      Provider<BringRemoteConfiguration> remoteConfigurationProvider,
      Provider<BringUserSettings> userSettingsProvider) {
    this.offersIndicatorCheckerProvider = offersIndicatorCheckerProvider;
    this.bringLocalOffersStoreProvider = bringLocalOffersStoreProvider;
    this.offersApiProvider = offersApiProvider;
    this.remoteConfigurationProvider = remoteConfigurationProvider;
    this.userSettingsProvider = userSettingsProvider;
  }

  @Override
  public BringOffersManager get() {
    return new BringOffersManager(offersIndicatorCheckerProvider.get(), bringLocalOffersStoreProvider.get(), offersApiProvider.get(), remoteConfigurationProvider.get(), userSettingsProvider.get());
  }
}
