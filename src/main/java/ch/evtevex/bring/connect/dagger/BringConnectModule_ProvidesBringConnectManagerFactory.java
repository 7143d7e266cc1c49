/*
 * Produces BringConnectManager for Dagger by forwarding ten resolved dependencies to
 * BringConnectModule.providesBringConnectManager. The factory only stores providers at
 * construction. Each get() resolves all ten in declaration order, calls the module method, and
 * turns a null result into a NullPointerException. The dependencies are the connect REST service
 * and settings, the list-content manager, the user settings, the local token, user-settings and
 * wallet stores, the connect partner and two feature toggles. The static
 * providesBringConnectManager lets callers with concrete values use the same null-checked path
 * without providers.
 */
package ch.evtevex.bring.connect.dagger;

import ch.evtevex.bring.connect.BringConnectManager;
import ch.evtevex.bring.connect.model.BringConnectPartner;
import ch.evtevex.bring.connect.persistence.BringConnectSettings;
import ch.evtevex.bring.connect.rest.service.BringConnectService;
import ch.evtevex.bring.core.listcontent.BringListContentManager;
import ch.evtevex.bring.featuretoggles.FeatureToggle;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.lib.rest.service.BringLocalApiTokenStore;
import ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsStore;
import ch.evtevex.bring.wallet.common.rest.service.BringLocalWalletStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BringConnectModule_ProvidesBringConnectManagerFactory implements Factory<BringConnectManager> {
  private final Provider<BringConnectService> connectServiceProvider;

  private final Provider<BringConnectSettings> connectSettingsProvider;

  private final Provider<BringListContentManager> listContentManagerProvider;

  private final Provider<BringUserSettings> userSettingsProvider;

  private final Provider<BringLocalApiTokenStore> localApiTokenStoreProvider;

  private final Provider<BringLocalUserSettingsStore> localUserSettingsStoreProvider;

  private final Provider<BringConnectPartner> connectPartnerProvider;

  private final Provider<BringLocalWalletStore> localWalletStoreProvider;

  /**
   * Two providers share the FeatureToggle type, so this one and supermarketToggleProvider are told
   * apart only by position in every signature below.
   */
  private final Provider<FeatureToggle> basketVoucherFeatureProvider;

  /**
   * Must remain the tenth argument. Swapping it with basketVoucherFeatureProvider would still
   * compile but would hand each toggle to the other's parameter inside the module.
   */
  private final Provider<FeatureToggle> supermarketToggleProvider;

  /**
   * Stores references only, with no resolution or validation, so an unbound dependency fails on
   * the first get() rather than here.
   */
  public BringConnectModule_ProvidesBringConnectManagerFactory(
      Provider<BringConnectService> connectServiceProvider,
      Provider<BringConnectSettings> connectSettingsProvider,
      Provider<BringListContentManager> listContentManagerProvider,
      Provider<BringUserSettings> userSettingsProvider,
      Provider<BringLocalApiTokenStore> localApiTokenStoreProvider,
      Provider<BringLocalUserSettingsStore> localUserSettingsStoreProvider,
      Provider<BringConnectPartner> connectPartnerProvider,
      Provider<BringLocalWalletStore> localWalletStoreProvider,
      Provider<FeatureToggle> basketVoucherFeatureProvider,
      Provider<FeatureToggle> supermarketToggleProvider) {
    this.connectServiceProvider = connectServiceProvider;
    this.connectSettingsProvider = connectSettingsProvider;
    this.listContentManagerProvider = listContentManagerProvider;
    this.userSettingsProvider = userSettingsProvider;
    this.localApiTokenStoreProvider = localApiTokenStoreProvider;
    this.localUserSettingsStoreProvider = localUserSettingsStoreProvider;
    this.connectPartnerProvider = connectPartnerProvider;
    this.localWalletStoreProvider = localWalletStoreProvider;
    this.basketVoucherFeatureProvider = basketVoucherFeatureProvider;
    this.supermarketToggleProvider = supermarketToggleProvider;
  }

  /**
   * Resolves every provider on each call, even if the module method ignores some. A provider that
   * throws therefore aborts manager creation before the module method runs.
   */
  @Override
  public BringConnectManager get() {
    // Argument order mirrors the module method's parameter list one to one. That matters most for
    // the two trailing FeatureToggle values, which have identical types.
    return providesBringConnectManager(connectServiceProvider.get(), connectSettingsProvider.get(), listContentManagerProvider.get(), userSettingsProvider.get(), localApiTokenStoreProvider.get(), localUserSettingsStoreProvider.get(), connectPartnerProvider.get(), localWalletStoreProvider.get(), basketVoucherFeatureProvider.get(), supermarketToggleProvider.get());
  }

  /**
   * Static wiring entry with the same parameter order as the constructor; it keeps the two
   * FeatureToggle providers in the same positions.
   */
  public static BringConnectModule_ProvidesBringConnectManagerFactory create(
      Provider<BringConnectService> connectServiceProvider,
      Provider<BringConnectSettings> connectSettingsProvider,
      Provider<BringListContentManager> listContentManagerProvider,
      Provider<BringUserSettings> userSettingsProvider,
      Provider<BringLocalApiTokenStore> localApiTokenStoreProvider,
      Provider<BringLocalUserSettingsStore> localUserSettingsStoreProvider,
      Provider<BringConnectPartner> connectPartnerProvider,
      Provider<BringLocalWalletStore> localWalletStoreProvider,
      Provider<FeatureToggle> basketVoucherFeatureProvider,
      Provider<FeatureToggle> supermarketToggleProvider) {
    return new BringConnectModule_ProvidesBringConnectManagerFactory(connectServiceProvider, connectSettingsProvider, listContentManagerProvider, userSettingsProvider, localApiTokenStoreProvider, localUserSettingsStoreProvider, connectPartnerProvider, localWalletStoreProvider, basketVoucherFeatureProvider, supermarketToggleProvider);
  }

  /**
   * Usable without Dagger Providers, for example by code already holding the ten concrete
   * dependencies; the result is still guaranteed non-null or an exception is thrown.
   */
  public static BringConnectManager providesBringConnectManager(
      BringConnectService connectService, BringConnectSettings connectSettings,
      BringListContentManager listContentManager, BringUserSettings userSettings,
      BringLocalApiTokenStore localApiTokenStore, BringLocalUserSettingsStore localUserSettingsStore,
      BringConnectPartner connectPartner, BringLocalWalletStore localWalletStore,
      FeatureToggle basketVoucherFeature, FeatureToggle supermarketToggle) {
    // NullPointerException with this message if the module returns null, so injected
    // BringConnectManager references are never null.
    return Preconditions.checkNotNull(BringConnectModule.providesBringConnectManager(connectService, connectSettings, listContentManager, userSettings, localApiTokenStore, localUserSettingsStore, connectPartner, localWalletStore, basketVoucherFeature, supermarketToggle), "Cannot return null from a non-@Nullable @Provides method");
  }
}
