/*
 * Immutable holder for one list UUID string, returned unchanged by nordaDexListUUID.
 */
package ch.evtevex.bring.lib.rest.retrofit.response;

public class AcceptInvitationResponse {
	private final String bringListUUID;
	
	public AcceptInvitationResponse(String bringListUUID) {
		this.bringListUUID = bringListUUID;
	}
	
	public String nordaDexListUUID() {
		return bringListUUID;
	}
}
