/*
 * Holds a Parcelable mapping of an item to recommended products that also carries a
 * totalProductHits count.
 */
package ch.evtevex.bring.connect.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class RecommendationsProductMapping(
        override val itemId: String,
        override val name: String,
        override val specification: String?,
        override val products: List<ConnectProduct>,
        val totalProductHits: Int) : ItemProductMapping, Parcelable {

    /**
     * Named arguments leave totalProductHits at its current value.
     */
    override fun copy(itemId: String, products: List<ConnectProduct>): RecommendationsProductMapping {
        return copy(itemId = itemId, name = name, specification = specification, products = products)
    }
}
