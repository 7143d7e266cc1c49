package ch.evtevex.bring.premium.activator.ui.common

import io.reactivex.rxjava3.functions.Consumer

/**
 * Tracks an initiated premium purchase; trackingName fills "{trackingName}" in the
 * "purchaseInitiated" tracking.
 */
class PurchaseProductOptionHandler(private val interactor: BringPremiumActivatorInteractor) : Consumer<ProductOptionConfig> {

  override fun accept(t: ProductOptionConfig) {
    val trackingName = t.trackingName

    interactor.trackEvent(
      "purchaseInitiated",
      replacements = mapOf("{trackingName}" to trackingName),
    )
  }

}
