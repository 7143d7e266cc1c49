/*
 * Plain data holder for a list member's profile and subscription state, with value-based equality
 * over all seven fields. Boolean fields are boxed, so null is a distinct third state that equals
 * and hashCode both handle.
 */
package ch.evtevex.bring.lib.model;

public class BringUser {

    private String email;
    private String name;
    private String photoPath;
    /**
     * Kept as a string; no parsing or date check happens in this class.
     */
    private String plusExpiry;
    private Boolean plusTryOut;
    private Boolean pushEnabled;
    private String publicUuid;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPublicUuid() {
        return publicUuid;
    }

    public void setPublicUuid(String uuid) {
        this.publicUuid = uuid;
    }

    public Boolean getPushEnabled() {
        return pushEnabled;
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

    public String getPlusExpiry() {
        return plusExpiry;
    }

    public void setPlusExpiry(String plusExpiry) {
        this.plusExpiry = plusExpiry;
    }

    public Boolean getPlusTryOut() {
        return plusTryOut;
    }

    public void setPlusTryOut(Boolean plusTryOut) {
        this.plusTryOut = plusTryOut;
    }

    /**
     * Combines every field's hash with the usual 31 multiplier, counting null as 0, so with all
     * fields null the result is 0. It uses the same fields as equals, so equal users hash equally,
     * and any new field should be added to both.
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

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BringUser that = (BringUser) o;

        if (email != null ? !email.equals(that.email) : that.email != null) return false;
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        if (photoPath != null ? !photoPath.equals(that.photoPath) : that.photoPath != null) return false;
        if (plusExpiry != null ? !plusExpiry.equals(that.plusExpiry) : that.plusExpiry != null) return false;
        if (plusTryOut != null ? !plusTryOut.equals(that.plusTryOut) : that.plusTryOut != null) return false;
        if (publicUuid != null ? !publicUuid.equals(that.publicUuid) : that.publicUuid != null) return false;
        // Negating the "differs" test returns true only when pushEnabled also matches.
        return !(pushEnabled != null ? !pushEnabled.equals(that.pushEnabled) : that.pushEnabled != null);

    }

    @Override
    public String toString() {
        // Lists every field, email and name included, in the resulting string.
        return "BringUser{" +
                "email='" + email + '\'' +
                ", name='" + name + '\'' +
                ", publicUuid='" + publicUuid + '\'' +
                ", photoPath='" + photoPath + '\'' +
                ", pushEnabled=" + pushEnabled +
                ", plusExpiry=" + plusExpiry +
                ", plusTryOut=" + plusTryOut +
                '}';
    }
}
