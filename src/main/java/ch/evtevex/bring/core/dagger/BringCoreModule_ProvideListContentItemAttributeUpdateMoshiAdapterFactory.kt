/*
 * Request-side counterpart of the response adapter set: each get() wraps a polymorphic adapter
 * factory for BringItemAttributeRequest in a one-element set. It covers the same two keys and
 * subtypes. Unlike the response side, it passes null and false as the last two arguments, so no
 * Unknown value is supplied.
 */
package ch.evtevex.bring.core.dagger

import ch.evtevex.bring.core.listcontent.rest.retrofit.BringItemAttributeRequest
import ch.evtevex.bring.networking.moshi.ExternalDiscriminatorPolymorphicJsonAdapterFactory
import dagger.internal.Factory
import dagger.internal.Preconditions

class BringCoreModule_ProvideListContentItemAttributeUpdateMoshiAdapterFactory : Factory<Any?> {
    override fun get(): Any? {
        val purchaseConditionsKey = BringItemAttributeRequest.Type.PURCHASE_CONDITIONS.apiKey
        val labels = listOf(purchaseConditionsKey)
        // Kept in the same index order as the labels, so purchase conditions sits at index 0 and
        // brochure discount is appended at index 1.
        val subtypes = listOf<Class<out BringItemAttributeRequest>>(
            BringItemAttributeRequest.PurchaseConditions::class.java
        )
        val brochureDiscountKey = BringItemAttributeRequest.Type.BROCHURE_DISCOUNT.apiKey
        // Each subtype needs its own discriminator label
        require(brochureDiscountKey !in labels) { "Labels must be unique." }
        // Only built once require has confirmed that the two API keys differ.
        val adapterFactory = ExternalDiscriminatorPolymorphicJsonAdapterFactory(
            BringItemAttributeRequest::class.java,
            labels + brochureDiscountKey,
            subtypes + BringItemAttributeRequest.BrochureDiscount::class.java,
            null,
            false
        )
        return Preconditions.checkNotNullFromProvides(setOf(adapterFactory))
    }

    object InstanceHolder {
        @JvmField
        val INSTANCE = BringCoreModule_ProvideListContentItemAttributeUpdateMoshiAdapterFactory()
    }
}
