/*
 * Dagger factory that builds the inspiration stream interactor from ten dependencies: navigator,
 * stream manager, stream tracker, local inspiration and template stores, template and post sharing
 * helpers, user settings, Firebase Analytics tracker and crash reporting. The constructor receives
 * some of these as concrete factory classes and the rest as raw Provider values, and keeps all of
 * them as typed Provider fields. get() resolves every provider in constructor order and passes the
 * results to a new BringInspirationStreamInteractor; no instance is kept between calls.
 */
package ch.evtevex.bring.inspirations.ui.stream;

import ch.evtevex.bring.firebase.BringFirebaseModule_ProvidesBringCrashReporingFactory;
import ch.evtevex.bring.firebase.crash.BringCrashReporting;
import ch.evtevex.bring.inspirations.BringInspirationStreamManager;
import ch.evtevex.bring.inspirations.BringSharePostHelper;
import ch.evtevex.bring.inspirations.rest.service.BringLocalInspirationStore;
import ch.evtevex.bring.inspirations.tracking.BringInspirationStreamTracker;
import ch.evtevex.bring.inspirations.ui.common.BringInspirationStreamNavigator;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.templates.common.rest.service.BringLocalTemplateStore;
import ch.evtevex.bring.templates.common.rest.service.BringLocalTemplateStore_Factory;
import ch.evtevex.bring.templates.ui.BringShareTemplateHelper;
import ch.evtevex.bring.templates.ui.BringShareTemplateHelper_Factory;
import ch.evtevex.bring.tracking.dagger.BringTrackingModule_ProvidesFirebaseAnalyticsTrackerFactory;
import ch.evtevex.bring.tracking.tracker.BringFirebaseAnalyticsTracker;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringInspirationStreamInteractor_Factory implements Factory {
  /**
   * Filled from the stream fragment module's navigator factory that is passed to the constructor.
   */
  public final Provider<BringInspirationStreamNavigator> navigatorProvider;

  public final Provider<BringInspirationStreamManager> inspirationStreamManagerProvider;

  public final Provider<BringInspirationStreamTracker> inspirationStreamTrackerProvider;

  public final Provider<BringLocalInspirationStore> localInspirationStoreProvider;

  public final Provider<BringLocalTemplateStore> localTemplateStoreProvider;

  public final Provider<BringShareTemplateHelper> shareTemplateHelperProvider;

  public final Provider<BringSharePostHelper> sharePostHelperProvider;

  public final Provider<BringUserSettings> userSettingsProvider;

  public final Provider<BringFirebaseAnalyticsTracker> firebaseAnalyticsTrackerProvider;

  public final Provider<BringCrashReporting> crashReportingProvider;

  /**
   * The concrete factory parameters are assigned to Provider-typed fields, which compiles only if
   * those factory classes implement Provider. The raw Provider parameters carry no element type,
   * so a mismatched provider surfaces only when get() builds the interactor.
   */
  public BringInspirationStreamInteractor_Factory(
      BringInspirationStreamFragment_BringInspirationStreamProvidesModule_ProvidesInspirationStreamNavigatorFactory navigatorProvider,
      Provider inspirationStreamManagerProvider,
      Provider inspirationStreamTrackerProvider,
      Provider localInspirationStoreProvider,
      BringLocalTemplateStore_Factory localTemplateStoreProvider,
      BringShareTemplateHelper_Factory shareTemplateHelperProvider,
      Provider sharePostHelperProvider,
      Provider userSettingsProvider,
      BringTrackingModule_ProvidesFirebaseAnalyticsTrackerFactory firebaseAnalyticsTrackerProvider,
      BringFirebaseModule_ProvidesBringCrashReporingFactory crashReportingProvider) {
    this.navigatorProvider = navigatorProvider;
    this.inspirationStreamManagerProvider = inspirationStreamManagerProvider;
    this.inspirationStreamTrackerProvider = inspirationStreamTrackerProvider;
    this.localInspirationStoreProvider = localInspirationStoreProvider;
    this.localTemplateStoreProvider = localTemplateStoreProvider;
    this.shareTemplateHelperProvider = shareTemplateHelperProvider;
    this.sharePostHelperProvider = sharePostHelperProvider;
    this.userSettingsProvider = userSettingsProvider;
    this.firebaseAnalyticsTrackerProvider = firebaseAnalyticsTrackerProvider;
    this.crashReportingProvider = crashReportingProvider;
  }

  @Override
  public final Object get() {
    // The ten values are positional and must follow BringInspirationStreamInteractor's constructor
    // order exactly. Swapping two values of the same type would compile but hand the wrong
    // dependency to the interactor.
    return new BringInspirationStreamInteractor(navigatorProvider.get(), inspirationStreamManagerProvider.get(), inspirationStreamTrackerProvider.get(), localInspirationStoreProvider.get(), localTemplateStoreProvider.get(), shareTemplateHelperProvider.get(), sharePostHelperProvider.get(), userSettingsProvider.get(), firebaseAnalyticsTrackerProvider.get(), crashReportingProvider.get());
  }
}
