package ch.evtevex.bring.premium.activator.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.TaskStackBuilder
import androidx.fragment.app.FragmentContainerView
import ch.evtevex.bring.base.BringDeeplink
import ch.evtevex.bring.base.BringInternalDeeplink
import ch.evtevex.bring.base.base.BringBaseActivity
import ch.evtevex.bring.base.common.R
import ch.evtevex.bring.premium.databinding.ActivityPremiumActivatorBinding

class BringPremiumActivatorActivity : BringBaseActivity() {

    /**
     * NONE skips synchronisation, so the binding must only be first read on the main thread, as
     * onCreate does. Inflating with a null parent means the root gets no parent layout params.
     */
    val viewBinding by lazy(LazyThreadSafetyMode.NONE) {
        val view = layoutInflater.inflate(ch.evtevex.bring.R.layout.activity_premium_activator, null, false)
        // The layout must contain the navigation host; fail loudly if it is missing
        val navHostFragment = view.findViewById<FragmentContainerView>(ch.evtevex.bring.R.id.nav_host_fragment)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.resources.getResourceName(ch.evtevex.bring.R.id.nav_host_fragment))
            )
        // Throws ClassCastException if the layout root is not a ConstraintLayout.
        ActivityPremiumActivatorBinding(view as ConstraintLayout, navHostFragment)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with exitFullScreen in onDestroy, so the window is restored when the activity
        // goes away.
        goFullScreen(window)
        setContentView(viewBinding)
    }

    override fun onDestroy() {
        super.onDestroy()
        exitFullScreen(window)
    }

    override val screenTrackingName: String? = null

    companion object {

        const val EXTRA_CAMPAIGN = "bring_campaign"

        const val EXTRA_PREMIUM_TYPE = "extra-premium-type"

        enum class PremiumActivatorScreen {
            INFO, UPGRADE
        }

        /**
         * viewSource is stored under EXTRA_CAMPAIGN. The enum goes in as a Serializable extra, so
         * it must be read back with getSerializableExtra.
         */
        @JvmStatic
        fun getIntent(context: Context, type: PremiumActivatorScreen, viewSource: String): Intent {
            return Intent(context, BringPremiumActivatorActivity::class.java)
                .putExtra(EXTRA_CAMPAIGN, viewSource)
                .putExtra(EXTRA_PREMIUM_TYPE, type)
        }
    }

    object DeeplinkIntents {
        @JvmStatic
        @BringDeeplink
        fun intentForDeepLinkMethod(context: Context): TaskStackBuilder =
            R.string.buildTaskStackForDeeplink(context, BringPremiumActivatorActivity::class.java)

        @JvmStatic
        @BringInternalDeeplink
        fun intentForDeepLinkMethodInternal(context: Context): Intent =
            Intent(context, BringPremiumActivatorActivity::class.java)
    }
}
