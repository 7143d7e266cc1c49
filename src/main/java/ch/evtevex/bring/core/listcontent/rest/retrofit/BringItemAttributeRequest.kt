/*
 * Describes the attribute payloads that can be attached to a list item: a set of
 * purchase-condition flags, or a brochure discount identified by uuid and source. Both are Moshi
 * types with generated adapters and are kept from shrinking. The Type enum maps each payload kind
 * to its apiKey string.
 */
package ch.evtevex.bring.core.listcontent.rest.retrofit

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
interface BringItemAttributeRequest {

    @JsonClass(generateAdapter = true)
    @Keep
    data class PurchaseConditions(
        val urgent: Boolean?,
        val convenient: Boolean?,
        val discounted: Boolean?
    ) : BringItemAttributeRequest

    @JsonClass(generateAdapter = true)
    @Keep
    data class BrochureDiscount(
        val uuid: String,
        val source: String,
        val companyBrn: String?,
        val newItemSection: String?,
        val newItemIcon: String?,
        val activeFrom: String?,
        val activeTo: String?
    ) : BringItemAttributeRequest

    @Keep
    enum class Type(val apiKey: String) {
        PURCHASE_CONDITIONS("PURCHASE_CONDITIONS"),
        /**
         * The apiKey here differs from the constant's name, so code that sends name instead of
         * apiKey would produce a different string.
         */
        BROCHURE_DISCOUNT("RETAIL_PRODUCT");
    }
}
