/*
 * Lets through only list content events whose content differs from a freshly built default
 * BringListContent, so default content is dropped.
 */
package ch.evtevex.bring.specials.ui.specialslanding

import ch.evtevex.bring.core.listcontent.model.BringListContent
import ch.evtevex.bring.core.listcontent.model.BringListContentEvent

object NonEmptyListContentPredicate : io.reactivex.rxjava3.functions.Predicate<BringListContentEvent> {

  override fun test(bringListContentEvent: BringListContentEvent): Boolean {
    return bringListContentEvent.listContent != BringListContent()
  }
}
