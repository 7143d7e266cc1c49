/*
 * Bus event that carries a BringUserListAccessor from its publisher to its subscribers.
 */
package ch.evtevex.bring.core.bus;

import ch.evtevex.bring.core.model.BringUserListAccessor;

public class BringLocalUsersSyncedEvent {

	/**
	 * Set once in the constructor and final afterwards, so every subscriber reads the same
	 * accessor.
	 */
	private final BringUserListAccessor payload;

	public BringLocalUsersSyncedEvent(BringUserListAccessor accessedUserListAccessor) {
		this.payload = accessedUserListAccessor;
	}

	public BringUserListAccessor getPayload() {
		return payload;
	}
}
