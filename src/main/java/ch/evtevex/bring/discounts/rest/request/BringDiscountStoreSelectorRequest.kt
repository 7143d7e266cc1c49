/*
 * Immutable request holding a provider id and a store UUID.
 */
package ch.evtevex.bring.discounts.rest.request

data class BringDiscountStoreSelectorRequest(val providerId: String, val storeUuid: String)
