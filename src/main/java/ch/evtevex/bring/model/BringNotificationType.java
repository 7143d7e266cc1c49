/*
 * Names the notification kinds, each carrying a message string that getMessage returns.
 */
package ch.evtevex.bring.model;

/**
 * Enum for different types of notifications.
 */
public enum BringNotificationType {
    GOING_SHOPPING("GOING_SHOPPING_MESSAGE"),
    CHANGED_LIST("CHANGED_LIST_MESSAGE"),
    SHOPPING_DONE("SHOPPING_DONE_MESSAGE"),
    BADGE_UPDATE(""),
    PLUS_EXPIRED("PLUS_EXPIRED_MESSAGE");

    private final String message;

    private BringNotificationType(String message) {
        this.message = message;
    }

    /**
     * Checks whether a BringNotificationType
     * exists with a certain name.
     */
    public static boolean contains(String type) {
        // Matches against the constant's name, not its message: "GOING_SHOPPING" gives true,
        // "GOING_SHOPPING_MESSAGE" gives false, and null gives false since no name equals it.
        boolean result = false;
        for (BringNotificationType t : BringNotificationType.values()) {
            if (t.name().equals(type)) {
                result = true;
                break;
            }
        }
        return result;
    }

    public String getMessage() {
        return this.message;
    }

}
