/*
 * Holds the four string fields of a list-creation response. @Keep stops code shrinking from
 * removing or renaming the class, and each field is reached through its own setter and getter.
 */
package ch.evtevex.bring.core.lists.rest.retrofit.response;

import androidx.annotation.Keep;

@Keep
public class CreateBringListResponse {

	private String bringListUUID;
	private String email;
	private String publicUuid;
	private String uuid;

	/**
	 * Returns bringListUUID as stored by setBringListUUID.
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
