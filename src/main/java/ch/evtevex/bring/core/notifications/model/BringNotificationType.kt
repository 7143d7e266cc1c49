/*
 * Names four kinds of notification as enum constants.
 */
package ch.evtevex.bring.core.notifications.model

enum class BringNotificationType {

    GOING_SHOPPING,

    CHANGED_LIST,

    SHOPPING_DONE,

    URGENT_MESSAGE
}
