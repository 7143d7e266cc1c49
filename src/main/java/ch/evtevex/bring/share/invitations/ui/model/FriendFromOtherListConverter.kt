package ch.evtevex.bring.share.invitations.ui.model

import ch.evtevex.bring.core.model.BringUser

/**
 * A user without an e-mail address can't be invited or shown as a friend, so it maps to null.
 */
fun convertToFriendFromOtherList(user: BringUser): FriendFromOtherList? =
    user.email?.let { email ->
        FriendFromOtherList(
            email = email,
            identifier = user.publicUuid,
            name = user.name,
            publicUuid = user.publicUuid,
            photoPath = user.photoPath,
        )
    }
