package ch.evtevex.bring.ad.sponsoredproduct.tracking

import ch.evtevex.bring.featuretoggles.model.UnmappedUserItemsToMatchMoreSponsoredProductsFeatureToggle
import ch.evtevex.common.featuretoggles.tracking.FeatureToggleTrackingManager
import ch.evtevex.common.sponsoredproducts.models.SponsoredProduct
import ch.evtevex.common.sponsoredproducts.models.SponsoredProducts
import ch.evtevex.common.sponsoredproducts.store.SponsoredProductJsonStore
import ch.evtevex.common.tracking.TrackingDispatcher
import ch.evtevex.common.tracking.model.TrackingConfiguration
import ch.evtevex.common.tracking.model.TrackingPlaceholderReplacements
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.TimeUnit
import org.joda.time.DateTime
import org.joda.time.Period
import org.joda.time.PeriodType
import timber.log.Timber

/**
 * Sends the sponsored product triggers (impressions, adds, removes, flavours) through the
 * [TrackingDispatcher]. The configurations of a trigger come from three levels: the general
 * tracking of the sponsored products response, the tracking of the product and the tracking of
 * the selected product flavour.
 */
class BringSponsoredProductTrackingManager(
    private val scheduler: Scheduler,
    val trackingDispatcher: TrackingDispatcher,
    private val sponsoredProductJsonStore: SponsoredProductJsonStore,
    val unmappedUserItemFeatureToogle: UnmappedUserItemsToMatchMoreSponsoredProductsFeatureToggle,
    val featureToggleTrackingManager: FeatureToggleTrackingManager,
) {

    /**
     * With the millis type the whole gap lands in the millis field, e.g. 2.5 s gives 2500.
     */
    val debouncingIntervalType: PeriodType = PeriodType.millis()

    /**
     * Search impressions are not sent within this interval after an add or remove.
     */
    val addItemDebouncingInterval = TimeUnit.SECONDS.toMillis(1)

    var lastTimeTriggerAddRemoveItem: DateTime? = null

    /**
     * No key is tracked twice within this interval.
     */
    val debouncingInterval = TimeUnit.SECONDS.toMillis(1)

    var searchImpressionTrackingTimestamps: Map<String, DateTime> = mapOf()

    var cachedValidSponsoredProductsByIdMap: Map<String, SponsoredProduct> =
        toValidProductsByIdMap(sponsoredProductJsonStore.getSponsoredProductsCache())
        private set

    init {
        // The store assigns its cache before emitting, so the map follows every update.
        sponsoredProductJsonStore.cacheUpdateStream
            .subscribe(
                { cachedValidSponsoredProductsByIdMap = toValidProductsByIdMap(it) },
                { Timber.e(it, "failed to update the cached sponsored products") }
            )
    }

    private fun toValidProductsByIdMap(sponsoredProducts: SponsoredProducts): Map<String, SponsoredProduct> {
        return sponsoredProducts.sponsoredProducts
            .filter { it.isValid() }
            .associateBy { it.itemId }
    }

    /**
     * Prevents sending more than one tracking of a key per debounce interval: true if the tracking
     * may be sent (and it is recorded as sent now), false if it should not be sent.
     */
    fun isLastTrackingOlderThan(itemKey: String): Boolean {
        val lastImpressionTracking = searchImpressionTrackingTimestamps[itemKey]
        val now = DateTime.now()
        // A key never tracked passes on the null check alone; otherwise 1000 ms must have passed,
        // e.g. 800 ms apart is blocked.
        return if (lastImpressionTracking == null || Period(lastImpressionTracking, now, debouncingIntervalType).millis >= debouncingInterval) {
            // The timestamp is stored only when tracking is allowed, so blocked calls never extend
            // the window.
            searchImpressionTrackingTimestamps = searchImpressionTrackingTimestamps.plus(itemKey to now)
            true
        } else {
            false
        }
    }

    /**
     * The general configuration comes from the response, the item specific one from the product
     * and the flavour specific one from the flavour whose specification equals
     * [flavourSpecification] (none when it is null).
     */
    fun getTrackingConfigurations(
        trigger: String,
        product: SponsoredProduct,
        flavourSpecification: String?,
    ): TrackingConfigurations {
        val general = sponsoredProductJsonStore.getSponsoredProductsCache().tracking
            .toTrackingConfigurationsMap()[trigger]
        val itemSpecific = product.tracking?.toTrackingConfigurationsMap()?.get(trigger)
        val flavourSpecific = flavourSpecification?.let { specification ->
            product.productFlavourConfig?.flavours
                ?.firstOrNull { it.specification == specification }
                ?.tracking
                ?.toTrackingConfigurationsMap()
                ?.get(trigger)
        }
        return TrackingConfigurations(general, itemSpecific, flavourSpecific)
    }

    /**
     * Dispatches the configurations on the tracking scheduler. Fire-and-forget: failures are only
     * logged.
     */
    fun performTrigger(
        itemId: String,
        trigger: String,
        replacements: TrackingPlaceholderReplacements,
        configurations: TrackingConfigurations,
    ) {
        Timber.v("perform sponsored product trigger $trigger for $itemId")
        if (unmappedUserItemFeatureToogle.isEnabled) {
            featureToggleTrackingManager.trackEvent(unmappedUserItemFeatureToogle, trigger, replacements)
        }
        Single.fromCallable(TrackingDispatchTask(configurations, this, replacements))
            .subscribeOn(scheduler)
            .subscribe(TriggerResultConsumer, TriggerErrorConsumer(trigger))
    }

    /**
     * Only items that are valid sponsored products are tracked. The specials campaign and id fill
     * their placeholders.
     */
    fun performSponsoredProductSpecialsTrigger(
        itemId: String,
        specialsId: String,
        campaign: String?,
        spTrigger: SponsoredProductTriggers,
    ) {
        val product = cachedValidSponsoredProductsByIdMap[itemId] ?: return
        val replacements = BringSponsoredProductPlaceholder(
            campaign = product.campaign,
            revenue = product.revenue,
            itemId = itemId,
            specialsCampaign = campaign,
            specialsId = specialsId,
            currency = product.currency,
        ).toTrackingReplacements()
        Single.fromCallable(TrackingDispatchTask(getTrackingConfigurations(spTrigger.trigger, product, null), this, replacements))
            .subscribeOn(scheduler)
            .subscribe(TriggerCompletionConsumer, TriggerErrorConsumer(spTrigger.trigger))
    }

    fun triggerAddSPDiscount(itemId: String) {
        performSimpleTrigger(itemId, SponsoredProductTriggers.SP_ADD_DISCOUNT.trigger)
    }

    fun triggerAddSPDeeplink(itemId: String) {
        performSimpleTrigger(itemId, SponsoredProductTriggers.SP_ADD_DEEPLINK.trigger)
    }

    /**
     * Applying a flavour also uses the flavour's own tracking configuration.
     */
    fun triggerApplySPF(itemId: String, specification: String) {
        val product = cachedValidSponsoredProductsByIdMap[itemId] ?: return
        val trigger = SponsoredProductTriggers.SP_APPLY_FLAVOUR.trigger
        performTrigger(
            itemId,
            trigger,
            BringSponsoredProductPlaceholder(
                campaign = product.campaign,
                revenue = product.revenue,
                specification = specification,
                itemId = itemId,
                currency = product.currency,
            ).toTrackingReplacements(),
            getTrackingConfigurations(trigger, product, specification)
        )
    }

    private fun performSimpleTrigger(itemId: String, trigger: String) {
        val product = cachedValidSponsoredProductsByIdMap[itemId] ?: return
        performTrigger(
            itemId,
            trigger,
            BringSponsoredProductPlaceholder(
                campaign = product.campaign,
                revenue = product.revenue,
                itemId = itemId,
                currency = product.currency,
            ).toTrackingReplacements(),
            getTrackingConfigurations(trigger, product, null)
        )
    }

    data class TrackingConfigurations(
        val generalTrackingConfiguration: TrackingConfiguration?,
        val itemSpecificTrackingConfiguration: TrackingConfiguration?,
        val productFlavourSpecificTrackingConfiguration: TrackingConfiguration?,
    )

    enum class SponsoredProductTriggers(val trigger: String) {
        SP_ADD_DISCOUNT("Add-SP-Discount"),
        SP_ADD_DEEPLINK("Add-SP-Deeplink"),
        SP_APPLY_FLAVOUR("Apply-SPF"),
        SP_SPECIALS_ADD("Add-SP-Specials"),
        SP_SPECIALS_ADD_SPOTLIGHT("Add-SP-Specials-Spotlight"),
        SP_SPECIALS_REMOVE("Remove-SP-Specials"),
        SP_SPECIALS_REMOVE_SPOTLIGHT("Remove-SP-Specials-Spotlight"),
        SP_SPECIALS_IMPRESSION("Impression-SP-Specials"),
        SP_SPECIALS_IMPRESSION_SPOTLIGHT("Impression-SP-Specials-Spotlight"),
    }
}
