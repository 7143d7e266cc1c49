/*
 * Pairs a provider id with the text searched among its stores.
 */
package ch.evtevex.bring.discounts.ui.storefinder

data class BringSearchParameter(
    val providerId: String,
    val searchString: String,
)
