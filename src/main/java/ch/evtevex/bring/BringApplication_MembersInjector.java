/*
 * Fills the ten injectable fields of a BringApplication from Dagger providers. The constructor
 * only stores one Provider per field, and injectMembers later calls get() on each and writes the
 * result straight into the matching field of the instance. The static inject methods set one field
 * each from a value the caller already holds, without going through a Provider. The fields are
 * assigned directly, so they must stay visible to this package and must not be made private.
 */
package ch.evtevex.bring;

import ch.evtevex.bring.base.activities.base.BringVisibilityObserver;
import ch.evtevex.bring.core.BringCoreManager;
import ch.evtevex.bring.featuretoggles.FeatureToggle;
import ch.evtevex.bring.lib.preferences.BringAppSettings;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.tracking.appsflyer.BringAppsFlyerTracker;
import ch.evtevex.bring.tracking.bringtracking.BringUserLifecycleTracker;
import ch.evtevex.bring.work.BringInjectableWorkerFactory;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class BringApplication_MembersInjector implements MembersInjector<BringApplication> {
  /**
   * Each provider fills the field of the same role in injectMembers, even where the type differs
   * from the name: lifecycleObserverProvider yields a BringVisibilityObserver for
   * lifecycleObserver, and appsFlyerManagerProvider yields a BringAppsFlyerTracker for
   * appsFlyerManager.
   */
  private final Provider<BringCoreManager> coreManagerProvider;

  private final Provider<BringAppSettings> bringAppSettingsProvider;

  private final Provider<BringAppsFlyerTracker> appsFlyerManagerProvider;

  private final Provider<BringUserLifecycleTracker> lifecycleTrackerProvider;

  private final Provider<BringUserSettings> bringUserSettingsProvider;

  private final Provider<BringVisibilityObserver> lifecycleObserverProvider;

  private final Provider<Bus> busProvider;

  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<FeatureToggle> sliceFeatureToggleProvider;

  private final Provider<BringInjectableWorkerFactory> injectableWorkerFactoryProvider;

  /**
   * Keeps the providers without calling them, so no dependency is resolved until injectMembers
   * runs.
   */
  public BringApplication_MembersInjector(
      Provider<BringCoreManager> coreManagerProvider, Provider<BringAppSettings> bringAppSettingsProvider, Provider<BringAppsFlyerTracker> appsFlyerManagerProvider, Provider<BringUserLifecycleTracker> lifecycleTrackerProvider, Provider<BringUserSettings> bringUserSettingsProvider, Provider<BringVisibilityObserver> lifecycleObserverProvider, Provider<Bus> busProvider, Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<FeatureToggle> sliceFeatureToggleProvider, Provider<BringInjectableWorkerFactory> injectableWorkerFactoryProvider) {
    this.coreManagerProvider = coreManagerProvider;
    this.bringAppSettingsProvider = bringAppSettingsProvider;
    this.appsFlyerManagerProvider = appsFlyerManagerProvider;
    this.lifecycleTrackerProvider = lifecycleTrackerProvider;
    this.bringUserSettingsProvider = bringUserSettingsProvider;
    this.lifecycleObserverProvider = lifecycleObserverProvider;
    this.busProvider = busProvider;
    this.androidInjectorProvider = androidInjectorProvider;
    this.sliceFeatureToggleProvider = sliceFeatureToggleProvider;
    this.injectableWorkerFactoryProvider = injectableWorkerFactoryProvider;
  }

  /**
   * Resolves every dependency on each call, in the order written, and overwrites any value already
   * in the field, so calling it twice assigns results of fresh get() calls. If one provider
   * throws, the fields above it are already set and those below it keep their old values.
   */
  @Override
  public void injectMembers(BringApplication instance) {
    instance.coreManager = coreManagerProvider.get();
    instance.bringAppSettings = bringAppSettingsProvider.get();
    instance.appsFlyerManager = appsFlyerManagerProvider.get();
    instance.lifecycleTracker = lifecycleTrackerProvider.get();
    instance.bringUserSettings = bringUserSettingsProvider.get();
    instance.lifecycleObserver = lifecycleObserverProvider.get();
    instance.bus = busProvider.get();
    instance.androidInjector = androidInjectorProvider.get();
    instance.sliceFeatureToggle = sliceFeatureToggleProvider.get();
    instance.injectableWorkerFactory = injectableWorkerFactoryProvider.get();
  }

  /**
   * The static setters do no null check, so passing null clears the field.
   */
  public static void injectCoreManager(BringApplication instance, BringCoreManager coreManager) {
    instance.coreManager = coreManager;
  }

  public static void injectBringAppSettings(BringApplication instance,
      BringAppSettings bringAppSettings) {
    instance.bringAppSettings = bringAppSettings;
  }

  public static void injectAppsFlyerManager(BringApplication instance,
      BringAppsFlyerTracker appsFlyerManager) {
    instance.appsFlyerManager = appsFlyerManager;
  }

  public static void injectLifecycleTracker(BringApplication instance,
      BringUserLifecycleTracker lifecycleTracker) {
    instance.lifecycleTracker = lifecycleTracker;
  }

  public static void injectBringUserSettings(BringApplication instance,
      BringUserSettings bringUserSettings) {
    instance.bringUserSettings = bringUserSettings;
  }

  public static void injectLifecycleObserver(BringApplication instance,
      BringVisibilityObserver lifecycleObserver) {
    instance.lifecycleObserver = lifecycleObserver;
  }

  public static void injectBus(BringApplication instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectAndroidInjector(BringApplication instance,
      DispatchingAndroidInjector<Object> androidInjector) {
    instance.androidInjector = androidInjector;
  }

  public static void injectSliceFeatureToggle(BringApplication instance,
      FeatureToggle sliceFeatureToggle) {
    instance.sliceFeatureToggle = sliceFeatureToggle;
  }

  public static void injectInjectableWorkerFactory(BringApplication instance,
      BringInjectableWorkerFactory injectableWorkerFactory) {
    instance.injectableWorkerFactory = injectableWorkerFactory;
  }
}
