package ch.evtevex.bring.settings.ui;

import ch.evtevex.bring.connect.BringConnectManager;
import ch.evtevex.bring.featuretoggles.FeatureToggle;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker;

import dagger.MembersInjector;

/**
 * Sets the help fragment's fields one by one; each setter only assigns and does not check for
 * null.
 */
public final class BringMenuHelpFragment_MembersInjector implements MembersInjector<BringMenuHelpFragment> {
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
   * Any FeatureToggle is accepted here; which toggle ends up in the field is decided by the
   * caller.
   */
  public static void injectWalletToggle(BringMenuHelpFragment instance, FeatureToggle walletToggle) {
    instance.walletToggle = walletToggle;
  }
}
