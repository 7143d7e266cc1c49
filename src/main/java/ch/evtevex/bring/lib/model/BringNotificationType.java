/*
 * Lists the notification kinds, each with a message string, and lets callers check a raw type
 * string or compare against several kinds.
 */
package ch.evtevex.bring.lib.model;

import org.apache.commons.lang3.StringUtils;

public enum BringNotificationType {

    GOING_SHOPPING("GOING_SHOPPING_MESSAGE"),
    CHANGED_LIST("CHANGED_LIST_MESSAGE"),
    SHOPPING_DONE("SHOPPING_DONE_MESSAGE"),

    BADGE_UPDATE(""),
    PLUS_EXPIRED("PLUS_EXPIRED_MESSAGE"),
    ITEM_DETAIL_CHANGED("ITEM_DETAIL_CHANGED"),
    USER_RECIPE_READY("USER_RECIPE_READY"),

    PUSH_CAMPAIGN("PUSH_CAMPAIGN"),
    UNKNOWN("UNKNOWN");

    private final String message;

    BringNotificationType(String message) {
        this.message = message;
    }

    /**
     * Matches enum constant names, not message strings, and is case-sensitive: "GOING_SHOPPING"
     * gives true, "GOING_SHOPPING_MESSAGE" gives false, and blank input gives false.
     */
    public static boolean contains(String notificationType) {
        if (StringUtils.isBlank(notificationType)) {
            return false;
        }

        for (BringNotificationType bringNotificationType : values()) {
            if (bringNotificationType.name().equals(notificationType)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns false when called with no arguments; null entries never match.
     */
    public boolean isOneOf(BringNotificationType... notificationTypes) {
        for (BringNotificationType notificationType : notificationTypes) {
            if (this.equals(notificationType)) {
                return true;
            }
        }

        return false;
    }

    public String getMessage() {
        return message;
    }
}
