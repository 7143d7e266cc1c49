/*
 * Builds the inspiration stream interactor for a dependency container. create stores twelve
 * providers, and each get() call pulls one value from every provider and passes them to the static
 * providesBringInspirationStreamInteractor. That static method forwards to the binding module
 * nested in BringInspirationStreamFragment and refuses a null result. The factory holds no state
 * besides the providers and keeps nothing between calls. Whether callers share one interactor is
 * therefore decided by the module method and by how the container wraps this factory.
 */
package ch.evtevex.bring.inspirations.ui.stream;

import ch.evtevex.bring.base.helpers.BringOpenUrlHelper;
import ch.evtevex.bring.firebase.crash.BringCrashReporting;
import ch.evtevex.bring.inspirations.BringInspirationStreamManager;
import ch.evtevex.bring.inspirations.BringSharePostHelper;
import ch.evtevex.bring.inspirations.rest.service.BringLocalInspirationStore;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.templates.common.rest.service.BringLocalTemplateStore;
import ch.evtevex.bring.templates.ui.BringShareTemplateHelper;
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BringInspirationStreamFragment_BringInspirationStreamBindingsModule_ProvidesBringInspirationStreamInteractorFactory implements Factory<BringInspirationStreamInteractor> {
  @Override
  public BringInspirationStreamInteractor get() {
    // Each provider is queried once per call. The values are passed by position, so this argument
    // order must match the module method's parameter list exactly, from config first to crash
    // reporting last.
    return providesBringInspirationStreamInteractor(configProvider.get(), navigatorProvider.get(), inspirationStreamManagerProvider.get(), inspirationStreamTrackerProvider.get(), localInspirationStoreProvider.get(), localTemplateStoreProvider.get(), openUrlHelperProvider.get(), shareTemplateHelperProvider.get(), sharePostHelperProvider.get(), userSettingsProvider.get(), googleAnalyticsTrackerProvider.get(), crashReportingProvider.get());
  }

  /**
   * Static, so an interactor can be built from ready values without any providers. get() routes
   * through here as well, so both paths share the null check below.
   */
  public static BringInspirationStreamInteractor providesBringInspirationStreamInteractor(InspirationStreamConfig config, BringInspirationStreamNavigator navigator, BringInspirationStreamManager inspirationStreamManager, BringInspirationStreamTracker inspirationStreamTracker, BringLocalInspirationStore localInspirationStore, BringLocalTemplateStore localTemplateStore, BringOpenUrlHelper openUrlHelper, BringShareTemplateHelper shareTemplateHelper, BringSharePostHelper sharePostHelper, BringUserSettings userSettings, BringGoogleAnalyticsTracker googleAnalyticsTracker, BringCrashReporting crashReporting) {
    BringInspirationStreamInteractor proxyResult = BringInspirationStreamFragment.BringInspirationStreamBindingsModule.providesBringInspirationStreamInteractor(config, navigator, inspirationStreamManager, inspirationStreamTracker, localInspirationStore, localTemplateStore, openUrlHelper, shareTemplateHelper, sharePostHelper, userSettings, googleAnalyticsTracker, crashReporting);
    // checkNotNull throws a NullPointerException with this message when the module returns null. A
    // null therefore surfaces when the interactor is built, not later when it is used.
    return Preconditions.checkNotNull(proxyResult, "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The only way to get an instance, since the constructor is private. The twelve providers must
   * be given in this order. None of them is checked for null here, so a null provider only fails
   * when get() first calls it.
   */
  public static BringInspirationStreamFragment_BringInspirationStreamBindingsModule_ProvidesBringInspirationStreamInteractorFactory create(Provider<InspirationStreamConfig> configProvider, Provider<BringInspirationStreamNavigator> navigatorProvider, Provider<BringInspirationStreamManager> inspirationStreamManagerProvider, Provider<BringInspirationStreamTracker> inspirationStreamTrackerProvider, Provider<BringLocalInspirationStore> localInspirationStoreProvider, Provider<BringLocalTemplateStore> localTemplateStoreProvider, Provider<BringOpenUrlHelper> openUrlHelperProvider, Provider<BringShareTemplateHelper> shareTemplateHelperProvider, Provider<BringSharePostHelper> sharePostHelperProvider, Provider<BringUserSettings> userSettingsProvider, Provider<BringGoogleAnalyticsTracker> googleAnalyticsTrackerProvider, Provider<BringCrashReporting> crashReportingProvider) {
    return new BringInspirationStreamFragment_BringInspirationStreamBindingsModule_ProvidesBringInspirationStreamInteractorFactory(configProvider, navigatorProvider, inspirationStreamManagerProvider, inspirationStreamTrackerProvider, localInspirationStoreProvider, localTemplateStoreProvider, openUrlHelperProvider, shareTemplateHelperProvider, sharePostHelperProvider, userSettingsProvider, googleAnalyticsTrackerProvider, crashReportingProvider);
  }

  /**
   * Providers are held instead of values, so each dependency is resolved at get() time and not
   * when the factory is created.
   */
  private final Provider<InspirationStreamConfig> configProvider;

  private final Provider<BringInspirationStreamNavigator> navigatorProvider;

  private final Provider<BringInspirationStreamManager> inspirationStreamManagerProvider;

  private final Provider<BringInspirationStreamTracker> inspirationStreamTrackerProvider;

  private final Provider<BringLocalInspirationStore> localInspirationStoreProvider;

  private final Provider<BringLocalTemplateStore> localTemplateStoreProvider;

  private final Provider<BringOpenUrlHelper> openUrlHelperProvider;

  private final Provider<BringShareTemplateHelper> shareTemplateHelperProvider;

  private final Provider<BringSharePostHelper> sharePostHelperProvider;

  private final Provider<BringUserSettings> userSettingsProvider;

  private final Provider<BringGoogleAnalyticsTracker> googleAnalyticsTrackerProvider;

  private final Provider<BringCrashReporting> crashReportingProvider;

  /**
   * Only assigns fields; no provider is called until get().
   */
  private BringInspirationStreamFragment_BringInspirationStreamBindingsModule_ProvidesBringInspirationStreamInteractorFactory(Provider<InspirationStreamConfig> configProvider, Provider<BringInspirationStreamNavigator> navigatorProvider, Provider<BringInspirationStreamManager> inspirationStreamManagerProvider, Provider<BringInspirationStreamTracker> inspirationStreamTrackerProvider, Provider<BringLocalInspirationStore> localInspirationStoreProvider, Provider<BringLocalTemplateStore> localTemplateStoreProvider, Provider<BringOpenUrlHelper> openUrlHelperProvider, Provider<BringShareTemplateHelper> shareTemplateHelperProvider, Provider<BringSharePostHelper> sharePostHelperProvider, Provider<BringUserSettings> userSettingsProvider, Provider<BringGoogleAnalyticsTracker> googleAnalyticsTrackerProvider, Provider<BringCrashReporting> crashReportingProvider) {
    this.configProvider = configProvider;
    this.navigatorProvider = navigatorProvider;
    this.inspirationStreamManagerProvider = inspirationStreamManagerProvider;
    this.inspirationStreamTrackerProvider = inspirationStreamTrackerProvider;
    this.localInspirationStoreProvider = localInspirationStoreProvider;
    this.localTemplateStoreProvider = localTemplateStoreProvider;
    this.openUrlHelperProvider = openUrlHelperProvider;
    this.shareTemplateHelperProvider = shareTemplateHelperProvider;
    this.sharePostHelperProvider = sharePostHelperProvider;
    this.userSettingsProvider = userSettingsProvider;
    this.googleAnalyticsTrackerProvider = googleAnalyticsTrackerProvider;
    this.crashReportingProvider = crashReportingProvider;
  }
}
