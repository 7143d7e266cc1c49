/*
 * Dagger binding that assembles BringListSwitcher from ten dependencies. attach resolves each one
 * by its fully qualified type key through the Linker, and getDependencies lists them all as
 * get-bindings. get then passes the resolved instances to the constructor. Calls must follow that
 * order, since get reads fields that only attach fills.
 */
package ch.evtevex.bring.helpers;

import ch.evtevex.bring.core.BringModelManager;
import ch.evtevex.bring.firebase.crash.BringCrashReporting;
import ch.evtevex.bring.lib.helpers.BringGoogleAnalyticsTracker;
import ch.evtevex.bring.lib.helpers.BringUserSettings;
import ch.evtevex.bring.lib.model.BringModelResetter;
import ch.evtevex.bring.lib.rest.service.BringLocalListItemDetailStore;
import ch.evtevex.bring.lib.rest.service.BringLocalListStore;
import ch.evtevex.bring.lib.rest.service.BringLocalNotificationStore;
import ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsStore;

import com.squareup.otto.Bus;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class BringListSwitcher$$InjectAdapter extends Binding<BringListSwitcher> {
  private Binding<BringModelResetter> bringModelResetter;
  private Binding<BringModelManager> bringModelManager;
  private Binding<BringLocalNotificationStore> syncNotificationsAction;
  private Binding<BringLocalUserSettingsStore> bringLocalUserSettingsStore;
  private Binding<BringLocalListStore> localListStore;
  private Binding<BringUserSettings> bringUserSettings;
  private Binding<Bus> bus;
  private Binding<BringCrashReporting> crashReporting;
  private Binding<BringGoogleAnalyticsTracker> googleAnalyticsTracker;
  private Binding<BringLocalListItemDetailStore> localListItemDetailStore;

  public BringListSwitcher$$InjectAdapter() {
    // Passes the provide key, the members-injection key, a singleton flag set to true (matching
    // @Singleton on BringListSwitcher), and the class that requires the binding.
    super("ch.evtevex.bring.helpers.BringListSwitcher", "members/ch.evtevex.bring.helpers.BringListSwitcher", true, BringListSwitcher.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each request is keyed by the dependency's type name and attributed to BringListSwitcher, so
    // an unresolvable key is reported against that class. This adapter's class loader is used to
    // load the referenced types.
    bringModelResetter = (Binding<BringModelResetter>) linker.requestBinding("ch.evtevex.bring.lib.model.BringModelResetter", BringListSwitcher.class, getClass().getClassLoader());
    bringModelManager = (Binding<BringModelManager>) linker.requestBinding("ch.evtevex.bring.core.BringModelManager", BringListSwitcher.class, getClass().getClassLoader());
    // The field name syncNotificationsAction is paired with the BringLocalNotificationStore type,
    // matching the constructor parameter of the same name.
    syncNotificationsAction = (Binding<BringLocalNotificationStore>) linker.requestBinding("ch.evtevex.bring.lib.rest.service.BringLocalNotificationStore", BringListSwitcher.class, getClass().getClassLoader());
    bringLocalUserSettingsStore = (Binding<BringLocalUserSettingsStore>) linker.requestBinding("ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsStore", BringListSwitcher.class, getClass().getClassLoader());
    localListStore = (Binding<BringLocalListStore>) linker.requestBinding("ch.evtevex.bring.lib.rest.service.BringLocalListStore", BringListSwitcher.class, getClass().getClassLoader());
    bringUserSettings = (Binding<BringUserSettings>) linker.requestBinding("ch.evtevex.bring.lib.helpers.BringUserSettings", BringListSwitcher.class, getClass().getClassLoader());
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", BringListSwitcher.class, getClass().getClassLoader());
    crashReporting = (Binding<BringCrashReporting>) linker.requestBinding("ch.evtevex.bring.firebase.crash.BringCrashReporting", BringListSwitcher.class, getClass().getClassLoader());
    googleAnalyticsTracker = (Binding<BringGoogleAnalyticsTracker>) linker.requestBinding("ch.evtevex.bring.lib.helpers.BringGoogleAnalyticsTracker", BringListSwitcher.class, getClass().getClassLoader());
    localListItemDetailStore = (Binding<BringLocalListItemDetailStore>) linker.requestBinding("ch.evtevex.bring.lib.rest.service.BringLocalListItemDetailStore", BringListSwitcher.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All ten fields are listed so the linker can verify each is bound before get is called. A
    // field left out here would not be checked.
    getBindings.add(bringModelResetter);
    getBindings.add(bringModelManager);
    getBindings.add(syncNotificationsAction);
    getBindings.add(bringLocalUserSettingsStore);
    getBindings.add(localListStore);
    getBindings.add(bringUserSettings);
    getBindings.add(bus);
    getBindings.add(crashReporting);
    getBindings.add(googleAnalyticsTracker);
    getBindings.add(localListItemDetailStore);
  }

  @Override
  public BringListSwitcher get() {
    // Argument order must match the BringListSwitcher constructor exactly: resetter, model
    // manager, notification store, user-settings store, list store, user settings, bus, crash
    // reporting, analytics, item-detail store. Each value is taken from its binding's get at call
    // time.
    return new BringListSwitcher(bringModelResetter.get(), bringModelManager.get(), syncNotificationsAction.get(), bringLocalUserSettingsStore.get(), localListStore.get(), bringUserSettings.get(), bus.get(), crashReporting.get(), googleAnalyticsTracker.get(), localListItemDetailStore.get());
  }
}
