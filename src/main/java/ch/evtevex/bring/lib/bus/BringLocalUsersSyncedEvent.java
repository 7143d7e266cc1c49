/*
 * Carries the accessor for the synced local users to subscribers once those users have been
 * synced.
 */
package ch.evtevex.bring.lib.bus;

import ch.evtevex.bring.lib.model.BringUserListAccessor;

public class BringLocalUsersSyncedEvent {

    private final BringUserListAccessor payload;

    public BringLocalUsersSyncedEvent(BringUserListAccessor payload) {
        this.payload = payload;
    }

    public BringUserListAccessor getPayload() {
        return payload;
    }

}
