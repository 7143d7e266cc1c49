/*
 * Parcelable list item whose equality and hash use only uuid and itemId, so copies that differ in
 * name, flags or attributes compare equal. The normalized name and the identifier are computed
 * lazily on first access and are not part of the parcel.
 */
package ch.evtevex.bring.core.listcontent.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BringItem(
        val uuid: String?,
        val itemId: String,
        val name: String,
        val specification: String,
        val isUserItem: Boolean = false,
        val isNewItem: Boolean = false,
        val hasItemDetailImage: Boolean = false,
        val userIconItemId: String = "",
        val attributes: List<BringItemAttribute> = emptyList(),
        var isFilteredBecauseExperiment: Boolean = false,
        var comesFromExperiment: Boolean = false) : Parcelable {

    /**
     * Computed once from name on first use; after unparceling it is recomputed, because only
     * constructor properties are parceled.
     */
    val nameNormalized by lazy { ItemNameNormalizedTransformer.transformToNormalizedName(name) }

    val identifier by lazy {
        BringItemIdentifier(uuid = uuid, itemId = itemId)
    }

    // Items are considered equal when uuid and itemId match.
    override fun equals(other: Any?): Boolean {
        if (other is BringItem) {
            return uuid == other.uuid && itemId == other.itemId
        }

        return false
    }

    override fun hashCode(): Int {
        // A null uuid adds 0, so the hash matches equals; for example, two items with uuid null
        // and itemId "a" hash alike.
        var result = uuid?.hashCode() ?: 0
        result = 31 * result + itemId.hashCode()
        return result
    }
}
