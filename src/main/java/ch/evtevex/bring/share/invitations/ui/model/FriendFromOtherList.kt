/*
 * Data holder for a user from another list that can also act as a BringUserProfilePictureLoader.
 */
package ch.evtevex.bring.share.invitations.ui.model

import ch.evtevex.common.lib.model.BringUserProfilePictureLoader

/**
 * Model for users in other lists.
 */
data class FriendFromOtherList(
    val email: String,
    val identifier: String,
    val name: String,
    val publicUuid: String,
    override val photoPath: String?,
) : BringUserProfilePictureLoader {
    /**
     * The photo identifier is the user's public uuid, so profile pictures are keyed by that uuid.
     */
    override val photoIdentifier: String = publicUuid
}
