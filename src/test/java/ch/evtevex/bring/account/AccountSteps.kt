package ch.evtevex.bring.account

import android.accounts.AccountManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.Preference
import ch.evtevex.bring.R
import ch.evtevex.bring.core.user.BringUsersManager
import ch.evtevex.bring.settings.ui.BringMenuSettingsFragment
import ch.evtevex.bring.settings.ui.BringSettingsActivity
import ch.evtevex.bring.testing.StubServer
import ch.evtevex.bring.testing.StubSession
import ch.evtevex.bring.testing.AppHost
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.UUID
import java.util.concurrent.atomic.AtomicReference
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The account type the app keeps its tokens under (BringSecurityModule, res/xml/authenticator.xml). */
const val ACCOUNT_TYPE = "ch.evtevex.bring"

fun newEmail(prefix: String) = "$prefix-${UUID.randomUUID()}@example.com"

/** The view with [id] on the screen on top. */
fun <T : View> AppHost.view(id: Int): T = requireNotNull(top?.findViewById<T>(id)) { "no view ${id} on ${screen()}" }

/** A tap on the view with [id], then the app runs until it is quiet. */
fun AppHost.tap(id: Int): AppHost {
    val target = view<View>(id)
    check(target.isEnabled) { "${target.resources.getResourceEntryName(id)} is disabled on ${screen()}" }
    target.performClick()
    return settle()
}

/** Types [text] into the field with [id] (replacing what is there). */
fun AppHost.type(id: Int, text: String): AppHost {
    view<EditText>(id).setText(text)
    return settle()
}

/**
 * Opens the settings as the profile tab's settings item does (BringUserProfileNavigator: page 1, the menu
 * settings) and returns its menu.
 */
fun AppHost.openSettings(): BringMenuSettingsFragment {
    start(Intent(application, BringSettingsActivity::class.java).putExtra("SettingsPage", 1))
    val settings = top as BringSettingsActivity
    return settings.supportFragmentManager.findFragmentById(R.id.contentFrame) as BringMenuSettingsFragment
}

/** A tap on the settings entry [key]; the app runs until it is quiet. */
fun BringMenuSettingsFragment.clickPreference(key: String) {
    requireNotNull(findPreference<Preference>(key)) { "no setting $key" }.performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

/** The users manager of the app's Dagger graph (its user store, user service and factory reset). */
fun usersManager(): BringUsersManager = StubSession.app.coreManager.bringUsersManager

/**
 * Waits for [single] run off the main thread, as the app runs its calls, while the main looper
 * keeps going (the app's calls post to it).
 */
fun <T : Any> await(single: Single<T>, timeoutMillis: Long = 30_000): T {
    val result = AtomicReference<Result<T>?>(null)
    single.subscribeOn(Schedulers.io()).subscribe({ result.set(Result.success(it)) }, { result.set(Result.failure(it)) })
    val deadline = System.currentTimeMillis() + timeoutMillis
    while (result.get() == null) {
        check(System.currentTimeMillis() < deadline) { "no answer within $timeoutMillis ms" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
    return result.get()!!.getOrThrow()
}

/**
 * An account that exists on the backend with [password], made through the app's own sign-up and
 * change-password calls, then logged out on this device again (as after a log-out).
 */
fun existingAccount(email: String, password: String) {
    val users = usersManager()
    await(users.localUserStore.createUser(email))
    check(await(users.changePassword(password))) { "password not set" }
    await(users.factoryResetManager.resetEverything())
}

/** The texts of every dialog shown so far (toast dialogs, alerts). */
fun shownTexts(): List<String> =
    ShadowDialog.getShownDialogs().flatMap { texts(it.window!!.decorView) }

private fun texts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/** The names of the app's accounts in the device's AccountManager. */
fun deviceAccounts(): List<String> =
    AccountManager.get(RuntimeEnvironment.getApplication()).getAccountsByType(ACCOUNT_TYPE).map { it.name }

/**
 * The destination shown inside the onboarding navigation host, by class name. A dialog over it (the progress
 * dialog, a toast dialog, which stays for 3 s of device time) is left out: the user is still on that screen.
 */
fun AppHost.onboardingScreen(): String? {
    val navHost = (top as? FragmentActivity)?.supportFragmentManager?.findFragmentById(R.id.nav_host_fragment) as? NavHostFragment
        ?: return null
    val children = navHost.childFragmentManager
    return (children.primaryNavigationFragment ?: children.fragments.lastOrNull { it.isVisible })?.javaClass?.simpleName
}

val stub get() = StubServer.stub
