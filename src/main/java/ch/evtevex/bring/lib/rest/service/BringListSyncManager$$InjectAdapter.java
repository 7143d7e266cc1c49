/*
 * Dagger 1 binding that builds the single BringListSyncManager through its constructor. attach
 * asks the Linker for one binding per constructor dependency and keeps each one in a field.
 * getDependencies reports those bindings so the graph can check and link them. get then resolves
 * every field and passes the values to the constructor, so attach must run before get or the
 * fields are still null.
 */
package ch.evtevex.bring.lib.rest.service;

import ch.evtevex.bring.catalog.BringLocalizationSystem;
import ch.evtevex.bring.firebase.crash.BringCrashReporting;
import ch.evtevex.bring.lib.helpers.BringGoogleAnalyticsTracker;
import ch.evtevex.bring.lib.helpers.BringNetworkUtil;
import ch.evtevex.bring.lib.helpers.BringUserSettings;
import ch.evtevex.bring.lib.model.BringModel;
import ch.evtevex.bring.lib.persistence.dao.BringListDao;
import ch.evtevex.bring.lib.persistence.dao.BringPendingRequestDao;
import ch.evtevex.bring.lib.persistence.dao.BringUserItemDao;
import ch.evtevex.bring.lib.rest.retrofit.service.RetrofitBringListItemUpdateService;
import ch.evtevex.bring.lib.rest.retrofit.service.RetrofitBringListService;
import ch.evtevex.bring.lib.services.tasks.BringJobScheduler;

import com.squareup.otto.Bus;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Keyed by the class's full name, so any request for BringListSyncManager in the graph resolves to
 * this adapter.
 */
public final class BringListSyncManager$$InjectAdapter extends Binding<BringListSyncManager> {
  /**
   * Each field holds the linker's binding for one constructor parameter and is filled in by
   * attach; none of them is used for field injection.
   */
  private Binding<BringModel> bringModel;
  private Binding<RetrofitBringListService> retrofitBringListService;
  private Binding<RetrofitBringListItemUpdateService> retrofitBringListItemUpdateService;
  private Binding<BringLocalUserItemStore> localUserItemStore;
  private Binding<BringPendingRequestDao> bringPendingRequestDao;
  private Binding<BringListDao> listDao;
  private Binding<BringLocalizationSystem> bringLocalizationSystem;
  private Binding<BringUserItemDao> userItemDao;
  private Binding<BringUserSettings> bringUserSettings;
  private Binding<BringNetworkUtil> bringNetworkUtil;
  private Binding<BringJobScheduler> bringJobScheduler;
  private Binding<Bus> bus;
  private Binding<BringCrashReporting> crashReporting;
  private Binding<BringGoogleAnalyticsTracker> googleAnalyticsTracker;

  public BringListSyncManager$$InjectAdapter() {
    // The arguments are the provide key, the members-injection key (the same name with the
    // members/ prefix), singleton set to true so the graph keeps one instance, and the class that
    // requires this binding.
    super("ch.evtevex.bring.lib.rest.service.BringListSyncManager", "members/ch.evtevex.bring.lib.rest.service.BringListSyncManager", true, BringListSyncManager.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each request passes the dependency's full type name as the key, BringListSyncManager as the
    // requiring class, and this adapter's class loader for finding that dependency's adapter. The
    // returned binding may not be linked yet, so its value is read only later, in get.
    bringModel = (Binding<BringModel>) linker.requestBinding("ch.evtevex.bring.lib.model.BringModel", BringListSyncManager.class, getClass().getClassLoader());
    retrofitBringListService = (Binding<RetrofitBringListService>) linker.requestBinding("ch.evtevex.bring.lib.rest.retrofit.service.RetrofitBringListService", BringListSyncManager.class, getClass().getClassLoader());
    retrofitBringListItemUpdateService = (Binding<RetrofitBringListItemUpdateService>) linker.requestBinding("ch.evtevex.bring.lib.rest.retrofit.service.RetrofitBringListItemUpdateService", BringListSyncManager.class, getClass().getClassLoader());
    localUserItemStore = (Binding<BringLocalUserItemStore>) linker.requestBinding("ch.evtevex.bring.lib.rest.service.BringLocalUserItemStore", BringListSyncManager.class, getClass().getClassLoader());
    bringPendingRequestDao = (Binding<BringPendingRequestDao>) linker.requestBinding("ch.evtevex.bring.lib.persistence.dao.BringPendingRequestDao", BringListSyncManager.class, getClass().getClassLoader());
    listDao = (Binding<BringListDao>) linker.requestBinding("ch.evtevex.bring.lib.persistence.dao.BringListDao", BringListSyncManager.class, getClass().getClassLoader());
    bringLocalizationSystem = (Binding<BringLocalizationSystem>) linker.requestBinding("ch.evtevex.bring.catalog.BringLocalizationSystem", BringListSyncManager.class, getClass().getClassLoader());
    userItemDao = (Binding<BringUserItemDao>) linker.requestBinding("ch.evtevex.bring.lib.persistence.dao.BringUserItemDao", BringListSyncManager.class, getClass().getClassLoader());
    bringUserSettings = (Binding<BringUserSettings>) linker.requestBinding("ch.evtevex.bring.lib.helpers.BringUserSettings", BringListSyncManager.class, getClass().getClassLoader());
    bringNetworkUtil = (Binding<BringNetworkUtil>) linker.requestBinding("ch.evtevex.bring.lib.helpers.BringNetworkUtil", BringListSyncManager.class, getClass().getClassLoader());
    bringJobScheduler = (Binding<BringJobScheduler>) linker.requestBinding("ch.evtevex.bring.lib.services.tasks.BringJobScheduler", BringListSyncManager.class, getClass().getClassLoader());
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", BringListSyncManager.class, getClass().getClassLoader());
    crashReporting = (Binding<BringCrashReporting>) linker.requestBinding("ch.evtevex.bring.firebase.crash.BringCrashReporting", BringListSyncManager.class, getClass().getClassLoader());
    googleAnalyticsTracker = (Binding<BringGoogleAnalyticsTracker>) linker.requestBinding("ch.evtevex.bring.lib.helpers.BringGoogleAnalyticsTracker", BringListSyncManager.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(bringModel);
    getBindings.add(retrofitBringListService);
    getBindings.add(retrofitBringListItemUpdateService);
    getBindings.add(localUserItemStore);
    getBindings.add(bringPendingRequestDao);
    getBindings.add(listDao);
    getBindings.add(bringLocalizationSystem);
    getBindings.add(userItemDao);
    getBindings.add(bringUserSettings);
    getBindings.add(bringNetworkUtil);
    getBindings.add(bringJobScheduler);
    getBindings.add(bus);
    getBindings.add(crashReporting);
    getBindings.add(googleAnalyticsTracker);
  }

  @Override
  public BringListSyncManager get() {
    // The argument order must follow the constructor's parameter list. The constructor is
    // package-private, so this adapter has to sit in the same package. Each call builds a new
    // object; the singleton flag passed to super is what makes the graph reuse one.
    return new BringListSyncManager(bringModel.get(), retrofitBringListService.get(), retrofitBringListItemUpdateService.get(), localUserItemStore.get(), bringPendingRequestDao.get(), listDao.get(), bringLocalizationSystem.get(), userItemDao.get(), bringUserSettings.get(), bringNetworkUtil.get(), bringJobScheduler.get(), bus.get(), crashReporting.get(), googleAnalyticsTracker.get());
  }

}
