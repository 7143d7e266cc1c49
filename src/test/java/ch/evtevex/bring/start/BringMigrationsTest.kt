package ch.evtevex.bring.start

import android.content.Context
import android.preference.PreferenceManager
import ch.evtevex.bring.testing.StubBackendTestApplication
import ch.evtevex.bring.testing.StubSession
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The stored-settings migration that BringApplication.onCreate runs (steps 1..8, each step done by
 * the first migration that takes it), seen through the version it stores.
 */
@RunWith(RobolectricTestRunner::class)
class BringMigrationsTest {

	private val storedVersion: Int
		get() = PreferenceManager.getDefaultSharedPreferences(StubSession.app).getInt("migrationVersion", Int.MIN_VALUE)

	@Test
	fun aFreshInstallIsCurrentWithoutMigrating() {
		assertEquals(8, storedVersion)
	}

	@Test
	@Config(application = StoredVersion0::class)
	fun aStoreOfTheFirstVersionIsMigratedThroughEveryStep() {
		assertEquals(8, storedVersion)
	}

	@Test
	@Config(application = StoredVersionNewerThanTheApp::class)
	fun theVersionOfANewerAppIsLeftAlone() {
		assertEquals(9, storedVersion)
	}

	/** The app over a stored migration version written before onCreate runs, as an update finds it. */
	abstract class MigrationApp(private val version: Int) : StubBackendTestApplication() {
		override fun attachBaseContext(base: Context) {
			super.attachBaseContext(base)
			PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("migrationVersion", version).commit()
		}
	}

	class StoredVersion0 : MigrationApp(0)
	class StoredVersionNewerThanTheApp : MigrationApp(9)
}
