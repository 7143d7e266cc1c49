/*
 * Models item attributes as they arrive from the server and turns each one into its domain model.
 * PurchaseConditions and BrochureDiscount have generated Moshi adapters. Unknown carries no data
 * and maps to null, so a caller can drop attributes it cannot represent. Type pairs two attribute
 * kinds with their API key strings.
 */
package ch.evtevex.bring.core.listcontent.rest.retrofit.response

import androidx.annotation.Keep
import ch.evtevex.bring.core.listcontent.model.BringBrochureDiscountAttribute
import ch.evtevex.bring.core.listcontent.model.BringItemAttribute
import com.squareup.moshi.JsonClass

@Keep
sealed class BringItemAttributeResponse {

    /**
     * Of the subclasses here, only Unknown returns null.
     */
    abstract fun mapAttributeToModel(): BringItemAttribute?

    @Keep
    @JsonClass(generateAdapter = true)
    data class PurchaseConditions(val urgent: Boolean?, val convenient: Boolean?, val discounted: Boolean?) : BringItemAttributeResponse() {

        // Null flags become false, so the model always holds three definite booleans. For example,
        // urgent true with the other two null maps to (true, false, false).
        override fun mapAttributeToModel(): BringItemAttribute.PurchaseConditions {
            return BringItemAttribute.PurchaseConditions(urgent ?: false, convenient ?: false, discounted ?: false)
        }

    }

    /**
     * uuid and source are non-null, so the generated adapter rejects a missing or null value for
     * them. The other five fields may be null.
     */
    @Keep
    @JsonClass(generateAdapter = true)
    data class BrochureDiscount(val uuid: String,
                                val source: String,
                                val companyBrn: String?,
                                val newItemSection: String?,
                                val newItemIcon: String?,
                                val activeFrom: String?,
                                val activeTo: String?) : BringItemAttributeResponse() {

        /**
         * Copies every field unchanged into BringBrochureDiscountAttribute and fills in no
         * defaults.
         */
        override fun mapAttributeToModel(): BringItemAttribute {
            return BringBrochureDiscountAttribute(
                    uuid = uuid,
                    source = source,
                    companyBrn = companyBrn,
                    newItemSection = newItemSection,
                    newItemIcon = newItemIcon,
                    activeFrom = activeFrom,
                    activeTo = activeTo
            )
        }
    }

    @Keep
    data object Unknown : BringItemAttributeResponse() {

        override fun mapAttributeToModel(): BringItemAttribute? {
            return null
        }
    }

    @Keep
    enum class Type(val apiKey: String) {

        PURCHASE_CONDITIONS("PURCHASE_CONDITIONS"),
        /**
         * The brochure discount kind goes over the API as RETAIL_PRODUCT, so matching must use
         * apiKey and not the constant name.
         */
        BROCHURE_DISCOUNT("RETAIL_PRODUCT")
    }
}
