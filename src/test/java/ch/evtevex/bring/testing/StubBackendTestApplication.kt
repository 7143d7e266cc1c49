package ch.evtevex.bring.testing

/*
 * Shared test harness (owner: start). How to use it:
 *
 *   @RunWith(RobolectricTestRunner::class)
 *   class MyJobTest {
 *       @Test fun something() {
 *           val user = StubSession.signUpWithList()          // or signUp() (no list) / logIn(email, password)
 *           val host = AppHost().launch()                   // launcher intent -> follows what the app starts
 *           host.top; host.screen()                         // activity on top; "Activity > fragment/tab"
 *           host.start(intent); host.settle()               // open a link/screen; let the app run until quiet
 *           StubServer.stub.requests()                      // what the app sent ("METHOD /path status ...")
 *       }
 *   }
 *
 * - src/test/resources/robolectric.properties names this class as `application=`: every Robolectric test runs
 *   the real app (BringApplication.onCreate, real Dagger graph) against the stand-in server, unless it says
 *   @Config(application = ...) itself. Also global there: ShadowPlayServicesAvailable (the device has Play
 *   services; set ShadowPlayServicesAvailable.result for one without) and ShadowSystemAccountManager
 *   (AccountManager.addAccount reaches the app's authenticator service, as on a device).
 * - StubServer.stub is one ch.evtevex.bring.stub.BringBackendStub per test JVM (free port on 127.0.0.1); its
 *   state (users, lists, items...) lives across tests: use a fresh e-mail per test (StubSession.newEmail()).
 * - AppHost plays the device: starts the activities the app asks for (explicit by class, implicit as the
 *   manifest resolves them, e.g. the app's bring:// links -> BringDeeplinkActivity), keeps the top one resumed,
 *   hands results of finished activities back to the one below, and runs main looper + background until quiet.
 * - StubSession: sign-up/log-in through the app's own user store; StubSession.app (the BringApplication,
 *   app.coreManager...); await(single) instead of blockingGet() on Robolectric's main thread.
 */

import android.content.Context
import androidx.work.impl.WorkManagerImpl
import ch.evtevex.bring.BringApplication
import com.google.android.gms.common.ConnectionResult

/**
 * The real application, started against the stand-in backend: before BringApplication.onCreate
 * (final) builds the Dagger graph, the backend's endpoints go into the dev endpoint preference that
 * BringLibFlavorModule.providesBringAPIEndpoint reads.
 */
open class StubBackendTestApplication : BringApplication() {

	override fun attachBaseContext(base: Context) {
		super.attachBaseContext(base)
		getSharedPreferences(APP_DATA, Context.MODE_PRIVATE).edit()
			.putString(DEV_BRING_API_ENDPOINT, StubServer.stub.endpointsJson())
			.commit()
		forgetWorkManagerOfEarlierTest()
		ShadowPlayServicesAvailable.result = ConnectionResult.SUCCESS
	}

	/**
	 * Robolectric makes a new Application per test in the same class loader; WorkManager keeps the
	 * first one in static fields and its initialize() (which onCreate calls with the injected worker
	 * factory) throws on the second. Each test app gets its own WorkManager, as a fresh process does.
	 */
	private fun forgetWorkManagerOfEarlierTest() {
		for (name in arrayOf("sDelegatedInstance", "sDefaultInstance")) {
			WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
		}
	}

	companion object {
		const val APP_DATA = "app-data"
		const val DEV_BRING_API_ENDPOINT = "dev-bring-api-endpoint"
	}
}
