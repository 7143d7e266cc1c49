/*
 * Turns any previous state into a fresh offline state.
 */
package ch.evtevex.bring.offers.ui.overview

object OffersOfflineReducer : BringOffersStateReducer {
	override fun reduce(previousState: BringOffersViewState): OffersOffline {
        return OffersOffline()
    }
}
