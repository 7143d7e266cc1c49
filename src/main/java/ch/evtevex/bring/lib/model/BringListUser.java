/*
 * Pairs a list uuid with a user's public uuid; both are set once in the constructor and cannot
 * change.
 */
package ch.evtevex.bring.lib.model;

public class BringListUser {

	private final String listUuid;
	private final String publicUuid;

	public BringListUser(String listUuid, String publicUuid) {
		this.listUuid = listUuid;
		this.publicUuid = publicUuid;
	}

	public String getPublicUuid() {
		return this.publicUuid;
	}

	public String getListUuid() {
		return this.listUuid;
	}

}
