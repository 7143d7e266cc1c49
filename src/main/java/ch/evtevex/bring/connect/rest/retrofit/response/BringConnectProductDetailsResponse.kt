/*
 * Holds one product's full detail record, with the fields shared through
 * ConnectProductResponseContract plus detail-only fields such as description, base price, maximum
 * order quantity and image URLs. Because the shared properties override that contract, code
 * written against the contract can read this type alongside other product responses.
 */
package ch.evtevex.bring.connect.rest.retrofit.response

import androidx.annotation.Keep
import ch.evtevex.bring.connect.rest.retrofit.common.ConnectProductResponseContract

@Keep
data class BringConnectProductDetailsResponse(

    override val sku: String,
    override val image: String?,
    override val stock: Int,
    override val onStock: Boolean?,
    override val itemId: String?,
    override val name: String,

    override val price: Double,
    override val currency: String,
    override val quantity: Int,
    override val unit: String?,
    override val specialOffer: Boolean?,
    override val oldPrice: Double?,
    override val totalPrice: Double?,
    override val brand: String?,
    override val packing: String?,
    override val depositType: String?,
    override val attributes: List<String>?,

    val description: String,
    val basePrice: String,
    val maximumOrderQuantity: Int,
    val imageUrls: List<String>,
    val weight: String?,

    ) : ConnectProductResponseContract
