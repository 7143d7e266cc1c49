/*
 * Builds a BringVisibilityObserver for Dagger from a user behaviour tracker, the user settings and
 * a location manager. The three providers are stored as given, and each get() resolves all three
 * in that order before calling the constructor. So every call yields a new observer, and the
 * factory keeps no instance of its own. The static create() takes the same providers in the same
 * order and forwards them to the constructor, which makes it equivalent to calling new directly.
 */
package ch.evtevex.bring.base.activities.base;

import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.location.BringLocationManager;
import ch.evtevex.bring.tracking.bringtracking.BringUserBehaviourTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BringVisibilityObserver_Factory implements Factory<BringVisibilityObserver> {
    private final Provider<BringUserBehaviourTracker> userBehaviourTrackerProvider;

    private final Provider<BringUserSettings> userSettingsProvider;

    private final Provider<BringLocationManager> locationManagerProvider;

    public BringVisibilityObserver_Factory(Provider<BringUserBehaviourTracker> userBehaviourTrackerProvider,
                                           Provider<BringUserSettings> userSettingsProvider,
                                           Provider<BringLocationManager> locationManagerProvider) {
        this.userBehaviourTrackerProvider = userBehaviourTrackerProvider;
        this.userSettingsProvider = userSettingsProvider;
        this.locationManagerProvider = locationManagerProvider;
    }

    @Override
    public BringVisibilityObserver get() {
        return new BringVisibilityObserver(userBehaviourTrackerProvider.get(), userSettingsProvider.get(),
                locationManagerProvider.get());
    }

    public static BringVisibilityObserver_Factory create(
            Provider<BringUserBehaviourTracker> userBehaviourTrackerProvider,
            Provider<BringUserSettings> userSettingsProvider,
            Provider<BringLocationManager> locationManagerProvider) {
        return new BringVisibilityObserver_Factory(userBehaviourTrackerProvider, userSettingsProvider,
                locationManagerProvider);
    }
}
