/*
 * Error state with no cells and the default permission state.
 */
package ch.evtevex.bring.offers.ui.overview

class OffersError : BringOffersViewState()
