/*
 * Holds one user's profile values (email, name, public uuid, photo path, push and plus settings)
 * plus a decoded photo bitmap that is set separately. Value equality and hashing use the seven
 * string and Boolean fields but leave the bitmap out, so two users with the same data compare
 * equal whether or not a photo has been loaded.
 */
package ch.evtevex.bring.model;

import android.graphics.Bitmap;

import org.apache.commons.io.FilenameUtils;

public class BringUser {

	private String email;
	private String name;
	private String publicUuid;
	private String photoPath;
	
	/**
	 * Kept only in memory and filled through setPhoto; equals and hashCode ignore it, though
	 * toString prints it.
	 */
	private Bitmap photo;
	
	/**
	 * Wrapper Booleans, so null (unset) stays distinct from false both here and in equals.
	 */
	private Boolean pushEnabled;
	private String plusExpiry;
	private Boolean plusTryOut;

	public String getEmail() {
		return email;
	}

	public String getName() {
		return name;
	}

	/**
	 * Returns the last path segment of photoPath, e.g. "img/u/42.jpg" gives "42.jpg"; a null path
	 * yields null.
	 */
	public String getPhotoName() {
		return FilenameUtils.getName(photoPath);
	}

    public Bitmap getPhoto() {
        return photo;
    }

    public void setPhoto(Bitmap photo) {
        this.photo = photo;
    }

	public String getPublicUuid() {
		return publicUuid;
	}

	public Boolean getPushEnabled() {
		return pushEnabled;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPublicUuid(String publicUuid) {
		this.publicUuid = publicUuid;
	}

	public void setPushEnabled(Boolean pushEnabled) {
		this.pushEnabled = pushEnabled;
	}

	public String getPhotoPath() {
		return photoPath;
	}

	public void setPhotoPath(String photoPath) {
		this.photoPath = photoPath;
	}

	public void setPlusExpiry(String plusExpiry) {
		this.plusExpiry = plusExpiry;
	}

	public String getPlusExpiry() {
		return plusExpiry;
	}

	public void setPlusTryOut(Boolean plusTryOut) {
		this.plusTryOut = plusTryOut;
	}

	public Boolean getPlusTryOut() {
		return plusTryOut;
	}
	
	@Override
	public String toString() {
		return "BringUser{" + 
	               "email='" + email + '\'' +
	               ", name='" + name + '\'' +
	               ", publicUuid='" + publicUuid + '\'' +
	               ", photoPath='" + photoPath + '\'' +
	               ", photo=" + photo +
	               ", pushEnabled=" + pushEnabled +
                   ", plusExpiry=" + plusExpiry +
                   ", plusTryOut=" + plusTryOut +
	        		'}';
	}

	/**
	 * Compares the same seven fields as hashCode, null-safe, so two users with all-null fields are
	 * equal.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		BringUser bringUser = (BringUser) o;

		if (email != null ? !email.equals(bringUser.email) : bringUser.email != null) return false;
		if (name != null ? !name.equals(bringUser.name) : bringUser.name != null) return false;
		if (photoPath != null ? !photoPath.equals(bringUser.photoPath) : bringUser.photoPath != null) return false;
		if (plusExpiry != null ? !plusExpiry.equals(bringUser.plusExpiry) : bringUser.plusExpiry != null) return false;
		if (plusTryOut != null ? !plusTryOut.equals(bringUser.plusTryOut) : bringUser.plusTryOut != null) return false;
		if (publicUuid != null ? !publicUuid.equals(bringUser.publicUuid) : bringUser.publicUuid != null) return false;
		if (pushEnabled != null ? !pushEnabled.equals(bringUser.pushEnabled) : bringUser.pushEnabled != null) return false;

		return true;
	}

	/**
	 * Standard 31-multiplier fold over the fields in a fixed order, with 0 for each null field;
	 * any field added to equals must be added here too, or equal users could hash differently.
	 */
	@Override
	public int hashCode() {
		int result = email != null ? email.hashCode() : 0;
		result = 31 * result + (name != null ? name.hashCode() : 0);
		result = 31 * result + (publicUuid != null ? publicUuid.hashCode() : 0);
		result = 31 * result + (photoPath != null ? photoPath.hashCode() : 0);
		result = 31 * result + (pushEnabled != null ? pushEnabled.hashCode() : 0);
		result = 31 * result + (plusExpiry != null ? plusExpiry.hashCode() : 0);
		result = 31 * result + (plusTryOut != null ? plusTryOut.hashCode() : 0);
		return result;
	}
}
