/*
 * Supplies a BringConnectStorefrontPresenter to Dagger. It resolves ten dependencies and passes
 * them to the storefront binding module's providesPresenter: the storefront fragment, local list
 * store, connect manager, user settings, local user-settings store, connect tracking, local wallet
 * store, lists manager, crash reporting and connect settings. The static providesPresenter accepts
 * the same ten objects directly, for callers that already hold them. Both paths turn a null result
 * from the module into a NullPointerException.
 */
package ch.evtevex.bring.connect.ui.storefront;

import ch.evtevex.bring.connect.BringConnectManager;
import ch.evtevex.bring.connect.BringConnectTracking;
import ch.evtevex.bring.connect.persistence.BringConnectSettings;
import ch.evtevex.bring.core.lists.BringListsManager;
import ch.evtevex.bring.core.lists.store.BringLocalListStore;
import ch.evtevex.bring.firebase.crash.BringCrashReporting;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsStore;
import ch.evtevex.bring.wallet.common.rest.service.BringLocalWalletStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BringConnectStorefrontFragment_BringConnectStorefrontBindingModule_ProvidesPresenterFactory implements Factory<BringConnectStorefrontPresenter> {
  /**
   * The fragment is itself an input, so this factory can only run in a graph that already has the
   * storefront fragment bound.
   */
  private final Provider<BringConnectStorefrontFragment> fragmentProvider;

  private final Provider<BringLocalListStore> listStoreProvider;

  private final Provider<BringConnectManager> connectManagerProvider;

  /**
   * This provider feeds the userSettings parameter; the userSettingsStore parameter is fed
   * separately from userSettingsStoreProvider below.
   */
  private final Provider<BringUserSettings> bringUserSettingsProvider;

  private final Provider<BringLocalUserSettingsStore> userSettingsStoreProvider;

  private final Provider<BringConnectTracking> connectTrackingProvider;

  private final Provider<BringLocalWalletStore> localWalletStoreProvider;

  private final Provider<BringListsManager> listsManagerProvider;

  private final Provider<BringCrashReporting> crashReportingProvider;

  private final Provider<BringConnectSettings> connectSettingsProvider;

  /**
   * Only the ten providers are stored. None is asked for a value until get() runs, so building the
   * factory constructs nothing.
   */
  public BringConnectStorefrontFragment_BringConnectStorefrontBindingModule_ProvidesPresenterFactory(
      Provider<BringConnectStorefrontFragment> fragmentProvider,
      Provider<BringLocalListStore> listStoreProvider,
      Provider<BringConnectManager> connectManagerProvider,
      Provider<BringUserSettings> bringUserSettingsProvider,
      Provider<BringLocalUserSettingsStore> userSettingsStoreProvider,
      Provider<BringConnectTracking> connectTrackingProvider,
      Provider<BringLocalWalletStore> localWalletStoreProvider,
      Provider<BringListsManager> listsManagerProvider,
      Provider<BringCrashReporting> crashReportingProvider,
      Provider<BringConnectSettings> connectSettingsProvider) {
    this.fragmentProvider = fragmentProvider;
    this.listStoreProvider = listStoreProvider;
    this.connectManagerProvider = connectManagerProvider;
    this.bringUserSettingsProvider = bringUserSettingsProvider;
    this.userSettingsStoreProvider = userSettingsStoreProvider;
    this.connectTrackingProvider = connectTrackingProvider;
    this.localWalletStoreProvider = localWalletStoreProvider;
    this.listsManagerProvider = listsManagerProvider;
    this.crashReportingProvider = crashReportingProvider;
    this.connectSettingsProvider = connectSettingsProvider;
  }

  @Override
  public BringConnectStorefrontPresenter get() {
    // Every call asks all ten providers again, in the module method's parameter order. Whether two
    // calls share a presenter or any dependency depends on how those providers are scoped.
    return providesPresenter(
        fragmentProvider.get(),
        listStoreProvider.get(),
        connectManagerProvider.get(),
        bringUserSettingsProvider.get(),
        userSettingsStoreProvider.get(),
        connectTrackingProvider.get(),
        localWalletStoreProvider.get(),
        listsManagerProvider.get(),
        crashReportingProvider.get(),
        connectSettingsProvider.get());
  }

  /**
   * Argument order must match the module method: fragment first and connect settings last, with
   * tracking, wallet store, lists manager and crash reporting in between.
   */
  public static BringConnectStorefrontPresenter providesPresenter(
      BringConnectStorefrontFragment fragment,
      BringLocalListStore listStore,
      BringConnectManager connectManager,
      BringUserSettings userSettings,
      BringLocalUserSettingsStore userSettingsStore,
      BringConnectTracking tracking,
      BringLocalWalletStore walletStore,
      BringListsManager listsManager,
      BringCrashReporting reporting,
      BringConnectSettings connectSettings) {
    // checkNotNull throws a NullPointerException with this message if the module returns null, so
    // a caller never receives a null presenter.
    return Preconditions.checkNotNull(
        BringConnectStorefrontFragment.BringConnectStorefrontBindingModule.providesPresenter(
            fragment,
            listStore,
            connectManager,
            userSettings,
            userSettingsStore,
            tracking,
            walletStore,
            listsManager,
            reporting,
            connectSettings),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
