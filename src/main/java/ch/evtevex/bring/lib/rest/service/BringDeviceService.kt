/*
 * Supplies the device's approximate location from a remote lookup, reusing the last stored result
 * while it is recent enough. performGeoLookup chooses between the cached value in user settings
 * and a fresh call. The fresh path calls the remote service, converts its response and stores any
 * result with the current time, so the timestamp only advances on success. Failures end as an
 * absent Optional, not an error.
 */
package ch.evtevex.bring.lib.rest.service

import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.lib.helpers.BringUserSettings
import ch.evtevex.bring.lib.model.BringGeoLocation
import ch.evtevex.bring.lib.rest.retrofit.response.BringGeoLookupResponse
import ch.evtevex.bring.lib.rest.retrofit.service.RetrofitBringDeviceService
import ch.evtevex.bring.lib.utils.secondsBetweenOrDefault
import ch.evtevex.bring.lib.utils.unwrap

import com.google.common.base.Optional

import io.reactivex.Single

import javax.inject.Inject
import javax.inject.Singleton

import org.joda.time.DateTime

import timber.log.Timber

@Singleton
class BringDeviceService @Inject constructor(
        private val retrofitBringDeviceService: RetrofitBringDeviceService,
        private val userSettings: BringUserSettings,
        private val geoLookupCacheDuration: Int,
        private val crashReporting: BringCrashReporting
) {
    /**
     * Example: with a cache duration of 3600 and a lookup stored 120 seconds ago, 120 lies in
     * 0..3600 and the stored location is returned. A missing timestamp keeps -1, which is outside
     * the range and forces a fresh lookup, as does a recent timestamp without a stored location.
     */
    fun performGeoLookup(): Single<Optional<BringGeoLocation>> {
        val lastGeoLookupTimestamp = userSettings.lastGeoLookupTimestamp
        var secondsSinceLastGeoLookup = -1L
        if (lastGeoLookupTimestamp != null) {
            secondsSinceLastGeoLookup = secondsBetweenOrDefault(lastGeoLookupTimestamp, DateTime.now(), -1L)
        }
        // the stored location is reused while the last lookup lies within the cache duration
        if (secondsSinceLastGeoLookup in 0..geoLookupCacheDuration) {
            Timber.i("last check was " + secondsSinceLastGeoLookup + "s ago (min interval " + geoLookupCacheDuration + "s): not performing new geo lookup")
            val lastGeoLookup = userSettings.lastGeoLookup
            return if (lastGeoLookup != null) {
                Single.just(Optional.of(lastGeoLookup))
            } else {
                performFreshGeoLookup()
            }
        }
        return performFreshGeoLookup()
    }

    private fun performFreshGeoLookup(): Single<Optional<BringGeoLocation>> {
        Timber.i("performing geo lookup")
        return performGeoLookupInternal()
                .doOnSuccess { bringGeoLocation : Optional<BringGeoLocation> ->
                    if (bringGeoLocation.isPresent) {
                        userSettings.setLastGeoLookup(bringGeoLocation.get(), DateTime.now())
                    }
                }
    }

    /**
     * Network errors and exceptions thrown while converting are replaced by an absent Optional, so
     * this Single does not fail.
     */
    fun performGeoLookupInternal(): Single<Optional<BringGeoLocation>> {
        return retrofitBringDeviceService.geoLookup()
                .flatMap { parseResponse ->
                    return@flatMap convertToBringGeoLocation(parseResponse)
                }.onErrorReturnItem(Optional.absent())
    }

    private fun convertToBringGeoLocation(response: BringGeoLookupResponse): Single<Optional<BringGeoLocation>> {
        val unwrapChain = unwrap(response.latitude, response.longitude, response.accuracyRadius)

        val unwrapped = unwrapChain.unwrapped
        // A null unwrapped result is treated as missing coordinates: it is reported and yields an
        // absent Optional.
        if (unwrapped == null) {
            crashReporting.logAndReport(RuntimeException("received null geo information"),
                    "did not receive any geo location: body " + response)
            return Single.just(Optional.absent())
        }

        val latitude = unwrapped[0] as Double
        val longitude = unwrapped[1] as Double
        // The accuracy radius is expected as an Int and widened to Double.
        val accuracy = (unwrapped[2] as Int).toDouble()

        return Single.just(Optional.of(BringGeoLocation(latitude, longitude, -1.0, accuracy, "API")))
    }
}
