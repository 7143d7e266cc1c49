package ch.evtevex.bring.discounts.dagger

import ch.evtevex.bring.discounts.BringDiscountHomeViewTrackingProvider
import ch.evtevex.bring.discounts.model.BringDiscountProvider
import ch.evtevex.bring.persistence.files.BringCachedJsonStorage

import dagger.internal.Factory

import javax.annotation.Generated
import javax.inject.Provider

@Generated(
    value = arrayOf("dagger.internal.codegen.ComponentProcessor"),
    comments = "https://dagger.dev"
)
class `BringDiscountsModule_ProvidesDecoupledDiscountTrackingProvider$Bring_Discounts_productionReleaseFactory`(
        val discountProvider: Provider<BringDiscountProvider>,
        val cachedJsonStorageProvider: Provider<BringCachedJsonStorage>) : Factory<BringDiscountHomeViewTrackingProvider> {
    override fun get(): BringDiscountHomeViewTrackingProvider {
        val provider = discountProvider.get()
        val storage = cachedJsonStorageProvider.get()
        return BringDiscountHomeViewTrackingProvider(provider.trackingAction, storage)
    }
}
