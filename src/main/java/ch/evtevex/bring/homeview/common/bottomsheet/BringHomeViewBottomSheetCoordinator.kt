/*
 * Acts as a process-wide hub that emits bottom sheet events into one shared PublishProcessor.
 * Subscribers get only events sent after they subscribe, with nothing replayed.
 */
package ch.evtevex.bring.homeview.common.bottomsheet

import ch.evtevex.bring.core.listcontent.model.BringItem
import io.reactivex.rxjava3.processors.PublishProcessor

object BringHomeViewBottomSheetCoordinator {

    val STREAM: PublishProcessor<BringBottomSheetEvent> = PublishProcessor.create()

    fun closeItemDetails() {
        STREAM.onNext(BringBottomSheetEvent.ItemDetail.Close)
    }

    fun openItemDetailsForAd(bringItem: BringItem) {
        STREAM.onNext(BringBottomSheetEvent.ItemDetail.OpenAd(bringItem))
    }
}
