/*
 * Supplies BringLoginManager instances to Dagger's object graph. The linker first calls attach,
 * which looks up one binding for each constructor argument by its fully qualified class name.
 * getDependencies then reports those same ten bindings so the graph can be checked, and get asks
 * each binding for a value and passes them to the constructor in parameter order. attach must run
 * before getDependencies or get, because until then every binding field is null.
 */
package ch.evtevex.bring.auth;

import ch.evtevex.bring.lib.helpers.BringGoogleAnalyticsTracker;
import ch.evtevex.bring.lib.helpers.BringNetworkUtil;
import ch.evtevex.bring.lib.helpers.BringUserSettings;
import ch.evtevex.bring.lib.rest.service.BringListSyncManager;
import ch.evtevex.bring.lib.rest.service.BringLocalFeatureStore;
import ch.evtevex.bring.lib.rest.service.BringLocalListStore;
import ch.evtevex.bring.lib.rest.service.BringLocalUserStore;
import ch.evtevex.bring.lib.services.BringInvitationManager;
import ch.evtevex.bring.tracking.appsflyer.BringAppsFlyerTracker;
import ch.evtevex.bring.tracking.firebase.BringFirebaseAnalyticsTracker;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class BringLoginManager$$InjectAdapter extends Binding<BringLoginManager> {
  /**
   * Each field holds the binding for one BringLoginManager constructor argument and is filled only
   * by attach.
   */
  private Binding<BringListSyncManager> bringListSyncManager;
  private Binding<BringInvitationManager> invitationManager;
  private Binding<BringLocalFeatureStore> localFeatureStore;
  private Binding<BringLocalListStore> bringLocalListStore;
  private Binding<BringUserSettings> bringUserSettings;
  private Binding<BringNetworkUtil> bringNetworkUtil;
  private Binding<BringLocalUserStore> bringLocalUserStore;
  private Binding<BringAppsFlyerTracker> appsFlyerTracker;
  private Binding<BringGoogleAnalyticsTracker> googleAnalyticsTracker;
  private Binding<BringFirebaseAnalyticsTracker> firebaseAnalyticsTracker;

  public BringLoginManager$$InjectAdapter() {
    // The first key is the provider key and the second the members-injection key. The false marks
    // this binding as not a singleton, so each get call builds a new BringLoginManager. The class
    // argument names what requires the binding.
    super("ch.evtevex.bring.auth.BringLoginManager", "members/ch.evtevex.bring.auth.BringLoginManager", false, BringLoginManager.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    // Each request names BringLoginManager as the requesting class and passes this adapter's class
    // loader for loading the dependency type. The returned raw binding is cast to the expected
    // generic type without a runtime check.
    bringListSyncManager = (Binding<BringListSyncManager>) linker.requestBinding("ch.evtevex.bring.lib.rest.service.BringListSyncManager", BringLoginManager.class, getClass().getClassLoader());
    invitationManager = (Binding<BringInvitationManager>) linker.requestBinding("ch.evtevex.bring.lib.services.BringInvitationManager", BringLoginManager.class, getClass().getClassLoader());
    localFeatureStore = (Binding<BringLocalFeatureStore>) linker.requestBinding("ch.evtevex.bring.lib.rest.service.BringLocalFeatureStore", BringLoginManager.class, getClass().getClassLoader());
    bringLocalListStore = (Binding<BringLocalListStore>) linker.requestBinding("ch.evtevex.bring.lib.rest.service.BringLocalListStore", BringLoginManager.class, getClass().getClassLoader());
    bringUserSettings = (Binding<BringUserSettings>) linker.requestBinding("ch.evtevex.bring.lib.helpers.BringUserSettings", BringLoginManager.class, getClass().getClassLoader());
    bringNetworkUtil = (Binding<BringNetworkUtil>) linker.requestBinding("ch.evtevex.bring.lib.helpers.BringNetworkUtil", BringLoginManager.class, getClass().getClassLoader());
    bringLocalUserStore = (Binding<BringLocalUserStore>) linker.requestBinding("ch.evtevex.bring.lib.rest.service.BringLocalUserStore", BringLoginManager.class, getClass().getClassLoader());
    appsFlyerTracker = (Binding<BringAppsFlyerTracker>) linker.requestBinding("ch.evtevex.bring.tracking.appsflyer.BringAppsFlyerTracker", BringLoginManager.class, getClass().getClassLoader());
    googleAnalyticsTracker = (Binding<BringGoogleAnalyticsTracker>) linker.requestBinding("ch.evtevex.bring.lib.helpers.BringGoogleAnalyticsTracker", BringLoginManager.class, getClass().getClassLoader());
    firebaseAnalyticsTracker = (Binding<BringFirebaseAnalyticsTracker>) linker.requestBinding("ch.evtevex.bring.tracking.firebase.BringFirebaseAnalyticsTracker", BringLoginManager.class, getClass().getClassLoader());
  }

  /**
   * Used internally e.g. to check for circular dependencies
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only getBindings is filled, and injectMembersBindings is left unchanged, since this adapter
    // does all injection through the constructor and injects no members.
    getBindings.add(bringListSyncManager);
    getBindings.add(invitationManager);
    getBindings.add(localFeatureStore);
    getBindings.add(bringLocalListStore);
    getBindings.add(bringUserSettings);
    getBindings.add(bringNetworkUtil);
    getBindings.add(bringLocalUserStore);
    getBindings.add(appsFlyerTracker);
    getBindings.add(googleAnalyticsTracker);
    getBindings.add(firebaseAnalyticsTracker);
  }

  /**
   * Returns a fully-injected instance of this {@code @Inject} annotated class.
   */
  @Override
  public BringLoginManager get() {
    // Argument order matches the constructor's parameter order. Whether each dependency is a fresh
    // or shared object depends on that dependency's own binding, not on this adapter.
    BringLoginManager result = new BringLoginManager(bringListSyncManager.get(), invitationManager.get(), localFeatureStore.get(), bringLocalListStore.get(), bringUserSettings.get(), bringNetworkUtil.get(), bringLocalUserStore.get(), appsFlyerTracker.get(), googleAnalyticsTracker.get(), firebaseAnalyticsTracker.get());
    return result;
  }
}
