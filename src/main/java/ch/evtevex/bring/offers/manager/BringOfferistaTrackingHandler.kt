/*
 * Sends brochure tracking events for one user, built from the hashed user ids computed once at
 * construction. Click-type calls all go through one private method, which does four things: sends
 * a user profile event, sends an optional AppsFlyer event, queues an Offerista click and pushes
 * the batch at once, and fires the brochure's tracking pixels. Page views are two-phase.
 * brochurePageShowTracking only stores a pending view in memory. finishBrochurePageShowTracking
 * later removes it and queues both the view and a duration event, so the two calls must come in
 * that order for each brochure and page. Overview impressions are de-duplicated per brochure id
 * for the lifetime of this instance.
 */
package ch.evtevex.bring.offers.manager

import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.lib.rest.retrofit.requests.BringUserProfileEventRequest
import ch.evtevex.bring.lib.rest.service.BringUserProfileService
import ch.evtevex.bring.location.model.BringGeoLocation
import ch.evtevex.bring.offers.manager.BringOffersImplementationDecider.OffersAPI
import ch.evtevex.bring.offers.model.BringBrochure
import ch.evtevex.bring.offers.model.BringOffersAppsFlyerEvent
import ch.evtevex.bring.offers.rest.service.BringBrochureTracking
import ch.evtevex.bring.offers.rest.service.BringBrochureTrackingType
import ch.evtevex.bring.offers.rest.service.BringOfferistaService
import ch.evtevex.bring.utils.hashSha256Last32Chars
import ch.evtevex.bring.tracking.appsflyer.BringAppsFlyerTracker

import io.reactivex.rxjava3.core.Observable

import java.util.ArrayList
import java.util.LinkedHashMap

import kotlin.Pair

import org.joda.time.DateTime
import org.joda.time.Duration

import timber.log.Timber

