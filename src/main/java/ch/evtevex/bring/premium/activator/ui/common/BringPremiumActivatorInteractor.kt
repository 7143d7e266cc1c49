/*
 * Turns the premium activator screens' intents into Rx streams that load the premium
 * configuration, query and run store purchases, restore purchases and navigate. The purchase,
 * configuration and info screens each load the same configuration. A loaded consumer sends the
 * user back with an error when that screen's section is missing, a presence filter follows, and a
 * mapper builds the screen's reducer. A purchase flows from the chosen option through tracking,
 * billing, result dialogs and a feature sync. The helper classes receive this interactor and use
 * its public managers and navigator.
 */
package ch.evtevex.bring.premium.activator.ui.common

import ch.evtevex.bring.core.user.store.BringLocalUserStore
import ch.evtevex.bring.featuretoggles.BringFeatureManager
import ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsStore
import ch.evtevex.bring.play.billing.BringBillingManager
import ch.evtevex.bring.premium.BringPremiumManager
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import ch.evtevex.common.tracking.manger.TrackingManager
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import com.android.billingclient.api.BillingClient
import ch.evtevex.bring.premium.activator.model.BringPremiumActivatorConfig
import ch.evtevex.bring.premium.activator.ui.configuration.BringPremiumActivatorConfigurationReducer
import ch.evtevex.bring.premium.activator.ui.info.BringPremiumActivatorInfoReducer
import ch.evtevex.bring.premium.activator.ui.upselling.BringPremiumUpsellingReducer

