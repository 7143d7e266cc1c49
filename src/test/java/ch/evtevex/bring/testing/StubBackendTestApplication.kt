package ch.evtevex.bring.testing

/*
 * The tests' harness. How to use it:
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
 * - An uncaught exception on one of the app's background threads fails the running test (UncaughtExceptions:
 *   AppHost.settle and StubSession's waits throw it at once, afterTest at the latest) instead of Crashlytics
 *   ending the test JVM with System.exit(1).
 * - The manifest's content providers are created before onCreate, as on a device.
 * - StubSession: sign-up/log-in through the app's own user store; StubSession.app (the BringApplication,
 *   app.coreManager...); await(single) instead of blockingGet() on Robolectric's main thread.
 */

import android.content.ContentProvider
import android.content.Context
import android.content.pm.PackageManager
import androidx.work.impl.WorkManagerImpl
import ch.evtevex.bring.BringApplication
import ch.evtevex.bring.persistence.dao.BringDatabaseOpenHelper
import ch.evtevex.bring.persistence.dao.DatabaseOpenHelper
import com.google.android.gms.common.ConnectionResult
import java.lang.reflect.Method
import org.robolectric.TestLifecycleApplication
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.util.ReflectionHelpers

/**
 * The real application, started against the stand-in backend: before BringApplication.onCreate
 * (final) builds the Dagger graph, the backend's endpoints go into the dev endpoint preference that
 * BringLibFlavorModule.providesBringAPIEndpoint reads.
 */
open class StubBackendTestApplication : BringApplication(), TestLifecycleApplication {

	override fun attachBaseContext(base: Context) {
		super.attachBaseContext(base)
		UncaughtExceptions.install()
		// as the system's package parser fills it (Robolectric leaves it null): WorkManager runs work only in the
		// default process, which it finds by comparing the process name with this
		applicationInfo.processName = packageName
		getSharedPreferences(APP_DATA, Context.MODE_PRIVATE).edit()
			.putString(DEV_BRING_API_ENDPOINT, StubServer.stub.endpointsJson())
			.commit()
		forgetWorkManagerOfEarlierTest()
		forgetDatabaseOfEarlierTest()
		ShadowPlayServicesAvailable.result = ConnectionResult.SUCCESS
		installContentProviders()
	}

	/**
	 * As the system does between attachBaseContext and onCreate (Robolectric leaves it out): the manifest's content
	 * providers are created, e.g. FacebookInitProvider, which initialises the Facebook SDK.
	 */
	private fun installContentProviders() {
		// the system's LoadedApk knows its Application by now (Robolectric sets it after attach): getApplicationContext()
		ReflectionHelpers.setField(ReflectionHelpers.getField<Any>(baseContext, "mPackageInfo"), "mApplication", this)
		val providers = packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS).providers ?: return
		for (info in providers) {
			val provider = Class.forName(info.name).getDeclaredConstructor().newInstance() as ContentProvider
			provider.attachInfo(this, info)
			info.authority.split(';').forEach { ShadowContentResolver.registerProviderInternal(it, provider) }
		}
	}

	override fun beforeTest(method: Method) {}

	override fun prepareTest(test: Any) {}

	/** A test whose app threw on a background thread fails with that exception (see UncaughtExceptions). */
	override fun afterTest(method: Method) = UncaughtExceptions.throwIfAny()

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

	/**
	 * The database helpers are process-wide statics too: a fresh process opens its own database. (Left open, not
	 * closed: an earlier test's threads may still be finishing with it.)
	 */
	private fun forgetDatabaseOfEarlierTest() {
		BringDatabaseOpenHelper.sInstance = null
		DatabaseOpenHelper.sInstance = null
	}

	companion object {
		const val APP_DATA = "app-data"
		const val DEV_BRING_API_ENDPOINT = "dev-bring-api-endpoint"
	}
}
