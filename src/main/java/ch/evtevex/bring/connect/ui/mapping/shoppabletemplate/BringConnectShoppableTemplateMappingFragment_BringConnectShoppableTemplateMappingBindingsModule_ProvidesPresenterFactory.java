/*
 * Creates the shoppable template mapping presenter from ten providers: get resolves each in
 * argument order and passes the results to the bindings module's providesPresenter, which builds
 * the presenter, and a null result is rejected. Besides the connect manager, tracking, settings,
 * navigator, crash reporting, stringifier and AppsFlyer tracker shared with the other mapping
 * presenters, it also wires in a template service and a template tracker.
 */
package ch.evtevex.bring.connect.ui.mapping.shoppabletemplate;

import ch.evtevex.bring.connect.BringConnectManager;
import ch.evtevex.bring.connect.BringConnectTracking;
import ch.evtevex.bring.connect.ui.BringConnectNavigator;
import ch.evtevex.bring.connect.util.BringConnectItemsStringifier;
import ch.evtevex.bring.firebase.crash.BringCrashReporting;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.templates.BringTemplateTracker;
import ch.evtevex.bring.templates.common.rest.service.BringTemplateService;
import ch.evtevex.bring.tracking.appsflyer.BringAppsFlyerTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BringConnectShoppableTemplateMappingFragment_BringConnectShoppableTemplateMappingBindingsModule_ProvidesPresenterFactory
  implements Factory<BringConnectShoppableTemplateMappingPresenter>
{
  private final Provider<BringAppsFlyerTracker> appsFlyerTrackerProvider;
  private final Provider<BringConnectManager> connectManagerProvider;
  private final Provider<BringConnectItemsStringifier> connectXToStringifierProvider;
  private final Provider<BringCrashReporting> crashReportingProvider;
  private final Provider<BringConnectNavigator> navigatorProvider;
  private final Provider<BringConnectTracking> trackingProvider;
  /**
   * Template tracker is separate from BringConnectTracking; both reach the presenter, in the
   * fourth and third slots respectively.
   */
  private final Provider<BringTemplateTracker> templateTrackerProvider;
  /**
   * Provides the BringTemplateService handed to the module as the service argument, second after
   * the connect manager.
   */
  private final Provider<BringTemplateService> templatesMyTemplatesRestServiceProvider;
  private final Provider<BringUserSettings> userSettingsProvider;
  private final Provider<BringConnectShoppableTemplateMappingFragment> fragmentProvider;
  
  /**
   * Parameters run in the same order as providesPresenter's arguments, not the field order; all
   * ten types differ, so passing providers in the wrong slot fails to compile.
   */
  public BringConnectShoppableTemplateMappingFragment_BringConnectShoppableTemplateMappingBindingsModule_ProvidesPresenterFactory(Provider<BringConnectManager> connectManagerProvider, Provider<BringTemplateService> templatesMyTemplatesRestServiceProvider, Provider<BringConnectTracking> trackingProvider, Provider<BringTemplateTracker> templateTrackerProvider, Provider<BringUserSettings> userSettingsProvider, Provider<BringConnectNavigator> navigatorProvider, Provider<BringCrashReporting> crashReportingProvider, Provider<BringConnectItemsStringifier> connectXToStringifierProvider, Provider<BringAppsFlyerTracker> appsFlyerTrackerProvider, Provider<BringConnectShoppableTemplateMappingFragment> fragmentProvider)
  {
    this.connectManagerProvider = connectManagerProvider;
    this.templatesMyTemplatesRestServiceProvider = templatesMyTemplatesRestServiceProvider;
    this.trackingProvider = trackingProvider;
    this.templateTrackerProvider = templateTrackerProvider;
    this.userSettingsProvider = userSettingsProvider;
    this.navigatorProvider = navigatorProvider;
    this.crashReportingProvider = crashReportingProvider;
    this.connectXToStringifierProvider = connectXToStringifierProvider;
    this.appsFlyerTrackerProvider = appsFlyerTrackerProvider;
    this.fragmentProvider = fragmentProvider;
  }
  
  public BringConnectShoppableTemplateMappingPresenter get()
  {
    // Resolves all ten providers on every call, left to right, so a slow or throwing provider
    // delays or aborts creation before the module is reached.
    return providesPresenter(this.connectManagerProvider.get(), this.templatesMyTemplatesRestServiceProvider.get(), this.trackingProvider.get(), this.templateTrackerProvider.get(), this.userSettingsProvider.get(), this.navigatorProvider.get(), this.crashReportingProvider.get(), this.connectXToStringifierProvider.get(), this.appsFlyerTrackerProvider.get(), this.fragmentProvider.get());
  }
  
  /**
   * Static entry point for when the values are already resolved; it forwards them unchanged to the
   * module and checks the result.
   */
  public static BringConnectShoppableTemplateMappingPresenter providesPresenter(BringConnectManager manager, BringTemplateService service, BringConnectTracking tracking, BringTemplateTracker templateTracker, BringUserSettings settings, BringConnectNavigator navigator, BringCrashReporting reporting, BringConnectItemsStringifier stringifier, BringAppsFlyerTracker appsFlyerTracker, BringConnectShoppableTemplateMappingFragment fragment)
  {
    BringConnectShoppableTemplateMappingPresenter presenter = BringConnectShoppableTemplateMappingFragment.BringConnectShoppableTemplateMappingBindingsModule.providesPresenter(manager, service, tracking, templateTracker, settings, navigator, reporting, stringifier, appsFlyerTracker, fragment);
    // Null from the module becomes a NullPointerException with this message, so get never returns
    // null.
    Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
