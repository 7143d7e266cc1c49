/*
 * Gives BringRemoteConfigActivity its feature manager and app settings. injectMembers takes one
 * value from each stored provider, feature manager first, and assigns each through a static setter
 * that writes the activity field directly.
 */
package ch.evtevex.bring.settings.ui.activities.dev;

import ch.evtevex.bring.featuretoggles.BringFeatureManager;
import ch.evtevex.bring.lib.preferences.BringAppSettings;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BringRemoteConfigActivity_MembersInjector implements MembersInjector<BringRemoteConfigActivity> {
  private final Provider<BringFeatureManager> featureManagerProvider;

  private final Provider<BringAppSettings> bringAppSettingsProvider;

  public BringRemoteConfigActivity_MembersInjector(
      Provider<BringFeatureManager> featureManagerProvider,
      Provider<BringAppSettings> bringAppSettingsProvider) {
    this.featureManagerProvider = featureManagerProvider;
    this.bringAppSettingsProvider = bringAppSettingsProvider;
  }

  @Override
  public void injectMembers(BringRemoteConfigActivity instance) {
    // If the feature-manager provider throws, bringAppSettings is never assigned.
    injectFeatureManager(instance, featureManagerProvider.get());
    injectBringAppSettings(instance, bringAppSettingsProvider.get());
  }

  public static void injectFeatureManager(BringRemoteConfigActivity instance,
      BringFeatureManager featureManager) {
    instance.featureManager = featureManager;
  }

  public static void injectBringAppSettings(BringRemoteConfigActivity instance,
      BringAppSettings bringAppSettings) {
    // Stores the reference as given, without checking the value for null.
    instance.bringAppSettings = bringAppSettings;
  }
}
