/*
 * Injects the feature manager and the user settings into a BringFeatureEnableActivity:
 * injectMembers resolves both providers and writes the values into the activity's fields, feature
 * manager first.
 */
package ch.evtevex.bring.activities.feature;

import ch.evtevex.bring.featuretoggles.BringFeatureManager;
import ch.evtevex.bring.lib.preferences.BringUserSettings;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BringFeatureEnableActivity_MembersInjector implements
    MembersInjector<BringFeatureEnableActivity> {
  private final Provider<BringFeatureManager> featureManagerProvider;

  private final Provider<BringUserSettings> userSettingsProvider;

  public BringFeatureEnableActivity_MembersInjector(
      Provider<BringFeatureManager> featureManagerProvider,
      Provider<BringUserSettings> userSettingsProvider) {
    this.featureManagerProvider = featureManagerProvider;
    this.userSettingsProvider = userSettingsProvider;
  }

  @Override
  public void injectMembers(BringFeatureEnableActivity instance) {
    injectFeatureManager(instance, featureManagerProvider.get());
    injectUserSettings(instance, userSettingsProvider.get());
  }

  /**
   * Plain field writes with no null check; each static method can be called alone to set a single
   * dependency.
   */
  public static void injectFeatureManager(BringFeatureEnableActivity instance,
      BringFeatureManager featureManager) {
    instance.featureManager = featureManager;
  }

  public static void injectUserSettings(BringFeatureEnableActivity instance,
      BringUserSettings userSettings) {
    instance.userSettings = userSettings;
  }
}
