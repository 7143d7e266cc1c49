package ch.evtevex.bring.premium.activator.ui.common

import ch.evtevex.bring.play.billing.BillingStatus
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

/**
 * Continues after a premium purchase.
 */
class PurchaseProductProviderHandler(private val interactor: BringPremiumActivatorInteractor) :
  Function<BillingStatus, ObservableSource<String>> {

  /**
   * An already-owned product reruns the restore flow, which ends with "RestorePurchases". Any
   * other status syncs features and emits "purchase product".
   */
  override fun apply(t: BillingStatus): ObservableSource<String> {
    return when (t) {
      is BillingStatus.AlreadyOwnedError -> {
        interactor.restorePurchases(Observable.just(true))
      }
      else -> {
        interactor.featureManager.sync()
          .map(RestorePurchasesTrueMapper)
          .map(ProductPurchasedPostStepMapper)
          .map(PurchaseProductLabelMapper)
          .toObservable()
      }
    }
  }

}
