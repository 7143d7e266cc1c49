package ch.evtevex.bring.testing

import android.content.Intent
import android.os.Looper
import ch.evtevex.bring.BringApplication
import ch.evtevex.bring.persistence.preferences.BringPreferenceKey
import io.reactivex.rxjava3.core.Single
import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Signs a user up or in against the stand-in backend through the app's own auth code (the user
 * store of the real graph: sign-up/log-in call, user and tokens stored as the app stores them), so
 * a test can start with a user. Usage: see StubBackendTestApplication.
 */
object StubSession {

	data class User(val email: String, val userUuid: String, val listUuid: String?)

	/** The running test's application (onCreate has run). */
	val app: BringApplication
		get() = RuntimeEnvironment.getApplication() as BringApplication

	fun newEmail(): String = "user-${UUID.randomUUID().toString().take(8)}@test.example"

	/** A new e-mail user (POST v2/bringauth/signup) without a list. */
	fun signUp(email: String = newEmail()): User {
		val result = await(app.coreManager.bringUsersManager.localUserStore.createUser(email))
		return User(email, result.userUuid, app.coreManager.bringUserSettings.bringListUuid)
	}

	/** A new e-mail user with one list of its own, which is the current list. */
	fun signUpWithList(email: String = newEmail(), listName: String = "Zuhause", themeKey: String = "ch.evtevex.bring.theme.home"): User {
		val user = signUp(email)
		val listUuid = await(
			app.coreManager.bringUsersManager.localListStore.createNewBringListForExistingUser(user.userUuid, listName, themeKey)
		)
		selectList(listUuid)
		return user.copy(listUuid = listUuid)
	}

	/** Log-in of an existing user with a password (POST v2/bringauth); the server names the current list. */
	fun logIn(email: String, password: String): User {
		val settings = app.coreManager.bringUserSettings
		val result = await(app.coreManager.bringUsersManager.localUserStore.login(email, password, settings.bringListUuid))
		return User(email, result.userUuid, settings.bringListUuid)
	}

	/**
	 * Makes [listUuid] the current list as the app's log-in does with the list the server names, and resets the
	 * core model as the app does when it makes a list current (BringListSwitcher), so the list's content loads.
	 */
	fun selectList(listUuid: String) {
		val settings = app.coreManager.bringUserSettings
		settings.preferences.writeOrRemovePreference(BringPreferenceKey.BRING_LIST_UUID, listUuid)
		settings.listChangedObservable.onNext(listUuid)
		await(app.coreManager.bringModelResetter.resetBringModel())
	}

	/**
	 * Runs [single] to its end, turning the main looper meanwhile, and returns its value (or throws
	 * its error); fails after [timeoutSeconds].
	 */
	fun <T : Any> await(single: Single<T>, timeoutSeconds: Long = 20): T {
		val value = AtomicReference<T>()
		val error = AtomicReference<Throwable>()
		val disposable = single.subscribe({ value.set(it) }, { error.set(it) })
		val deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(timeoutSeconds)
		while (value.get() == null && error.get() == null) {
			if (System.nanoTime() > deadline) {
				disposable.dispose()
				throw AssertionError("no answer within $timeoutSeconds s")
			}
			idleMainLooper()
			Thread.sleep(10)
		}
		error.get()?.let { throw it }
		return value.get()
	}

	/**
	 * The next activity intent the app started (from any activity or the application), waiting up
	 * to [timeoutSeconds] while the main looper turns; fails if none comes.
	 */
	fun awaitNextStartedActivity(timeoutSeconds: Long = 120): Intent {
		val deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(timeoutSeconds)
		while (true) {
			idleMainLooper()
			shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.let { return it }
			if (System.nanoTime() > deadline) {
				throw AssertionError("no activity started within $timeoutSeconds s")
			}
			Thread.sleep(10)
		}
	}

	/** Runs what is due on the main looper (posted UI work, main-thread Rx steps); fails on a background thread's uncaught exception. */
	fun idleMainLooper() {
		UncaughtExceptions.throwIfAny()
		shadowOf(Looper.getMainLooper()).idle()
	}
}
