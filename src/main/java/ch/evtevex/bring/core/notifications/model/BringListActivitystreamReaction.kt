package ch.evtevex.bring.core.notifications.model

/**
 * The emoji reactions a member can send on a list activity stream module; apiValue is sent as the
 * payload's reactionType.
 */
enum class BringListActivitystreamReaction(val apiValue: String) {
    MONOCLE("MONOCLE"),
    THUMBS_UP("THUMBS_UP"),
    DROOLING("DROOLING"),
    HEART("HEART"),
}
