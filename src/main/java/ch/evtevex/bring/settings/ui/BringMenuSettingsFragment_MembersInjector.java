package ch.evtevex.bring.settings.ui;

import ch.evtevex.bring.core.FactoryResetManager;
import ch.evtevex.bring.featuretoggles.FeatureToggle;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsStore;
import ch.evtevex.bring.partners.BringPartnersManager;
import ch.evtevex.bring.stickers.BringStickerProvider;
import ch.evtevex.bring.tracking.bringtracking.BringUserLifecycleTracker;
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker;

import dagger.MembersInjector;

/**
 * Fills the settings fragment's dependencies by direct field writes, so those fields must stay
 * visible to this package.
 */
public final class BringMenuSettingsFragment_MembersInjector implements MembersInjector<BringMenuSettingsFragment> {
  /**
   * The parameter is a plain FeatureToggle, so its type does not mark which toggle this is; the
   * caller chooses which instance lands here.
   */
  public static void injectSuggestedSpecToggle(BringMenuSettingsFragment instance,
      FeatureToggle suggestedSpecToggle) {
    instance.suggestedSpecToggle = suggestedSpecToggle;
  }

  public static void injectBringUserSettings(BringMenuSettingsFragment instance,
      BringUserSettings bringUserSettings) {
    instance.bringUserSettings = bringUserSettings;
  }

  public static void injectLocalUserSettingsStore(BringMenuSettingsFragment instance,
      BringLocalUserSettingsStore localUserSettingsStore) {
    instance.localUserSettingsStore = localUserSettingsStore;
  }

  public static void injectFactoryResetManager(BringMenuSettingsFragment instance,
      FactoryResetManager factoryResetManager) {
    instance.factoryResetManager = factoryResetManager;
  }

  public static void injectPartnersManager(BringMenuSettingsFragment instance,
      BringPartnersManager partnersManager) {
    instance.partnersManager = partnersManager;
  }

  public static void injectStickerProvider(BringMenuSettingsFragment instance,
      BringStickerProvider stickerProvider) {
    instance.stickerProvider = stickerProvider;
  }

  public static void injectGoogleAnalyticsTracker(BringMenuSettingsFragment instance,
      BringGoogleAnalyticsTracker googleAnalyticsTracker) {
    instance.googleAnalyticsTracker = googleAnalyticsTracker;
  }

  /**
   * Each setter overwrites its field, so calling it twice keeps only the last value.
   */
  public static void injectLifecycleTracker(BringMenuSettingsFragment instance,
      BringUserLifecycleTracker lifecycleTracker) {
    instance.lifecycleTracker = lifecycleTracker;
  }
}
