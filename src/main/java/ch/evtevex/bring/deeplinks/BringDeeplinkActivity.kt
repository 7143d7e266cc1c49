/*
 * Entry activity for DeepLinkDispatch. Its @DeepLinkHandler annotation combines the generated
 * registries of the listed modules, including BringDeepLinkModule, so links declared in any of
 * them are routed here. Screen selection is delegated through deeplinkNavigator, which bundles the
 * injected settings, user store and trackers into a BringDeeplinkNavigator.
 */
package ch.evtevex.bring.deeplinks

import ch.evtevex.bring.activators.BringActivatorsDeepLinkModule
import ch.evtevex.bring.bringoffers.ui.BringOffersDeepLinkModule
import ch.evtevex.bring.core.user.store.BringLocalUserStore
import ch.evtevex.bring.discounts.BringDiscountsDeepLinkModule
import ch.evtevex.bring.homeview.BringHomeViewDeepLinkModule
import ch.evtevex.bring.inspirations.BringInspirationsDeepLinkModule
import ch.evtevex.bring.itemdetails.BringItemDetailsDeepLinkModule
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.listactivitystream.BringListActivitystreamDeepLinkModule
import ch.evtevex.bring.misc.BringMiscDeepLinkModule
import ch.evtevex.bring.onboarding.BringOnboardingDeeplinkModule
import ch.evtevex.bring.pantry.BringPantryDeepLinkModule
import ch.evtevex.bring.premium.BringPremiumDeepLinkModule
import ch.evtevex.bring.settings.BringSettingsDeepLinkModule
import ch.evtevex.bring.share.BringShareDeepLinkModule
import ch.evtevex.bring.specials.BringSpecialsDeepLinkModule
import ch.evtevex.bring.templates.BringTemplatesDeepLinkModule
import ch.evtevex.bring.tracking.bringtracking.BringOnboardingTracker
import ch.evtevex.bring.tracking.tracker.BringFirebaseAnalyticsTracker
import ch.evtevex.bring.wallet.BringWalletDeepLinkModule
import ch.evtevex.common.deeplink.BaseDeeplinkActivity
import ch.evtevex.common.deeplink.DeeplinkNavigator

import com.airbnb.deeplinkdispatch.DeepLinkHandler

import javax.inject.Inject

/**
 * Each listed module contributes its generated registry, and a link declared only in a module left
 * out of this list is not matched by this handler.
 */
@DeepLinkHandler(
    BringDeepLinkModule::class,
    BringPantryDeepLinkModule::class,
    BringMiscDeepLinkModule::class,
    BringOffersDeepLinkModule::class,
    BringHomeViewDeepLinkModule::class,
    BringWalletDeepLinkModule::class,
    BringSettingsDeepLinkModule::class,
    BringInspirationsDeepLinkModule::class,
    BringTemplatesDeepLinkModule::class,
    BringOnboardingDeeplinkModule::class,
    BringActivatorsDeepLinkModule::class,
    BringPremiumDeepLinkModule::class,
    BringItemDetailsDeepLinkModule::class,
    BringDiscountsDeepLinkModule::class,
    BringSpecialsDeepLinkModule::class,
    BringShareDeepLinkModule::class,
    BringListActivitystreamDeepLinkModule::class,
)
class BringDeeplinkActivity : BaseDeeplinkActivity() {

    /**
     * These injected fields are read only inside the lazy navigator, so injection must finish
     * before deeplinkNavigator is first accessed.
     */
    @Inject
    lateinit var bringFirebaseAnalyticsTracker: BringFirebaseAnalyticsTracker

    @Inject
    lateinit var bringLocalUserStore: BringLocalUserStore

    @Inject
    lateinit var bringUserSettings: BringUserSettings

    @Inject
    lateinit var onboardingTracker: BringOnboardingTracker

    /**
     * The navigator is built lazily on first access rather than in an initializer. The lateinit
     * fields are injected after construction, and reading them earlier throws
     * UninitializedPropertyAccessException. The instance is then reused for the activity's
     * lifetime.
     */
    override val deeplinkNavigator: DeeplinkNavigator by lazy {
        BringDeeplinkNavigator(
            activity = this,
            bringUserSettings = bringUserSettings,
            bringFirebaseAnalyticsTracker = bringFirebaseAnalyticsTracker,
            bringLocalUserStore = bringLocalUserStore,
            onboardingTracker = onboardingTracker,
        )
    }

}
