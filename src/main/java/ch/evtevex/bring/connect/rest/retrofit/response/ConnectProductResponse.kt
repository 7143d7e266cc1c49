/*
 * Holds one product from a response. The overridden members fulfil ConnectProductResponseContract,
 * while base price, order limit, weight, favourite types and offer dates exist only on this type.
 */
package ch.evtevex.bring.connect.rest.retrofit.response

import androidx.annotation.Keep
import ch.evtevex.bring.connect.rest.retrofit.common.ConnectProductResponseContract
import org.joda.time.DateTime

/**
 * Only depositType, attributes, favouriteTypes and the two offer dates have defaults, so every
 * other property must be given when constructing it.
 */
@Keep
data class ConnectProductResponse(
    override val sku: String,
    override val image: String?,
    override val onStock: Boolean?,
    override val stock: Int?,
    override val itemId: String?,
    override val name: String,
    override val price: Double,
    override val currency: String,
    override val quantity: Int,
    override val unit: String?,
    override val specialOffer: Boolean,
    override val oldPrice: Double?,
    override val totalPrice: Double?,
    override val brand: String?,
    override val packing: String?,
    override val depositType: String? = null,
    override val attributes: List<String> = emptyList(),
    val basePrice: String,
    val maximumOrderQuantity: Int,
    val weight: String?,
    val numOfFavouriteTypes: Int,
    val favouriteTypes: List<String>? = null,
    val specialOfferStartDate: DateTime? = null,
    val specialOfferEndDate: DateTime? = null,
) : ConnectProductResponseContract
