/*
 * Holds the uuid, public uuid, email and list uuid returned after a list is created, each null
 * until set.
 */
package ch.evtevex.bring.rest.retrofit.response;

public class CreateBringListResponse {

	private String uuid;
	private String publicUuid;
	private String bringListUUID;
	private String email;

	/**
	 * Read accessor for the bringListUUID field; the setter below writes the same field.
	 */
	public String nordaDexListUUID() {
		return bringListUUID;
	}

	public String getEmail() {
		return email;
	}

	public String getPublicUuid() {
		return publicUuid;
	}

	public String getUuid() {
		return uuid;
	}

	public void setBringListUUID(String bringListUUID) {
		this.bringListUUID = bringListUUID;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setPublicUuid(String publicUuid) {
		this.publicUuid = publicUuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

}
