package ch.evtevex.bring.itemdetails.ui.bottomsheet

import android.net.Uri

import ch.evtevex.bring.base.mvi.BringMviView

import com.jakewharton.rxrelay3.PublishRelay

/**
 * Relays cannot emit errors or complete, so an intent stream stays open until the presenter
 * unsubscribes.
 */
interface BringItemDetailsView : BringMviView<BringItemDetailsViewState> {
  val initialOnlySpecifications: PublishRelay<Unit>

  val initialItemDetailsLoad: PublishRelay<Unit>

  val deleteUserItemEvent: PublishRelay<Unit>

  val itemDetailEvents: PublishRelay<ItemDetailsEvent>

  val updateImageEvent: PublishRelay<Uri>

  val bottomSheetStateChanges: PublishRelay<ItemDetailsMovementInfo>

  val navigationEvents: PublishRelay<Any>

  val moveItemEvent: PublishRelay<Unit>

  val assignDiscountEvent: PublishRelay<Discount?>
}
