/*
 * Runs for each distinct list content that comes out of the reduction loop. It writes the content
 * into the store, then publishes one event on the content stream. The event type depends on
 * identity with the seed content and on whether the purchase value differs from that of the
 * previously stored content.
 */
package ch.evtevex.bring.core.listcontent

import ch.evtevex.bring.core.listcontent.model.BringListContent
import ch.evtevex.bring.core.listcontent.model.BringListContentEvent
import ch.evtevex.bring.utils.extensions.orDefaultIfBlank
import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

// Stores the reduced list content and emits the matching event
internal class RegisterForProcessingChangesStoreAndEmit(private val mgr: BringListContentManager,
                                                        val initial: BringListContent) : Consumer<BringListContent> {

  override fun accept(listContent: BringListContent) {
    with(mgr) {
      // Captured before the store is overwritten, so the comparison below is made against the
      // previous content.
      val previousPurchase = listContentStore.listContent.purchase
      listContentStore.listContent = listContent
      // Identity, not equality: only the seed instance that scan emits first counts as the initial
      // load, and a later equal but new instance is a change.
      if (initial === listContent) {
        BringListContentManager.logListContentReducer("Reduced initial load (" + listContent.hashCode() + ")")
        listContentStream.onNext(BringListContentEvent.BringListContentInitiallyLoaded(listContent))
      } else if (previousPurchase != listContent.purchase) {
        BringListContentManager.logListContentReducer("Reduced purchase change " + listContent.hashCode())
        listContentStream.onNext(BringListContentEvent.BringListContentPurchaseChanged(listContent))
      } else {
        BringListContentManager.logListContentReducer("Reduced content change " + listContent.hashCode())
        listContentStream.onNext(BringListContentEvent.BringListContentChanged(listContent))
      }
      // Joins the item ids of the sorted purchase for the debug log, writing <empty> when the
      // joined text is blank.
      Timber.tag("ListContentReducer").d("with purchase -> "
        + listContent.purchaseSorted.joinToString { it.itemId }.orDefaultIfBlank("<empty>"))
    }
  }
}
