package ch.evtevex.bring.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import ch.evtevex.bring.premium.BringPremiumStatus
import ch.evtevex.bring.premium.activator.ui.BringPremiumActivatorActivity
import ch.evtevex.bring.premium.activator.ui.BringPremiumActivatorActivity.Companion.PremiumActivatorScreen

object BringWebviewUtil {

    /**
     * Opens the premium landing page: the booking offer (upgrade page) when it is wanted and premium is
     * not active, else the page about the user's premium. The premium screen brings its own close
     * control, so addCloseButton changes nothing there.
     */
    fun showPremiumLandingPage(
        context: Context,
        premiumStatus: BringPremiumStatus,
        navigateToBookingOfferIfPossible: Boolean,
        addCloseButton: Boolean,
    ) {
        val screen = if (navigateToBookingOfferIfPossible && !premiumStatus.isPremiumActive()) {
            PremiumActivatorScreen.UPGRADE
        } else {
            PremiumActivatorScreen.INFO
        }
        val intent = BringPremiumActivatorActivity.getIntent(context, screen, "settings")
        // Outside an activity the page needs a task of its own.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
