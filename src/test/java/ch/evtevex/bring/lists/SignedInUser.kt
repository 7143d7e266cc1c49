package ch.evtevex.bring.lists

import android.content.Intent
import android.net.Uri
import ch.evtevex.bring.testing.AppHost
import ch.evtevex.bring.testing.StubServer
import ch.evtevex.bring.testing.StubSession

/**
 * The user of the app under test: a new e-mail user with a home list, signed up through the app's own
 * user store against the stand-in server (the shared harness' StubSession), and the device ([host])
 * on which the app's screens are opened.
 */
class SignedInUser private constructor(val session: StubSession.User) {

    val host = AppHost()

    val email: String get() = session.email

    val homeListUuid: String get() = session.listUuid!!

    /** The same person seen from the server side (a log-in of its own through a magic link). */
    val onServer: OtherMember by lazy { OtherMember.logIn(StubServer.stub, email) }

    /** Opens one of the app's internal links (bring://deeplink.nordadex.com/internal/...) as the app's screens do. */
    fun open(path: String, extras: Intent.() -> Unit = {}): AppHost =
        host.start(Intent(Intent.ACTION_VIEW, Uri.parse("bring://deeplink.nordadex.com/internal/$path")).apply(extras))

    companion object {
        fun signUp(): SignedInUser = SignedInUser(StubSession.signUpWithList())
    }
}
