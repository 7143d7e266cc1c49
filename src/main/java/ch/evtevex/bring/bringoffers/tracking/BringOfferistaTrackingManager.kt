/*
 * Reports a brochure click to two places. The first is the user profile service, through a
 * fire-and-forget Rx call on the IO scheduler that logs and reports failures. The second is the
 * batched offer tracking handler from the base class, which is flushed straight away. The
 * constructor derives two hashed identifiers from the user's public UUID: a dashed, UUID-shaped
 * one for offer tracking and a plain one used as visitor id. The provider id is given to each
 * instance through assisted injection and sent as the event source.
 */
package ch.evtevex.bring.bringoffers.tracking

import ch.evtevex.bring.firebase.crash.BringCrashReporting
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import javax.inject.Named
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.utils.hashSha256Last32Chars
import ch.evtevex.bring.utils.extensions.toLongIdOrDefault
import ch.evtevex.common.lib.rest.retrofit.requests.BringUserProfileEventRequest
import ch.evtevex.common.lib.rest.service.BringUserProfileService
import ch.evtevex.common.location.model.GeoLocation
import ch.evtevex.common.offers.manager.brochureLog
import ch.evtevex.common.offers.model.Brochure
import ch.evtevex.common.offers.tracking.offerista.OfferistaBatchedTrackingContract
import ch.evtevex.common.offers.tracking.offerista.OfferistaTrackingManager
import ch.evtevex.common.offers.tracking.offerista.model.OfferistaTrackingData
import ch.evtevex.common.offers.tracking.offerista.model.OfferistaTrackingType
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber

class BringOfferistaTrackingManager @AssistedInject constructor(
    offeristaBatchedTrackingHandler: OfferistaBatchedTrackingContract,
    val userSettings: BringUserSettings,
    val userProfileService: BringUserProfileService,
    val crashReporting: BringCrashReporting,
    @Named("offeristaClient") client: String,
    @Assisted val providerId: String
) : OfferistaTrackingManager(offeristaBatchedTrackingHandler, client) {

    /**
     * Empty when the hash is not 32 characters long. Otherwise it is the 32-character hash with
     * four dashes, 36 characters in all.
     */
    val trackingHashedUserUuid: String
    val visitorId: String

    init {
        // A missing public UUID is hashed as an empty string, so it still yields a hash.
        val uuidHash = StringBuilder(hashSha256Last32Chars(userSettings.bringUserPublicUuid ?: ""))
        // format the hash like a UUID (8-4-4-4-12)
        trackingHashedUserUuid = if (uuidHash.length != 32) {
            ""
        } else {
            // Each insert shifts later characters one place right, so the original boundaries at
            // 12, 16 and 20 become 13, 18 and 23. This gives groups of 8-4-4-4-12.
            uuidHash.insert(8, "-")
            uuidHash.insert(13, "-")
            uuidHash.insert(18, "-")
            uuidHash.insert(23, "-")
            uuidHash.toString()
        }
        // Hashed again rather than taken from uuidHash, because uuidHash now holds the dashes.
        visitorId = hashSha256Last32Chars(userSettings.bringUserPublicUuid ?: "")
    }

    override fun trackBrochureClick(brochure: Brochure, location: GeoLocation) {
        Timber.d("${brochureLog(brochure)}: brochure click!")

        // track in user profile service
        val eventRequest = BringUserProfileEventRequest(
            userUuid = userSettings.userIdentifier,
            companyId = brochure.companyIdentifier.toLongIdOrDefault(),
            company = brochure.companyName ?: "",
            source = providerId,
            brochureId = brochure.identifier.toLongIdOrDefault(),
            brochure = brochure.title,
            visitorId = visitorId,
            variety = "",
            gender = "",
            ageRange = ""
        )
        // Failures are logged, then reported to crash reporting, then turned into false by
        // onErrorReturn, so the subscriber gets a value either way. The profile event uses the
        // plain user identifier, not the hashed one.
        userProfileService.retrofitService.sendEvent(
            eventRequest.userUuid,
            eventRequest.companyId,
            eventRequest.company,
            eventRequest.source,
            eventRequest.brochureId,
            eventRequest.brochure,
            eventRequest.visitorId,
            eventRequest.variety,
            eventRequest.gender,
            eventRequest.ageRange
        ).map { it.isSuccessful }
            .doOnError { Timber.e(it, "sending user profile event failed") }
            .subscribeOn(Schedulers.io())
            .doOnSuccess { Timber.d("clicktracking ${brochureLog(brochure)}: user profile event sent") }
            .doOnError { crashReporting.logAndReport(it, "clicktracking ${brochureLog(brochure)}: user profile event sending failed") }
            .map { true }
            .onErrorReturn { false }
            .subscribe(
                { Timber.i("clicktracking ${brochureLog(brochure)}: successful") },
                { Timber.e(it, "clicktracking ${brochureLog(brochure)}: unsuccessful") }
            )

        // track in offer service
        val brochureClick = OfferistaTrackingData(
            type = OfferistaTrackingType.BROCHURE_CLICK,
            objectId = brochure.identifier.toLongIdOrDefault(),
            location = location,
            client = client,
            userUuid = trackingHashedUserUuid
        )

        // The click is queued first so that the triggered send includes it.
        offeristaBatchedTrackingHandler.track(brochureClick)
        offeristaBatchedTrackingHandler.triggerTracking()
    }

    companion object {
        private val GSON = BringUserSettings.GSON
    }
}
