/*
 * Carries the discount mapping digests used when opening the provider chooser.
 */
package ch.evtevex.bring.homeview.home.event

import ch.evtevex.bring.discounts.model.BringMappingDigest

data class OpenProviderChooserEvent(val discountMappingDigestList: List<BringMappingDigest>)
