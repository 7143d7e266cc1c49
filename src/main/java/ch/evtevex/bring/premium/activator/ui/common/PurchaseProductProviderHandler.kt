package ch.evtevex.bring.premium.activator.ui.common

import androidx.compose.ui.text.input.`TextInputServiceAndroid$createInputConnection$1`
import ch.evtevex.bring.discounts.model.BringDiscountProvider
import ch.evtevex.bring.discounts.model.BringDiscountProviderConfiguration
import ch.evtevex.bring.discounts.ui.providerchooser.BringDiscountProviderInteractor
import ch.evtevex.bring.play.billing.BillingStatus
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

// Shared handler: as a consumer it opens the single matching discount provider,
// as a function it continues after a premium purchase.
class PurchaseProductProviderHandler(private val target: Any) : Consumer<Any>,
  Function<Any, Any> {

  /**
   * An already-owned product reruns the restore flow, which ends with "RestorePurchases". Any
   * other status syncs features and emits "purchase product". Both branches return an Observable.
   */
  @Suppress("UNCHECKED_CAST")
  override fun apply(param0: Any): Any {
    val t = param0 as BillingStatus
    val target = target as BringPremiumActivatorInteractor

    return when (t) {
      is BillingStatus.AlreadyOwnedError -> {
        target.restorePurchases(Observable.just(true))
      }
      else -> {
        target.featureManager.sync()
          .flatMap(
            `TextInputServiceAndroid$createInputConnection$1`(2, target) as Function<Any, SingleSource<Boolean>>
          )
          .map(PurchaseProductLabelMapper)
          .toObservable()
      }
    }
  }

  /**
   * Opens a provider only when exactly one candidate exists. Example: 1 favourite and 3 available
   * opens the favourite. 0 favourites and 1 available opens that one. 2 favourites opens nothing
   * and dismisses the progress dialog.
   */
  override fun accept(param0: Any) {
    val t = param0 as BringDiscountProviderConfiguration
    val target = target as BringDiscountProviderInteractor

    val favoriteProviders = t.favouriteProviders

    val config = t.favouriteProviders

    val providerConfigurations = t.availableProviders

    var provider: BringDiscountProvider? = null

    if (favoriteProviders.size == 1) {
      provider = config.first()
    } else if ((config.size + providerConfigurations.size) == 1 && providerConfigurations.isNotEmpty()) {
      provider = providerConfigurations.first()
    } else {
      target.navigator.activity.dismissProgressDialog()
    }

    // When a provider is opened, the progress dialog is left showing here.
    provider?.let { target.navigator.openProviderLandingPage(it) }
  }

}
