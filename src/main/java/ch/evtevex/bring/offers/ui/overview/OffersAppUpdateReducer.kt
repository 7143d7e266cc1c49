/*
 * Discards the previous state and returns a new OffersAppUpdate each time.
 */
package ch.evtevex.bring.offers.ui.overview

class OffersAppUpdateReducer : BringOffersStateReducer {

    override fun reduce(previousState: BringOffersViewState) = OffersAppUpdate()
}
