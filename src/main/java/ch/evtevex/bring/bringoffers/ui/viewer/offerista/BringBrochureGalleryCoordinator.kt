package ch.evtevex.bring.bringoffers.ui.viewer.offerista

import io.reactivex.rxjava3.processors.PublishProcessor

/**
 * Stateless transport for [ProductDetailSheetEvent]s towards
 * [BringBrochureGalleryActivity].
 */
object BringBrochureGalleryCoordinator {
    /** Emits an event when a product overlay is tapped. */
    @JvmField
    val eventStream: PublishProcessor<ProductDetailSheetEvent> = PublishProcessor.create()
}
