package ch.evtevex.bring.base.coach

import android.view.View
import ch.evtevex.bring.discounts.ui.storefinder.BringDiscountStoreFinderActivity

/**
 * One listener for two targets, picked by constructor: type 0 holds the coach mark dialog, type 1
 * the store finder activity. onClick casts param by type.
 */
internal class BringCoachMarkFragmentDialogClickListener : View.OnClickListener {
    private val param: Any
    private val type: Int

    constructor(storeFinder: BringDiscountStoreFinderActivity) {
        this.type = 1
        this.param = storeFinder
    }

    constructor(target: BringCoachMarkFragmentDialog, coachMark: BringCoachMark?) {
        this.type = 0
        this.param = target
    }

    override fun onClick(v: View) {
        when (this.type) {
            0 -> {
                val dialog = param as BringCoachMarkFragmentDialog
                dialog.listener?.coachMarkShown(dialog)
            }

            else -> (param as BringDiscountStoreFinderActivity).showSearchBottomSheet()
        }
    }
}
