/*
 * Parcelable link from an item to products; copy lets reducers swap id or product list.
 */
package ch.evtevex.bring.connect.model

import android.os.Parcelable

interface ItemProductMapping : Parcelable {
    val itemId: String
    val name: String
    val specification: String?
    val products: List<ConnectProduct>

    fun copy(itemId: String = this.itemId, products: List<ConnectProduct> = this.products): ItemProductMapping
}
