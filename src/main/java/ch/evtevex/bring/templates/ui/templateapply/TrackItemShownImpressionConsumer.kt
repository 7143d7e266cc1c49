/*
 * Records a sponsored-product impression when a shown template item matches a cached valid
 * sponsored product, and ignores all other items. The placeholder combines the product's campaign,
 * revenue and currency with the event's campaign and item id. Its replacements go to
 * performTrigger together with the configurations for the same event name.
 */
package ch.evtevex.bring.templates.ui.templateapply

import ch.evtevex.bring.ad.sponsoredproduct.tracking.BringSponsoredProductPlaceholder

import io.reactivex.rxjava3.functions.Consumer

class TrackItemShownImpressionConsumer(private val interactor: BringTemplateApplyInteractor) : Consumer<TemplateApplyImpressionEvent> {
    override fun accept(impressionEvent: TemplateApplyImpressionEvent) {
        val spTracking = interactor.sponsoredProductTrackingManager
        val itemId = impressionEvent.itemId
        val campaign = impressionEvent.campaign
        // The lookup is by item id alone, so the event's campaign does not affect whether an item
        // counts as sponsored.
        val product = spTracking.cachedValidSponsoredProductsByIdMap[itemId]

        // A miss in the cached map, such as a plain item, means no tracking call is made.
        if (product != null) {
            spTracking.performTrigger(
                itemId,
                "Impression-SP-Template",
                BringSponsoredProductPlaceholder(
                    product.campaign,
                    product.revenue,
                    null,
                    null,
                    campaign,
                    null,
                    null,
                    null,
                    itemId,
                    null,
                    null,
                    product.currency,
                    null,
                    null
                ).toTrackingReplacements(),
                spTracking.getTrackingConfigurations("Impression-SP-Template", product, null)
            )
        }
    }
}
