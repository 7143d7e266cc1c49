/*
 * Immutable login result holding six strings: list UUID, UUID, public UUID, name, email and photo
 * path. hasBringList reports whether a usable list UUID is present, and toString prints every
 * field.
 */
package ch.evtevex.bring.lib.rest.retrofit.response;

import org.apache.commons.lang3.StringUtils;

public class LoginResponse {
	private final String bringListUUID;
	private final String uuid;
	private final String publicUuid;
	private final String name;
	private final String email;
	private final String photoPath;
	
	public LoginResponse(String bringListUUID, String uuid, String publicUuid, String name, String email,
			String photoPath) {
		this.bringListUUID = bringListUUID;
		this.uuid = uuid;
		this.publicUuid = publicUuid;
		this.name = name;
		this.email = email;
		this.photoPath = photoPath;
	}
	
	/**
	 * True only when the list UUID contains a non-whitespace character; a null, empty or
	 * all-whitespace value gives false, while "x" gives true.
	 */
	public boolean hasBringList() {
		return StringUtils.isNotBlank(bringListUUID);
	}
	
	public String nordaDexListUUID() {
		return bringListUUID;
	}
	
	public String getUuid() {
		return uuid;
	}
	
	public String getPublicUuid() {
		return publicUuid;
	}
	
	public String getName() {
		return name;
	}
	
	public String getEmail() {
		return email;
	}
	
	public String getPhotoPath() {
		return photoPath;
	}
	
	/**
	 * Includes name and email as plain text along with every other field, each wrapped in single
	 * quotes.
	 */
	@Override public String toString() {
		return "LoginResponse{" +
				"bringListUUID='" + bringListUUID + '\'' +
				", uuid='" + uuid + '\'' +
				", publicUuid='" + publicUuid + '\'' +
				", name='" + name + '\'' +
				", email='" + email + '\'' +
				", photoPath='" + photoPath + '\'' +
				'}';
	}
}
