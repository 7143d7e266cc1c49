/*
 * Mutable bean with four string fields: email, public UUID, UUID and list UUID. It is built
 * through the empty constructor, and each field stays null until its setter is called.
 */
package ch.evtevex.bring.lib.rest.retrofit.response;

public class CreateBringListResponse {

    private String email;
    private String publicUuid;
    private String uuid;
    private String bringListUUID;

    public CreateBringListResponse() {

    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPublicUuid() {
        return publicUuid;
    }

    public void setPublicUuid(String publicUuid) {
        this.publicUuid = publicUuid;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Returns the value stored by setBringListUUID; the getter and setter names do not match, so
     * look them up as a pair.
     */
    public String nordaDexListUUID() {
        return bringListUUID;
    }

    public void setBringListUUID(String bringListUUID) {
        this.bringListUUID = bringListUUID;
    }
}
