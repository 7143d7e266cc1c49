/*
 * Reacts to an item tap where the pair holds the item and whether the ad bottom sheet may show: it
 * closes the item details sheet, pushes a specifications-only detail event when the ad sheet is
 * allowed and suggested specifications exist, and may then force the sponsored item's ad details.
 */
package ch.evtevex.bring.specials.ui.specialslanding

import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.homeview.common.bottomsheet.BringBottomSheetEvent
import ch.evtevex.bring.homeview.common.bottomsheet.BringHomeViewBottomSheetCoordinator

import io.reactivex.rxjava3.functions.Consumer

class ItemClickedConsumer(
  private val interactor: BringSpecialsLandingInteractor
) : Consumer<Pair<BringItem, Boolean>> {

  override fun accept(specificationAndShowAdBottomSheetPair: Pair<BringItem, Boolean>) {

    val bringItem = specificationAndShowAdBottomSheetPair.first
    val showAdBottomSheet = specificationAndShowAdBottomSheetPair.second

    val specificationsManager = interactor.specificationsManager
    val sponsoredProductManager = interactor.sponsoredProductManager

    // Suggestions are fetched separately in each of the first two branches; e.g. showAdBottomSheet
    // true with two suggestions closes details and pushes SpecificationsOnly, true with none only
    // closes them, and false only closes them.
    if (showAdBottomSheet && !specificationsManager.getSuggestedSpecificationsForItemNow(bringItem).isEmpty()) {
      BringHomeViewBottomSheetCoordinator.closeItemDetails()
      BringHomeViewBottomSheetCoordinator.STREAM.onNext(BringBottomSheetEvent.ItemDetail.SpecificationsOnly(bringItem))
    } else if (showAdBottomSheet && specificationsManager.getSuggestedSpecificationsForItemNow(bringItem).isEmpty()) {
      BringHomeViewBottomSheetCoordinator.closeItemDetails()
    } else if (!showAdBottomSheet) {
      BringHomeViewBottomSheetCoordinator.closeItemDetails()
    }

    // Sponsored items may force the ad item details once when a list is selected
    if (showAdBottomSheet && sponsoredProductManager.shouldForceEngagementAction(bringItem.itemId) && interactor.userSettings.bringListUuid != null) {
      // This runs after the close and specifications steps above, so the forced ad details are
      // opened last.
      BringHomeViewBottomSheetCoordinator.openItemDetailsForAd(bringItem)
      // The manager is told the forced engagement was shown only after the ad details have been
      // opened.
      sponsoredProductManager.showedForcedEngagementAction(bringItem.itemId)
    }
  }
}
