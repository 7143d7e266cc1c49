package ch.evtevex.bring.background

import android.content.Context
import androidx.work.WorkInfo
import androidx.work.WorkManager
import ch.evtevex.bring.activities.BringMainViewActivity
import ch.evtevex.bring.persistence.preferences.BringPreferenceKey
import ch.evtevex.bring.testing.StubBackendTestApplication
import ch.evtevex.bring.testing.StubServer
import ch.evtevex.bring.testing.StubSession
import ch.evtevex.bring.testing.waitUntil
import ch.evtevex.bring.work.BringInstanceIdRegistrationWorker
import ch.evtevex.bring.work.BringWorkManager
import android.os.Looper
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/**
 * Workers: work the app schedules with its BringWorkManager runs on the real WorkManager,
 * which BringApplication set up with its injected worker factory (the workers take injected
 * services besides context and parameters, so only that factory can build them).
 */
@RunWith(RobolectricTestRunner::class)
class BringWorkersTest {

    private val stub get() = StubServer.stub

    /** The app's work scheduler, as its main view holds it. */
    private fun openMainView(): BringMainViewActivity =
        Robolectric.buildActivity(BringMainViewActivity::class.java).setup().get()

    /** Waits until the unique work [name] has run. */
    private fun awaitWork(name: String): WorkInfo {
        val workManager = WorkManager.getInstance(StubSession.app)
        var info: WorkInfo? = null
        waitUntil("the work $name has run") {
            announceNetwork()
            info = workManager.getWorkInfosForUniqueWork(name).get().lastOrNull()
            info?.state?.isFinished == true
        }
        return info!!
    }

    /**
     * Token uploads of this test's app (the stand-in server logs each request with the app's client instance id, read
     * here from its sign-up): apps of earlier tests in this JVM may still have their own registration work pending.
     */
    private fun registrations(): List<String> {
        val thisApp = stub.requests().last { it.startsWith("POST /rest/v2/bringauth/signup ") }.substringAfterLast(' ')
        return stub.requests().filter { it.startsWith("POST ") && "/bringdevices " in it && it.endsWith(" $thisApp") }
    }

    @Test
    fun theMainSyncRegistersTheDeviceTokenThroughTheWorker() {
        val user = StubSession.signUpWithList()
        DeviceFirebaseToken.registered("fcm-device-token-1")

        // the main view's main sync schedules the token registration
        openMainView()
        val info = awaitWork(TOKEN_REGISTRATION)

        assertEquals(WorkInfo.State.SUCCEEDED, info.state)
        assertTrue(registrations().any { " 200" in it })
        assertEquals("fcm-device-token-1", StubSession.app.coreManager.bringUserSettings.gcmRegistrationId)
        // the other members now see that this person gets pushes
        val me = ServerDevice.logIn(stub, user.email)
        val meOnTheList = me.members(requireNotNull(user.listUuid)).single { it.get("publicUuid").asString == me.publicUuid }
        assertTrue(meOnTheList.get("pushEnabled").asBoolean)
    }

    @Test
    fun withoutASignedInUserTheWorkerSendsNoToken() {
        StubSession.signUpWithList()
        DeviceFirebaseToken.registered("fcm-device-token-2")
        val before = registrations().size
        // the user has signed out meanwhile: the main view hands over to the start screen at once
        StubSession.app.coreManager.bringUserSettings.preferences.writeStringPreference(BringPreferenceKey.BRING_USER_UUID, "")
        val appWorkManager: BringWorkManager = openMainView().bringMainSyncManager.workManager

        appWorkManager.scheduleImmediateNetworkWork(TOKEN_REGISTRATION, BringInstanceIdRegistrationWorker::class.java, emptyMap())
        val info = awaitWork(TOKEN_REGISTRATION)

        assertEquals(WorkInfo.State.SUCCEEDED, info.state)
        assertEquals(before, registrations().size)
    }

    @Test
    fun theTrackingQueueReachesTheServerThroughItsWorker() {
        signedUpUserWithLoadedList()
        // the stand-in server lives for the whole test run: earlier tests' events stay in its record
        val earlier = stub.trackedEvents().size

        // the main view tracks the visit into the app's tracking queue (tape file); its worker sends the batch a
        // minute later (remote config default bring_tracking_batch_interval_in_seconds)
        openMainView()
        waitUntil("the tracking work is scheduled") {
            WorkManager.getInstance(StubSession.app).getWorkInfosForUniqueWork(TRACKING).get().isNotEmpty()
        }
        assertEquals(earlier, stub.trackedEvents().size)

        // WorkManager measures the delay on the wall clock: this takes a real minute
        waitUntil("the main view's visit reaches the tracking server", maxMillis = 90_000) {
            Thread.sleep(500)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            announceNetwork()
            stub.trackedEvents().drop(earlier).any { "\"Mainview\"" in it }
        }
        val info = awaitWork(TRACKING)
        assertEquals(WorkInfo.State.SUCCEEDED, info.state)
    }

    /** A device whose push token was registered in an earlier run: starting the app hands that token to AppsFlyer's uninstall measurement. */
    @Test
    @Config(application = DeviceRegisteredInAnEarlierRun::class)
    fun theAppStartGivesAppsFlyerTheRegisteredPushTokenForUninstalls() {
        // the AppsFlyer SDK keeps its store for the whole JVM: its uninstall token record, read as the SDK reads it
        val record = Class.forName("com.appsflyer.internal.AFg1tSDK").getConstructor(Context::class.java).newInstance(StubSession.app)
        val token = record.javaClass.getMethod("AFInAppEventType").invoke(record)
        assertEquals(EARLIER_RUN_TOKEN, token?.javaClass?.getField("values")?.get(token))
    }

    class DeviceRegisteredInAnEarlierRun : StubBackendTestApplication() {
        override fun attachBaseContext(base: Context) {
            super.attachBaseContext(base)
            // the user's settings, where the app keeps the token it registered
            getSharedPreferences("user-data", Context.MODE_PRIVATE).edit()
                .putString(BringPreferenceKey.GCM_REGISTRATION_ID.key, EARLIER_RUN_TOKEN).commit()
        }
    }

    companion object {
        const val TRACKING = "bring-job-bring-tracking-job"
        const val TOKEN_REGISTRATION = "bring-job-instance-id-registration-job"
        const val EARLIER_RUN_TOKEN = "fcm-device-token-of-an-earlier-run"
    }
}
