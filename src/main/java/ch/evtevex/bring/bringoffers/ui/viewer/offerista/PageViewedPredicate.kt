/*
 * Lets page events through only when the page number is above zero, so page 0 and negative pages
 * are dropped.
 */
package ch.evtevex.bring.bringoffers.ui.viewer.offerista

import io.reactivex.rxjava3.functions.Predicate

internal class PageViewedPredicate : Predicate<BrochurePageEvent> {

  override fun test(it: BrochurePageEvent): Boolean {
    return it.page > 0
  }
}
