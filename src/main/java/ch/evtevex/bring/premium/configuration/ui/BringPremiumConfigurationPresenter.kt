/*
 * Runs the premium configuration screen. It builds the starting screen state from the stored
 * premium status and user config, and it turns each of the view's seven toggle streams into a
 * backend save. Toggle values arrive in buildSideEffectOnlyIntents, where each one is inverted
 * into an "ON" or "OFF" hide setting and passed to premiumManager.saveToBackendAndProcess. The
 * save result is then replaced by a fixed label string. No reducer intents are built here, so the
 * only state this class supplies is initialValue, which also queues a view tracking event
 * depending on the premium status.
 */
package ch.evtevex.bring.premium.configuration.ui

import ch.evtevex.bring.base.mvi.BringMviBasePresenter
import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.premium.BringPremiumManager
import ch.evtevex.bring.premium.configuration.BringPremiumSettings

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class BringPremiumConfigurationPresenter @Inject constructor(
        val premiumManager: BringPremiumManager, val interactor: BringPremiumConfigurationInteractor,
        crashReporting: BringCrashReporting) : BringMviBasePresenter<BringPremiumConfigurationView, BringPremiumConfigurationViewState, BringMviReducer<BringPremiumConfigurationViewState>>(crashReporting, false, false) {

    /**
     * This list is empty, so toggle changes are not reduced into the view state here; they are
     * only saved as side effects.
     */
    override fun buildIntents(): List<Observable<out BringMviReducer<BringPremiumConfigurationViewState>>> = listOf()

    // An enabled toggle shows the content, so the stored "hide" preference is the inverse
    override fun buildSideEffectOnlyIntents(): List<Observable<String>> {
        // Worked case: switching sponsored products on emits true, which saves
        // PREMIUM_HIDE_SPONSORED_PRODUCTS as "OFF", and the save result is dropped in favour of
        // the label. flatMapSingle subscribes to each save as it arrives, so rapid toggles can run
        // at the same time and finish out of order, and an error from one save ends this stream.
        val premiumSponsoredProductsIntent: Observable<String> = intent { view -> view.sponsoredProductToggled }
                .flatMapSingle { value -> premiumManager.saveToBackendAndProcess(BringPremiumSettings.BringPremiumPreferences.PREMIUM_HIDE_SPONSORED_PRODUCTS, if (value) "OFF" else "ON") }
                .map { "sponsoredProductChanged" }
        val premiumSponsoredTemplatesIntent: Observable<String> = intent { view -> view.sponsoredTemplateToggled }
                .flatMapSingle { value -> premiumManager.saveToBackendAndProcess(BringPremiumSettings.BringPremiumPreferences.PREMIUM_HIDE_SPONSORED_TEMPLATES, if (value) "OFF" else "ON") }
                .map { "sponsoredTemplatesChanged" }
        val premiumSponsoredPostsIntent: Observable<String> = intent { view -> view.sponsoredPostToggled }
                .flatMapSingle { value -> premiumManager.saveToBackendAndProcess(BringPremiumSettings.BringPremiumPreferences.PREMIUM_HIDE_SPONSORED_POSTS, if (value) "OFF" else "ON") }
                .map { "sponsoredPostsChanged" }
        val premiumSponsoredCategoriesIntent: Observable<String> = intent { view -> view.sponsoredCategoryToggled }
                .flatMapSingle { value -> premiumManager.saveToBackendAndProcess(BringPremiumSettings.BringPremiumPreferences.PREMIUM_HIDE_SPONSORED_CATEGORIES, if (value) "OFF" else "ON") }
                .map { "sponsoredCategoriesChanged" }
        val premiumOffersOnMainIntent: Observable<String> = intent { view -> view.offersOnMainToggled }
                .flatMapSingle { value -> premiumManager.saveToBackendAndProcess(BringPremiumSettings.BringPremiumPreferences.PREMIUM_HIDE_OFFERS_ON_MAIN, if (value) "OFF" else "ON") }
                .map { "offersOnMainChanged" }
        val premiumInspirationsBadgeIntent: Observable<String> = intent { view -> view.inspirationsBadgeToggled }
                .flatMapSingle { value -> premiumManager.saveToBackendAndProcess(BringPremiumSettings.BringPremiumPreferences.PREMIUM_HIDE_INSPIRATIONS_BADGE, if (value) "OFF" else "ON") }
                .map { "inspirationsBadgeChanged" }
        val premiumOffersBadgeIntent: Observable<String> = intent { view -> view.offersBadgeToggled }
                .flatMapSingle { value -> premiumManager.saveToBackendAndProcess(BringPremiumSettings.BringPremiumPreferences.PREMIUM_HIDE_OFFERS_BADGE, if (value) "OFF" else "ON") }
                .map { "offersBadgeChanged" }

        // Only the streams in this list are handed back to the base presenter, so a toggle stream
        // built above must also appear here for its saves to run.
        return listOf(premiumSponsoredProductsIntent, premiumSponsoredTemplatesIntent,
                premiumSponsoredPostsIntent, premiumSponsoredCategoriesIntent,
                premiumOffersOnMainIntent, premiumInspirationsBadgeIntent, premiumOffersBadgeIntent
        )
    }

    /**
     * This is a getter, not a stored value, so the status, the config and the tracking below are
     * evaluated again on every read.
     */
    override val initialValue: BringPremiumConfigurationViewState get() {

        val status = interactor.premiumManager.bringPremiumStatus

        val groupTrackingName = status.groupTrackingName
        val premiumActive = status.isPremiumActive()
        val expiryFormatted = status.expiryFormatted
        val expiringSoon = status.willExpireSoon()


        // Tracking needs a group name; without one, no event is queued. Inactive premium logs
        // ActivationSettings, active premium that expires soon logs ActivationExpiringSettings,
        // and active premium not near expiry logs nothing.
        groupTrackingName?.let {

            if (!premiumActive) {
                interactor.bringTrackingManager
                        .enqueueSampleDBBringTracking("Premium", "ActivationSettings", "View", groupTrackingName)
            } else if (expiringSoon) {
                interactor.bringTrackingManager
                        .enqueueSampleDBBringTracking("Premium", "ActivationExpiringSettings", "View", groupTrackingName)
            }
        }

        // Destructuring uses the data class component functions, so the seven names bind in the
        // field order of BringPremiumUserConfig. Reordering its fields would shift the values
        // without a compile error.
        val (hideSponsoredProducts, hideSponsoredTemplates, hideSponsoredPosts, hideSponsoredCategories, hideOffersOnMain, hideInspirationsBadge, hideOffersBadge) = interactor.premiumManager.premiumUserConfig


        // These arguments are positional as well. Each hide flag is negated into its switch state,
        // so hideOffersBadge true gives an off switch. The expiry flag, the formatted expiry and
        // the active flag follow.
        return BringPremiumConfigurationViewState(
                !hideSponsoredProducts,
                !hideSponsoredTemplates,
                !hideSponsoredPosts,
                !hideSponsoredCategories,
                !hideOffersOnMain,
                !hideInspirationsBadge,
                !hideOffersBadge,
                expiringSoon,
                expiryFormatted,
                premiumActive
        )
    }
}
