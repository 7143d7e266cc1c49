/*
 * Supplies BringListSwitcher instances to Dagger by holding one provider per constructor argument.
 * On each get() call it reads all eight and passes them, in order, to a new switcher. The fields
 * are filled once in the constructor and never changed, so repeated get() calls share the same
 * providers but each builds its own switcher object. The syncers arrive as a single Set<Syncable>
 * from one provider rather than as individual entries.
 */
package ch.evtevex.bring.core.lists;

import ch.evtevex.bring.catalog.BringLocalizationSystem;
import ch.evtevex.bring.core.BringCoreModelResetter;
import ch.evtevex.bring.core.lists.store.BringLocalListStore;
import ch.evtevex.bring.core.lists.store.BringLocalListStore_Factory;
import ch.evtevex.bring.firebase.BringFirebaseModule_ProvidesBringCrashReporingFactory;
import ch.evtevex.bring.firebase.crash.BringCrashReporting;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsStore;
import ch.evtevex.bring.networking.sync.Syncable;
import ch.evtevex.bring.tracking.dagger.BringTrackingModule_ProvidesFirebaseAnalyticsTrackerFactory;
import ch.evtevex.bring.tracking.tracker.BringFirebaseAnalyticsTracker;

import dagger.internal.Factory;
import dagger.internal.Provider;

import java.util.Set;

public final class BringListSwitcher_Factory implements Factory {
  public final Provider<BringCoreModelResetter> bringModelResetterProvider;

  /**
   * Holds the whole collection of Syncable instances; the switcher receives the set exactly as
   * this provider returns it.
   */
  public final Provider<Set<Syncable>> listSwitchSyncersProvider;

  public final Provider<BringLocalUserSettingsStore> bringLocalUserSettingsStoreProvider;

  public final Provider<BringLocalListStore> localListStoreProvider;

  public final Provider<BringUserSettings> bringUserSettingsProvider;

  public final Provider<BringLocalizationSystem> localizationSystemProvider;

  public final Provider<BringCrashReporting> crashReportingProvider;

  public final Provider<BringFirebaseAnalyticsTracker> firebaseAnalyticsTrackerProvider;

  /**
   * Three arguments are declared as concrete factory classes yet stored in Provider-typed fields,
   * which compiles only because those factories are Provider implementations; passing a different
   * provider type means widening these parameter types.
   */
  public BringListSwitcher_Factory(Provider<BringCoreModelResetter> bringModelResetterProvider,
      Provider<Set<Syncable>> listSwitchSyncersProvider,
      Provider<BringLocalUserSettingsStore> bringLocalUserSettingsStoreProvider,
      BringLocalListStore_Factory localListStoreProvider,
      Provider<BringUserSettings> bringUserSettingsProvider,
      Provider<BringLocalizationSystem> localizationSystemProvider,
      BringFirebaseModule_ProvidesBringCrashReporingFactory crashReportingProvider,
      BringTrackingModule_ProvidesFirebaseAnalyticsTrackerFactory firebaseAnalyticsTrackerProvider) {
    this.bringModelResetterProvider = bringModelResetterProvider;
    this.listSwitchSyncersProvider = listSwitchSyncersProvider;
    this.bringLocalUserSettingsStoreProvider = bringLocalUserSettingsStoreProvider;
    this.localListStoreProvider = localListStoreProvider;
    this.bringUserSettingsProvider = bringUserSettingsProvider;
    this.localizationSystemProvider = localizationSystemProvider;
    this.crashReportingProvider = crashReportingProvider;
    this.firebaseAnalyticsTrackerProvider = firebaseAnalyticsTrackerProvider;
  }

  @Override
  public final Object get() {
    // Each call yields a fresh BringListSwitcher; whether its dependencies are shared between
    // switchers depends on the providers.
    return new BringListSwitcher(bringModelResetterProvider.get(), listSwitchSyncersProvider.get(), bringLocalUserSettingsStoreProvider.get(), localListStoreProvider.get(), bringUserSettingsProvider.get(), localizationSystemProvider.get(), crashReportingProvider.get(), firebaseAnalyticsTrackerProvider.get());
  }
}
