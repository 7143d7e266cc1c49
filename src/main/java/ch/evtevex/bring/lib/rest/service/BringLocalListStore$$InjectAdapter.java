/*
 * Builds BringLocalListStore for a Dagger object graph by resolving each of its eleven constructor
 * dependencies through the Linker and passing them to the constructor. attach must run before get,
 * because attach fills every Binding field by key string. getDependencies then reports all eleven
 * fields as get-bindings so the graph can link and check them. get asks each binding for an
 * instance and calls the constructor in parameter order.
 */
package ch.evtevex.bring.lib.rest.service;

import ch.evtevex.bring.firebase.crash.BringCrashReporting;
import ch.evtevex.bring.lib.helpers.BringCatalogProvider;
import ch.evtevex.bring.lib.helpers.BringListSettingsHelper;
import ch.evtevex.bring.lib.helpers.BringUserSettings;
import ch.evtevex.bring.lib.persistence.dao.BringListDao;
import ch.evtevex.bring.lib.persistence.dao.BringUserListDao;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Dagger binding adapter for {@link BringLocalListStore}; looked up by Dagger through its class name.
 */
public final class BringLocalListStore$$InjectAdapter extends Binding<BringLocalListStore> {
  /**
   * Every field stays null until attach runs, so calling get before attach fails with a
   * NullPointerException on the first dependency.
   */
  private Binding<BringUserSettings> bringUserSettings;
  private Binding<BringListSyncManager> bringListSyncManager;
  private Binding<BringListService> bringListService;
  private Binding<BringUserService> bringUserService;
  private Binding<BringInvitationService> bringInvitationService;
  private Binding<BringUserListDao> bringUserListDao;
  private Binding<BringListDao> bringListDao;
  private Binding<BringListSettingsHelper> bringListSettingsHelper;
  private Binding<BringLocalUserSettingsStore> bringLocalUserSettingsStore;
  private Binding<BringCatalogProvider> bringCatalogProvider;
  private Binding<BringCrashReporting> crashReporting;

  public BringLocalListStore$$InjectAdapter() {
    // The provide key is the fully qualified class name and the members key is that name prefixed
    // with "members/". The true flag marks the binding as a singleton, which matches the
    // @Singleton annotation on BringLocalListStore.
    super("ch.evtevex.bring.lib.rest.service.BringLocalListStore", "members/ch.evtevex.bring.lib.rest.service.BringLocalListStore", true, BringLocalListStore.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each key is the fully qualified name of the dependency type. BringLocalListStore.class names
    // the class that needs it, and the adapter's own class loader is used to find the dependency's
    // binding.
    bringUserSettings = (Binding<BringUserSettings>) linker.requestBinding("ch.evtevex.bring.lib.helpers.BringUserSettings", BringLocalListStore.class, getClass().getClassLoader());
    bringListSyncManager = (Binding<BringListSyncManager>) linker.requestBinding("ch.evtevex.bring.lib.rest.service.BringListSyncManager", BringLocalListStore.class, getClass().getClassLoader());
    bringListService = (Binding<BringListService>) linker.requestBinding("ch.evtevex.bring.lib.rest.service.BringListService", BringLocalListStore.class, getClass().getClassLoader());
    bringUserService = (Binding<BringUserService>) linker.requestBinding("ch.evtevex.bring.lib.rest.service.BringUserService", BringLocalListStore.class, getClass().getClassLoader());
    bringInvitationService = (Binding<BringInvitationService>) linker.requestBinding("ch.evtevex.bring.lib.rest.service.BringInvitationService", BringLocalListStore.class, getClass().getClassLoader());
    bringUserListDao = (Binding<BringUserListDao>) linker.requestBinding("ch.evtevex.bring.lib.persistence.dao.BringUserListDao", BringLocalListStore.class, getClass().getClassLoader());
    bringListDao = (Binding<BringListDao>) linker.requestBinding("ch.evtevex.bring.lib.persistence.dao.BringListDao", BringLocalListStore.class, getClass().getClassLoader());
    bringListSettingsHelper = (Binding<BringListSettingsHelper>) linker.requestBinding("ch.evtevex.bring.lib.helpers.BringListSettingsHelper", BringLocalListStore.class, getClass().getClassLoader());
    bringLocalUserSettingsStore = (Binding<BringLocalUserSettingsStore>) linker.requestBinding("ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsStore", BringLocalListStore.class, getClass().getClassLoader());
    bringCatalogProvider = (Binding<BringCatalogProvider>) linker.requestBinding("ch.evtevex.bring.lib.helpers.BringCatalogProvider", BringLocalListStore.class, getClass().getClassLoader());
    crashReporting = (Binding<BringCrashReporting>) linker.requestBinding("ch.evtevex.bring.firebase.crash.BringCrashReporting", BringLocalListStore.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All dependencies go into getBindings and none into injectMembersBindings, because every
    // dependency arrives through the constructor and this adapter injects no fields.
    getBindings.add(bringUserSettings);
    getBindings.add(bringListSyncManager);
    getBindings.add(bringListService);
    getBindings.add(bringUserService);
    getBindings.add(bringInvitationService);
    getBindings.add(bringUserListDao);
    getBindings.add(bringListDao);
    getBindings.add(bringListSettingsHelper);
    getBindings.add(bringLocalUserSettingsStore);
    getBindings.add(bringCatalogProvider);
    getBindings.add(crashReporting);
  }

  @Override
  public BringLocalListStore get() {
    // The argument order must match the constructor's parameter order. Whether each get() returns
    // a shared or a fresh instance depends on that dependency's own binding.
    return new BringLocalListStore(bringUserSettings.get(), bringListSyncManager.get(), bringListService.get(), bringUserService.get(), bringInvitationService.get(), bringUserListDao.get(), bringListDao.get(), bringListSettingsHelper.get(), bringLocalUserSettingsStore.get(), bringCatalogProvider.get(), crashReporting.get());
  }
}
