/*
 * Dagger factory that builds a BringHomeViewManager from five dependencies: home view settings,
 * user settings, the catalog extension manager, the wallet manager and the remote configuration.
 * Each is held as a provider and resolved only inside get, which constructs a fresh manager on
 * every call. The static create method mirrors the constructor's argument order.
 */
package ch.evtevex.bring.homeview.common;

import ch.evtevex.bring.core.catalogextension.BringCatalogExtensionManager;
import ch.evtevex.bring.firebase.remoteconfig.BringRemoteConfiguration;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.wallet.common.BringWalletManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BringHomeViewManager_Factory implements Factory<BringHomeViewManager> {
  /**
   * BringHomeViewSettings has its own factory in this package, which builds it from
   * BringPreferences.
   */
  private final Provider<BringHomeViewSettings> homeViewSettingsProvider;

  private final Provider<BringUserSettings> userSettingsProvider;

  private final Provider<BringCatalogExtensionManager> catalogExtensionManagerProvider;

  private final Provider<BringWalletManager> walletManagerProvider;

  /**
   * The field is named remoteConfigProvider, and its type is BringRemoteConfiguration.
   */
  private final Provider<BringRemoteConfiguration> remoteConfigProvider;

  public BringHomeViewManager_Factory(Provider<BringHomeViewSettings> homeViewSettingsProvider,
      Provider<BringUserSettings> userSettingsProvider,
      Provider<BringCatalogExtensionManager> catalogExtensionManagerProvider,
      Provider<BringWalletManager> walletManagerProvider,
      Provider<BringRemoteConfiguration> remoteConfigProvider) {
    this.homeViewSettingsProvider = homeViewSettingsProvider;
    this.userSettingsProvider = userSettingsProvider;
    this.catalogExtensionManagerProvider = catalogExtensionManagerProvider;
    this.walletManagerProvider = walletManagerProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public BringHomeViewManager get() {
    // The five positional arguments follow the constructor order. Because all five types differ, a
    // swap fails to compile rather than passing the wrong value.
    return new BringHomeViewManager(homeViewSettingsProvider.get(), userSettingsProvider.get(), catalogExtensionManagerProvider.get(), walletManagerProvider.get(), remoteConfigProvider.get());
  }

  public static BringHomeViewManager_Factory create(
      Provider<BringHomeViewSettings> homeViewSettingsProvider,
      Provider<BringUserSettings> userSettingsProvider,
      Provider<BringCatalogExtensionManager> catalogExtensionManagerProvider,
      Provider<BringWalletManager> walletManagerProvider,
      Provider<BringRemoteConfiguration> remoteConfigProvider) {
    // Hands the providers over unresolved, so nothing is fetched until get runs.
    return new BringHomeViewManager_Factory(homeViewSettingsProvider, userSettingsProvider, catalogExtensionManagerProvider, walletManagerProvider, remoteConfigProvider);
  }
}
