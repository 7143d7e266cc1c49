package ch.evtevex.bring.settings.ui.activities.dev;

import ch.evtevex.bring.featuretoggles.BringFeatureManager;
import ch.evtevex.bring.lib.preferences.BringAppSettings;

import dagger.MembersInjector;

/**
 * Sets the feature manager and app settings on the remote config activity; each call overwrites
 * the previous value.
 */
public final class BringRemoteConfigActivity_MembersInjector implements MembersInjector<BringRemoteConfigActivity> {
  public static void injectFeatureManager(BringRemoteConfigActivity instance,
      BringFeatureManager featureManager) {
    instance.featureManager = featureManager;
  }

  public static void injectBringAppSettings(BringRemoteConfigActivity instance,
      BringAppSettings bringAppSettings) {
    instance.bringAppSettings = bringAppSettings;
  }
}
