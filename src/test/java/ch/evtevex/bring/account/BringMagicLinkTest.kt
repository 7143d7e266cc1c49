package ch.evtevex.bring.account

import android.content.Intent
import android.net.Uri
import ch.evtevex.bring.activities.BringMainViewActivity
import ch.evtevex.bring.testing.AppHost
import ch.evtevex.bring.testing.waitUntil
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue

/** A magic link from the e-mail signs the user in on this device. */
@RunWith(RobolectricTestRunner::class)
class BringMagicLinkTest {

    @Test
    fun magicLinkLogsIn() {
        val email = newEmail("magic")
        existingAccount(email, "secret-3")
        // the user asks for a link (as the web page or another device does); the backend mails it
        await(usersManager().userService.retrofitBringUserService.sendMagicLink(email))
        // the link of the mail, opened from outside the app
        val link = stub.outbox().last { it["to"] == email && it["kind"] == "MAGIC_LINK" }["link"]

        val host = AppHost().start(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        waitUntil("the main view", host) { host.top is BringMainViewActivity }

        assertTrue(host.screen(), host.top is BringMainViewActivity)
        assertEquals(email, usersManager().userSettings.email)
        assertEquals(listOf(email), deviceAccounts())
    }
}
