/*
 * Holds the list uuid returned when an invitation is accepted.
 */
package ch.evtevex.bring.rest.retrofit.response;

public class AcceptInvitationResponse {

	private String bringListUUID;

	/**
	 * Read accessor for bringListUUID, the only field.
	 */
	public String nordaDexListUUID() {
		return bringListUUID;
	}

	public void setBringListUUID(String bringListUUID) {
		this.bringListUUID = bringListUUID;
	}

}
