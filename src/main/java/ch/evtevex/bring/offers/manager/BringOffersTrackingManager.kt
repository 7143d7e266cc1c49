/*
 * Sends offer and brochure tracking to several sinks: behaviour events tagged with the partner id,
 * configured trackings queued on the tracking manager, external tracker URLs, and offers tracking
 * handler calls that need a location. Configured trackings and tracker URLs arrive as maps keyed
 * by event name ("click", "impression", "tab", "companyFavourites"). A key that is not in a map
 * sends nothing to that sink. Calls that need a location are wrapped in callback objects and
 * passed to doWithCurrentOrCachedLocation. Each method issues its immediate tracking first and
 * hands over the callback last.
 */
package ch.evtevex.bring.offers.manager

import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.offers.model.BringBrochure
import ch.evtevex.bring.tracking.bringtracking.BringTrackingManager
import ch.evtevex.bring.tracking.bringtracking.BringUserBehaviourTracker
import ch.evtevex.bring.tracking.bringtracking.BringUserBehaviourTracker.BehaviourEvent.OffersEvent.FavouriteOfferClick
import ch.evtevex.bring.tracking.bringtracking.BringUserBehaviourTracker.BehaviourEvent.OffersEvent.OfferOnMainAutoOpenClick
import ch.evtevex.bring.tracking.bringtracking.BringUserBehaviourTracker.BehaviourEvent.OffersEvent.ShareOffer
import ch.evtevex.bring.tracking.bringtracking.BringUserBehaviourTracker.BehaviourEvent.OffersEvent.OfferClick
import ch.evtevex.bring.tracking.bringtracking.BringUserBehaviourTracker.BehaviourEvent.OffersEvent.Visit
import ch.evtevex.bring.tracking.bringtracking.model.BringConfigurableTracking
import ch.evtevex.bring.tracking.bringtracking.model.BringTrackingReplacements
import ch.evtevex.bring.tracking.external.BringExternalTrackersManager
import ch.evtevex.bring.tracking.firebase.BringFirebaseAnalyticsTracker

import javax.inject.Inject

