package ch.evtevex.bring.core.listcontent

import ch.evtevex.bring.core.listcontent.model.BringListContent
import io.reactivex.rxjava3.functions.BiPredicate

// only a new list content instance counts as a change
internal object RegisterForProcessingChangesComparator : BiPredicate<BringListContent, BringListContent> {

  /**
   * An equal but new instance still counts as a change. A reducer returning the same instance
   * emits nothing.
   */
  override fun test(previousListContent: BringListContent, newListContent: BringListContent): Boolean {
    return previousListContent === newListContent
  }
}
