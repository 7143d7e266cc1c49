/*
 * Supplies Dagger with a new BringHeartbeatManager built from the user-behaviour tracker and user
 * settings, each drawn from a provider.
 */
package ch.evtevex.bring.base;

import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.tracking.tracker.BringUserBehaviourTracking;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringHeartbeatManager_Factory implements Factory {
  public final Provider<BringUserBehaviourTracking> userBehaviourTrackerProvider;

  public final Provider<BringUserSettings> userSettingsProvider;

  public BringHeartbeatManager_Factory(
      Provider<BringUserBehaviourTracking> userBehaviourTrackerProvider,
      Provider<BringUserSettings> userSettingsProvider) {
    this.userBehaviourTrackerProvider = userBehaviourTrackerProvider;
    this.userSettingsProvider = userSettingsProvider;
  }

  @Override
  public final Object get() {
    // Each get() call builds a fresh manager, fetching the tracker first and the settings second.
    return new BringHeartbeatManager(userBehaviourTrackerProvider.get(), userSettingsProvider.get());
  }
}
