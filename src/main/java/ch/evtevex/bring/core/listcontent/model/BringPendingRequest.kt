/*
 * Holds one queued list change together with where it was made and how many times it has been
 * retried. The primary constructor restores every column, including id. The secondary constructor
 * builds a fresh request with id -1 and retryCount 0, and flattens the location into four doubles.
 * Two derived values, itemId and operation, are computed once at construction from purchase,
 * recently and remove, checked in that order.
 */
package ch.evtevex.bring.core.listcontent.model

import ch.evtevex.bring.core.listcontent.rest.retrofit.requests.BringBatchUpdateOperation
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import ch.evtevex.bring.utils.extensions.nullIfBlank
import ch.evtevex.common.location.model.GeoLocation

class BringPendingRequest(
    val id: Int?,
    val uuid: String,
    val listUuid: String?,
    val senderDeviceToken: String,
    val purchase: String?,
    val recently: String?,
    val remove: String?,
    val specification: String?,
    val latitude: Double,
    val longitude: Double,
    val altitude: Double,
    val accuracy: Double,
    val retryCount: Int,
) {

    /**
     * Falls through purchase, then recently, then remove, and uses the first one that nullIfBlank
     * does not map to null; if all three are null, the result is null.
     */
    val itemId: String? =
        this.purchase.nullIfBlank() ?: this.recently.nullIfBlank() ?: this.remove.nullIfBlank()

    /**
     * Builds a new request that is not yet stored: id -1 and retryCount 0 are fixed, and a null
     * location stores 0.0 for latitude, longitude, altitude and accuracy alike.
     */
    constructor(
        uuid: String,
        listUuid: String?,
        senderDeviceToken: String,
        purchase: String,
        recently: String,
        remove: String,
        specification: String,
        location: GeoLocation?,
    ) : this(
        id = -1,
        uuid = uuid,
        listUuid = listUuid,
        senderDeviceToken = senderDeviceToken,
        purchase = purchase,
        recently = recently,
        remove = remove,
        specification = specification,
        latitude = location?.latitude ?: 0.0,
        longitude = location?.longitude ?: 0.0,
        altitude = location?.altitude ?: 0.0,
        accuracy = location?.accuracy ?: 0.0,
        retryCount = 0,
    )

    /**
     * Uses the same precedence as itemId: a non-blank purchase wins, then recently. REMOVE is the
     * fallback even when remove itself is blank or null.
     */
    val operation: BringBatchUpdateOperation =
        if (purchase.isNotNullOrBlank()) BringBatchUpdateOperation.TO_PURCHASE
        else if (recently.isNotNullOrBlank())
            BringBatchUpdateOperation.TO_RECENTLY else BringBatchUpdateOperation.REMOVE

    /**
     * The derived itemId and operation are left out because they follow from the compared fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BringPendingRequest) return false

        if (this.id != other.id) return false
        if (this.uuid != other.uuid) return false
        if (this.listUuid != other.listUuid) return false
        if (this.senderDeviceToken != other.senderDeviceToken) return false
        if (this.purchase != other.purchase) return false
        if (this.recently != other.recently) return false
        if (this.remove != other.remove) return false
        if (this.specification != other.specification) return false
        // Double.compareTo gives a total order, so NaN equals NaN and 0.0 differs from -0.0, which
        // matches Double.hashCode below.
        if (this.latitude.compareTo(other.latitude) != 0) return false
        if (this.longitude.compareTo(other.longitude) != 0) return false
        if (this.altitude.compareTo(other.altitude) != 0) return false
        if (this.accuracy.compareTo(other.accuracy) != 0) return false
        return this.retryCount == other.retryCount
    }

    override fun hashCode(): Int {
        // Uses the standard 31-based combination, and each null field contributes 0.
        var result = this.id?.hashCode() ?: 0
        result = 31 * result + this.uuid.hashCode()
        result = 31 * result + (this.listUuid?.hashCode() ?: 0)
        result = 31 * result + this.senderDeviceToken.hashCode()
        result = 31 * result + (this.purchase?.hashCode() ?: 0)
        result = 31 * result + (this.recently?.hashCode() ?: 0)
        result = 31 * result + (this.remove?.hashCode() ?: 0)
        result = 31 * result + (this.specification?.hashCode() ?: 0)
        result = 31 * result + this.latitude.hashCode()
        result = 31 * result + this.longitude.hashCode()
        result = 31 * result + this.altitude.hashCode()
        result = 31 * result + this.accuracy.hashCode()
        result = 31 * result + this.retryCount
        return result
    }

    override fun toString(): String {
        return "BringPendingRequest(id=" + this.id + ", uuid=" + this.uuid + ", listUuid=" + this.listUuid + ", senderDeviceToken=" + this.senderDeviceToken + ", purchase=" + this.purchase + ", recently=" + this.recently + ", remove=" + this.remove + ", specification=" + this.specification + ", latitude=" + this.latitude + ", longitude=" + this.longitude + ", altitude=" + this.altitude + ", accuracy=" + this.accuracy + ", retryCount=" + this.retryCount + ")"
    }
}
