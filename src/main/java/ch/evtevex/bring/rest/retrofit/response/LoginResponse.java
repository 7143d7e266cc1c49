/*
 * Holds the values returned on login: the user's uuid, public uuid, name, email and photo path,
 * and a list uuid. Every field is null until its setter runs.
 */
package ch.evtevex.bring.rest.retrofit.response;

public class LoginResponse {

    private String uuid;
    private String publicUuid;
    private String bringListUUID;
    private String name;
    private String email;
    private String photoPath;

    /**
     * Read accessor for bringListUUID; setBringListUUID writes the same field.
     */
    public String nordaDexListUUID() {
        return bringListUUID;
    }

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }

    public String getPhotoPath() {
        return photoPath;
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

    public void setName(String name) {
        this.name = name;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public void setPublicUuid(String publicUuid) {
        this.publicUuid = publicUuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public String toString() {
        // Prints bringListUUID first and wraps every string in single quotes, so a null field
        // shows as 'null'.
        return "LoginResponse{" + "bringListUUID='" + bringListUUID + '\'' + ", uuid='" + uuid + '\'' + ", publicUuid='" + publicUuid + '\''
                + ", name='" + name + '\'' + ", email='" + email + '\'' + ", photoPath='" + photoPath + '\'' + '}';
    }
}
