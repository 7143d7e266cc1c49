/*
 * Maps any brochure page event to the fixed name "ClickoutIntent", ignoring its content.
 */
package ch.evtevex.bring.bringoffers.ui.viewer.offerista

import io.reactivex.rxjava3.functions.Function

internal class ClickoutTrackingMapper : Function<BrochurePageEvent, String> {

  override fun apply(event: BrochurePageEvent): String {
    return "ClickoutIntent"
  }
}
