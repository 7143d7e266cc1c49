/*
 * Callback that hands over one BringUserListAccessor through its handle method.
 */
package ch.evtevex.bring.lib.rest.service;

import ch.evtevex.bring.lib.model.BringUserListAccessor;

public interface BringListUsersSyncedCallback {

	void handle(BringUserListAccessor bringUserListAccessor);
}
