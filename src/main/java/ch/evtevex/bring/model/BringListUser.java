/*
 * A mutable holder pairing a list UUID with a public UUID, with only getters and setters.
 */
package ch.evtevex.bring.model;

public class BringListUser {

	private String listUuid;
	private String publicUuid;

	public String getListUuid() {
		return listUuid;
	}

	public String getPublicUuid() {
		return publicUuid;
	}

	public void setListUuid(String listUuid) {
		this.listUuid = listUuid;
	}

	public void setPublicUuid(String publicUuid) {
		this.publicUuid = publicUuid;
	}
}
