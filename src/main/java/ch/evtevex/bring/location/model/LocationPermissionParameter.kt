/*
 * Holds a provider id, a permission state and an optional location type, with equality over all
 * three fields and a hash code built from the same fields, so equal instances hash alike.
 */
package ch.evtevex.bring.location.model

class LocationPermissionParameter(val providerId: String,
                                  val locationPermissionState: LocationPermissionState,
                                  val locationType: LocationType?) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is LocationPermissionParameter) {
            return false
        }

        // The is-check above guarantees the cast succeeds, so the !! that follows cannot throw.
        val that = other as LocationPermissionParameter?

        return if (providerId != that!!.providerId) {
            false
        } else if (locationPermissionState !== that.locationPermissionState) {
            false
        } else {
            // The location type is compared by reference, and two null types count as equal.
            locationType === that.locationType
        }

    }

    override fun hashCode(): Int {
        var result = providerId.hashCode()
        result = 31 * result + locationPermissionState.hashCode()
        // A null location type adds 0 here, so the hash then rests on providerId and the
        // permission state alone.
        result = 31 * result + (locationType?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LocationPermissionParameter(providerId=$providerId, locationPermissionState=$locationPermissionState, locationType=$locationType)"
    }
}
