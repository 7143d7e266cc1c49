package ch.evtevex.bring.premium.activator.ui.common

import androidx.compose.ui.text.input.`TextInputServiceAndroid$createInputConnection$1`
import ch.evtevex.bring.discounts.ui.providerchooser.BringDiscountProviderInteractor
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

// Shared handler: as a function it loads the discount provider configuration,
// as a consumer it tracks an initiated premium purchase.
class PurchaseProductOptionHandler(private val target: Any) : Function<Any, Any>,
  Consumer<Any> {

  /**
   * apply needs an Optional input and a BringDiscountProviderInteractor target. Any other type
   * throws ClassCastException.
   */
  @Suppress("UNCHECKED_CAST")
  override fun apply(param0: Any): Any {
    val t = param0 as Optional<*>
    val target = target as BringDiscountProviderInteractor
    return target.discountsManager.providerLocalStoreManager.discountProviderConfiguration
      .toObservable()
      .map(`TextInputServiceAndroid$createInputConnection$1`(1, t) as Function<Any, Any>)
  }

  /**
   * accept needs a ProductOptionConfig and a BringPremiumActivatorInteractor target. trackingName
   * fills "{trackingName}" in the "purchaseInitiated" tracking.
   */
  override fun accept(param0: Any) {
    val t = param0 as ProductOptionConfig
    val target = target as BringPremiumActivatorInteractor

    val trackingName = t.trackingName

    target.trackEvent(
      "purchaseInitiated",
      replacements = mapOf("{trackingName}" to trackingName),
    )
  }

}
