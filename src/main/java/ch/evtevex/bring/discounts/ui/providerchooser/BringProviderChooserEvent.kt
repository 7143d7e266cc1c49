/*
 * Models a tap on a provider row, split into favourite and other providers, each carrying the
 * provider and its discount count.
 */
package ch.evtevex.bring.discounts.ui.providerchooser

import ch.evtevex.bring.discounts.model.BringDiscountProvider

/**
 * Each subclass passes its own provider up, so selectedProvider always equals provider.
 */
sealed class BringProviderChooserEvent(val selectedProvider: BringDiscountProvider) {

    data class SelectFavouriteProviderEvent(val provider: BringDiscountProvider, val discountCount: Int) :
        BringProviderChooserEvent(provider)

    data class SelectOtherProviderEvent(val provider: BringDiscountProvider, val discountCount: Int) :
        BringProviderChooserEvent(provider)
}
