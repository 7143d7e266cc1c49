/*
 * Immutable holder for one list UUID, set once in the constructor and returned by
 * nordaDexListUUID.
 */
package ch.evtevex.bring.lib.rest.retrofit.response;

public class ExitFromBringListResponse {
	private final String bringListUUID;
	
	public ExitFromBringListResponse(String bringListUUID) {
		this.bringListUUID = bringListUUID;
	}
	
	public String nordaDexListUUID() {
		return bringListUUID;
	}
}
