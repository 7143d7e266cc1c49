package ch.evtevex.bring.background

import android.Manifest
import android.telephony.TelephonyManager
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import ch.evtevex.bring.location.BringUpdateUserInformationWorker
import ch.evtevex.bring.testing.StubServer
import ch.evtevex.bring.testing.StubSession
import ch.evtevex.bring.testing.waitUntil
import ch.evtevex.common.location.model.GeoLocation
import ch.evtevex.common.location.model.GeoLocationProvider
import io.reactivex.rxjava3.core.Observable
import java.util.Optional
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Location: at start BringApplication hands the device's location updates to
 * BringLocationManager.updateUserLocationWhenAccurateOrAtBestPossibleMoment, which sends a usable one
 * (accuracy up to 100 m) to the server at most once a day. Play services' fused location has no
 * service to reach under Robolectric: the test feeds the device's update as LocationProvider
 * .observeLocationChanges passes it on (the provider remembers it as the current device location).
 */
@RunWith(RobolectricTestRunner::class)
class BringLocationTest {

    private val stub get() = StubServer.stub
    private val app get() = StubSession.app

    private fun deviceReports(latitude: Double, longitude: Double, accuracy: Double): Observable<Optional<GeoLocation>> =
        Observable.just(Optional.of(GeoLocation(latitude, longitude, 400.0, accuracy, GeoLocationProvider.DEVICE)))
            .doOnNext { app.coreManager.locationProvider.currentDeviceLocation = it }

    private fun locationUpdates(userUuid: String) =
        stub.requests().filter { it.startsWith("POST ") && "/bringusers/$userUuid/userlocation " in it }

    private fun startUpdates(locations: Observable<Optional<GeoLocation>>) =
        app.coreManager.locationManager.updateUserLocationWhenAccurateOrAtBestPossibleMoment(
            app.coreManager.bringUserSettings.userIdentifier, locations
        )

    @Test
    fun theDeviceLocationReachesTheServerAndItsPlaceIsKept() {
        val user = StubSession.signUp()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)

        startUpdates(deviceReports(47.3725, 8.5420, 20.0))

        waitUntil("the server knows the place") {
            app.coreManager.locationManager.locationPreferences.sharedPreferences.getString("last-geo-lookup", null) != null
        }
        assertEquals(1, locationUpdates(user.userUuid).size)
        val place = app.coreManager.locationManager.locationPreferences.sharedPreferences.getString("last-geo-lookup", null)!!
        assertTrue(place, "8001" in place)
    }

    @Test
    fun anInaccurateLocationOrASecondOneTheSameDayIsNotSent() {
        val user = StubSession.signUp()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)

        startUpdates(deviceReports(46.948, 7.4474, 250.0))
        StubSession.idleMainLooper()
        Thread.sleep(1_000)
        assertEquals(0, locationUpdates(user.userUuid).size)

        startUpdates(deviceReports(47.3725, 8.5420, 20.0))
        // the server logs the call before it answers; the app stores the day's update (and the place) once the answer is in
        waitUntil("the first usable location is sent and its answer stored") {
            app.coreManager.locationManager.locationPreferences.sharedPreferences.getString("last-geo-lookup", null) != null
        }
        assertEquals(1, locationUpdates(user.userUuid).size)
        startUpdates(deviceReports(46.948, 7.4474, 10.0))
        StubSession.idleMainLooper()
        Thread.sleep(1_000)
        assertEquals(1, locationUpdates(user.userUuid).size)
    }

    /**
     * The user information worker (bound in the app's worker factory) sends the SIM country and the
     * language once per app version.
     */
    @Test
    fun theUserInformationWorkerSendsTheSimCountryOncePerVersion() {
        val user = StubSession.signUp()
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setSimCountryIso("de")

        fun runWorker(): WorkInfo {
            val workManager = WorkManager.getInstance(app)
            val request = OneTimeWorkRequest.from(BringUpdateUserInformationWorker::class.java)
            workManager.enqueueUniqueWork(USER_INFORMATION, ExistingWorkPolicy.REPLACE, request)
            var info: WorkInfo? = null
            waitUntil("the user information work has run") {
                announceNetwork()
                info = workManager.getWorkInfoById(request.id).get()
                info?.state?.isFinished == true
            }
            return info!!
        }
        val localeUpdates = { stub.requests().filter { it.startsWith("PUT ") && "/bringusers/${user.userUuid}/locale " in it } }

        assertEquals(WorkInfo.State.SUCCEEDED, runWorker().state)
        assertEquals(1, localeUpdates().size)
        assertTrue(localeUpdates().single(), " 200" in localeUpdates().single())
        assertEquals("DE", app.coreManager.locationProvider.country)
        assertEquals(
            app.versionNameFull,
            app.coreManager.locationManager.locationPreferences.sharedPreferences.getString("last_version_location_updated", null)
        )

        // the same app version again: nothing to send
        assertEquals(WorkInfo.State.SUCCEEDED, runWorker().state)
        assertEquals(1, localeUpdates().size)
    }

    companion object {
        const val USER_INFORMATION = "background-test-user-information"
    }
}