class BringPremiumActivatorInteractor(
    val localUserStore: BringLocalUserStore,
    val featureManager: BringFeatureManager,
    val premiumManager: BringPremiumManager,
    val billingManager: BringBillingManager,
    val navigator: BringPremiumActivatorNavigator,
    val trackingManager: TrackingManager,
    val localUserSettingsStore: BringLocalUserSettingsStore,
    val viewSource: String?
) {

    // intent:

    /**
     * Loads the configuration for the purchase screen and queries the store for the subscription
     * products its purchase modules name. Only a found product gives a reducer; every failure
     * sends the user back with an error.
     */
    fun loadConfigurationForPurchase(): Maybe<BringPremiumUpsellingReducer> {
        // The main-thread switch comes first because PurchaseLoadedConsumer may navigate back. The
        // filter only tests presence: an absent configuration leaves the Maybe empty, while a
        // present one with no purchase modules still passes on.
        return premiumManager.loadConfiguration()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess(PurchaseLoadedConsumer(this))
            .filter(PurchasePresentPredicate)
            .map { it.get() }
            .flatMapSingle { config ->
                val productIds = ArrayList<String>()
                // Collects ids in module order. A ProductOptions module adds each option's id and
                // a ProductSingle adds its one id, so options [a, b] followed by single c give [a,
                // b, c]. Duplicates are kept.
                config.purchase.forEach { module ->
                    when (module) {
                        is BringPremiumActivatorConfig.ProductOptions -> module.options.forEach { productIds.add(it.id) }
                        is BringPremiumActivatorConfig.ProductSingle -> productIds.add(module.id)
                    }
                }
                // The ids are queried as subscriptions. The status is paired with the config so
                // UpsellingReducerMapper gets both. The next switch keeps the rest of the chain on
                // the main thread, and any status but ProductFound ends the Maybe empty.
                billingManager.queryForInAppProductInternal(BillingClient.ProductType.SUBS, productIds)
                    .map { status -> Pair(status, config) }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .filter(ProductFoundPredicate)
            .map(UpsellingReducerMapper)
            .doOnError(PurchaseErrorConsumer(this))
    }

    /**
     * Tracks the initiated purchase, runs it through billing and shows its outcome; each purchase
     * then continues with a feature sync (or a restore for an already owned product).
     */
    fun purchaseProduct(intent: Observable<ProductOptionConfig>): Observable<String> {
        // "purchaseInitiated" is tracked before billing starts. Outcome tracking runs inside
        // PurchaseProductBillingMapper before the main-thread switch, while the dialogs and
        // navigation of PurchaseProductResultConsumer run after it. Because of flatMapSingle,
        // purchases from repeated intents can overlap.
        return intent
            .doOnNext(PurchaseProductOptionHandler(this))
            .flatMapSingle(PurchaseProductBillingMapper(this))
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(PurchaseProductResultConsumer(this))
            .flatMap(PurchaseProductProviderHandler(this))
    }

    fun dismissPurchase(intent: Observable<Boolean>): Observable<String> {
        return intent
            .doOnNext(DismissPurchaseConsumer(this))
            .doOnNext { navigator.goBack() }
            .map(DismissPurchaseMapper)
    }

    /**
     * ConfigurationLoadedConsumer sends the user back when the configuration is absent or its
     * confirmation section is empty. The filter checks presence only. Load errors also send the
     * user back and still reach the subscriber.
     */
    fun loadConfigurationForConfiguration(): Maybe<BringPremiumActivatorConfigurationReducer> {
        return premiumManager.loadConfiguration()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess(ConfigurationLoadedConsumer(this))
            .filter(ConfigurationPresentPredicate)
            .map(ConfigurationReducerMapper(this))
            .doOnError(ConfigurationErrorConsumer(this))
    }

    fun dismissConfiguration(intent: Observable<Boolean>): Observable<String> {
        return intent
            .doOnNext { navigator.goBack() }
            .map(DismissConfigurationMapper)
    }

    /**
     * Makes the same checks as loadConfigurationForConfiguration, on the information section
     * instead. toObservable gives an Observable of zero or one reducer.
     */
    fun loadConfigurationForInfo(): Observable<BringPremiumActivatorInfoReducer> {
        return premiumManager.loadConfiguration()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess(InfoLoadedConsumer(this))
            .filter(InfoPresentPredicate)
            .map(InfoReducerMapper(this))
            .doOnError(InfoErrorConsumer(this))
            .toObservable()
    }

    fun dismissInfo(intent: Observable<Boolean>): Observable<String> {
        return intent
            .doOnNext { navigator.goBack() }
            .map(DismissInfoMapper)
    }

    /**
     * Each emitted configuration type opens its configuration screen; emits the type.
     */
    fun gotoConfigurationScreensFromInfo(intent: Observable<String>): Observable<String> {
        return intent
            .doOnNext(GotoConfigurationScreensFromInfoConsumer(this))
    }

    /**
     * Shows a progress dialog, restores purchases, then syncs features whatever the restore
     * returned. After the sync it dismisses the dialog on the main thread and emits
     * "RestorePurchases". An already owned product reruns this flow.
     */
    fun restorePurchases(intent: Observable<Boolean>): Observable<String> {
        return intent
            .doOnNext { navigator.activity.showProgressDialog() }
            .flatMapSingle { billingManager.restorePurchases() }
            .flatMapSingle { featureManager.sync().map(RestorePurchasesTrueMapper) }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { navigator.activity.dismissProgressDialog() }
            .map(RestorePurchasesLabelMapper)
    }

    /**
     * Sends nothing unless a configuration is loaded and its entry for trackAction has non-blank
     * category, action and label. The replacements apply to those three only, not to the value.
     */
    fun trackEvent(trackAction: String, replacements: Map<String, String> = mapOf()) {
        premiumManager.configuration.ifPresent {
            val tracking = it.trackings[trackAction]

            if (tracking != null && tracking.category.isNotNullOrBlank() && tracking.action.isNotNullOrBlank() && tracking.label.isNotNullOrBlank()) {

                val category = tracking.category.replaceAllPossibleValues(replacements)
                val action = tracking.action.replaceAllPossibleValues(replacements)
                val label = tracking.label.replaceAllPossibleValues(replacements)

                // Only "{viewSource}" is substituted in the value. A null viewSource or a null
                // tracking value gives an empty string.
                val value: String = if (viewSource == null) {
                    ""
                } else {
                    tracking.value?.replace("{viewSource}", viewSource) ?: ""
                }

                trackingManager.enqueueSampleDBBringTracking(category, action, label, value)
            }
        }
    }

    companion object {
        /**
         * Applies the replacements in the map's iteration order, each on the previous result. With
         * {"{x}" to "{y}", "{y}" to "b"}, "a{x}" gives "ab"; in the reverse order it gives "a{y}".
         */
        @JvmStatic
        fun String.replaceAllPossibleValues(replacements: Map<String, String>): String {
            var value = this
            for ((key, value1) in replacements) {
                value = value.replace(key, value1)
            }
            return value
        }
    }
}
