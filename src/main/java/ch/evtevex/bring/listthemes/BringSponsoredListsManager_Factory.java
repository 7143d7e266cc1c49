/*
 * Creates a new BringSponsoredListsManager each time get() is called. The TrackingManager is
 * fetched from its provider on each call, not once at construction.
 */
package ch.evtevex.bring.listthemes;

import ch.evtevex.common.tracking.manger.TrackingManager;

import javax.inject.Provider;

public final class BringSponsoredListsManager_Factory implements Provider {
    public final Provider<TrackingManager> trackingManagerProvider;

    public BringSponsoredListsManager_Factory(Provider<TrackingManager> trackingManagerProvider) {
        this.trackingManagerProvider = trackingManagerProvider;
    }

    @Override
    public final Object get() {
        return new BringSponsoredListsManager(trackingManagerProvider.get());
    }

}
