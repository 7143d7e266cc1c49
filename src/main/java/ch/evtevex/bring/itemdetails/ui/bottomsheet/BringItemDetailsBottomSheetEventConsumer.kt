/*
 * Drives the item-details fragment from bottom sheet events: it shows an item, switches to
 * specifications-only mode, or hides the sheet. Every branch that touches ivItemDetailsMore and
 * viewEnd gives both the same visibility. They are hidden while details are open and shown when
 * details close or the sheet is in specifications-only mode. The fragment's binding, user settings
 * and bottom sheet behaviour are read on each such event, so they must be ready before events
 * arrive.
 */
package ch.evtevex.bring.itemdetails.ui.bottomsheet

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import ch.evtevex.bring.base.behaviors.hide
import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.homeview.common.bottomsheet.BringBottomSheetEvent
import ch.evtevex.bring.itemdetails.ui.bottomsheet.model.ItemDetailsContentMode
import ch.evtevex.bring.itemdetails.ui.bottomsheet.model.ItemDetailsInitialParameters
import com.google.android.material.bottomsheet.BottomSheetBehavior
import io.reactivex.rxjava3.functions.Consumer

class BringItemDetailsBottomSheetEventConsumer(private val fragment: BringItemDetailsBottomFragment): Consumer<BringBottomSheetEvent> {
    override fun accept(event: BringBottomSheetEvent) {
        when (event) {
            is BringBottomSheetEvent.ItemDetail.OpenAd -> {
                val context = fragment.context
                val activity = fragment.activity
                // If the context is null or the service is not an InputMethodManager, the
                // keyboard-hide call is skipped, but the item is still shown.
                val windowToken = activity?.window?.decorView?.windowToken
                (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(
                    windowToken,
                    0
                )
                fragment.showItemDetails(event.bringItem)

            }
            is BringBottomSheetEvent.ItemDetail.Open -> {
                fragment.showItemDetails(event.bringItem)
                // Unlike OpenAd, this branch also hides the more icon and viewEnd straight away.
                fragment.binding.ivItemDetailsMore.visibility = View.GONE
                fragment.binding.viewEnd.visibility = View.GONE
            }
            is BringBottomSheetEvent.ItemDetail.SpecificationsOnly -> {
                val bringItem: BringItem = event.bringItem
                val listUuid: String? = fragment.userSettings.bringListUuid
                // Without a list UUID there is no mode change, no parameter emission and no
                // collapse, but the two views below still become visible.
                if (listUuid != null) {
                    val mode = ItemDetailsContentMode.ONLY_SPECIFICATIONS
                    // The mode is set before the parameters are pushed to
                    // initialOnlySpecifications, and the sheet is then collapsed to its peek
                    // height.
                    fragment.updateBottomSheetMode(mode)
                    fragment.initialOnlySpecifications.accept(ItemDetailsInitialParameters(listUuid, bringItem, mode))
                    fragment.bottomSheetBehaviour.state = BottomSheetBehavior.STATE_COLLAPSED
                }
                fragment.binding.ivItemDetailsMore.visibility = View.VISIBLE
                fragment.binding.viewEnd.visibility = View.VISIBLE
            }
            is BringBottomSheetEvent.ItemDetail.Close -> fragment.bottomSheetBehaviour.hide()
            is BringBottomSheetEvent.Search.Open -> { }
            is BringBottomSheetEvent.ItemDetail.Opened -> {
                fragment.binding.ivItemDetailsMore.visibility = View.GONE
                fragment.binding.viewEnd.visibility = View.GONE
            }
            is BringBottomSheetEvent.ItemDetail.Closed -> {
                fragment.binding.ivItemDetailsMore.visibility = View.VISIBLE
                fragment.binding.viewEnd.visibility = View.VISIBLE
            }
        }
    }
}
