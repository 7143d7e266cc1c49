/*
 * Reducer that leaves the state untouched by returning the previous state as it is.
 */
package ch.evtevex.bring.settings.userprofile

import ch.evtevex.bring.base.mvi.BringMviReducer

object UserProfileNoop : BringMviReducer<BringProfilePictureViewState> {
    override fun reduce(previousState: BringProfilePictureViewState): BringProfilePictureViewState = previousState as BringProfilePictureViewState
}
