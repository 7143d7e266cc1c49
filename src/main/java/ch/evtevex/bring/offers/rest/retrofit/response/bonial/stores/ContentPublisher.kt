/*
 * Holds the href of a store's publisher link, empty when absent.
 */
package ch.evtevex.bring.offers.rest.retrofit.response.bonial.stores

import androidx.annotation.Keep

@Keep
data class ContentPublisher(val href: String = "")
