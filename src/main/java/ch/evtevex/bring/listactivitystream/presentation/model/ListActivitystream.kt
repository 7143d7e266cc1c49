/*
 * Holds a list's activity stream for display as an ordered list of sessions, each paired with its
 * reactions. Session is sealed, so a when over it must cover AddedItems, RemovedItems and
 * ChangedItems.
 */
package ch.evtevex.bring.listactivitystream.presentation.model

import ch.evtevex.bring.core.model.BringUser

import org.joda.time.DateTime

data class ListActivitystream(
    val sessions: List<SessionContainer>,
) {
    /**
     * Joins one session's data with the reactions shown under it.
     */
    data class SessionContainer(
        val sessionData: Session,
        val reactions: Reactions,
    )

    /**
     * Emoji and notification reactions are kept in separate lists, each typed to its own Reaction
     * subtype.
     */
    data class Reactions(
        val isEnabled: Boolean,
        val emojiReactions: List<Reaction.EmojiReaction>,
        val notificationReactions: List<Reaction.Notification>,
    )

    /**
     * The base fields are open, so each variant overrides them in its own constructor and passes
     * them up.
     */
    sealed class Session(
        open val moduleUuid: String,
        open val sessionDate: DateTime,
        open val user: BringUser,
        open val moduleType: ModuleType,
    ) {
        data class AddedItems(
            override val moduleUuid: String,
            override val sessionDate: DateTime,
            override val user: BringUser,
            override val moduleType: ModuleType = ModuleType.LIST_ITEMS_ADDED,
            val items: ArrayList<BringItem>,
        ) : Session(moduleUuid, sessionDate, user, moduleType)

        data class RemovedItems(
            override val moduleUuid: String,
            override val sessionDate: DateTime,
            override val user: BringUser,
            override val moduleType: ModuleType = ModuleType.LIST_ITEMS_REMOVED,
            val items: ArrayList<BringItem>,
        ) : Session(moduleUuid, sessionDate, user, moduleType)

        data class ChangedItems(
            override val moduleUuid: String,
            override val sessionDate: DateTime,
            override val user: BringUser,
            override val moduleType: ModuleType = ModuleType.LIST_ITEMS_CHANGED,
            val purchase: ArrayList<BringItem>,
            val recently: ArrayList<BringItem>,
        ) : Session(moduleUuid, sessionDate, user, moduleType)
    }

    data class BringItem(
        val uuid: String,
        val itemId: String,
        val itemName: String,
        val specification: String?,
    )
}
