/*
 * Sets four fields on a BringMenuHelpFragment: user settings, a connect manager, an analytics
 * tracker and a feature toggle. The constructor stores one provider per dependency. injectMembers
 * takes one value from each, in declaration order, and hands it to a static setter that writes the
 * field directly, so the fragment's fields must be visible to this package.
 */
package ch.evtevex.bring.settings.ui;

import ch.evtevex.bring.connect.BringConnectManager;
import ch.evtevex.bring.featuretoggles.FeatureToggle;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BringMenuHelpFragment_MembersInjector implements MembersInjector<BringMenuHelpFragment> {
  private final Provider<BringUserSettings> bringUserSettingsProvider;

  private final Provider<BringConnectManager> connectManagerProvider;

  private final Provider<BringGoogleAnalyticsTracker> googleAnalyticsTrackerProvider;

  /**
   * The feature toggle held in walletToggle is resolved by its provider at injection time, not
   * when this injector is built.
   */
  private final Provider<FeatureToggle> walletToggleProvider;

  public BringMenuHelpFragment_MembersInjector(Provider<BringUserSettings> bringUserSettingsProvider,
      Provider<BringConnectManager> connectManagerProvider,
      Provider<BringGoogleAnalyticsTracker> googleAnalyticsTrackerProvider,
      Provider<FeatureToggle> walletToggleProvider) {
    this.bringUserSettingsProvider = bringUserSettingsProvider;
    this.connectManagerProvider = connectManagerProvider;
    this.googleAnalyticsTrackerProvider = googleAnalyticsTrackerProvider;
    this.walletToggleProvider = walletToggleProvider;
  }

  @Override
  public void injectMembers(BringMenuHelpFragment instance) {
    // If a provider throws, the remaining fields stay unset while earlier ones keep their assigned
    // values.
    injectBringUserSettings(instance, bringUserSettingsProvider.get());
    injectConnectManager(instance, connectManagerProvider.get());
    injectGoogleAnalyticsTracker(instance, googleAnalyticsTrackerProvider.get());
    injectWalletToggle(instance, walletToggleProvider.get());
  }

  public static void injectBringUserSettings(BringMenuHelpFragment instance,
      BringUserSettings bringUserSettings) {
    instance.bringUserSettings = bringUserSettings;
  }

  public static void injectConnectManager(BringMenuHelpFragment instance,
      BringConnectManager connectManager) {
    instance.connectManager = connectManager;
  }

  public static void injectGoogleAnalyticsTracker(BringMenuHelpFragment instance,
      BringGoogleAnalyticsTracker googleAnalyticsTracker) {
    instance.googleAnalyticsTracker = googleAnalyticsTracker;
  }

  /**
   * Stores the reference as received, with no null check or copy.
   */
  public static void injectWalletToggle(BringMenuHelpFragment instance, FeatureToggle walletToggle) {
    instance.walletToggle = walletToggle;
  }
}
