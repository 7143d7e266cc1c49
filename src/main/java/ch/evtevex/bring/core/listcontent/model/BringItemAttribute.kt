package ch.evtevex.bring.core.listcontent.model

import android.os.Parcelable
import ch.evtevex.bring.core.listcontent.rest.retrofit.BringItemAttributeRequest
import ch.evtevex.bring.core.listcontent.rest.retrofit.response.BringItemAttributeResponse
import kotlinx.parcelize.Parcelize

/**
 * An attribute that a list item carries besides its specification. Each kind maps itself to the
 * shape it is sent in ([mapAttributeToRequest]) and to the shape the backend returns and the local
 * store keeps ([mapAttributeToResponse]).
 */
sealed class BringItemAttribute : Parcelable {

    abstract fun mapAttributeToRequest(): BringItemAttributeRequest

    abstract fun mapAttributeToResponse(): BringItemAttributeResponse

    /**
     * Under which condition the item is to be bought.
     */
    @Parcelize
    data class PurchaseConditions(
        val urgent: Boolean,
        val convenient: Boolean,
        val discounted: Boolean,
    ) : BringItemAttribute() {

        enum class Type {
            URGENT,
            CONVENIENT,
            DISCOUNTED,
        }

        override fun mapAttributeToRequest(): BringItemAttributeRequest {
            return BringItemAttributeRequest.PurchaseConditions(urgent, convenient, discounted)
        }

        override fun mapAttributeToResponse(): BringItemAttributeResponse {
            return BringItemAttributeResponse.PurchaseConditions(urgent, convenient, discounted)
        }
    }

    enum class Type {
        PURCHASE_CONDITIONS,
        BROCHURE_DISCOUNT,
    }
}
