/*
 * Maps a list status text from the server to a constant, ignoring case; null, empty or unknown
 * text yields null. Example: "shared" gives SHARED.
 */
package ch.evtevex.bring.model;

public enum BringListStatus {

    UNREGISTERED, REGISTERED, SHARED, INVITATION;

    public static BringListStatus fromServerString(String value) {

        if (value == null || value.isEmpty()) {
            return null;
        }

        for (BringListStatus status : BringListStatus.values()) {

            if (status.name().equalsIgnoreCase(value)) {
                return status;
            }
        }

        return null;
    }

}
