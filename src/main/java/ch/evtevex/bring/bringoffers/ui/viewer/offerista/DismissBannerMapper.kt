package ch.evtevex.bring.bringoffers.ui.viewer.offerista

import io.reactivex.rxjava3.functions.Function

internal class DismissBannerMapper : Function<Unit, Any> {

  /**
   * Every emission maps to the same reducer object.
   */
  override fun apply(action: Unit): Any {
    return DismissBannerReducer
  }
}
