/*
 * Injects eight dependencies into a BringMenuSettingsFragment: a feature toggle, two settings
 * objects, a factory-reset manager, a partners manager, a sticker provider and two trackers. The
 * constructor keeps one provider per field. injectMembers asks each provider once, in the order
 * the fields are declared, and passes the value to a static setter that assigns the fragment field
 * directly. The setters touch the fragment's fields by name, so those fields must stay visible to
 * this package and keep these names and types, or this class stops compiling.
 */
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
import javax.inject.Provider;

public final class BringMenuSettingsFragment_MembersInjector implements MembersInjector<BringMenuSettingsFragment> {
  /**
   * Provider for the toggle assigned to suggestedSpecToggle. It is resolved only when
   * injectMembers runs, not at construction.
   */
  private final Provider<FeatureToggle> suggestedSpecToggleProvider;

  /**
   * BringUserSettings and BringLocalUserSettingsStore are separate dependencies, each fetched from
   * its own provider and stored in its own field.
   */
  private final Provider<BringUserSettings> bringUserSettingsProvider;

  private final Provider<BringLocalUserSettingsStore> localUserSettingsStoreProvider;

  private final Provider<FactoryResetManager> factoryResetManagerProvider;

  private final Provider<BringPartnersManager> partnersManagerProvider;

  private final Provider<BringStickerProvider> stickerProviderProvider;

  private final Provider<BringGoogleAnalyticsTracker> googleAnalyticsTrackerProvider;

  /**
   * Provider for the user lifecycle tracker, which sits beside the analytics tracker as a second,
   * independent tracking dependency.
   */
  private final Provider<BringUserLifecycleTracker> lifecycleTrackerProvider;

  public BringMenuSettingsFragment_MembersInjector(
      Provider<FeatureToggle> suggestedSpecToggleProvider,
      Provider<BringUserSettings> bringUserSettingsProvider,
      Provider<BringLocalUserSettingsStore> localUserSettingsStoreProvider,
      Provider<FactoryResetManager> factoryResetManagerProvider,
      Provider<BringPartnersManager> partnersManagerProvider,
      Provider<BringStickerProvider> stickerProviderProvider,
      Provider<BringGoogleAnalyticsTracker> googleAnalyticsTrackerProvider,
      Provider<BringUserLifecycleTracker> lifecycleTrackerProvider) {
    this.suggestedSpecToggleProvider = suggestedSpecToggleProvider;
    this.bringUserSettingsProvider = bringUserSettingsProvider;
    this.localUserSettingsStoreProvider = localUserSettingsStoreProvider;
    this.factoryResetManagerProvider = factoryResetManagerProvider;
    this.partnersManagerProvider = partnersManagerProvider;
    this.stickerProviderProvider = stickerProviderProvider;
    this.googleAnalyticsTrackerProvider = googleAnalyticsTrackerProvider;
    this.lifecycleTrackerProvider = lifecycleTrackerProvider;
  }

  @Override
  public void injectMembers(BringMenuSettingsFragment instance) {
    // A provider that throws here stops injection partway: fields set by earlier lines keep their
    // values and later ones stay unset.
    injectSuggestedSpecToggle(instance, suggestedSpecToggleProvider.get());
    injectBringUserSettings(instance, bringUserSettingsProvider.get());
    injectLocalUserSettingsStore(instance, localUserSettingsStoreProvider.get());
    injectFactoryResetManager(instance, factoryResetManagerProvider.get());
    injectPartnersManager(instance, partnersManagerProvider.get());
    injectStickerProvider(instance, stickerProviderProvider.get());
    injectGoogleAnalyticsTracker(instance, googleAnalyticsTrackerProvider.get());
    injectLifecycleTracker(instance, lifecycleTrackerProvider.get());
  }
  /**
   * Static, so a caller can set this one field without building the injector or touching the other
   * providers.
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

  public static void injectLifecycleTracker(BringMenuSettingsFragment instance,
      BringUserLifecycleTracker lifecycleTracker) {
    instance.lifecycleTracker = lifecycleTracker;
  }
}
