/*
 * Creates the shoppable list mapping presenter from eight providers: get resolves each one, passes
 * the values to the bindings module's providesPresenter and fails if that returns null. Unlike the
 * plain mapping presenter factory, no local user settings store is involved, so the presenter
 * receives only the eight dependencies listed here.
 */
package ch.evtevex.bring.connect.ui.mapping.shoppablelist;

import ch.evtevex.bring.connect.BringConnectManager;
import ch.evtevex.bring.connect.BringConnectTracking;
import ch.evtevex.bring.connect.ui.BringConnectNavigator;
import ch.evtevex.bring.connect.util.BringConnectItemsStringifier;
import ch.evtevex.bring.firebase.crash.BringCrashReporting;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.tracking.appsflyer.BringAppsFlyerTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BringConnectShoppableListMappingFragment_BringConnectShoppableListMappingBindingsModule_ProvidesPresenterFactory
  implements Factory<BringConnectShoppableListMappingPresenter>
{
  private final Provider<BringAppsFlyerTracker> appsFlyerTrackerProvider;
  private final Provider<BringConnectManager> connectManagerProvider;
  /**
   * Provides the BringConnectItemsStringifier passed as the stringifier argument.
   */
  private final Provider<BringConnectItemsStringifier> connectXToStringifierProvider;
  private final Provider<BringCrashReporting> crashReportingProvider;
  private final Provider<BringConnectNavigator> navigatorProvider;
  private final Provider<BringConnectTracking> trackingProvider;
  private final Provider<BringUserSettings> userSettingsProvider;
  private final Provider<BringConnectShoppableListMappingFragment> fragmentProvider;
  
  /**
   * Argument order sets which provider lands in which field; each type is distinct, so a swapped
   * argument is a compile error rather than a silent mixup.
   */
  public BringConnectShoppableListMappingFragment_BringConnectShoppableListMappingBindingsModule_ProvidesPresenterFactory(Provider<BringConnectManager> connectManagerProvider, Provider<BringConnectTracking> trackingProvider, Provider<BringUserSettings> userSettingsProvider, Provider<BringConnectNavigator> navigatorProvider, Provider<BringCrashReporting> crashReportingProvider, Provider<BringConnectItemsStringifier> connectXToStringifierProvider, Provider<BringAppsFlyerTracker> appsFlyerTrackerProvider, Provider<BringConnectShoppableListMappingFragment> fragmentProvider)
  {
    this.connectManagerProvider = connectManagerProvider;
    this.trackingProvider = trackingProvider;
    this.userSettingsProvider = userSettingsProvider;
    this.navigatorProvider = navigatorProvider;
    this.crashReportingProvider = crashReportingProvider;
    this.connectXToStringifierProvider = connectXToStringifierProvider;
    this.appsFlyerTrackerProvider = appsFlyerTrackerProvider;
    this.fragmentProvider = fragmentProvider;
  }
  
  public BringConnectShoppableListMappingPresenter get()
  {
    // Each get call asks all eight providers again, left to right from connect manager to
    // fragment, so nothing is cached in this object between calls.
    return providesPresenter(this.connectManagerProvider.get(), this.trackingProvider.get(), this.userSettingsProvider.get(), this.navigatorProvider.get(), this.crashReportingProvider.get(), this.connectXToStringifierProvider.get(), this.appsFlyerTrackerProvider.get(), this.fragmentProvider.get());
  }
  
  /**
   * Can be called without a factory instance when the dependencies are already at hand; it adds
   * only the null check to the module method.
   */
  public static BringConnectShoppableListMappingPresenter providesPresenter(BringConnectManager manager, BringConnectTracking tracking, BringUserSettings settings, BringConnectNavigator navigator, BringCrashReporting reporting, BringConnectItemsStringifier stringifier, BringAppsFlyerTracker tracker, BringConnectShoppableListMappingFragment fragment)
  {
    BringConnectShoppableListMappingPresenter presenter = BringConnectShoppableListMappingFragment.BringConnectShoppableListMappingBindingsModule.providesPresenter(manager, tracking, settings, navigator, reporting, stringifier, tracker, fragment);
    // A null presenter from the module raises NullPointerException with this message, so no null
    // presenter leaves this method.
    Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
