/*
 * Lets page events through only for pages above zero that also carry a non-null duration.
 */
package ch.evtevex.bring.bringoffers.ui.viewer.offerista

import io.reactivex.rxjava3.functions.Predicate

internal class PageFinishedPredicate : Predicate<BrochurePageEvent> {

  override fun test(it: BrochurePageEvent): Boolean {
    return it.page > 0 && it.duration != null
  }
}
