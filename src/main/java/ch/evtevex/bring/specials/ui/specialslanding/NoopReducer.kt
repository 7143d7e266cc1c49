/*
 * A reducer that returns the exact state instance it receives.
 */
package ch.evtevex.bring.specials.ui.specialslanding

object NoopReducer: ch.evtevex.bring.specials.ui.specialslanding.BringSpecialsLandingReducer {
    override fun reduce(previousState: BringSpecialsLandingViewState) = previousState
}
