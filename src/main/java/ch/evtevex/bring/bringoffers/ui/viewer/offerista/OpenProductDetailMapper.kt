/*
 * Maps any LinkedItemState to the fixed name "OpenProductDetail", ignoring the state itself.
 */
package ch.evtevex.bring.bringoffers.ui.viewer.offerista

import io.reactivex.rxjava3.functions.Function

internal class OpenProductDetailMapper : Function<LinkedItemState, String> {

  override fun apply(it: LinkedItemState): String {
    return "OpenProductDetail"
  }
}
