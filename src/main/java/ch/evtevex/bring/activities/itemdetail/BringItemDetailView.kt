/*
 * Sets out what an item detail screen has to handle: loaded details or a load failure, image
 * spinner and no-image states, image storage failure, closing, and finished refreshes. itemKey and
 * currentListUuid identify the item being shown.
 */
package ch.evtevex.bring.activities.itemdetail

import ch.evtevex.bring.core.listcontent.model.BringItem

import com.hannesdorfmann.mosby3.mvp.MvpView

interface BringItemDetailView : MvpView {
  fun onItemDetailsLoaded(bringItemDetailViewModel: BringItemDetailViewModel)
  fun showLoadingImageSpinner()
  fun failedToLoadItemDetails()
  fun showBringItem(bringItem: BringItem)
  fun switchToNoImageAvailableView()
  fun clearItemDetailImageFromView()
  fun failedToStoreImage()
  fun closeItemDetails()
  fun refreshFinished()
  fun shouldUpdateViewForNewItemDetails(listUuid: String, itemKey: String): Boolean

  val itemKey: String
  val currentListUuid: String
}
