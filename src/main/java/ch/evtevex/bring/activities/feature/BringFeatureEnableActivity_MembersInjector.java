package ch.evtevex.bring.activities.feature;

import ch.evtevex.bring.featuretoggles.BringFeatureManager;
import ch.evtevex.bring.lib.preferences.BringUserSettings;

import dagger.MembersInjector;

/**
 * Writes the activity's fields directly, so both fields must stay non-private and are unset before
 * injection.
 */
public final class BringFeatureEnableActivity_MembersInjector implements
    MembersInjector<BringFeatureEnableActivity> {
  public static void injectFeatureManager(BringFeatureEnableActivity instance,
      BringFeatureManager featureManager) {
    instance.featureManager = featureManager;
  }

  public static void injectUserSettings(BringFeatureEnableActivity instance,
      BringUserSettings userSettings) {
    instance.userSettings = userSettings;
  }
}
