package ch.evtevex.bring.base.recyclerview;

import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.location.BringLocationManager;
import ch.evtevex.bring.tracking.bringtracking.BringUserBehaviourTracker;

import dagger.internal.Factory;

import javax.annotation.Generated;
import javax.inject.Provider;

@Generated(
        value = "dagger.internal.codegen.ComponentProcessor",
        comments = "https://dagger.dev"
)
public final class BringVisibilityObserver_Factory implements Factory {
    public final Provider<BringUserBehaviourTracker> userBehaviourTrackerProvider;

    public final Provider<BringUserSettings> userSettingsProvider;

    public final Provider<BringLocationManager> locationManagerProvider;

    public BringVisibilityObserver_Factory(Provider<BringUserBehaviourTracker> userBehaviourTrackerProvider,
                                           Provider<BringUserSettings> userSettingsProvider,
                                           Provider<BringLocationManager> locationManagerProvider) {
        this.userBehaviourTrackerProvider = userBehaviourTrackerProvider;
        this.userSettingsProvider = userSettingsProvider;
        this.locationManagerProvider = locationManagerProvider;
    }

    @Override
    public Object get() {
        return new BringVisibilityObserver(userBehaviourTrackerProvider.get(), userSettingsProvider.get(), locationManagerProvider.get());
    }
}
