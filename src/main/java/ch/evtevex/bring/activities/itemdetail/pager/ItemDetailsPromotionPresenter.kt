/*
 * Serves the promotion tab's two requests. It loads a sponsored product's engagement action by
 * item key and passes it, possibly null, straight to the view. It also tracks link-out clicks once
 * the item is found in a blocking snapshot of the list content.
 */
package ch.evtevex.bring.activities.itemdetail.pager

import ch.evtevex.bring.ad.sponsoredproduct.BringSponsoredProductManager
import ch.evtevex.bring.base.activities.base.BringNullObjectMvpBasePresenter
import ch.evtevex.bring.core.listcontent.BringListContentManager
import javax.inject.Inject

class ItemDetailsPromotionPresenter @Inject constructor(
        private val listContentManager: BringListContentManager,
        private val bringSponsoredProductManager: BringSponsoredProductManager
) : BringNullObjectMvpBasePresenter<ItemDetailsPromotionView>() {

    fun onLinkOutClicked(itemIconKey: String) {
        // An id with no matching item in the snapshot is not tracked. The id that is tracked comes
        // from the found item.
        listContentManager.getListContentSnapshotBlocking().getItemByItemId(itemIconKey)
                ?.let {
                    bringSponsoredProductManager.trackEngagementLinkOutClicked(it.itemId)
                }
    }

    fun loadEngagementActionContent(bringItemKey: String) {
        val sponsoredProductEngagementAction = bringSponsoredProductManager.getSponsoredProductEngagementAction(bringItemKey)
        view.showAdEngagementActionContent(sponsoredProductEngagementAction)
    }
}
