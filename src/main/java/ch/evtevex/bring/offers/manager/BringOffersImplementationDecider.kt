/*
 * Chooses the offers backend once from the location manager's country code. The choice is cached
 * by a lazy property, so later country changes have no effect on this instance. CH, AT and DE map
 * to the three Offerista variants, FR maps to Bonial, and every other country maps to DISABLED.
 */
package ch.evtevex.bring.offers.manager

import ch.evtevex.bring.location.BringLocationManager

import javax.inject.Inject

import timber.log.Timber

class BringOffersImplementationDecider @Inject constructor(private val locationManager: BringLocationManager) {

  enum class Implementation {
    OFFERISTA,
    BONIAL
  }

  /**
   * trackingPartnerId, sourceForUserProfileEvent and partnerId are separate strings because they
   * differ per entry, e.g. OFFERISTA_CH uses "offerista" as its source but "offerista-ch" as its
   * partner id.
   */
  enum class OffersAPI(val implementation: Implementation?,
                       val trackingPartnerId: String,
                       val sourceForUserProfileEvent: String,
                       val partnerId: String) {

    OFFERISTA_CH(Implementation.OFFERISTA, "OfferistaCH", "offerista", "offerista-ch"),
    OFFERISTA_AT(Implementation.OFFERISTA, "OfferistaAT", "offerista-at", "offerista-at"),
    OFFERISTA_DE(Implementation.OFFERISTA, "OfferistaDE", "offerista-de", "offerista-de"),
    BONIAL_FRANCE(Implementation.BONIAL, "BonialFR", "bonial-fr", "bonial-fr"),
    /**
     * The only entry without an implementation; its strings are all empty.
     */
    DISABLED(null, "", "", "")
  }

  val offersApi: OffersAPI by lazy {
    // The comparison ignores case, so "ch" and "CH" both select OFFERISTA_CH.
    val offersAPI = if (locationManager.country.equals("CH", ignoreCase = true)) {
      OffersAPI.OFFERISTA_CH
    } else if (locationManager.country.equals("AT", ignoreCase = true)) {
      OffersAPI.OFFERISTA_AT
    } else if (locationManager.country.equals("DE", ignoreCase = true)) {
      OffersAPI.OFFERISTA_DE
    } else if (locationManager.country.equals("FR", ignoreCase = true)) {
      OffersAPI.BONIAL_FRANCE
    } else {
      OffersAPI.DISABLED
    }
    Timber.i("current offers API: $offersAPI")
    offersAPI
  }
}