class BringOffersTrackingManager @Inject constructor(
  val offersApi: BringOffersImplementationDecider.OffersAPI,
  val offersManager: BringOffersManager,
  val offersTrackingHandler: BringOffersTrackingHandler,
  val trackingManager: BringTrackingManager,
  val userBehaviourTracker: BringUserBehaviourTracker,
  val crashReporting: BringCrashReporting,
  val firebaseAnalyticsTracker: BringFirebaseAnalyticsTracker,
  val externalTrackersManager: BringExternalTrackersManager
) {

  /**
   * Each URL is called on its own. A Throwable from one call is reported with that URL, and the
   * loop goes on with the remaining URLs.
   */
  fun callExternalTrackers(key: String, trackers: Map<String, Set<String>>) {
    trackers[key]?.forEach { trackingUrl ->
      try {
        externalTrackersManager.callTracker(trackingUrl)
      } catch (throwable: Throwable) {
        crashReporting.logAndReport(throwable, "failed processing tracker url $trackingUrl")
      }
    }
  }

  /**
   * Order of sinks: behaviour event, configured "click" trackings, external "click" URLs, then the
   * handler click once a location is supplied.
   */
  fun trackBrochureClick(brochure: BringBrochure, trackings: Map<String, List<BringConfigurableTracking>>, trackers: Map<String, Set<String>>) {
    userBehaviourTracker.trackBehaviourEvent(OfferClick(offersApi.trackingPartnerId))
    trackToBringTrackingManager(trackings, "click", brochure)
    trackClickToExternalTrackers(trackers)
    // The click event is read inside the lambda, when the location arrives.
    offersManager.doWithCurrentOrCachedLocation { location ->
      offersTrackingHandler.brochureClickTracking(brochure, location, offersManager.appsFlyerClickEvent)
    }
  }

  fun trackClickToExternalTrackers(externalTracker: Map<String, Set<String>>) {
    callExternalTrackers("click", externalTracker)
  }

  /**
   * Favourite clicks reach only the behaviour tracker and the "companyFavourites" trackings, with
   * no external URLs and no location.
   */
  fun trackFavouriteOfferClicked(trackings: Map<String, List<BringConfigurableTracking>>, brochure: BringBrochure) {
    userBehaviourTracker.trackBehaviourEvent(FavouriteOfferClick(offersApi.trackingPartnerId))
    trackToBringTrackingManager(trackings, "companyFavourites", brochure)
  }

  /**
   * The table maps four placeholders to brochure fields, with the id turned to text, so a brochure
   * with id 42 gives "{id}" the value "42".
   */
  fun trackToBringTrackingManager(trackings: Map<String, List<BringConfigurableTracking>>, key: String, brochure: BringBrochure) {
    val replacements = BringTrackingReplacements(
        "{title}" to brochure.title,
        "{id}" to "${brochure.id}",
        "{companyName}" to brochure.companyName,
        "{companyId}" to brochure.companyId
    )
    trackWithConfiguredTrackings(trackings, key, replacements)
  }

  /**
   * Visits are not tied to a brochure, so the "tab" trackings get EMPTY replacements.
   */
  fun trackVisit(trackings: Map<String, List<BringConfigurableTracking>>) {
    userBehaviourTracker.trackBehaviourEvent(Visit(offersApi.trackingPartnerId))
    trackWithConfiguredTrackings(trackings, "tab", BringTrackingReplacements.EMPTY)
  }

  /**
   * Trackings for which hastAtLeastAction() is false are skipped. Each remaining one has all four
   * fields passed through replacePlaceholders before it is queued.
   */
  fun trackWithConfiguredTrackings(trackings: Map<String, List<BringConfigurableTracking>>, key: String, replacements: BringTrackingReplacements) {
    trackings[key]?.forEach { tracking ->
      if (tracking.hastAtLeastAction()) {
        trackingManager.enqueueSampleDBBringTracking(
            replacements.replacePlaceholders(tracking.category),
            replacements.replacePlaceholders(tracking.action),
            replacements.replacePlaceholders(tracking.label),
            replacements.replacePlaceholders(tracking.value)
        )
      }
    }
  }

  /**
   * A brochure that became visible: its configured "impression" trackings and the partner's
   * impression.
   */
  fun brochureImpressionTracking(brochure: BringBrochure, trackings: Map<String, List<BringConfigurableTracking>>) {
    // The configured "impression" trackings run at once, and the handler's impression call waits
    // for a location.
    trackToBringTrackingManager(trackings, "impression", brochure)
    offersManager.doWithCurrentOrCachedLocation(BrochureImpressionTrackingLocation(this, brochure))
  }

  /**
   * Page show and its finish only produce handler calls, made once a location is supplied.
   */
  fun brochurePageShowTracking(brochure: BringBrochure, page: Int) {
    offersManager.doWithCurrentOrCachedLocation(BrochurePageShowTrackingLocation(this, brochure, page))
  }

  fun finishBrochurePageShowTracking(brochure: BringBrochure, pageToFinish: Int) {
    offersManager.doWithCurrentOrCachedLocation(FinishBrochurePageShowTrackingLocation(this, brochure, pageToFinish))
  }

  /**
   * A tap on a clickout area of a brochure page.
   */
  fun trackBrochureLead(brochure: BringBrochure, pageNumber: Int, leadUrl: String) {
    // The page number and lead URL are kept in the callback and handed to the clickout tracking.
    offersManager.doWithCurrentOrCachedLocation(BrochureLeadLocation(this, brochure, pageNumber, leadUrl))
  }

  /**
   * The viewer opened the next brochure by itself; it counts as a click on that brochure.
   */
  fun trackAutoOpenNextBrochure(brochure: BringBrochure, trackings: Map<String, List<BringConfigurableTracking>>, originFromMain: Boolean) {
    // Unlike trackBrochureClick, auto-opening calls no external tracker URLs.
    trackAutoOpenClick(originFromMain)
    trackToBringTrackingManager(trackings, "click", brochure)
    offersManager.doWithCurrentOrCachedLocation(AutoOpenNextBrochureLocation(this, brochure))
  }

  fun trackAutoOpenPreviousBrochure(brochure: BringBrochure, trackings: Map<String, List<BringConfigurableTracking>>, originFromMain: Boolean) {
    trackAutoOpenClick(originFromMain)
    trackToBringTrackingManager(trackings, "click", brochure)
    offersManager.doWithCurrentOrCachedLocation(AutoOpenPreviousBrochureLocation(this, brochure))
  }

  /**
   * If the brochure was opened from the main screen (true), OfferOnMainAutoOpenClick is sent.
   * Otherwise the plain OfferClick is sent, the same event as a manual click.
   */
  private fun trackAutoOpenClick(originFromMain: Boolean) {
    if (originFromMain) {
      userBehaviourTracker.trackBehaviourEvent(OfferOnMainAutoOpenClick(offersApi.trackingPartnerId))
    } else {
      userBehaviourTracker.trackBehaviourEvent(OfferClick(offersApi.trackingPartnerId))
    }
  }

  /**
   * Sharing is tracked as a behaviour event only.
   */
  fun trackShareOfferSent() {
    userBehaviourTracker.trackBehaviourEvent(ShareOffer(offersApi.trackingPartnerId))
  }
}
