/*
 * Outcome of a zip code change: Success carries an optional zip code and Failure is a single
 * shared instance.
 */
package ch.evtevex.bring.settings.ui.personalisation.zipcode.domain.model

sealed class BringZipCodeChangeResult {

    data class Success(val zipCode: String?) : BringZipCodeChangeResult() {
        override fun toString(): String = "Success(countryName=null, cityName=null, zipCode=$zipCode)"
    }

    object Failure : BringZipCodeChangeResult() {
        override fun equals(other: Any?): Boolean = other is Failure

        /**
         * A constant hash agrees with equals, because every Failure is equal to every other.
         */
        override fun hashCode(): Int = -1818398205

        override fun toString(): String = "Failure"
    }
}
