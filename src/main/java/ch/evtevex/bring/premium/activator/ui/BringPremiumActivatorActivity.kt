/*
 * Shows the premium activator screen in full screen, with its layout inflated through view
 * binding, and provides intents that open it directly or from deep links. Callers of getIntent
 * pass a campaign source and a screen type as extras. The Dagger module reads the campaign extra
 * back when it builds the interactor, so the billing manager, the navigator and the interactor are
 * all tied to this activity instance.
 */
package ch.evtevex.bring.premium.activator.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.app.TaskStackBuilder
import ch.evtevex.bring.base.BringDeeplink
import ch.evtevex.bring.base.BringInternalDeeplink
import ch.evtevex.bring.base.base.BringBaseActivity
import ch.evtevex.bring.base.helpers.buildTaskStackForDeeplink
import ch.evtevex.bring.utils.extensions.exitFullScreen
import ch.evtevex.bring.utils.extensions.goFullScreen
import ch.evtevex.bring.premium.databinding.ActivityPremiumActivatorBinding
import ch.evtevex.bring.core.user.store.BringLocalUserStore
import ch.evtevex.bring.featuretoggles.BringFeatureManager
import ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsStore
import ch.evtevex.bring.play.billing.BringBillingClientWrapper
import ch.evtevex.bring.play.billing.BringBillingConnection
import ch.evtevex.bring.play.billing.BringBillingManager
import ch.evtevex.bring.premium.BringPremiumManager
import ch.evtevex.bring.premium.activator.ui.common.BringPremiumActivatorInteractor
import ch.evtevex.bring.premium.activator.ui.common.BringPremiumActivatorNavigator
import ch.evtevex.common.tracking.manger.TrackingManager
import dagger.Module
import dagger.Provides

class BringPremiumActivatorActivity : BringBaseActivity() {

    /**
     * Inflated on first access only. NONE skips locking, so this must be touched only from the
     * main thread, as onCreate does.
     */
    val viewBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityPremiumActivatorBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Full screen is entered before the content view is set, and onDestroy undoes it after the
        // base class teardown.
        window.goFullScreen()
        setContentView(viewBinding.root)
    }

    override fun onDestroy() {
        super.onDestroy()
        window.exitFullScreen()
    }

    override val screenTrackingName: String? = null

    companion object {

        /**
         * Key for the view source string that providesInteractor reads back; getStringExtra gives
         * null when the activity was opened through a deep link intent, since those do not set it.
         */
        const val EXTRA_CAMPAIGN = "bring_campaign"

        /**
         * Holds a PremiumActivatorScreen value, which is stored as a Serializable extra because
         * Kotlin enums are Serializable.
         */
        const val EXTRA_PREMIUM_TYPE = "extra-premium-type"

        enum class PremiumActivatorScreen {
            INFO, UPGRADE
        }

        @JvmStatic
        fun getIntent(context: Context, type: PremiumActivatorScreen, viewSource: String): Intent {
            return Intent(context, BringPremiumActivatorActivity::class.java)
                .putExtra(EXTRA_CAMPAIGN, viewSource)
                .putExtra(EXTRA_PREMIUM_TYPE, type)
        }
    }

    /**
     * Deep link entry points: the external one builds a task stack through
     * buildTaskStackForDeeplink, while the internal one returns a plain explicit intent. Neither
     * sets the campaign or screen extras.
     */
    object DeeplinkIntents {
        @JvmStatic
        @BringDeeplink
        fun intentForDeepLinkMethod(context: Context): TaskStackBuilder =
            buildTaskStackForDeeplink(context, BringPremiumActivatorActivity::class.java)

        @JvmStatic
        @BringInternalDeeplink
        fun intentForDeepLinkMethodInternal(context: Context): Intent =
            Intent(context, BringPremiumActivatorActivity::class.java)
    }

    /**
     * The activity's own bindings: billing runs on this activity, and the interactor shared by the
     * activator fragments takes its view source from the launching intent.
     */
    @Module
    object ActivityModule {

        /**
         * Each call creates one billing client wrapper for this activity and passes that same
         * instance to both BringBillingManager and its BringBillingConnection.
         */
        @JvmStatic
        @Provides
        fun providesBringBillingClientWrapper(activity: BringPremiumActivatorActivity, featureManager: BringFeatureManager): BringBillingManager {
            val wrapper = BringBillingClientWrapper(activity, featureManager)
            return BringBillingManager(wrapper, BringBillingConnection(wrapper))
        }

        @JvmStatic
        @Provides
        fun providesNavigator(activity: BringPremiumActivatorActivity): BringPremiumActivatorNavigator =
            BringPremiumActivatorNavigator(activity)

        @JvmStatic
        @Provides
        fun providesInteractor(
            activity: BringPremiumActivatorActivity,
            localUserStore: BringLocalUserStore,
            featureManager: BringFeatureManager,
            premiumManager: BringPremiumManager,
            billingManager: BringBillingManager,
            localUserSettingsStore: BringLocalUserSettingsStore,
            navigator: BringPremiumActivatorNavigator,
            trackingManager: TrackingManager,
        ): BringPremiumActivatorInteractor {
            // Arguments are positional: localUserSettingsStore comes after trackingManager, not in
            // parameter order. The last argument is the campaign extra, which is null if the
            // intent lacks it.
            return BringPremiumActivatorInteractor(
                localUserStore, featureManager, premiumManager, billingManager,
                navigator, trackingManager, localUserSettingsStore,
                activity.intent.getStringExtra(EXTRA_CAMPAIGN)
            )
        }
    }
}
