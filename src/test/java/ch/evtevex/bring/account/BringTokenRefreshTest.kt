package ch.evtevex.bring.account

import android.accounts.AccountManager
import ch.evtevex.bring.security.ui.BringLogoutActivity
import ch.evtevex.bring.testing.AppHost
import ch.evtevex.bring.testing.waitUntil
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment

/** The access token runs out: the app renews it with the refresh token and the call goes through. */
@RunWith(RobolectricTestRunner::class)
class BringTokenRefreshTest {

    @Test
    fun expiredAccessTokenIsRenewedOn401() {
        val email = newEmail("refresh")
        await(usersManager().localUserStore.createUser(email))
        AppHost()
        val before = storedTokens()
        stub.expireAccessTokens()

        // an authorized call of the app (the user's account) after the token ran out
        await(usersManager().localUserStore.syncCurrentUser())

        val after = storedTokens()
        assertNotEquals("new access token", before.first, after.first)
        assertNotEquals("new refresh token (rotated)", before.second, after.second)
        assertTrue(stub.requests().any { it.startsWith("POST ") && it.contains("v2/bringauth/token 200") })
    }

    /** A refresh token the backend no longer knows ends the session: the app logs the user out. */
    @Test
    fun unknownRefreshTokenLogsTheUserOut() {
        await(usersManager().localUserStore.createUser(newEmail("refresh-invalid")))
        val host = AppHost()
        val accounts = AccountManager.get(host.application)
        val account = accounts.getAccountsByType(ACCOUNT_TYPE).single()
        accounts.setUserData(account, "refresh_token", "no-longer-valid")
        stub.expireAccessTokens()

        runCatching { await(usersManager().localUserStore.syncCurrentUser()) }
        waitUntil("the welcome screen", host) { host.onboardingScreen() == "BringWelcomeFragment" }

        assertEquals(BringLogoutActivity::class.java.name, host.startedIntents.first().component?.className)
        assertEquals(host.screen(), "BringWelcomeFragment", host.onboardingScreen())
    }

    private fun storedTokens(): Pair<String?, String?> {
        val accounts = AccountManager.get(RuntimeEnvironment.getApplication())
        val account = accounts.getAccountsByType(ACCOUNT_TYPE).single()
        assertNotNull(account)
        return accounts.peekAuthToken(account, "access_token") to accounts.getUserData(account, "refresh_token")
    }
}
