/*
 * Opens the details of an item from search, choosing between the ad path and the normal bottom
 * sheet event stream.
 */
package ch.evtevex.bring.search.front.ui

import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.homeview.common.bottomsheet.BringBottomSheetEvent
import ch.evtevex.bring.homeview.common.bottomsheet.BringHomeViewBottomSheetCoordinator
import java.lang.ref.WeakReference
import javax.inject.Inject

class BringSearchNavigator @Inject constructor(fragment: BringItemSearchFragment) {

    /**
     * Holding the fragment weakly keeps this navigator from holding it in memory after it is gone.
     */
    val fragment: WeakReference<BringItemSearchFragment> = WeakReference(fragment)
    companion object {
        // JvmStatic lets Java callers use this as a static method without going through the
        // companion.
        @JvmStatic
        fun navigateToItemDetail(bringItem: BringItem, isAd: Boolean) {
            // Ad items go through openItemDetailsForAd; all others emit an Open event onto the
            // coordinator's STREAM.
            if (isAd) {
                BringHomeViewBottomSheetCoordinator.openItemDetailsForAd(bringItem)
            } else {
                BringHomeViewBottomSheetCoordinator.STREAM.onNext(
                    BringBottomSheetEvent.ItemDetail.Open(bringItem)
                )
            }
        }
    }
}
