package ch.evtevex.bring.homeview.common

/**
 * The tapped area of the empty-state activator; value is the element name sent to tracking.
 */
enum class ActivatorClickArea(val value: String) {
    IMAGE("image"),
    TEXT("text"),
    ARROW("arrow"),
}
