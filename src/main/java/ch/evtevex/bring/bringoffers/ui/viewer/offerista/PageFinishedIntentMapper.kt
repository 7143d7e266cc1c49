/*
 * Maps every brochure page event to the constant "PageFinishedIntent", whatever its page or
 * duration.
 */
package ch.evtevex.bring.bringoffers.ui.viewer.offerista

import io.reactivex.rxjava3.functions.Function

internal class PageFinishedIntentMapper : Function<BrochurePageEvent, String> {
  override fun apply(event: BrochurePageEvent): String {
    return "PageFinishedIntent"
  }
}
