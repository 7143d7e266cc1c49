/*
 * Declares the brochure tracking calls that offers screens make, and a Noop implementation that
 * ignores them all. Callers report brochure clicks (general, from main, next, previous), page
 * clickouts, page show start and finish, and overview impressions. Each call takes the brochure
 * and the current location. Click-type calls may also take an optional AppsFlyer event. An
 * implementation may rely on page show and finish arriving as pairs for the same brochure and
 * page.
 */
package ch.evtevex.bring.offers.manager

import ch.evtevex.bring.location.model.BringGeoLocation
import ch.evtevex.bring.offers.model.BringBrochure
import ch.evtevex.bring.offers.model.BringOffersAppsFlyerEvent

interface BringOffersTrackingHandler {

  /**
   * Every method has an empty body, so calls on this object record and send nothing, including a
   * finish with no matching show.
   */
  object Noop : BringOffersTrackingHandler {
    override fun brochureClickoutTracking(brochure: BringBrochure, page: Int, clickout: String, location: BringGeoLocation) {
    }

    override fun brochureClickTracking(brochure: BringBrochure, location: BringGeoLocation, appsFlyerEvent: BringOffersAppsFlyerEvent?) {
    }

    override fun brochureOnMainClickTracking(brochure: BringBrochure, location: BringGeoLocation, appsFlyerEvent: BringOffersAppsFlyerEvent?) {
    }

    override fun brochureOpenNextTracking(brochure: BringBrochure, location: BringGeoLocation, appsFlyerEvent: BringOffersAppsFlyerEvent?) {
    }

    override fun brochureOpenPreviousTracking(brochure: BringBrochure, location: BringGeoLocation, appsFlyerEvent: BringOffersAppsFlyerEvent?) {
    }

    override fun brochurePageShowTracking(brochure: BringBrochure, page: Int, location: BringGeoLocation) {
    }

    override fun finishBrochurePageShowTracking(brochure: BringBrochure, page: Int, location: BringGeoLocation) {
    }

    override fun overviewImpressionTracking(brochure: BringBrochure, location: BringGeoLocation) {
    }


  }

  /**
   * An appsFlyerEvent of null means no AppsFlyer event is sent for that click.
   */
  fun brochureClickTracking(brochure: BringBrochure, location: BringGeoLocation, appsFlyerEvent: BringOffersAppsFlyerEvent?)
  fun brochureClickoutTracking(brochure: BringBrochure, page: Int, clickout: String, location: BringGeoLocation)
  fun brochureOnMainClickTracking(brochure: BringBrochure, location: BringGeoLocation, appsFlyerEvent: BringOffersAppsFlyerEvent?)
  fun brochureOpenNextTracking(brochure: BringBrochure, location: BringGeoLocation, appsFlyerEvent: BringOffersAppsFlyerEvent?)
  fun brochureOpenPreviousTracking(brochure: BringBrochure, location: BringGeoLocation, appsFlyerEvent: BringOffersAppsFlyerEvent?)
  /**
   * Marks the start of a page view; it should be followed by finishBrochurePageShowTracking with
   * the same brochure and page.
   */
  fun brochurePageShowTracking(brochure: BringBrochure, page: Int, location: BringGeoLocation)
  fun finishBrochurePageShowTracking(brochure: BringBrochure, page: Int, location: BringGeoLocation)
  /**
   * Reports that a brochure was shown in the overview list; implementations may ignore repeats of
   * the same brochure.
   */
  fun overviewImpressionTracking(brochure: BringBrochure, location: BringGeoLocation)

}
