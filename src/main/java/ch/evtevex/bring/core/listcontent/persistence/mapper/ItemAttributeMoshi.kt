package ch.evtevex.bring.core.listcontent.persistence.mapper

import ch.evtevex.bring.core.listcontent.model.BringBrochureDiscountAttribute
import ch.evtevex.bring.core.listcontent.model.BringItemAttribute
import ch.evtevex.bring.networking.moshi.buildWithBaseAdapters
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory

/**
 * Moshi for the item attributes the local tables keep as JSON: each attribute is stored with its
 * [BringItemAttribute.Type] name in a "type" field, which picks the kind again on reading.
 */
internal fun itemAttributeMoshi(): Moshi {
    return Moshi.Builder()
        .add(
            PolymorphicJsonAdapterFactory.of(BringItemAttribute::class.java, "type")
                .withSubtype(BringItemAttribute.PurchaseConditions::class.java, BringItemAttribute.Type.PURCHASE_CONDITIONS.name)
                .withSubtype(BringBrochureDiscountAttribute::class.java, BringItemAttribute.Type.BROCHURE_DISCOUNT.name)
        )
        .buildWithBaseAdapters()
}
