package ch.evtevex.bring.background

import android.os.Bundle
import android.os.Looper
import ch.evtevex.bring.activities.BringMainViewActivity
import ch.evtevex.bring.base.views.dialog.BringDialogBuilder
import ch.evtevex.bring.base.views.dialog.BringDialogWithoutButtons
import ch.evtevex.bring.testing.StubSession
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The app's self-closing confirmation dialog (BringToastService builds it: BringDialogBuilder,
 * auto-dismiss after 3 s): a user who leaves the screen before the 3 seconds are over must not
 * crash the app when the timer fires after the screen saved its state.
 */
@RunWith(RobolectricTestRunner::class)
class BringConfirmationDialogTest {

    @Test
    fun theDialogClosesItselfAfterTheUserLeftTheScreen() {
        StubSession.signUpWithList()
        val controller = Robolectric.buildActivity(BringMainViewActivity::class.java).setup()
        val activity = controller.get()
        var dismissed = 0
        val dialog = BringDialogBuilder(activity, null, null).apply {
            autoDismissAfter = 3
            autoDismissCallback = { dismissed++ }
            contentText = "Einladung gesendet"
        }.show()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertNotNull(activity.supportFragmentManager.findFragmentByTag(BringDialogWithoutButtons.TAG))

        // the user leaves the screen within the 3 seconds
        controller.pause().saveInstanceState(Bundle()).stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))

        assertEquals(1, dismissed)
        assertNull(dialog!!.dialog?.takeIf { it.isShowing })
    }
}
