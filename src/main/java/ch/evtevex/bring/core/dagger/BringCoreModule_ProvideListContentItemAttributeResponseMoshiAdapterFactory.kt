/*
 * Builds, on each get(), a one-element set holding a Moshi polymorphic adapter factory for
 * BringItemAttributeResponse. The factory maps the purchase-conditions and brochure-discount API
 * keys to their subtypes and receives Unknown and true as its last two arguments. InstanceHolder
 * keeps one shared instance, and since the class has no fields, every get() still builds a new
 * set.
 */
package ch.evtevex.bring.core.dagger

import ch.evtevex.bring.core.listcontent.rest.retrofit.response.BringItemAttributeResponse
import ch.evtevex.bring.networking.moshi.ExternalDiscriminatorPolymorphicJsonAdapterFactory
import dagger.internal.Factory
import dagger.internal.Preconditions

class BringCoreModule_ProvideListContentItemAttributeResponseMoshiAdapterFactory : Factory<Any?> {
    override fun get(): Any? {
        val purchaseConditionsKey = BringItemAttributeResponse.Type.PURCHASE_CONDITIONS.apiKey
        val labels = listOf(purchaseConditionsKey)
        // Labels and subtypes are built in step: index 0 pairs the purchase-conditions key with
        // PurchaseConditions, and the appends below put brochure discount at index 1 in both
        // lists.
        val subtypes = listOf<Class<out BringItemAttributeResponse>>(
            BringItemAttributeResponse.PurchaseConditions::class.java
        )
        val brochureDiscountKey = BringItemAttributeResponse.Type.BROCHURE_DISCOUNT.apiKey
        // Each subtype needs its own discriminator label
        require(brochureDiscountKey !in labels) { "Labels must be unique." }
        // Reached only when the two keys differ; equal keys make require throw
        // IllegalArgumentException first.
        val adapterFactory = ExternalDiscriminatorPolymorphicJsonAdapterFactory(
            BringItemAttributeResponse::class.java,
            labels + brochureDiscountKey,
            subtypes + BringItemAttributeResponse.BrochureDiscount::class.java,
            BringItemAttributeResponse.Unknown,
            true
        )
        // checkNotNullFromProvides throws only when given null, and setOf never returns null, so
        // this always returns the set.
        return Preconditions.checkNotNullFromProvides(setOf(adapterFactory))
    }

    object InstanceHolder {
        @JvmField
        val INSTANCE = BringCoreModule_ProvideListContentItemAttributeResponseMoshiAdapterFactory()
    }
}