class BringOfferistaTrackingHandler(private val userSettings: BringUserSettings,
                                    private val offeristaService: BringOfferistaService,
                                    private val offersAPI: OffersAPI,
                                    private val userProfileService: BringUserProfileService,
                                    private val appsFlyerTracker: BringAppsFlyerTracker,
                                    private val crashReporting: BringCrashReporting,
                                    private val offeristaBatchedTrackingManager: BringOfferistaBatchedTrackingManager,
                                    private val client: String) : BringOffersTrackingHandler {
  /**
   * Dashed id sent with every Offerista tracking event; a null public uuid is hashed as "".
   */
  private val trackingHashedUserUuid
      : String = hashedUuid(userSettings.bringUserPublicUuid ?: "")

  /**
   * The same hash without dashes, used only as visitorId in the user profile event.
   */
  private val visitorId
      : String = hashSha256Last32Chars(userSettings.bringUserPublicUuid ?: "")


  /**
   * Brochure ids whose impression was already queued; entries are only added, never removed, so
   * each brochure is counted once per handler instance.
   */
  private val brochureOverviewImpressionTrackings: MutableList<Long?> = ArrayList()

  /**
   * Pending page views keyed by (brochure id, page), held until the page is finished; the
   * LinkedHashMap keeps insertion order of pages still open.
   */
  private val brochurePageShowTrackings: MutableMap<Pair<Long, Int>, BringBrochureTracking?> = LinkedHashMap()

  // Formats the 32 char hash like a UUID (8-4-4-4-12), or returns "" if the hash has another length
  private fun hashedUuid(original: String): String {
    val hashed = StringBuilder(hashSha256Last32Chars(original))
    if (hashed.length != 32) {
      return ""
    }
    // Each insert shifts later characters, so the indices include earlier dashes: 8, then
    // 8+4+1=13, 18 and 23, turning 32 chars into 36 laid out 8-4-4-4-12.
    hashed.insert(8, "-")
    hashed.insert(13, "-")
    hashed.insert(18, "-")
    hashed.insert(23, "-")
    return hashed.toString()
  }


  /**
   * This and the main, next and previous variants all produce the same click events; the caller's
   * choice of method is not passed on.
   */
  override fun brochureClickTracking(brochure: BringBrochure, location: BringGeoLocation, appsFlyerEvent: BringOffersAppsFlyerEvent?) {
    brochureClickTracking(brochure, trackingHashedUserUuid, location, appsFlyerEvent)
  }

  /**
   * Clickouts are only queued with the page and target URL, without triggering an immediate send.
   */
  override fun brochureClickoutTracking(brochure: BringBrochure, page: Int, clickout: String, location: BringGeoLocation) {
    val brochureClickoutTracking = BringBrochureTracking(
        BringBrochureTrackingType.BROCHUREPAGE_CLICKOUT,
        brochure.id,
        page,
        target = clickout,
        location = location,
        client = client,
        userUuid = trackingHashedUserUuid)

    offeristaBatchedTrackingManager.track(brochureClickoutTracking)
  }

  override fun brochureOnMainClickTracking(brochure: BringBrochure, location: BringGeoLocation, appsFlyerEvent: BringOffersAppsFlyerEvent?) {
    brochureClickTracking(brochure, trackingHashedUserUuid, location, appsFlyerEvent)
  }

  override fun brochureOpenNextTracking(brochure: BringBrochure, location: BringGeoLocation, appsFlyerEvent: BringOffersAppsFlyerEvent?) {
    brochureClickTracking(brochure, trackingHashedUserUuid, location, appsFlyerEvent)
  }

  override fun brochureOpenPreviousTracking(brochure: BringBrochure, location: BringGeoLocation, appsFlyerEvent: BringOffersAppsFlyerEvent?) {
    brochureClickTracking(brochure, trackingHashedUserUuid, location, appsFlyerEvent)
  }

  /**
   * The profile, AppsFlyer, Offerista and pixel steps run independently, so a failure in one does
   * not stop the others.
   */
  private fun brochureClickTracking(brochure: BringBrochure, hashedUserUuid: String, location: BringGeoLocation, appsFlyerEvent: BringOffersAppsFlyerEvent?) {
    Timber.d("${brochureLog(brochure)}: brochure click!")

    // This request carries the plain bringUserUuid and visitorId, unlike the Offerista events,
    // which use the dashed hash.
    userProfileService.sendBrochureEvent(
        BringUserProfileEventRequest(
            userUuid = userSettings.bringUserUuid,
            companyId = brochure.companyId,
            company = brochure.companyName ?: "",
            source = offersAPI.sourceForUserProfileEvent,
            brochureId = brochure.id,
            brochure = brochure.title,
            visitorId = visitorId,
            variety = brochure.variety,
            gender = brochure.gender,
            ageRange = brochure.ageRange))
        .doOnSuccess { Timber.d("${brochureLog(brochure)}: Offerista brochure click tracking for bring push tracking: response received: $it") }
        .doOnError { throwable ->
          Timber.w(throwable, "${brochureLog(brochure)}: Offerista brochure click tracking for bring push tracking: response received")
          // Errors are reported here and then mapped to false below, so the subscriber's error
          // branch only sees exceptions thrown by the callbacks themselves.
          crashReporting.report(throwable)
        }
        .map { true }
        .onErrorReturn { false }
        .subscribe({ success ->
          Timber.d("${brochureLog(brochure)}: brochure click tracking successfully sent: $success")
        }) { Timber.e(it, "${brochureLog(brochure)}: uncaught exception while tracking brochure click") }


    // AppsFlyer is notified only when the caller supplies an event; a null event skips it.
    if (appsFlyerEvent != null) {
      appsFlyerTracker.trackBrochureClicked(brochure.id.toString(), appsFlyerEvent.type, appsFlyerEvent.revenueDividedByHundred, appsFlyerEvent.currency)
    }

    val brochureClickTracking = BringBrochureTracking(
        BringBrochureTrackingType.BROCHURE_CLICK,
        brochure.id,
        location = location,
        client = client,
        userUuid = hashedUserUuid)

    offeristaBatchedTrackingManager.track(brochureClickTracking)
    // Clicks are the only events here followed by triggerTracking, so a click also flushes any
    // page, clickout or impression events already queued.
    offeristaBatchedTrackingManager.triggerTracking()

    // Pixels are requested concurrently via flatMapSingle; the first failing request ends the
    // stream, and onErrorReturn replaces the summary with a fixed message, so the count covers
    // only fully successful runs.
    Observable.fromIterable(brochure.trackingBugs)
        .flatMapSingle { trackingPixelUrl ->
          offeristaService.sendTrackingPixel(trackingPixelUrl)
        }
        .doOnNext { response -> Timber.d("${brochureLog(brochure)}: tracking pixel response: ${response.isSuccessful}") }
        .doOnError { throwable ->
          Timber.w(throwable, "${brochureLog(brochure)}: error while sending a tracking pixel")
          crashReporting.report(throwable)
        }
        .toList()
        .map { responses ->
          val numberOfSucceededTrackingBugs = responses.count { it.isSuccessful }
          "$numberOfSucceededTrackingBugs tracking pixels were successfully fired out of ${responses.size} ones"
        }
        .onErrorReturn { "tracking pixel error" }
        .subscribe()
  }

  override fun brochurePageShowTracking(brochure: BringBrochure, page: Int, location: BringGeoLocation) {
    val pageId = Pair(brochure.id, page)
    // A second show for the same page before it is finished is ignored, so the earlier createdAt
    // stays the start of the measured duration.
    if (brochurePageShowTrackings.containsKey(pageId)) {
      Timber.d("${pageLog(brochure, page)}: page show tracking already performed")
      return
    }
    Timber.d("${pageLog(brochure, page)}: page show!")
    brochurePageShowTrackings[pageId] = BringBrochureTracking(BringBrochureTrackingType.BROCHUREPAGE_VIEW,
        brochure.id,
        page,
        location = location,
        client = client,
        userUuid = trackingHashedUserUuid)
  }

  /**
   * Nothing is sent for a page until this runs; a finish without a matching show only logs a
   * warning.
   */
  override fun finishBrochurePageShowTracking(brochure: BringBrochure, page: Int, location: BringGeoLocation) {
    val pageId = Pair(brochure.id, page)
    val brochurePageViewTrackingPageShow = brochurePageShowTrackings.remove(pageId)
    if (brochurePageViewTrackingPageShow == null) {
      Timber.w("${pageLog(brochure, page)}: no page show tracking to finish")
      return
    }
    // Whole seconds from the stored view's createdAt to now, floored at 1: a page left after 0.4 s
    // rounds down to 0 and is reported as 1.
    val pageShowDuration = Math.max(1, Duration(brochurePageViewTrackingPageShow.createdAt, DateTime.now()).toStandardSeconds().seconds)
    Timber.d("${pageLog(brochure, page)}: finish page show (duration= ${pageShowDuration}s)!")

    // Reuses the view's trackUuid so the duration event can be matched to its view.
    val brochureTimeTracking = BringBrochureTracking(BringBrochureTrackingType.BROCHUREPAGE_DURATION,
        brochure.id,
        page,
        duration = pageShowDuration,
        location = location,
        client = client,
        userUuid = trackingHashedUserUuid,
        trackUuid = brochurePageViewTrackingPageShow.trackUuid)

    // The view is queued only now, together with its duration, so a page never finished sends
    // neither.
    offeristaBatchedTrackingManager.track(brochurePageViewTrackingPageShow)
    offeristaBatchedTrackingManager.track(brochureTimeTracking)
  }

  override fun overviewImpressionTracking(brochure: BringBrochure, location: BringGeoLocation) {
    // Linear search over every brochure seen so far; repeat impressions of a brochure are dropped.
    if (brochureOverviewImpressionTrackings.contains(brochure.id)) {
      Timber.d("${brochureLog(brochure)}: brochure impression tracking already performed")
      return
    }
    brochureOverviewImpressionTrackings.add(brochure.id)
    Timber.d("${brochureLog(brochure)}: brochure impression!")

    val brochureImpressionTracking = BringBrochureTracking(BringBrochureTrackingType.BROCHURE_IMPRESSION,
        brochure.id,
        location = location,
        client = client,
        userUuid = trackingHashedUserUuid)
    offeristaBatchedTrackingManager.track(brochureImpressionTracking)
  }

}
