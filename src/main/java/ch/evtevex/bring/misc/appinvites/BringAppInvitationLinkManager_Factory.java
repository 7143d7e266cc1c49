/*
 * Creates a BringAppInvitationLinkManager from an invitations tracker and an invitation link
 * service, both resolved on each get() call. The tracker comes through a typed provider. The link
 * service comes from the concrete BringAppInvitationLinkService_Factory, whose untyped result is
 * cast before being passed on.
 */
package ch.evtevex.bring.misc.appinvites;

import ch.evtevex.bring.misc.appinvites.activities.BringAppInvitationsTracker;
import ch.evtevex.bring.misc.appinvites.rest.BringAppInvitationLinkService;
import ch.evtevex.bring.misc.appinvites.rest.BringAppInvitationLinkService_Factory;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringAppInvitationLinkManager_Factory implements Factory {
    public final Provider<BringAppInvitationsTracker> appInvitationsTrackerProvider;
    /**
     * Held as the concrete factory type rather than a typed provider, so get() must cast its
     * result to BringAppInvitationLinkService.
     */
    public final BringAppInvitationLinkService_Factory invitationLinkServiceProvider;

    public BringAppInvitationLinkManager_Factory(Provider<BringAppInvitationsTracker> appInvitationsTrackerProvider, BringAppInvitationLinkService_Factory invitationLinkServiceProvider) {
        this.appInvitationsTrackerProvider = appInvitationsTrackerProvider;
        this.invitationLinkServiceProvider = invitationLinkServiceProvider;
    }

    @Override
    public Object get() {
        return new BringAppInvitationLinkManager(appInvitationsTrackerProvider.get(),
                (BringAppInvitationLinkService) invitationLinkServiceProvider.get());
    }
}
