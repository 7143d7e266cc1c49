/*
 * Holds a Parcelable mapping from one item id to its products, plus companion factories that build
 * fixed-shape mappings for promotions, persisted basket items, partners, the promotions overview
 * and empty manual entries. Each factory fills the fields it doesn't take with empty strings, null
 * or an empty list.
 */
package ch.evtevex.bring.connect.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ProductsMapping(
        override val itemId: String,
        override val name: String,
        override val specification: String?,
        override val products: List<ConnectProduct>) : ItemProductMapping, Parcelable {

    /**
     * Forwards to the generated data-class copy by position, keeping name and specification, so
     * reordering the constructor parameters would silently swap values here.
     */
    override fun copy(itemId: String, products: List<ConnectProduct>): ProductsMapping {
        return copy(itemId, name, specification, products)
    }

    companion object {
        fun getPromotionsMapping(title: String, products: List<ConnectProduct>): ItemProductMapping {
            return ProductsMapping("", title, null, products)
        }

        fun getPersistedMapping(products: List<ConnectProduct> = emptyList()): ItemProductMapping {
            return ProductsMapping("bring_persisted_items_in_basket", "", null, products)
        }

        fun getPartnerMapping(partnerId: String, products: List<ConnectProduct>): ItemProductMapping {
            return ProductsMapping(partnerId, "", null, products)
        }

        fun getPromotionsOverviewMapping(): ItemProductMapping {
            return ProductsMapping("promotions-overview", "", null, emptyList())
        }

        /**
         * Uses the item id as both id and name, with an empty, non-null specification.
         */
        fun getEmptyManualMapping(itemId: String): ProductsMapping {
            return ProductsMapping(itemId, itemId, "", emptyList())
        }
    }
}
