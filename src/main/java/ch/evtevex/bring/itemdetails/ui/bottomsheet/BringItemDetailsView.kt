package ch.evtevex.bring.itemdetails.ui.bottomsheet

import android.graphics.Bitmap
import ch.evtevex.bring.base.mvi.BringMviView
import ch.evtevex.bring.discounts.ui.providerlanding.AssignOrRemoveDiscountFromListEvent
import ch.evtevex.bring.discounts.ui.providerlanding.MoveItemEvent
import ch.evtevex.bring.itemdetails.ui.bottomsheet.model.BringItemDetailsEvent
import ch.evtevex.bring.itemdetails.ui.bottomsheet.model.ItemDetailNavigationEvent
import ch.evtevex.bring.itemdetails.ui.bottomsheet.model.ItemDetailsDeleteUserEvent
import ch.evtevex.bring.itemdetails.ui.bottomsheet.model.ItemDetailsInitialParameters
import io.reactivex.rxjava3.core.Observable

/**
 * The item details sheet: opened for an item (only its specifications while collapsed, everything
 * once expanded), the sheet's BottomSheetBehavior states, the events of its rows (specifications,
 * purchase conditions, image, discount), a new image, navigation, deleting a user item, moving the
 * item to another list and assigning a discount.
 */
interface BringItemDetailsView : BringMviView<BringItemDetailsViewState> {
  val initialOnlySpecifications: Observable<ItemDetailsInitialParameters>

  val initialItemDetailsLoad: Observable<ItemDetailsInitialParameters>

  val deleteUserItemEvent: Observable<ItemDetailsDeleteUserEvent>

  val itemDetailEvents: Observable<BringItemDetailsEvent>

  val updateImageEvent: Observable<Pair<BringItemDetailsViewState, Bitmap>>

  val bottomSheetStateChanges: Observable<Int>

  val navigationEvents: Observable<ItemDetailNavigationEvent>

  val moveItemEvent: Observable<MoveItemEvent>

  val assignDiscountEvent: Observable<AssignOrRemoveDiscountFromListEvent>
}
