/*
 * Holds a store's id, name and zip code, which only deserialization sets, and derives from the id
 * alone whether the zip code is supported. Equality, hashing and text output all use the same
 * three fields.
 */
package ch.evtevex.bring.connect.rest.retrofit.response

class BringStoreResponse {

    // Filled in by deserialization
    private var id: String? = null
    private var name: String? = null
    private var zipCode: String? = null

    /**
     * A response that names a store means the zip code is served by the partner.
     */
    val status: StoreStatus
        get() = if (id != null) StoreStatus.SUPPORTED else StoreStatus.NOT_SUPPORTED

    enum class StoreStatus {
        SUPPORTED,
        NOT_SUPPORTED
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is BringStoreResponse) {
            return false
        }

        val store = other as BringStoreResponse?

        return id == store?.id && name == store?.name && zipCode == store?.zipCode
    }

    override fun hashCode(): Int {
        // A null field adds 0 and each step multiplies by 31, so a store with all three fields
        // null hashes to 0.
        var result = id?.hashCode() ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (zipCode?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "BringStoreResponse(id=$id, name=$name, zipCode=$zipCode)"
    }
}
