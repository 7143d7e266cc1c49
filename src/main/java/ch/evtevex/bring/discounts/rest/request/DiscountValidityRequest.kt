/*
 * Immutable request carrying a list of discount UUIDs as strings.
 */
package ch.evtevex.bring.discounts.rest.request

data class DiscountValidityRequest(val discountUuids: List<String>)
