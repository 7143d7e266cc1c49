/*
 * Injects six dependencies into a BringConnectSettingsActivity: connect manager, connect reset
 * manager, connect tracking, user settings, the local user-settings store and a feature toggle
 * held as miniMarketFeature. injectMembers resolves each provider once and passes the result to a
 * static setter that assigns the matching field. Because the setters write fields directly, those
 * fields must be reachable from this package.
 */
package ch.evtevex.bring.connect.ui.settings;

import ch.evtevex.bring.connect.BringConnectManager;
import ch.evtevex.bring.connect.BringConnectResetManager;
import ch.evtevex.bring.connect.BringConnectTracking;
import ch.evtevex.bring.featuretoggles.FeatureToggle;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BringConnectSettingsActivity_MembersInjector implements MembersInjector<BringConnectSettingsActivity> {
  private final Provider<BringConnectManager> connectManagerProvider;

  private final Provider<BringConnectResetManager> connectResetManagerProvider;

  private final Provider<BringConnectTracking> connectTrackingProvider;

  private final Provider<BringUserSettings> userSettingsProvider;

  private final Provider<BringLocalUserSettingsStore> userSettingsStoreProvider;

  /**
   * The type is only FeatureToggle, so this class cannot tell which toggle it receives. That
   * choice is made by whatever binding feeds this provider.
   */
  private final Provider<FeatureToggle> miniMarketFeatureProvider;

  /**
   * Every argument is stored unchanged with no null checks. A null provider fails only when
   * injectMembers calls get() on it.
   */
  public BringConnectSettingsActivity_MembersInjector(
      Provider<BringConnectManager> connectManagerProvider,
      Provider<BringConnectResetManager> connectResetManagerProvider,
      Provider<BringConnectTracking> connectTrackingProvider,
      Provider<BringUserSettings> userSettingsProvider,
      Provider<BringLocalUserSettingsStore> userSettingsStoreProvider,
      Provider<FeatureToggle> miniMarketFeatureProvider) {
    this.connectManagerProvider = connectManagerProvider;
    this.connectResetManagerProvider = connectResetManagerProvider;
    this.connectTrackingProvider = connectTrackingProvider;
    this.userSettingsProvider = userSettingsProvider;
    this.userSettingsStoreProvider = userSettingsStoreProvider;
    this.miniMarketFeatureProvider = miniMarketFeatureProvider;
  }

  @Override
  public void injectMembers(BringConnectSettingsActivity instance) {
    // The six calls follow the constructor's parameter order. No setter reads another field, so
    // the order affects only when each provider is resolved, not what ends up on the activity.
    injectConnectManager(instance, connectManagerProvider.get());
    injectConnectResetManager(instance, connectResetManagerProvider.get());
    injectConnectTracking(instance, connectTrackingProvider.get());
    injectUserSettings(instance, userSettingsProvider.get());
    injectUserSettingsStore(instance, userSettingsStoreProvider.get());
    injectMiniMarketFeature(instance, miniMarketFeatureProvider.get());
  }

  public static void injectConnectManager(
      BringConnectSettingsActivity instance, BringConnectManager connectManager) {
    instance.connectManager = connectManager;
  }

  public static void injectConnectResetManager(
      BringConnectSettingsActivity instance,
      BringConnectResetManager connectResetManager) {
    // Assigned directly, replacing any reset manager set by an earlier injection.
    instance.connectResetManager = connectResetManager;
  }

  public static void injectConnectTracking(
      BringConnectSettingsActivity instance,
      BringConnectTracking connectTracking) {
    instance.connectTracking = connectTracking;
  }

  public static void injectUserSettings(
      BringConnectSettingsActivity instance, BringUserSettings userSettings) {
    instance.userSettings = userSettings;
  }

  public static void injectUserSettingsStore(
      BringConnectSettingsActivity instance,
      BringLocalUserSettingsStore userSettingsStore) {
    instance.userSettingsStore = userSettingsStore;
  }

  public static void injectMiniMarketFeature(
      BringConnectSettingsActivity instance, FeatureToggle miniMarketFeature) {
    // The activity receives exactly the toggle instance the provider returned. No copy or wrapping
    // happens here.
    instance.miniMarketFeature = miniMarketFeature;
  }
}
