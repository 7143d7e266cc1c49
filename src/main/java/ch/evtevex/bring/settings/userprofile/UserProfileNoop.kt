package ch.evtevex.bring.settings.userprofile

import ch.evtevex.bring.base.mvi.BringMviReducer

/**
 * Leaves the state unchanged; throws if it is not the expected type.
 */
object UserProfileNoop : BringMviReducer {
    override fun reduce(previousState: Any) = previousState as BringProfilePictureViewState
}
