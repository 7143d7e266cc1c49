/*
 * Wraps a store id string in its own type.
 */
package ch.evtevex.bring.offers.model

data class BringOffersStore(val storeId: String)
