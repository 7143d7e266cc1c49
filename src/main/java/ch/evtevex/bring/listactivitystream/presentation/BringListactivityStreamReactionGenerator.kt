/*
 * Builds the reaction set for an activity stream entry from its module type and from whether the
 * sender is the current user.
 */
package ch.evtevex.bring.listactivitystream.presentation

import ch.evtevex.bring.listactivitystream.presentation.model.ListActivitystream
import ch.evtevex.bring.listactivitystream.presentation.model.ModuleType
import ch.evtevex.bring.listactivitystream.presentation.model.Reaction

object BringListactivityStreamReactionGenerator {

    @JvmStatic
    fun createReactions(moduleType: ModuleType, senderUserUuid: String, userUuid: String?): ListActivitystream.Reactions {
        // Emoji reactions are offered only when the sender is known and is someone else. A null
        // userUuid counts as someone else.
        val emojiReactions = if (senderUserUuid.isNotBlank() && senderUserUuid != userUuid)
            listOf(
                Reaction.EmojiReaction.MONOCLE,
                Reaction.EmojiReaction.THUMBS_UP,
                Reaction.EmojiReaction.DROOLING,
                Reaction.EmojiReaction.HEART
            )
        else emptyList()

        // Chosen by ordinal: 0 offers going shopping; 1 offers shopping done only to own or
        // unknown senders; 2 offers both to those senders and going shopping alone otherwise;
        // higher ordinals throw. For example, ordinal 2 with sender "a" and user "b" gives
        // [GOING_SHOPPING].
        val mainReactions = when (moduleType.ordinal) {
            0 -> listOf(Reaction.Notification.GOING_SHOPPING)
            1 ->
                if (senderUserUuid == userUuid || senderUserUuid.isBlank()) listOf(Reaction.Notification.SHOPPING_DONE) else emptyList()
            2 ->
                if (senderUserUuid == userUuid || senderUserUuid.isBlank())
                    listOf(Reaction.Notification.GOING_SHOPPING, Reaction.Notification.SHOPPING_DONE)
                else listOf(Reaction.Notification.GOING_SHOPPING)
            else -> throw NoWhenBranchMatchedException()
        }

        return ListActivitystream.Reactions(isEnabled = false, emojiReactions = emojiReactions, notificationReactions = mainReactions)
    }
}
