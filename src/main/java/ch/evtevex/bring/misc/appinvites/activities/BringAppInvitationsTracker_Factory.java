/*
 * Creates a BringAppInvitationsTracker around a TrackingManager resolved on each get(). The
 * provider arrives as a Dagger DelegateFactory, which lets this factory sit in a dependency cycle;
 * get() fails if the delegate has not been set by then.
 */
package ch.evtevex.bring.misc.appinvites.activities;

import ch.evtevex.common.tracking.manger.TrackingManager;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringAppInvitationsTracker_Factory implements Factory {
    public final Provider<TrackingManager> trackingManagerProvider;

    public BringAppInvitationsTracker_Factory(DelegateFactory trackingManagerProvider) {
        this.trackingManagerProvider = trackingManagerProvider;
    }

    @Override public Object get() {
        return new BringAppInvitationsTracker(trackingManagerProvider.get());
    }
}
