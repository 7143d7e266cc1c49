package ch.evtevex.bring.bringoffers.ui.viewer.offerista

import ch.evtevex.android.common.offer.BrochureDiscount
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

/**
 * Looks up whether the tapped discount is already on the shopping list and hands the discount with
 * that state to the gallery, which opens the product detail sheet for it.
 */
internal class OpenProductDetailFunction(
    private val interactor: BringBrochureGalleryInteractor,
) : Function<BrochureDiscount, Single<LinkedItemState>> {
  override fun apply(discount: BrochureDiscount): Single<LinkedItemState> {
    return interactor.listContentManager.getListContentSnapshotAsync()
        .map(LinkedItemStateMapper(interactor, discount.discountUuid))
        .doOnSuccess { linkedState ->
          BringBrochureGalleryCoordinator.eventStream.onNext(ProductDetailSheetEvent(discount, linkedState))
        }
  }
}
