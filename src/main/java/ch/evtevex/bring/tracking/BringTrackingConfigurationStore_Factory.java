/*
 * Dagger factory that builds a BringTrackingConfigurationStore from three sources: a cached JSON
 * storage, a boundary service and crash reporting. get() resolves them in that order and
 * constructs a fresh store each time.
 */
package ch.evtevex.bring.tracking;

import ch.evtevex.bring.core.tracking.remote.BringTrackingBoundaryService;
import ch.evtevex.bring.core.tracking.remote.BringTrackingBoundaryService_Factory;
import ch.evtevex.bring.firebase.BringFirebaseModule_ProvidesBringCrashReporingFactory;
import ch.evtevex.bring.firebase.crash.BringCrashReporting;
import ch.evtevex.common.persistence.files.CachedJsonStorage;
import ch.evtevex.common.persistence.files.CachedJsonStorage_Factory;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringTrackingConfigurationStore_Factory implements Factory<BringTrackingConfigurationStore> {
  public final Provider<CachedJsonStorage> cachedJsonStoreProvider;

  /**
   * Kept as the concrete generated factory type. Its get() result is cast to
   * BringTrackingBoundaryService before use.
   */
  public final BringTrackingBoundaryService_Factory trackingConfigurationServiceProvider;

  public final Provider<BringCrashReporting> crashReportingProvider;

  /**
   * The storage and crash-reporting parameters arrive as concrete factory types but are stored
   * widened to Provider fields. All three are used only inside get().
   */
  public BringTrackingConfigurationStore_Factory(
      CachedJsonStorage_Factory cachedJsonStoreProvider,
      BringTrackingBoundaryService_Factory trackingConfigurationServiceProvider,
      BringFirebaseModule_ProvidesBringCrashReporingFactory crashReportingProvider) {
    this.cachedJsonStoreProvider = cachedJsonStoreProvider;
    this.trackingConfigurationServiceProvider = trackingConfigurationServiceProvider;
    this.crashReportingProvider = crashReportingProvider;
  }

  @Override
  public BringTrackingConfigurationStore get() {
    // Builds a new store on every call; the argument order follows the store's constructor.
    return new BringTrackingConfigurationStore(cachedJsonStoreProvider.get(), (BringTrackingBoundaryService) trackingConfigurationServiceProvider.get(), crashReportingProvider.get());
  }
}
