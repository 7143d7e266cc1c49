package ch.evtevex.bring.discounts.dagger

import ch.evtevex.bring.discounts.model.BringDiscountProvider
import ch.evtevex.bring.location.BringLocationManager

import dagger.internal.Factory

import java.util.Objects

import javax.annotation.Generated
import javax.inject.Provider

@Generated(
    value = arrayOf("dagger.internal.codegen.ComponentProcessor"),
    comments = "https://dagger.dev"
)
class BringDiscountsModule_ProvidesBringDiscountProviderFactory(
        val locationManagerProvider: Provider<BringLocationManager>) : Factory<BringDiscountProvider> {
    override fun get(): BringDiscountProvider {
        return providesBringDiscountProvider(locationManagerProvider.get())
    }

    companion object {
        // Picks the discount provider from the user's country
        @JvmStatic
        fun providesBringDiscountProvider(
            locationManager: BringLocationManager
        ): BringDiscountProvider {
            val provider = when (locationManager.country) {
                "DE" -> BringDiscountProvider.EDEKA
                "CH" -> BringDiscountProvider.MIGROS
                else -> BringDiscountProvider.NOT_DEFINED
            }
            return Objects.requireNonNull(provider, "Cannot return null from a non-@Nullable @Provides method")
        }
    }
}
