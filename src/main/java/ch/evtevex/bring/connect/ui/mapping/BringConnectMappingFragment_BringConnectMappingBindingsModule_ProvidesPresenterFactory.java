/*
 * Creates the mapping presenter on demand: each call to get resolves nine providers, then passes
 * the values in a fixed order to the bindings module's providesPresenter and rejects a null
 * result. The fields hold providers rather than values, so each get asks every provider again;
 * whether that yields fresh or shared objects depends on how each provider is scoped.
 */
package ch.evtevex.bring.connect.ui.mapping;

import ch.evtevex.bring.connect.BringConnectManager;
import ch.evtevex.bring.connect.BringConnectTracking;
import ch.evtevex.bring.connect.ui.BringConnectNavigator;
import ch.evtevex.bring.connect.util.BringConnectItemsStringifier;
import ch.evtevex.bring.firebase.crash.BringCrashReporting;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsStore;
import ch.evtevex.bring.tracking.appsflyer.BringAppsFlyerTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BringConnectMappingFragment_BringConnectMappingBindingsModule_ProvidesPresenterFactory
  implements Factory<BringConnectMappingPresenter>
{
  private final Provider<BringAppsFlyerTracker> appsFlyerTrackerProvider;
  private final Provider<BringConnectManager> connectManagerProvider;
  /**
   * Supplies the items stringifier; the field name differs from its type, but its value is passed
   * in the stringifier position.
   */
  private final Provider<BringConnectItemsStringifier> connectXToStringifierProvider;
  private final Provider<BringCrashReporting> crashReportingProvider;
  private final Provider<BringConnectNavigator> navigatorProvider;
  private final Provider<BringConnectTracking> trackingProvider;
  private final Provider<BringUserSettings> userSettingsProvider;
  private final Provider<BringLocalUserSettingsStore> userSettingsStoreProvider;
  private final Provider<BringConnectMappingFragment> fragmentProvider;
  
  /**
   * Parameter order here, not field order, decides which provider a caller must pass in each slot;
   * because all nine provider types are distinct, a mismatch fails at compile time rather than
   * silently swapping values.
   */
  public BringConnectMappingFragment_BringConnectMappingBindingsModule_ProvidesPresenterFactory(Provider<BringConnectManager> connectManagerProvider, Provider<BringConnectTracking> trackingProvider, Provider<BringUserSettings> userSettingsProvider, Provider<BringConnectNavigator> navigatorProvider, Provider<BringCrashReporting> crashReportingProvider, Provider<BringConnectItemsStringifier> connectXToStringifierProvider, Provider<BringLocalUserSettingsStore> userSettingsStoreProvider, Provider<BringAppsFlyerTracker> appsFlyerTrackerProvider, Provider<BringConnectMappingFragment> fragmentProvider)
  {
    this.connectManagerProvider = connectManagerProvider;
    this.trackingProvider = trackingProvider;
    this.userSettingsProvider = userSettingsProvider;
    this.navigatorProvider = navigatorProvider;
    this.crashReportingProvider = crashReportingProvider;
    this.connectXToStringifierProvider = connectXToStringifierProvider;
    this.userSettingsStoreProvider = userSettingsStoreProvider;
    this.appsFlyerTrackerProvider = appsFlyerTrackerProvider;
    this.fragmentProvider = fragmentProvider;
  }
  
  public BringConnectMappingPresenter get()
  {
    // Providers are resolved left to right in the argument list, connect manager first and
    // fragment last, matching the parameter order of providesPresenter.
    return providesPresenter(this.connectManagerProvider.get(), this.trackingProvider.get(), this.userSettingsProvider.get(), this.navigatorProvider.get(), this.crashReportingProvider.get(), this.connectXToStringifierProvider.get(), this.userSettingsStoreProvider.get(), this.appsFlyerTrackerProvider.get(), this.fragmentProvider.get());
  }
  
  public static BringConnectMappingPresenter providesPresenter(BringConnectManager manager, BringConnectTracking tracking, BringUserSettings settings, BringConnectNavigator navigator, BringCrashReporting reporting, BringConnectItemsStringifier stringifier, BringLocalUserSettingsStore store, BringAppsFlyerTracker tracker, BringConnectMappingFragment fragment)
  {
    BringConnectMappingPresenter presenter = BringConnectMappingFragment.BringConnectMappingBindingsModule.providesPresenter(manager, tracking, settings, navigator, reporting, stringifier, store, tracker, fragment);
    // A null presenter from the module ends here with a NullPointerException carrying this message
    // instead of reaching the fragment.
    Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
