/*
 * Closed set of retailer events; a when over it must handle every subtype.
 */
package ch.evtevex.bring.homeview.home.event

sealed class BringRetailerOnMainEvent {
    data object OpenOffersPage : BringRetailerOnMainEvent()

    data class OpenProviderDetail(val providerId: String) : BringRetailerOnMainEvent()
}
