/*
 * Dagger binding that builds BringModelManager through constructor injection. The linker first
 * calls attach, which resolves one binding per constructor dependency, keyed by the type's fully
 * qualified name. getDependencies reports those thirteen bindings so the graph can be checked. get
 * then asks each binding for its instance and passes the instances to the constructor. attach must
 * run before the other two methods, because until then every binding field is null.
 */
package ch.evtevex.bring.core;

import ch.evtevex.bring.ad.rest.service.BringLocalAdStore;
import ch.evtevex.bring.firebase.crash.BringCrashReporting;
import ch.evtevex.bring.lib.helpers.BringGoogleAnalyticsTracker;
import ch.evtevex.bring.lib.helpers.BringLocationManager;
import ch.evtevex.bring.lib.helpers.BringUserSettings;
import ch.evtevex.bring.lib.model.BringModel;
import ch.evtevex.bring.lib.rest.service.BringListSyncManager;
import ch.evtevex.bring.lib.rest.service.BringLocalListItemDetailStore;
import ch.evtevex.bring.lib.rest.service.BringLocalRecommendationStore;
import ch.evtevex.bring.lib.rest.service.BringLocalUserItemStore;
import ch.evtevex.bring.lib.rest.service.BringWearSynchronizer;
import ch.evtevex.bring.tracking.appsflyer.BringAppsFlyerTracker;

import com.squareup.otto.Bus;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code javax.inject.Provider}-binding for {@link ch.evtevex.bring.core.BringModelManager}.
 */
public final class BringModelManager$$InjectAdapter extends Binding<BringModelManager> {
  /**
   * Each field holds the resolved binding for one constructor parameter and stays null until
   * attach runs.
   */
  private Binding<BringModel> bringModel;
  private Binding<BringUserSettings> bringUserSettings;
  private Binding<BringCrashReporting> crashReporting;
  private Binding<BringLocalUserItemStore> localUserItemStore;
  private Binding<BringLocalListItemDetailStore> localListItemDetailStore;
  private Binding<BringLocalAdStore> localAdStore;
  private Binding<BringLocalRecommendationStore> localRecommendationStore;
  private Binding<Bus> bus;
  private Binding<BringGoogleAnalyticsTracker> googleAnalyticsTracker;
  private Binding<BringAppsFlyerTracker> appsFlyerTracker;
  private Binding<BringListSyncManager> bringListSyncManager;
  private Binding<BringLocationManager> locationManager;
  private Binding<BringWearSynchronizer> wearSynchronizer;

  public BringModelManager$$InjectAdapter() {
    // The arguments are the provide key, the members-injection key, true for singleton scope
    // (matching the class's @Singleton), and the class reported as the one requiring the binding.
    super("ch.evtevex.bring.core.BringModelManager", "members/ch.evtevex.bring.core.BringModelManager", true, BringModelManager.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Keys are plain class names because no dependency carries a qualifier;
    // BringModelManager.class is named as the requester, and this adapter's class loader is used
    // to look up the dependency.
    bringModel = (Binding<BringModel>) linker.requestBinding("ch.evtevex.bring.lib.model.BringModel", BringModelManager.class, getClass().getClassLoader());
    bringUserSettings = (Binding<BringUserSettings>) linker.requestBinding("ch.evtevex.bring.lib.helpers.BringUserSettings", BringModelManager.class, getClass().getClassLoader());
    crashReporting = (Binding<BringCrashReporting>) linker.requestBinding("ch.evtevex.bring.firebase.crash.BringCrashReporting", BringModelManager.class, getClass().getClassLoader());
    localUserItemStore = (Binding<BringLocalUserItemStore>) linker.requestBinding("ch.evtevex.bring.lib.rest.service.BringLocalUserItemStore", BringModelManager.class, getClass().getClassLoader());
    localListItemDetailStore = (Binding<BringLocalListItemDetailStore>) linker.requestBinding("ch.evtevex.bring.lib.rest.service.BringLocalListItemDetailStore", BringModelManager.class, getClass().getClassLoader());
    localAdStore = (Binding<BringLocalAdStore>) linker.requestBinding("ch.evtevex.bring.ad.rest.service.BringLocalAdStore", BringModelManager.class, getClass().getClassLoader());
    localRecommendationStore = (Binding<BringLocalRecommendationStore>) linker.requestBinding("ch.evtevex.bring.lib.rest.service.BringLocalRecommendationStore", BringModelManager.class, getClass().getClassLoader());
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", BringModelManager.class, getClass().getClassLoader());
    googleAnalyticsTracker = (Binding<BringGoogleAnalyticsTracker>) linker.requestBinding("ch.evtevex.bring.lib.helpers.BringGoogleAnalyticsTracker", BringModelManager.class, getClass().getClassLoader());
    appsFlyerTracker = (Binding<BringAppsFlyerTracker>) linker.requestBinding("ch.evtevex.bring.tracking.appsflyer.BringAppsFlyerTracker", BringModelManager.class, getClass().getClassLoader());
    bringListSyncManager = (Binding<BringListSyncManager>) linker.requestBinding("ch.evtevex.bring.lib.rest.service.BringListSyncManager", BringModelManager.class, getClass().getClassLoader());
    locationManager = (Binding<BringLocationManager>) linker.requestBinding("ch.evtevex.bring.lib.helpers.BringLocationManager", BringModelManager.class, getClass().getClassLoader());
    wearSynchronizer = (Binding<BringWearSynchronizer>) linker.requestBinding("ch.evtevex.bring.lib.rest.service.BringWearSynchronizer", BringModelManager.class, getClass().getClassLoader());
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every binding goes into getBindings; injectMembersBindings stays empty because
    // BringModelManager has no injected fields, only an injected constructor.
    getBindings.add(bringModel);
    getBindings.add(bringUserSettings);
    getBindings.add(crashReporting);
    getBindings.add(localUserItemStore);
    getBindings.add(localListItemDetailStore);
    getBindings.add(localAdStore);
    getBindings.add(localRecommendationStore);
    getBindings.add(bus);
    getBindings.add(googleAnalyticsTracker);
    getBindings.add(appsFlyerTracker);
    getBindings.add(bringListSyncManager);
    getBindings.add(locationManager);
    getBindings.add(wearSynchronizer);
  }

  /**
   * Returns the fully provisioned instance satisfying this binding.
   */
  @Override
  public BringModelManager get() {
    // The argument order must match the constructor's parameter order; each get() supplies an
    // instance according to that dependency's own binding and scope.
    return new BringModelManager(bringModel.get(), bringUserSettings.get(), crashReporting.get(), localUserItemStore.get(), localListItemDetailStore.get(), localAdStore.get(), localRecommendationStore.get(), bus.get(), googleAnalyticsTracker.get(), appsFlyerTracker.get(), bringListSyncManager.get(), locationManager.get(), wearSynchronizer.get());
  }

}
