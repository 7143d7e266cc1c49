/*
 * Assembles a FeatureToggleManager for Dagger from six providers: the local toggle store, the
 * toggle service, user, tracking and app settings, and the tracking manager. Each get() resolves
 * every provider and forwards the results in constructor order. The tracking manager arrives
 * through a Dagger DelegateFactory, a holder whose delegate is assigned after construction so that
 * a dependency cycle can be wired. Its get() therefore must only run once that delegate is set.
 */
package ch.evtevex.common.featuretoggles;

import ch.evtevex.bring.featuretoggles.BringFeatureToggleModule_ProvidesBringFeatureToggleServiceFactory;
import ch.evtevex.bring.lib.dagger.BringLibModule_ProvidesTrackingSettingsFactory;
import ch.evtevex.bring.lib.dagger.BringLibModule_ProvidesUserSettingsFactory;
import ch.evtevex.common.featuretoggles.persistence.LocalFeatureToggleStore;
import ch.evtevex.common.featuretoggles.persistence.LocalFeatureToggleStore_Factory;
import ch.evtevex.common.featuretoggles.service.FeatureToggleService;
import ch.evtevex.common.lib.preferences.AppSettings;
import ch.evtevex.common.lib.preferences.TrackingSettings;
import ch.evtevex.common.lib.preferences.UserSettings;
import ch.evtevex.common.tracking.manger.TrackingManager;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FeatureToggleManager_Factory implements Factory {
  public final Provider<LocalFeatureToggleStore> featureToggleStoreProvider;

  public final Provider<FeatureToggleService> featureToggleServiceProvider;

  public final Provider<UserSettings> userSettingsProvider;

  public final Provider<TrackingSettings> trackingSettingsProvider;

  /**
   * Kept as a raw DelegateFactory rather than Provider<TrackingManager>, so its get() returns
   * Object and the cast below is required.
   */
  public final DelegateFactory trackingManagerProvider;

  public final Provider<AppSettings> appSettingsProvider;

  /**
   * The first four parameters are concrete factory classes bound to specific module bindings, and
   * the last is a raw Provider assigned to a typed field.
   */
  public FeatureToggleManager_Factory(LocalFeatureToggleStore_Factory featureToggleStoreProvider,
      BringFeatureToggleModule_ProvidesBringFeatureToggleServiceFactory featureToggleServiceProvider,
      BringLibModule_ProvidesUserSettingsFactory userSettingsProvider,
      BringLibModule_ProvidesTrackingSettingsFactory trackingSettingsProvider,
      DelegateFactory trackingManagerProvider,
      Provider appSettingsProvider) {
    this.featureToggleStoreProvider = featureToggleStoreProvider;
    this.featureToggleServiceProvider = featureToggleServiceProvider;
    this.userSettingsProvider = userSettingsProvider;
    this.trackingSettingsProvider = trackingSettingsProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.appSettingsProvider = appSettingsProvider;
  }

  @Override
  public final Object get() {
    // Java evaluates arguments left to right, so the store provider is resolved first and the
    // delegated tracking manager fifth.
    return new FeatureToggleManager(featureToggleStoreProvider.get(), featureToggleServiceProvider.get(), userSettingsProvider.get(), trackingSettingsProvider.get(), (TrackingManager) trackingManagerProvider.get(), appSettingsProvider.get());
  }
}
