/*
 * Constructs a BringListItemService from seven providers, covering its remote content service, the
 * local shopping list store, networking, background work, settings, scheduling and crash
 * reporting. The constructor only stores them, and get() resolves all seven in declaration order.
 * The results go by position into the service constructor, so every call creates a new service.
 */
package ch.evtevex.bring.core.listcontent.rest.service;

import ch.evtevex.bring.core.listcontent.rest.retrofit.RetrofitBringListContentService;
import ch.evtevex.bring.core.listcontent.store.BringLocalShoppingListStore;
import ch.evtevex.bring.firebase.BringFirebaseModule_ProvidesBringCrashReporingFactory;
import ch.evtevex.bring.firebase.crash.BringCrashReporting;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.networking.BringNetworkUtil;
import ch.evtevex.bring.work.BringWorkManager;
import ch.evtevex.common.lib.dagger.CommonLibModule_ProvidesBringBringNetworkUtilFactory;

import dagger.internal.Factory;
import dagger.internal.Provider;

import io.reactivex.rxjava3.core.Scheduler;

public final class BringListItemService_Factory implements Factory<BringListItemService> {
  public final Provider<RetrofitBringListContentService> retrofitBringListItemUpdateServiceProvider;

  public final Provider<BringLocalShoppingListStore> localShoppingListStoreProvider;

  public final Provider<BringNetworkUtil> networkUtilProvider;

  public final Provider<BringWorkManager> workManagerProvider;

  public final Provider<BringUserSettings> bringUserSettingsProvider;

  /**
   * Only the plain Scheduler type is visible here. Whichever provider is passed to the constructor
   * decides which Scheduler the service receives, and so where its scheduled work runs.
   */
  public final Provider<Scheduler> listItemUpdateSchedulerProvider;

  public final Provider<BringCrashReporting> crashReportingProvider;

  /**
   * Network utilities and crash reporting arrive as specific module factories, while the other
   * five come as generic Providers. Assigning those two factories to Provider fields compiles
   * because they implement Provider.
   */
  public BringListItemService_Factory(
      Provider<RetrofitBringListContentService> retrofitBringListItemUpdateServiceProvider,
      Provider<BringLocalShoppingListStore> localShoppingListStoreProvider,
      CommonLibModule_ProvidesBringBringNetworkUtilFactory networkUtilProvider,
      Provider<BringWorkManager> workManagerProvider,
      Provider<BringUserSettings> bringUserSettingsProvider,
      Provider<Scheduler> listItemUpdateSchedulerProvider,
      BringFirebaseModule_ProvidesBringCrashReporingFactory crashReportingProvider) {
    this.retrofitBringListItemUpdateServiceProvider = retrofitBringListItemUpdateServiceProvider;
    this.localShoppingListStoreProvider = localShoppingListStoreProvider;
    this.networkUtilProvider = networkUtilProvider;
    this.workManagerProvider = workManagerProvider;
    this.bringUserSettingsProvider = bringUserSettingsProvider;
    this.listItemUpdateSchedulerProvider = listItemUpdateSchedulerProvider;
    this.crashReportingProvider = crashReportingProvider;
  }

  @Override
  public BringListItemService get() {
    // Argument order must match the BringListItemService constructor. The content service provider
    // is asked first and crash reporting last, and an exception from any provider stops
    // construction there.
    return new BringListItemService(
        retrofitBringListItemUpdateServiceProvider.get(),
        localShoppingListStoreProvider.get(),
        networkUtilProvider.get(),
        workManagerProvider.get(),
        bringUserSettingsProvider.get(),
        listItemUpdateSchedulerProvider.get(),
        crashReportingProvider.get());
  }
}
