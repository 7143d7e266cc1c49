/*
 * Holds the uuid, public uuid and email returned after a user is created, each null until set.
 */
package ch.evtevex.bring.rest.retrofit.response;

public class BringUserCreatedResponse {

	private String uuid;
	private String publicUuid;
	private String email;

	public String getEmail() {
		return email;
	}

	public String getPublicUuid() {
		return publicUuid;
	}

	public String getUuid() {
		return uuid;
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
